/*
 * Holds an order under entry as the fields of one object. Customer, items and note have setters.
 * Currency, price preview, payment option and order summary can only be read, so they stay null
 * unless something fills the fields directly, as a JSON reader that writes fields does.
 */
package payload;

import com.dalveno.generic.dto.dms.PricePreviewDto;

import java.util.List;

import entity.OrderSummary;
import model.OrderItem;

/** An order being entered as it is kept on the device (the saved order's payload, as JSON). */
public class SavedOrderPayload {

    private Long customerId;
    private List<OrderItem> orderItems;
    private String currency;
    private PricePreviewDto pricePreview;
    private String note;
    private String paymentOption;
    private OrderSummary orderSummary;

    public Long getCustomerId() { return customerId; }
    public void setCustomerId(Long customerId) { this.customerId = customerId; }
    public List<OrderItem> getOrderItems() { return orderItems; }
    public void setOrderItems(List<OrderItem> orderItems) { this.orderItems = orderItems; }
    public String getCurrency() { return currency; }
    public PricePreviewDto getPricePreview() { return pricePreview; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public String getPaymentOption() { return paymentOption; }
    public OrderSummary getOrderSummary() { return orderSummary; }
}
