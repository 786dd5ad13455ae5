/*
 * Holds one row of the invoice list: its identity, its status, its creation time as text, three
 * money figures, and the chemist and user behind it as small nested id-name-code records. Only
 * getters exist, so the fields arrive filled by reflection or stay null.
 */
package com.dalveno.generic.dto.dms;

import java.io.Serializable;

/** One DMS invoice as the invoice list shows it. */
public class InvoiceListDto implements Serializable {

    private Long id;
    private String code;
    private String status;
    /**
     * createdAt is kept as the server's text, so sorting or comparing invoices by date means
     * parsing it first.
     */
    private String createdAt;
    private Double netPayable;
    private Double dueAmount;
    private Double unprocessedPayment;
    private ChemistDto chemist;
    private UserDto user;

    public Long getId() { return id; }
    public String getCode() { return code; }
    public String getStatus() { return status; }
    public String getCreatedAt() { return createdAt; }
    public Double getNetPayable() { return netPayable; }
    public Double getDueAmount() { return dueAmount; }
    public Double getUnprocessedPayment() { return unprocessedPayment; }
    public ChemistDto getChemist() { return chemist; }
    public UserDto getUser() { return user; }

    /**
     * ChemistDto and UserDto have the same three fields but are distinct types, and neither can be
     * assigned to the same-named classes of the other DTOs.
     */
    public static class ChemistDto implements Serializable {
        private Long id;
        private String name;
        private String code;

        public Long getId() { return id; }
        public String getName() { return name; }
        public String getCode() { return code; }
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
