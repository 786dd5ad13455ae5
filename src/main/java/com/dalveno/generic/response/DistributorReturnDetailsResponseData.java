/*
 * Wraps one DistributorReturnDTO for the details reply. The class has no setter, so code here only
 * reads it.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorReturnDTO;

/** One distributor product return. */
public class DistributorReturnDetailsResponseData {

    private DistributorReturnDTO distributorReturn;

    /**
     * Returns null when no return has been put in the field.
     */
    public DistributorReturnDTO getDistributorReturn() {
        return distributorReturn;
    }
}
