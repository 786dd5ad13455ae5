/*
 * Mutable view of one order list row: id, chemist as an OrderDto named entry, user, creation time
 * as text, status and net payable, each with a getter and a setter.
 */
package com.dalveno.generic.dto.alphaOrder;

import com.dalveno.generic.dto.dms.OrderDto;

import java.io.Serializable;

/** An Alpha order as its list shows it. */
public class AlphaOrderListDto implements Serializable {

    private Long id;
    private OrderDto.NamedDto chemist;
    private UserDto user;
    private String createdAt;
    private String status;
    /**
     * This is primitive, so an unset net payable reads 0.0.
     */
    private double netPayable;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public OrderDto.NamedDto getChemist() { return chemist; }
    public void setChemist(OrderDto.NamedDto chemist) { this.chemist = chemist; }
    public UserDto getUser() { return user; }
    public void setUser(UserDto user) { this.user = user; }
    public String getCreatedAt() { return createdAt; }
    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public double getNetPayable() { return netPayable; }
    public void setNetPayable(double netPayable) { this.netPayable = netPayable; }

    /**
     * An empty subclass of OrderDto.UserDto, which WaitingForApprovalListDTO also uses for its
     * createdBy field.
     */
    public static class UserDto extends OrderDto.UserDto {
    }
}
