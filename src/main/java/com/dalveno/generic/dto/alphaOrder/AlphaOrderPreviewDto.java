/*
 * Read-only result of pricing an order before it is placed: line items, campaign discounts,
 * BelviRel entries and the order-level discount figures. It reuses AlphaOrderDetailsDto's product
 * type and extends its BelviRel, so the preview and the saved order share those shapes.
 */
package com.dalveno.generic.dto.alphaOrder;

import java.io.Serializable;
import java.util.List;

/** The server's pricing of an Alpha order as entered: its lines, discounts and campaigns. */
public class AlphaOrderPreviewDto implements Serializable {

    private List<LineItem> lineItems;
    private List<Campaign> generalDiscounts;
    private List<BelviRel> belviRelList;
    private double totalAdditionalDiscount;
    private double additionalDiscountPercent;
    private double flatDiscount;

    public List<LineItem> getLineItems() { return lineItems; }
    public List<Campaign> getGeneralDiscounts() { return generalDiscounts; }
    public List<BelviRel> getBelviRelList() { return belviRelList; }
    public double getTotalAdditionalDiscount() { return totalAdditionalDiscount; }
    public double getAdditionalDiscountPercent() { return additionalDiscountPercent; }
    public double getFlatDiscount() { return flatDiscount; }

    /** An optional campaign that the order can take. */
    public static class BelviRel extends AlphaOrderDetailsDto.BelviRel {
    }

    public static class LineItem implements Serializable {
        private AlphaOrderDetailsDto.ProductDto product;
        /**
         * Unit price, price, item discount and VAT are boxed and may be null, while quantity,
         * bonus and total quantity are primitives that read 0.0 when unset.
         */
        private Double unitPrice;
        private double quantity;
        private double bonus;
        /**
         * This is kept as its own value, and nothing here derives it from quantity and bonus.
         */
        private double totalQty;
        private Double price;
        private Double itemDiscount;
        private Double vat;

        public AlphaOrderDetailsDto.ProductDto getProduct() { return product; }
        public Double getUnitPrice() { return unitPrice; }
        public double getQuantity() { return quantity; }
        public double getBonus() { return bonus; }
        public double getTotalQty() { return totalQty; }
        public Double getPrice() { return price; }
        public Double getItemDiscount() { return itemDiscount; }
        public Double getVat() { return vat; }
    }

    /**
     * A general discount of the preview, with the campaign name and its amount.
     */
    public static class Campaign implements Serializable {
        private String name;
        private double discount;

        public String getName() { return name; }
        public double getDiscount() { return discount; }
    }
}
