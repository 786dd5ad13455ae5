/*
 * Adds a list of PrimaryOrderDetailDTO lines to OrderBaseDTO. The list is stored and returned by
 * reference, so edits to the returned list change this order.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class PrimaryOrderDTO extends OrderBaseDTO implements Serializable {

    private List<PrimaryOrderDetailDTO> primaryOrderDetailList;

    public List<PrimaryOrderDetailDTO> getPrimaryOrderDetailList() { return primaryOrderDetailList; }
    public void setPrimaryOrderDetailList(List<PrimaryOrderDetailDTO> primaryOrderDetailList) { this.primaryOrderDetailList = primaryOrderDetailList; }
}
