/*
 * Adds the draft's own fields on top of OrderStockDetails and routes getOrderDetails and
 * setOrderDetails to the inherited line list, so the order screen and the stock screen read and
 * write the same lines. Amounts and coordinates are boxed so any of them can be left null, and the
 * date is stored as a string rather than a Calendar.
 */
package model;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductCampaignDTO;

import java.util.List;

import models.OrderStockDetails;

/**
 * An order the user saved on the device to submit later (a draft): its customer, distributor,
 * lines, chosen campaigns, discounts, place, payment type and comment. It is also what the order
 * screen hands to the stock screen (OrderStockDetails: the distributor and the lines).
 */
public class DraftOrder extends OrderStockDetails {

    private Long id;
    private CustomerDTO customer;
    /**
     * A boxed Boolean that may be null as well as true or false, so callers must check for null
     * before unboxing it.
     */
    private Boolean primaryOrder;
    private List<ProductCampaignDTO> campaigns;
    private Double additionalDiscount;
    private Double adjustment;
    /**
     * Stored as given; nothing here derives it from the lines, discounts or adjustment, so a
     * caller that changes any of those must update this value as well.
     */
    private Double netPayable;
    private Long userId;
    /**
     * A plain string in whatever format the caller saved it; this class does not parse or check
     * it.
     */
    private String date;
    private Double latitude;
    private Double longitude;
    private String paymentType;
    private String comment;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public CustomerDTO getCustomer() { return customer; }
    public void setCustomer(CustomerDTO customer) { this.customer = customer; }
    public Boolean getPrimaryOrder() { return primaryOrder; }
    public void setPrimaryOrder(Boolean primaryOrder) { this.primaryOrder = primaryOrder; }
    /** The order's lines (the stock details' lines). */
    public List<OrderDetailsBaseDTO> getOrderDetails() { return getOrderDetailsList(); }
    /**
     * Writes to the inherited list, so a stock screen given this object sees the new lines.
     */
    public void setOrderDetails(List<OrderDetailsBaseDTO> orderDetails) { setOrderDetailsList(orderDetails); }
    public List<ProductCampaignDTO> getCampaigns() { return campaigns; }
    public void setCampaigns(List<ProductCampaignDTO> campaigns) { this.campaigns = campaigns; }
    public Double getAdditionalDiscount() { return additionalDiscount; }
    public void setAdditionalDiscount(Double additionalDiscount) { this.additionalDiscount = additionalDiscount; }
    public Double getAdjustment() { return adjustment; }
    public void setAdjustment(Double adjustment) { this.adjustment = adjustment; }
    public Double getNetPayable() { return netPayable; }
    public void setNetPayable(Double netPayable) { this.netPayable = netPayable; }
    public Long getUserId() { return userId; }
    public void setUserId(Long userId) { this.userId = userId; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public Double getLatitude() { return latitude; }
    public void setLatitude(Double latitude) { this.latitude = latitude; }
    public Double getLongitude() { return longitude; }
    public void setLongitude(Double longitude) { this.longitude = longitude; }
    public String getPaymentType() { return paymentType; }
    public void setPaymentType(String paymentType) { this.paymentType = paymentType; }
    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }
}
