/*
 * Read-only view of one invoice: header amounts, chemist, user, items and additional discounts,
 * each discount an InvoiceAdditionalDiscountDto naming its offer. It has getters only, so this
 * class has no way to set its fields itself.
 */
package com.dalveno.generic.dto.dms;

import java.io.Serializable;
import java.util.List;

/** One DMS invoice with its items and additional discounts. */
public class InvoiceDto implements Serializable {

    private Long id;
    private String code;
    private String status;
    private String createdAt;
    /**
     * These amounts are boxed, so absent values are null rather than 0.0.
     */
    private Double netPayable;
    private Double dueAmount;
    private Double unprocessedPayment;
    /**
     * This reuses InvoiceListDto.ChemistDto, so the list and this view share the chemist shape.
     */
    private InvoiceListDto.ChemistDto chemist;
    private UserDto user;
    private List<InvoiceItemDto> invoiceItems;
    private List<InvoiceAdditionalDiscountDto> invoiceAdditionalDiscounts;

    public Long getId() { return id; }
    public String getCode() { return code; }
    public String getStatus() { return status; }
    public String getCreatedAt() { return createdAt; }
    public Double getNetPayable() { return netPayable; }
    public Double getDueAmount() { return dueAmount; }
    public Double getUnprocessedPayment() { return unprocessedPayment; }
    public InvoiceListDto.ChemistDto getChemist() { return chemist; }
    public UserDto getUser() { return user; }
    public List<InvoiceItemDto> getInvoiceItems() { return invoiceItems; }
    public List<InvoiceAdditionalDiscountDto> getInvoiceAdditionalDiscounts() { return invoiceAdditionalDiscounts; }

    /**
     * This user type holds its own id, name and code and is not derived from OrderDto.UserDto.
     */
    public static class UserDto implements Serializable {
        private Long id;
        private String name;
        private String code;

        public Long getId() { return id; }
        public String getName() { return name; }
        public String getCode() { return code; }
    }
}
