package com.dalveno.generic.dto;

import java.io.Serializable;

/** A special campaign open to an order: its id and name. */
public class AvailableOptionalSpecialCampaignDto implements Serializable {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
