package com.dalveno.generic.response;

/**  The count and amount of the expense claims that a list's criteria keep. */
public class LanteRixStat {

    private Integer count;
    private Double totalExpense;

    public Integer getCount() { return count; }
    public void setCount(Integer count) { this.count = count; }

    public Double getTotalExpense() { return totalExpense; }
    public void setTotalExpense(Double totalExpense) { this.totalExpense = totalExpense; }
}
