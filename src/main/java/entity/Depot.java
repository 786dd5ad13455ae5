package entity;

/** A depot kept on the device; only active depots hold stock a return can be picked from. */
public class Depot {

    private Long id;
    private String name;
    private Boolean active;

    public Long getId() { return id; }
    public Boolean isActive() { return active; }
}
