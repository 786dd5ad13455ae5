package model;

import java.io.Serializable;

/** A segment kept on the device: customers and doctors are grouped by its sub-segments. */
public class Segment implements Serializable {

    private Long id;
    private String name;
    private Boolean forDoctor;
    private Boolean forChemist;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Boolean getForDoctor() { return forDoctor; }
    public void setForDoctor(Boolean forDoctor) { this.forDoctor = forDoctor; }
    public Boolean getForChemist() { return forChemist; }
    public void setForChemist(Boolean forChemist) { this.forChemist = forChemist; }
}
