/*
 * Describes a sales return with its invoice link, chemist, user and product lines, each line
 * carrying the product, batch, reason, value and counts. Only getters exist, so the data is read
 * as received, and any field, the products set included, may be null.
 */
package com.dalveno.generic.dto.dms;

import java.io.Serializable;
import java.util.Set;

/** A sales return with its products, as its details show it and a new return starts from it. */
public class SalesReturnDto implements Serializable {

    private Long id;
    private Long invoiceId;
    private ChemistDto chemist;
    private UserDto user;
    /**
     * SalesReturnProductDto overrides neither equals nor hashCode, so the set tells lines apart by
     * identity. Two lines with equal values stay two elements, and the Set type promises no order.
     */
    private Set<SalesReturnProductDto> products;

    public Long getId() { return id; }
    public Long getInvoiceId() { return invoiceId; }
    public ChemistDto getChemist() { return chemist; }
    public UserDto getUser() { return user; }
    public Set<SalesReturnProductDto> getProducts() { return products; }

    public static class ChemistDto implements Serializable {
        private Long id;
        private String name;

        public Long getId() { return id; }
        public String getName() { return name; }
    }

    /**
     * Unlike the other nested records, this user has no id, only a name and a code.
     */
    public static class UserDto implements Serializable {
        private String name;
        private String code;

        public String getName() { return name; }
        public String getCode() { return code; }
    }

    public static class ProductDto implements Serializable {
        private Long id;
        private String name;
        private String code;

        public Long getId() { return id; }
        public String getName() { return name; }
        public String getCode() { return code; }
    }

    public static class SalesReturnProductDto implements Serializable {
        private ProductDto product;
        private String batchNo;
        /**
         * The reason reuses ReturnReasonListDto, so a line's reason has the same id-and-text shape
         * as an entry in the reason list.
         */
        private ReturnReasonListDto returnReason;
        /**
         * itemValue is a Double while qty and bonus are Integers, so the counts are whole numbers
         * but the value can be fractional.
         */
        private Double itemValue;
        private Integer qty;
        private Integer bonus;

        public ProductDto getProduct() { return product; }
        public String getBatchNo() { return batchNo; }
        public ReturnReasonListDto getReturnReason() { return returnReason; }
        public Double getItemValue() { return itemValue; }
        public Integer getQty() { return qty; }
        public Integer getBonus() { return bonus; }
    }
}
