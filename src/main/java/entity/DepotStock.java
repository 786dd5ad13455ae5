package entity;

/** A depot's stock of one item, as kept on the device. */
public class DepotStock {

    private Long id;
    private Long depotId;
    private Long itemId;
    private Double quantity;

    public Long getId() { return id; }
    public Long getItemId() { return itemId; }
}
