/*
 * Adds one distributor-return reference to the shared order-line fields.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class PrimaryOrderDetailDTO extends OrderDetailsBaseDTO implements Serializable {

    /** The distributor return this line replaces. */
    private DistributorReturnDTO distributorReturn;

    public void setDistributorReturn(DistributorReturnDTO distributorReturn) {
        this.distributorReturn = distributorReturn;
    }

    public PrimaryOrderDetailDTO() {
    }

    /**
     * Copies only the base fields from other; distributorReturn stays null until
     * setDistributorReturn is called.
     */
    public PrimaryOrderDetailDTO(OrderDetailsBaseDTO other) {
        super(other);
    }
}
