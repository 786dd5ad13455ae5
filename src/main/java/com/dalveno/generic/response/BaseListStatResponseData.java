package com.dalveno.generic.response;

/** A page of a list reply with the list's totals: how many records, their amount, how many are synced. */
public class BaseListStatResponseData<T> extends PageResponseData<T> {

    private Long totalElements;
    private Double totalAmount;
    private Long syncedCount;
    private Long notSyncedCount;

    public Long getTotalElements() {
        return totalElements;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public Long getSyncedCount() {
        return syncedCount;
    }

    public Long getNotSyncedCount() {
        return notSyncedCount;
    }
}
