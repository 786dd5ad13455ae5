package com.dalveno.generic.dto.dms;

/** One product line of a sales return that the app sends. */
public class ReturnItem {

    private Long productId;
    private Integer qty;
    private Integer bonus;
    private String batchNo;
    private Long returnReasonId;

    public ReturnItem(Long productId, Integer qty, Integer bonus, String batchNo, Long returnReasonId) {
        this.productId = productId;
        this.qty = qty;
        this.bonus = bonus;
        this.batchNo = batchNo;
        this.returnReasonId = returnReasonId;
    }
}
