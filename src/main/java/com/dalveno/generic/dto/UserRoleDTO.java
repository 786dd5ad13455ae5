package com.dalveno.generic.dto;

import java.io.Serializable;

public class UserRoleDTO implements Serializable {

    private String name;
    private MarketLevelDTO marketLevel;
    private Long id;

    public String getName() { return name; }
    public MarketLevelDTO getMarketLevel() { return marketLevel; }
    public Long getId() { return id; }
}
