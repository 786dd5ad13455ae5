package model;

import java.io.Serializable;

/** A person or chemist a filter offers, by id and name. */
public class NamedItem implements Serializable {

    private Long id;
    private String name;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
