package entity;

import java.util.Calendar;

import data.SavedOrder;

/** A saved order as the DMS order screens read it back: its id, day, distributor and the order as JSON. */
public class OrderDetailDto {

    private final SavedOrder order;
    private Long distributorId;
    private Calendar collectionDate;

    public OrderDetailDto(SavedOrder order) {
        this.order = order;
    }

    public Long getId() { return order.getId(); }
    public String getChemistName() { return order.getChemistName(); }
    public Calendar getOrderDate() { return order.getCreatedDate(); }
    public Double getNetPayable() { return order.getNetPayable(); }
    public String getPayload() { return order.getPayload(); }
    public Long getDistributorId() { return distributorId; }
    public Calendar getCollectionDate() { return collectionDate; }
}
