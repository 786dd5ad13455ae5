package data;

/** A product line of the sales return being made: how many and at what unit price. */
public class SalesReturnItem {

    private Long productId;
    private String batchNo;
    private Double quantity;
    private Double bonus;
    private Double unitPrice;

    public SalesReturnItem(Long productId, String batchNo, Double quantity, Double bonus, Double unitPrice) {
        this.productId = productId;
        this.batchNo = batchNo;
        this.quantity = quantity;
        this.bonus = bonus;
        this.unitPrice = unitPrice;
    }

    public Long getProductId() { return productId; }
    public String getBatchNo() { return batchNo; }
    public Double getQuantity() { return quantity; }
    public Double getBonus() { return bonus; }
    public Double getUnitPrice() { return unitPrice; }
}
