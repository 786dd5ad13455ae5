package entity;

import java.io.Serializable;

/** A doctor's academic degree as kept on the device. */
public class Degree implements Serializable {

    private Long id;
    private String name;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
