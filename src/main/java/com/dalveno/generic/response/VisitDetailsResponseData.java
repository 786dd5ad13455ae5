/*
 * Holds the single visit a details reply carries, read through one getter.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.VisitDTO;

public class VisitDetailsResponseData {

    private VisitDTO visit;

    public VisitDTO getVisit() {
        return visit;
    }
}
