/*
 * Builds the body of a new order: the chemist, a payment option, a note and the product lines.
 * OrderPreviewRequest takes a list of the same LineItem type, so one list of lines can be sent
 * first to preview the price and then to place the order.
 */
package com.dalveno.generic.dto.dms;

import java.io.Serializable;
import java.util.List;

/** A new order for a chemist: its product lines, payment option and note. */
public class OrderRequest implements Serializable {

    private Long chemistId;
    private String paymentOption;
    private String note;
    private List<LineItem> lineItems;

    public Long getChemistId() { return chemistId; }
    public void setChemistId(Long chemistId) { this.chemistId = chemistId; }
    public String getPaymentOption() { return paymentOption; }
    public void setPaymentOption(String paymentOption) { this.paymentOption = paymentOption; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public List<LineItem> getLineItems() { return lineItems; }
    public void setLineItems(List<LineItem> lineItems) { this.lineItems = lineItems; }

    /** A product and its quantity. */
    public static class LineItem implements Serializable {
        private Long productId;
        /**
         * quantity is a primitive double, so it can't be null and can hold fractions such as 1.5,
         * while the Long productId can be null.
         */
        private double quantity;

        /**
         * LineItem has no no-argument constructor and no setters, so both values are fixed when it
         * is created.
         */
        public LineItem(Long productId, double quantity) {
            this.productId = productId;
            this.quantity = quantity;
        }

        public Long getProductId() { return productId; }
        public double getQuantity() { return quantity; }
    }
}
