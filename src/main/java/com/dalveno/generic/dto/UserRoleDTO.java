package com.dalveno.generic.dto;

import java.io.Serializable;

public class UserRoleDTO implements Serializable {

    private String name;
    private MarketLevelDTO marketLevel;

    public String getName() { return name; }
    public MarketLevelDTO getMarketLevel() { return marketLevel; }
}
