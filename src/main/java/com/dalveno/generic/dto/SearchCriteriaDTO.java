package com.dalveno.generic.dto;

import java.util.Date;

/** What a list call asks the server for: the filters, and the fields the reply should carry. */
public class SearchCriteriaDTO {

    private Boolean active;
    private Date fromDate;
    private Date toDate;
    private String responseFields;

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    public void setResponseFields(String responseFields) {
        this.responseFields = responseFields;
    }
}
