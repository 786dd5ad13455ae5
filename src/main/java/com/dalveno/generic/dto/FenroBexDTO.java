/*
 * Extends the shared order fields of OrderBaseDTO with a customer and a list of FenroBexDetailDTO
 * lines, both freely settable.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class FenroBexDTO extends OrderBaseDTO implements Serializable {

    private CustomerDTO customer;
    /**
     * Stored and returned as the same reference, not copied.
     */
    private List<FenroBexDetailDTO> fenroBexDetailList;

    public CustomerDTO getCustomer() { return customer; }
    public void setCustomer(CustomerDTO customer) { this.customer = customer; }
    public List<FenroBexDetailDTO> getFenroBexDetailList() { return fenroBexDetailList; }
    public void setFenroBexDetailList(List<FenroBexDetailDTO> fenroBexDetailList) { this.fenroBexDetailList = fenroBexDetailList; }
}
