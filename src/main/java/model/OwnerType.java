package model;

import java.io.Serializable;

/** A kind of site owner the user picks when adding a site. */
public class OwnerType implements Serializable {

    private final Long id;
    private final String name;

    public OwnerType(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() { return id; }
    public String getName() { return name; }
}
