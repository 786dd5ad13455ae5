/*
 * A selectable option with an id, name, description and code; it is Serializable so lists of
 * options can be passed in a picker's arguments.
 */
package model;

import java.io.Serializable;

public class FilterOption implements Serializable {

    private Long id;
    private String description;
    private String name;
    private String code;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }

    public FilterOption() {
    }

    /**
     * Sets only the id and name; the description and code stay null.
     */
    public FilterOption(Long id, String name) {
        this.id = id;
        this.name = name;
    }
}
