/*
 * Holds one SiteDTO for a site details reply, getter only.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.SiteDTO;

public class SiteDetailsResponseData {

    private SiteDTO site;

    public SiteDTO getSite() {
        return site;
    }
}
