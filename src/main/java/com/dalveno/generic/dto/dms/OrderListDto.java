/*
 * Summarises one order row for a list and reuses the order details' named record for the chemist.
 */
package com.dalveno.generic.dto.dms;

import java.io.Serializable;

/** A DMS order as its list shows it. */
public class OrderListDto implements Serializable {

    private Long id;
    private OrderDto.NamedDto chemist;
    private UserDto user;
    private String createdAt;
    private String status;
    private Double netPayable;

    public Long getId() { return id; }
    public OrderDto.NamedDto getChemist() { return chemist; }
    public UserDto getUser() { return user; }
    public String getCreatedAt() { return createdAt; }
    public String getStatus() { return status; }
    public Double getNetPayable() { return netPayable; }

    /**
     * Adds no members, so it carries the same id, name and code as OrderDto.UserDto while staying
     * a distinct type for this list.
     */
    public static class UserDto extends OrderDto.UserDto {
    }
}
