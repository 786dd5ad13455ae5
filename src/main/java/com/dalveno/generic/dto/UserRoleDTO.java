package com.dalveno.generic.dto;

import java.io.Serializable;

public class UserRoleDTO implements Serializable {

    private Long id;
    private String name;
    private MarketLevelDTO marketLevel;
    /** The role's depth in the hierarchy: a higher rank is further down. */
    private Integer rank;

    public Long getId() { return id; }
    public String getName() { return name; }
    public MarketLevelDTO getMarketLevel() { return marketLevel; }
    public Integer getRank() { return rank; }
}
