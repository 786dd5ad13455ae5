package entity;

/** One batch of a depot stock (stockId is the DepotStock's id), as kept on the device. */
public class Batch {

    private Long id;
    private Long stockId;
    private String batchNo;
    private Double quantity;

    public Long getStockId() { return stockId; }
    public String getBatchNo() { return batchNo; }
    public Double getQuantity() { return quantity; }
}
