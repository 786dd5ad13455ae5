package com.dalveno.generic.dto.dms;

import com.dalveno.generic.dto.ProductDTO;

import java.io.Serializable;

/** A product's stock at a depot serving a market. */
public class DepotStockListByMarketDto implements Serializable {

    private Long id;
    private ProductDTO product;
    private Double quantity;
}
