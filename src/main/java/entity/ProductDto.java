/*
 * Holds a Serializable id, name and code, fixed through the constructor. The no-argument
 * constructor leaves all three null, and there are no setters.
 */
package entity;

import java.io.Serializable;

public class ProductDto implements Serializable {

    private String name;
    private String code;
    private Long id;

    public ProductDto() {
    }

    public ProductDto(Long id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }

    public String getName() { return name; }
    public String getCode() { return code; }
    public Long getId() { return id; }
}
