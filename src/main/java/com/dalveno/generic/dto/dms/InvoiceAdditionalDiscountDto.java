package com.dalveno.generic.dto.dms;

import java.io.Serializable;

/** An additional discount given on a DMS invoice by an offer. */
public class InvoiceAdditionalDiscountDto implements Serializable {

    private OfferDto offer;
    private Double discount;

    public OfferDto getOffer() { return offer; }
    public Double getDiscount() { return discount; }

    public static class OfferDto implements Serializable {
        private Long id;
        private String name;

        public Long getId() { return id; }
        public String getName() { return name; }
    }
}
