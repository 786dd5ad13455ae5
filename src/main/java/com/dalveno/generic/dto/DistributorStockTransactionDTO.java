package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/** The stock a distributor is set to: each product with its quantity. */
public class DistributorStockTransactionDTO implements Serializable {

    private DistributorDTO distributor;
    private List<ProductStockDTO> productStockList;

    public void setDistributor(DistributorDTO distributor) { this.distributor = distributor; }
    public void setProductStockList(List<ProductStockDTO> productStockList) { this.productStockList = productStockList; }
}
