package model;

import entity.Batch;

/** A batch picked for a return line, with the quantity taken from it. */
public class StockBatchLine {

    private Batch batch;
    private Double quantity;

    public Batch getBatch() { return batch; }
    public void setBatch(Batch batch) { this.batch = batch; }
    public void setQuantity(Double quantity) { this.quantity = quantity; }

    public String getBatchNo() { return batch == null ? null : batch.getBatchNo(); }
}
