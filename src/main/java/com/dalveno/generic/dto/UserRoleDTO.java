package com.dalveno.generic.dto;

import java.io.Serializable;

public class UserRoleDTO implements Serializable {

    private Long id;
    private String name;
    private MarketLevelDTO marketLevel;

    public Long getId() { return id; }
    public String getName() { return name; }
    public MarketLevelDTO getMarketLevel() { return marketLevel; }
}
