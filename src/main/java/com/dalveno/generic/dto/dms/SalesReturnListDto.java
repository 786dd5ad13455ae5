/*
 * Holds one row of the sales return list, with its chemist and user as nested records, read
 * through getters only. These nested ChemistDto and UserDto are distinct types from the same-named
 * ones in SalesReturnDto, so a value of one cannot be assigned to the other.
 */
package com.dalveno.generic.dto.dms;

import java.io.Serializable;

/** One sales return of a list: who made it, for which chemist, when, its value and approval state. */
public class SalesReturnListDto implements Serializable {

    private Long id;
    private ChemistDto chemist;
    private UserDto user;
    private String createdAt;
    private Double totalValue;
    /**
     * approvalStatus arrives as a string here, not as the ApprovalStatus enum that the return list
     * request uses to filter.
     */
    private String approvalStatus;

    public Long getId() { return id; }
    public ChemistDto getChemist() { return chemist; }
    public UserDto getUser() { return user; }
    public String getCreatedAt() { return createdAt; }
    public Double getTotalValue() { return totalValue; }
    public String getApprovalStatus() { return approvalStatus; }

    public static class ChemistDto implements Serializable {
        private Long id;
        private String name;

        public Long getId() { return id; }
        public String getName() { return name; }
    }

    public static class UserDto implements Serializable {
        private Long id;
        private String name;
        private String code;

        public Long getId() { return id; }
        public String getName() { return name; }
        public String getCode() { return code; }
    }
}
