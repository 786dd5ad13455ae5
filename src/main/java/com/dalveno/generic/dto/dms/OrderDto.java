package com.dalveno.generic.dto.dms;

import java.io.Serializable;
import java.util.List;

/** A DMS order as its details show it: who placed it, its status, its lines and discounts. */
public class OrderDto implements Serializable {

    private Long id;
    private UserDto user;
    private NamedDto chemist;
    private String status;
    private String createdAt;
    private Double netPayable;
    private List<OrderItemDto> orderItems;
    private List<OrderAdditionalDiscountDto> orderAdditionalDiscounts;

    public Long getId() { return id; }
    public UserDto getUser() { return user; }
    public NamedDto getChemist() { return chemist; }
    public String getStatus() { return status; }
    public String getCreatedAt() { return createdAt; }
    public Double getNetPayable() { return netPayable; }
    public List<OrderItemDto> getOrderItems() { return orderItems; }
    public List<OrderAdditionalDiscountDto> getOrderAdditionalDiscounts() { return orderAdditionalDiscounts; }

    public static class UserDto implements Serializable {
        private Long id;
        private String name;
        private String code;

        public Long getId() { return id; }
        public String getName() { return name; }
        public String getCode() { return code; }
    }

    /** A record shown by its name and code: a chemist, a product, an offer. */
    public static class NamedDto implements Serializable {
        private Long id;
        private String name;
        private String code;

        public Long getId() { return id; }
        public String getName() { return name; }
        public String getCode() { return code; }
    }
}
