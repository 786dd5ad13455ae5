package entity;

/** A product a return's stock is picked for, as the product catalogue keeps it on the device. */
public class Item {

    private Long id;
    private String code;
    private String name;

    public Long getId() { return id; }
    public String getCode() { return code; }
}
