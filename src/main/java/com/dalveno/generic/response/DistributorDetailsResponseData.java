/*
 * Data part of a distributor details reply, holding one DistributorDTO. The getter returns null
 * when the field is unset.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorDTO;

public class DistributorDetailsResponseData {

    private DistributorDTO distributor;

    public DistributorDTO getDistributor() {
        return distributor;
    }
}
