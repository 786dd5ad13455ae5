/*
 * Read-only view of one invoice with its header amounts, chemist, market and user, line items,
 * BelviRel entries and general discounts. The chemist reuses AlphaInvoiceListDto.ChemistDto, so
 * the list and the details share that shape, while the market and the user have their own nested
 * types here. It has getters only.
 */
package com.dalveno.generic.dto.alphaOrder;

import com.dalveno.generic.dto.ProductDTO;

import java.io.Serializable;
import java.util.List;

/** One Alpha invoice with its items, optional campaigns and general discounts. */
public class InvoiceAlphaDetailsDto implements Serializable {

    private Long id;
    private String code;
    private String status;
    /**
     * These amounts are boxed, so a due amount or an unprocessed payment that was not filled is
     * null, not zero.
     */
    private Double dueAmount;
    private Double unprocessedPayment;
    private AlphaInvoiceListDto.ChemistDto chemist;
    private MarketDto market;
    private UserDto user;
    private List<InvoiceAlphaItemDto> items;
    private List<InvoiceAlphaBelviRelDto> belviRelList;
    private List<InvoiceAlphaGeneralDiscountDto> generalDiscountList;

    public Long getId() { return id; }
    public String getCode() { return code; }
    public String getStatus() { return status; }
    public Double getDueAmount() { return dueAmount; }
    public Double getUnprocessedPayment() { return unprocessedPayment; }
    public AlphaInvoiceListDto.ChemistDto getChemist() { return chemist; }
    public MarketDto getMarket() { return market; }
    public UserDto getUser() { return user; }
    public List<InvoiceAlphaItemDto> getItems() { return items; }
    public List<InvoiceAlphaBelviRelDto> getBelviRelList() { return belviRelList; }
    public List<InvoiceAlphaGeneralDiscountDto> getGeneralDiscountList() { return generalDiscountList; }

    public static class MarketDto implements Serializable {
        private Long id;
        private String name;

        public Long getId() { return id; }
        public String getName() { return name; }
    }

    /**
     * This user type stands alone and is not derived from OrderDto.UserDto as the order classes'
     * user types are; it holds its own id, name and code.
     */
    public static class UserDto implements Serializable {
        private Long id;
        private String name;
        private String code;

        public Long getId() { return id; }
        public String getName() { return name; }
        public String getCode() { return code; }
    }

    /**
     * One invoice line, with the product as the shared ProductDTO rather than
     * AlphaOrderDetailsDto.ProductDto.
     */
    public static class InvoiceAlphaItemDto implements Serializable {
        private ProductDTO product;
        private double unitPrice;
        /**
         * Quantity, bonus and special bonus are ints here, whereas order lines keep quantity and
         * bonus as doubles, so any conversion between them drops the fraction.
         */
        private int quantity;
        private int bonus;
        private int specialBonus;
        /**
         * The money fields are primitive doubles, so unset values read 0.0.
         */
        private double price;
        private double itemDiscount;
        private double vat;

        public ProductDTO getProduct() { return product; }
        public double getUnitPrice() { return unitPrice; }
        public int getQuantity() { return quantity; }
        public int getBonus() { return bonus; }
        public int getSpecialBonus() { return specialBonus; }
        public double getPrice() { return price; }
        public double getItemDiscount() { return itemDiscount; }
        public double getVat() { return vat; }
    }

    /** An optional campaign chosen on the invoice. */
    public static class InvoiceAlphaBelviRelDto implements Serializable {
        private String campaignName;
        private String description;

        public String getCampaignName() { return campaignName; }
        public String getDescription() { return description; }
    }

    public static class InvoiceAlphaGeneralDiscountDto implements Serializable {
        private String campaignName;
        /**
         * This is boxed, so a discount may be null, whereas the order classes keep their general
         * discount as a primitive double.
         */
        private Double discount;

        public String getCampaignName() { return campaignName; }
        public Double getDiscount() { return discount; }
    }
}
