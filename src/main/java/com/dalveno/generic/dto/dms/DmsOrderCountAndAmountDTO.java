package com.dalveno.generic.dto.dms;

/** How many orders and what amount, for one tile of the dashboard (type 0 pending, 1 average). */
public class DmsOrderCountAndAmountDTO {

    private int type;
    private Integer count;
    private Double amount;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public Integer getCount() { return count; }
    public Double getAmount() { return amount; }
}
