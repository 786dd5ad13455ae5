package com.dalveno.generic.dto;

import java.util.List;

/** A product return from a distributor: a return that says whether the goods leave its main stock or its return stock. */
public class DistributorReturnDTO extends ReturnDTO {

    private Boolean returnFromMainStock;
    /** Several returns sent in one call. */
    private List<DistributorReturnDTO> list;

    public void setReturnFromMainStock(Boolean returnFromMainStock) { this.returnFromMainStock = returnFromMainStock; }
    public void setList(List<DistributorReturnDTO> list) { this.list = list; }
}
