package enums;

/** How a product reached the doctor on a visit. */
public enum PromotionType {
    SAMPLE,
    GIFT,
    PROMO;

    public String getName() {
        return name();
    }
}
