package com.dalveno.generic.dto.dms;

import java.io.Serializable;

/** A discount an offer adds to a DMS order. */
public class OrderAdditionalDiscountDto implements Serializable {

    private OrderDto.NamedDto offer;
    private Double discount;

    public OrderDto.NamedDto getOffer() { return offer; }
    public Double getDiscount() { return discount; }
}
