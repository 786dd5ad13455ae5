package model;

/** A product the depot stocks, and whether its stock is kept by batch. */
public class StockProduct {

    private final Long productId;
    private final Boolean batchManaged;

    public StockProduct(Long productId, Boolean batchManaged) {
        this.productId = productId;
        this.batchManaged = batchManaged;
    }

    public Long getProductId() { return productId; }
    public Boolean getBatchManaged() { return batchManaged; }
}
