/*
 * An immutable record of one returned product line, covering the product, batch, amounts, unit
 * price and return reason. The constructor sets every field once and the class only reads them
 * afterwards. The boxed types let any value be null.
 */
package data;

/** A product line of the sales return being made: which product, how many, at what unit price and why. */
public class SalesReturnItem {

    private Long productId;
    private String batchNo;
    private Double quantity;
    private Double bonus;
    private Double unitPrice;
    private String productName;
    private Long returnReasonId;

    /**
     * The parameter order differs from the field order: productName comes second, before batchNo,
     * so callers must pass the arguments in this order.
     */
    public SalesReturnItem(Long productId, String productName, String batchNo, Double quantity, Double bonus, Double unitPrice, Long returnReasonId) {
        this.productId = productId;
        this.batchNo = batchNo;
        this.quantity = quantity;
        this.bonus = bonus;
        this.unitPrice = unitPrice;
        this.productName = productName;
        this.returnReasonId = returnReasonId;
    }

    public Long getProductId() { return productId; }
    public String getBatchNo() { return batchNo; }
    public Double getQuantity() { return quantity; }
    public Double getBonus() { return bonus; }
    public Double getUnitPrice() { return unitPrice; }
    public String getProductName() { return productName; }
    public Long getReturnReasonId() { return returnReasonId; }
}
