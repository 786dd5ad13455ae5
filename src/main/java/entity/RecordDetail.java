package entity;

/** The chemist a sales return is made for, as kept on the device. */
public class RecordDetail {

    private final Long id;
    private final String name;

    public RecordDetail(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() { return id; }
    public String getName() { return name; }

    /** A chemist's record names no item: the return's item is picked from the list of items. */
    public Item getItem() { return null; }
    public Long getItemId() { return null; }
}
