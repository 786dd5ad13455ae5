package com.dalveno.generic.response;

import java.util.List;

/** The reply to a chemist's dues in a territory and period. */
public class ZenbeTecChemistDueResponse extends BaseResponse<ZenbeTecChemistDueResponse.Data> {

    /** The chemist's due total and the invoices that make it. */
    public static class Data {
        private Double totalDue;
        private List<Invoice> invoiceList;

        public Double getTotalDue() { return totalDue; }
        public List<Invoice> getInvoiceList() { return invoiceList; }
    }

    /** One invoice still due. */
    public static class Invoice {
        private Long id;
        private String invoiceNo;
        private Double dueAmount;

        public Long getId() { return id; }
        public String getInvoiceNo() { return invoiceNo; }
        public Double getDueAmount() { return dueAmount; }
    }
}
