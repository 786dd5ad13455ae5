/*
 * Holds a user's id, name, code, role, phone and image as mutable fields. Every field except phone
 * has a setter, and being Serializable, the whole item can be written as one object.
 */
package model;

import java.io.Serializable;

public class UserItem implements Serializable {

    private String image;
    /**
     * userId is a boxed Long, so compare ids with equals; == compares references and can fail for
     * values outside -128 to 127.
     */
    private Long userId;
    private String name;
    private String code;
    private String phone;
    private String role;

    public String getImage() { return image; }
    public Long getUserId() { return userId; }
    public String getName() { return name; }
    public String getCode() { return code; }
    public String getPhone() { return phone; }
    public String getRole() { return role; }
    public void setImage(String image) { this.image = image; }
    public void setUserId(Long userId) { this.userId = userId; }
    public void setName(String name) { this.name = name; }
    public void setCode(String code) { this.code = code; }
    public void setRole(String role) { this.role = role; }
}
