/*
 * Mutable record of a target and its achievement, measured twice: as amounts and as quantities,
 * each a nullable Double. Its subject is a market plus a product, a brand, a group or a product
 * type, next to a free-text miscellaneousType. Nothing in the class forces exactly one of these to
 * be set. Two nested static classes hold the brand or group and the product type, and each exposes
 * only its name to outside code.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** A sales target of a month and what was achieved: of a market, and of a product or of a product brand, group or type (miscellaneous). */
public class TargetAchievementDTO implements Serializable {

    private Long id;
    private MarketDTO market;
    private ProductDTO product;
    /**
     * Plain text, not an enum, so any value can be stored; nothing here ties it to which of the
     * brand, group or type fields is filled.
     */
    private String miscellaneousType;
    /**
     * Brand and group use the same nested Named type, so a value meant for one can be set as the
     * other without a type error.
     */
    private TargetAchievementDTO.Named productBrand;
    private TargetAchievementDTO.Named productGroup;
    private TargetAchievementDTO.ProductType productType;
    /**
     * No ratio is stored: with targetAmount 200.0 and achievedAmount 150.0, achievement is 150.0 /
     * 200.0 = 0.75, and a null or zero target must be checked before dividing.
     */
    private Double targetAmount;
    private Double achievedAmount;
    /**
     * Quantities are Doubles like the amounts, so fractional units and null are both possible.
     */
    private Double targetQuantity;
    private Double achievedQuantity;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public MarketDTO getMarket() { return market; }
    public void setMarket(MarketDTO market) { this.market = market; }
    public ProductDTO getProduct() { return product; }
    public void setProduct(ProductDTO product) { this.product = product; }
    public String getMiscellaneousType() { return miscellaneousType; }
    public void setMiscellaneousType(String miscellaneousType) { this.miscellaneousType = miscellaneousType; }
    public TargetAchievementDTO.Named getProductBrand() { return productBrand; }
    public void setProductBrand(TargetAchievementDTO.Named productBrand) { this.productBrand = productBrand; }
    public TargetAchievementDTO.Named getProductGroup() { return productGroup; }
    public void setProductGroup(TargetAchievementDTO.Named productGroup) { this.productGroup = productGroup; }
    public TargetAchievementDTO.ProductType getProductType() { return productType; }
    public void setProductType(TargetAchievementDTO.ProductType productType) { this.productType = productType; }
    public Double getTargetAmount() { return targetAmount; }
    public void setTargetAmount(Double targetAmount) { this.targetAmount = targetAmount; }
    public Double getAchievedAmount() { return achievedAmount; }
    public void setAchievedAmount(Double achievedAmount) { this.achievedAmount = achievedAmount; }
    public Double getTargetQuantity() { return targetQuantity; }
    public void setTargetQuantity(Double targetQuantity) { this.targetQuantity = targetQuantity; }
    public Double getAchievedQuantity() { return achievedQuantity; }
    public void setAchievedQuantity(Double achievedQuantity) { this.achievedQuantity = achievedQuantity; }

    /** A brand or group: its name. */
    public static class Named implements Serializable {
        /**
         * The id has no getter, so outside this class only the name is readable.
         */
        private Long id;
        private String name;

        public String getName() { return name; }
    }

    /** A product type: its name. */
    public static class ProductType implements Serializable {
        private Long id;
        /**
         * Read through getProductTypeName; unlike Named, this class has no getName.
         */
        private String productTypeName;

        public String getProductTypeName() { return productTypeName; }
    }
}
