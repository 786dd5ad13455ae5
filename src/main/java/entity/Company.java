package entity;

import java.io.Serializable;

/** A company as the device keeps it. */
public class Company implements Serializable {

    private final Long id;
    private final String name;

    public Company(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() { return id; }
    public String getName() { return name; }
}
