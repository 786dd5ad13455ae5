package com.dalveno.generic.dto.dms;

import java.io.Serializable;
import java.util.List;

import com.dalveno.generic.dto.ProductDTO;

/** An invoice that a sales return refers to. */
public class InvoiceDetailsForSalesReturnDto implements Serializable {

    private Long id;
    private Long chemistId;
    private String invoiceDate;
    private Double totalValue;
    private Double maxReturnAmount;
    private List<ItemDto> items;

    public Long getId() { return id; }
    public Long getChemistId() { return chemistId; }
    public String getInvoiceDate() { return invoiceDate; }
    public Double getTotalValue() { return totalValue; }
    public Double getMaxReturnAmount() { return maxReturnAmount; }
    public List<ItemDto> getItems() { return items; }

    /** A product of the invoice and how much of it may still be returned, in all and by batch. */
    public static class ItemDto implements Serializable {
        private ProductDTO product;
        private Double totalAvailableQuantity;
        private Double totalAvailableBonus;
        private List<BatchItemDto> batchItems;

        public ProductDTO getProduct() { return product; }
        public Double getTotalAvailableQuantity() { return totalAvailableQuantity; }
        public Double getTotalAvailableBonus() { return totalAvailableBonus; }
        public List<BatchItemDto> getBatchItems() { return batchItems; }
    }

    /** A batch of an invoiced product and how much of it may still be returned. */
    public static class BatchItemDto implements Serializable {
        private String batchNo;
        private Double availableQuantity;

        public String getBatchNo() { return batchNo; }
        public Double getAvailableQuantity() { return availableQuantity; }
    }
}
