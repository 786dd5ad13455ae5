/*
 * Holds an offer's id, name and description behind getters only; no method here sets them, so each
 * reads null unless it is filled by other means.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** An offer (campaign) that an order earned. */
public class OrderOfferDTO implements Serializable {

    private Long id;
    private String name;
    private String description;

    public Long getId() { return id; }
    public String getName() { return name; }
    public String getDescription() { return description; }
}
