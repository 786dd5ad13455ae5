package y2;

/** The saved orders' summary: how many there are and their amount. */
public class SavedOrderSummary {

    private final Integer orderCount;
    private final Double totalAmount;

    public SavedOrderSummary(Integer orderCount, Double totalAmount) {
        this.orderCount = orderCount;
        this.totalAmount = totalAmount;
    }

    public Integer getOrderCount() { return orderCount; }
    public Double getTotalAmount() { return totalAmount; }
}
