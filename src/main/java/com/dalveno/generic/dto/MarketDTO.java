/*
 * Describes a market by level, name, code, id and parentList; only id and name can be set.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class MarketDTO implements Serializable {

    private MarketLevelDTO marketLevel;
    private String name;
    private String code;
    /**
     * Each entry is itself a MarketDTO with its own parentList, so the structure can nest to any
     * depth.
     */
    private List<MarketDTO> parentList;
    private Long id;

    public MarketLevelDTO getMarketLevel() { return marketLevel; }
    public String getName() { return name; }
    public String getCode() { return code; }
    public List<MarketDTO> getParentList() { return parentList; }
    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public void setName(String name) { this.name = name; }
}
