/*
 * Serializable user with a name, code, role, image, organization, id, designation and two market
 * lists. marketList holds markets directly and can be read and replaced. userMarketList holds
 * wrapper entries, each giving a market, and can only be read. getMarkets returns the same list
 * object as getMarketList, so a change made through one is seen through the other.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class UserDTO implements Serializable {

    private String name;
    private String code;
    private UserRoleDTO userRole;
    private String image;
    private OrganizationDTO organization;
    private Long id;
    private String designation;
    private List<MarketDTO> marketList;
    /**
     * Filled independently of marketList; nothing here keeps the two lists in step.
     */
    private List<UserMarketDTO> userMarketList;

    public String getName() { return name; }
    public String getCode() { return code; }
    public UserRoleDTO getUserRole() { return userRole; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public OrganizationDTO getOrganization() { return organization; }
    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public void setName(String name) { this.name = name; }
    public void setCode(String code) { this.code = code; }
    public String getDesignation() { return designation; }
    public List<MarketDTO> getMarketList() { return marketList; }
    public void setMarketList(List<MarketDTO> marketList) { this.marketList = marketList; }
    public List<UserMarketDTO> getUserMarketList() { return userMarketList; }
    /** The user's markets under the name the invoice and due report reads. */
    public List<MarketDTO> getMarkets() { return marketList; }
}
