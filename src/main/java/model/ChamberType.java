package model;

import java.io.Serializable;

/** A kind of chamber the user picks when adding or editing one. */
public class ChamberType implements Serializable {

    private Long id;
    private String name;

    public ChamberType(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() { return id; }
    public String getName() { return name; }
}
