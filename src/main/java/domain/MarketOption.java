package domain;

/** A market a chemist is served in, as the sales return invoice picker offers it. */
public class MarketOption {

    private final Long id;
    private final String name;

    public MarketOption(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() { return id; }
    public String getName() { return name; }
}
