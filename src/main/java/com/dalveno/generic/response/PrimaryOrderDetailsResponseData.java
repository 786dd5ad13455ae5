/*
 * Holds one PrimaryOrderDTO for a primary order details reply, exposed only through a getter.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.PrimaryOrderDTO;

public class PrimaryOrderDetailsResponseData {

    private PrimaryOrderDTO primaryOrder;

    public PrimaryOrderDTO getPrimaryOrder() {
        return primaryOrder;
    }
}
