package model;

import java.io.Serializable;

public class Product implements Serializable {

    private String image;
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
}
