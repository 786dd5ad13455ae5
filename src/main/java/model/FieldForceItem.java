package model;

import java.io.Serializable;

/** A field-force user as a list row shows one: name, code and role. */
public class FieldForceItem implements Serializable {

    private Long id;
    private String name;
    private String code;
    private String role;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getRole() { return role; }
    public void setRole(String role) { this.role = role; }
}
