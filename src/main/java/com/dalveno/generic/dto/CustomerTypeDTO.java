/*
 * Read-only holder of one customer type's name.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class CustomerTypeDTO implements Serializable {

    private String customerTypeName;

    public String getCustomerTypeName() { return customerTypeName; }
}
