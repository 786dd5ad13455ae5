/*
 * Holds one chemist's id, name, code, address and mobile number as plain get/set properties with
 * no validation or derived values.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** A chemist (customer shop) as the chemist add, submit and details calls carry it. */
public class ChemistDTO implements Serializable {

    /**
     * Boxed Long, so the id may be null, which a primitive long could not be.
     */
    private Long id;
    private String name;
    private String code;
    private String address;
    private String mobile;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
}
