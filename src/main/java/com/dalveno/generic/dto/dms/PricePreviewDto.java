/*
 * Returns the server's four order totals through getters only; how they combine is settled by the
 * server, and any of them may be null.
 */
package com.dalveno.generic.dto.dms;

import java.io.Serializable;

/** The server's pricing of an order as entered. */
public class PricePreviewDto implements Serializable {

    private Double totalPrice;
    private Double totalDiscount;
    private Double totalVat;
    private Double netPayable;

    public Double getTotalPrice() { return totalPrice; }
    public Double getTotalDiscount() { return totalDiscount; }
    public Double getTotalVat() { return totalVat; }
    public Double getNetPayable() { return netPayable; }
}
