/*
 * Holds a plain, unpaged list of OrderSummary entities from the entity package; the getter returns
 * null if unset.
 */
package com.dalveno.generic.response;

import java.util.List;

import entity.OrderSummary;

/** The order summary tiles. */
public class DmsOrderSummaryResponseData {

    private List<OrderSummary> list;

    public List<OrderSummary> getList() { return list; }
}
