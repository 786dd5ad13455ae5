package com.dalveno.generic.dto.alphaOrder;

import com.dalveno.generic.dto.dms.OrderDto;

/** An Alpha order waiting for the user's approval, as the approval queue lists it. */
public class WaitingForApprovalListDTO {

    private Long id;
    private OrderDto.NamedDto chemist;
    private AlphaOrderListDto.UserDto createdBy;
    private String createdAt;
    private String status;
    private Double netPayable;

    public Long getId() { return id; }
    public OrderDto.NamedDto getChemist() { return chemist; }
    public AlphaOrderListDto.UserDto getCreatedBy() { return createdBy; }
    public String getCreatedAt() { return createdAt; }
    public String getStatus() { return status; }
    public Double getNetPayable() { return netPayable; }
}
