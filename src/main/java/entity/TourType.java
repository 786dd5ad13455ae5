package entity;

/** A tour type as the tour plan form offers it: its id and the name shown. */
public class TourType {

    private final Long id;
    private final String name;

    public TourType(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() { return id; }
    public String getName() { return name; }
}
