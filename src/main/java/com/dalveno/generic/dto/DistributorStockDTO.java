package com.dalveno.generic.dto;

/** A product's stock at a distributor. */
public class DistributorStockDTO extends ProductStockDTO {

    private DistributorDTO distributor;

    public DistributorDTO getDistributor() { return distributor; }
}
