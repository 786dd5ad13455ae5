/*
 * Holds an option's id, display name, and a key with its value, as mutable fields with a getter
 * and setter each. It is Serializable, so an instance can be written as one object.
 */
package model;

import java.io.Serializable;

public class KeyValueOption implements Serializable {

    private Long id;
    private String name;
    private String key;
    private String value;

    public Long getId() { return id; }
    public String getName() { return name; }
    public String getKey() { return key; }
    public String getValue() { return value; }
    public void setId(Long id) { this.id = id; }
    public void setName(String name) { this.name = name; }
    public void setKey(String key) { this.key = key; }
    public void setValue(String value) { this.value = value; }
}
