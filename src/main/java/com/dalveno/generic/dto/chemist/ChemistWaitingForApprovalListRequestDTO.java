/*
 * Carries only paging for the chemist approval list; both values are boxed and stay null until
 * their setters are called.
 */
package com.dalveno.generic.dto.chemist;

import java.io.Serializable;

/** A page of the chemists waiting for approval. */
public class ChemistWaitingForApprovalListRequestDTO implements Serializable {

    private Integer pageNumber;
    private Integer recordsPerPage;

    public void setPageNumber(Integer pageNumber) { this.pageNumber = pageNumber; }
    public void setRecordsPerPage(Integer recordsPerPage) { this.recordsPerPage = recordsPerPage; }
}
