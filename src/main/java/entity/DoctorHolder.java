/*
 * Holds an id, a name and a code as plain get/set properties. It is Serializable, so it can be
 * written with Java serialization.
 */
package entity;

import java.io.Serializable;

public class DoctorHolder implements Serializable {

    private Long id;
    private String name;
    private String code;

    public Long getId() { return id; }
    public String getName() { return name; }
    public String getCode() { return code; }
    public void setId(Long id) { this.id = id; }
    public void setName(String name) { this.name = name; }
    public void setCode(String code) { this.code = code; }
}
