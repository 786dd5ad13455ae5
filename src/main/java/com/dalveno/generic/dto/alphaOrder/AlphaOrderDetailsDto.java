/*
 * Read-only view of a full order: the placing user, the chemist as a shared named entry from
 * OrderDto, status, line items, general discounts and BelviRel entries, plus order-level discount
 * figures. The nested types describe each list element. ProductDto is reused by
 * AlphaOrderPreviewDto and BelviRel is extended there, so changing either affects both classes.
 */
package com.dalveno.generic.dto.alphaOrder;

import com.dalveno.generic.dto.dms.OrderDto;

import java.io.Serializable;
import java.util.List;

/** An Alpha order's details: who placed it, its status, items, discounts and chosen campaigns. */
public class AlphaOrderDetailsDto implements Serializable {

    private Long id;
    private UserDto user;
    private OrderDto.NamedDto chemist;
    private String status;
    private List<ItemDto> items;
    private List<GeneralDiscountDto> generalDiscounts;
    private List<BelviRel> belviRelList;
    /**
     * The order-level discount figures are primitive doubles, so each reads 0.0 when unset, and
     * zero cannot be told apart from absent.
     */
    private double totalAdditionalDiscount;
    private double additionalDiscountPercent;
    private double flatDiscount;

    public Long getId() { return id; }
    public UserDto getUser() { return user; }
    public OrderDto.NamedDto getChemist() { return chemist; }
    public String getStatus() { return status; }
    public List<ItemDto> getItems() { return items; }
    public List<GeneralDiscountDto> getGeneralDiscounts() { return generalDiscounts; }
    public List<BelviRel> getBelviRelList() { return belviRelList; }
    public double getTotalAdditionalDiscount() { return totalAdditionalDiscount; }
    public double getAdditionalDiscountPercent() { return additionalDiscountPercent; }
    public double getFlatDiscount() { return flatDiscount; }

    /**
     * This empty subclass of OrderDto.UserDto adds no members and only gives this class its own
     * nested type name for the user.
     */
    public static class UserDto extends OrderDto.UserDto {
    }

    /** A product as an order line shows it. */
    public static class ProductDto implements Serializable {
        private Long id;
        private String name;
        private String code;
        private String unitOfMeasurement;

        public Long getId() { return id; }
        public String getName() { return name; }
        public String getCode() { return code; }
        public String getUnitOfMeasurement() { return unitOfMeasurement; }
    }

    /**
     * One order line holds the product, unit price, quantity and bonus as doubles, and the line
     * price, item discount and VAT. All of these are primitive, so absent values read 0.0.
     */
    public static class ItemDto implements Serializable {
        private ProductDto product;
        private double unitPrice;
        private double quantity;
        private double bonus;
        private double price;
        private double itemDiscount;
        private double vat;

        public ProductDto getProduct() { return product; }
        public double getUnitPrice() { return unitPrice; }
        public double getQuantity() { return quantity; }
        public double getBonus() { return bonus; }
        public double getPrice() { return price; }
        public double getItemDiscount() { return itemDiscount; }
        public double getVat() { return vat; }
    }

    /**
     * Pairs a campaign name with its discount, the same two values the preview's Campaign class
     * holds under the field name name.
     */
    public static class GeneralDiscountDto implements Serializable {
        private String campaignName;
        private double discount;

        public String getCampaignName() { return campaignName; }
        public double getDiscount() { return discount; }
    }

    /** An optional campaign chosen for the order. */
    public static class BelviRel implements Serializable {
        private String name;
        private String description;

        public String getName() { return name; }
        public String getDescription() { return description; }
    }
}
