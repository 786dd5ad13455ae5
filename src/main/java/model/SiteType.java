package model;

import java.io.Serializable;

/** A kind of site the user picks when adding one. */
public class SiteType implements Serializable {

    private final Long id;
    private final String name;

    public SiteType(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() { return id; }
    public String getName() { return name; }
}
