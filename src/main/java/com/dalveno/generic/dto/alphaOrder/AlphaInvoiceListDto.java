/*
 * Read-only view of one invoice row: id, code, status, creation time as text, net payable and due
 * amount, with nested chemist and MPO summaries. It has getters only, so this class has no way to
 * set its fields itself.
 */
package com.dalveno.generic.dto.alphaOrder;

import java.io.Serializable;

/** One Alpha invoice as the invoice list shows it. */
public class AlphaInvoiceListDto implements Serializable {

    private Long id;
    private String code;
    private String status;
    private String createdAt;
    /**
     * These amounts are primitive doubles, so a missing amount reads as 0.0 rather than null,
     * unlike the boxed fields.
     */
    private double netPayable;
    private double dueAmount;
    private ChemistDto chemist;
    private MpoDto mpo;

    public Long getId() { return id; }
    public String getCode() { return code; }
    public String getStatus() { return status; }
    public String getCreatedAt() { return createdAt; }
    public double getNetPayable() { return netPayable; }
    public double getDueAmount() { return dueAmount; }
    public ChemistDto getChemist() { return chemist; }
    public MpoDto getMpo() { return mpo; }

    public static class ChemistDto implements Serializable {
        private Long id;
        private String name;

        public Long getId() { return id; }
        public String getName() { return name; }
    }

    public static class MpoDto implements Serializable {
        private Long id;
        private String name;
        private String code;

        public Long getId() { return id; }
        public String getName() { return name; }
        public String getCode() { return code; }
    }
}
