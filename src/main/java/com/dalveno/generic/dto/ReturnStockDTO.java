package com.dalveno.generic.dto;

/** A product's stock returned to a distributor. */
public class ReturnStockDTO extends ProductStockDTO {
}
