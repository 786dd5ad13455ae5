package entity;

/** A shift as the tour plan form offers it: its id and the name shown. */
public class Shift {

    private final Long id;
    private final String name;

    public Shift(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() { return id; }
    public String getName() { return name; }
}
