/*
 * Write-only criteria for the approval queue: a from and to date as text, a chemist id and paging,
 * all boxed so that any value left unset stays null.
 */
package com.dalveno.generic.dto.alphaOrder;

/** The criteria of the orders waiting for the user's approval. */
public class WaitingForApprovalListRequestDTO {

    private String fromDate;
    private String toDate;
    private Long chemistId;
    /**
     * Nothing here checks that the page number or the page size is positive.
     */
    private Integer pageNumber;
    private Integer recordsPerPage;

    public void setFromDate(String fromDate) { this.fromDate = fromDate; }
    public void setToDate(String toDate) { this.toDate = toDate; }
    public void setChemistId(Long chemistId) { this.chemistId = chemistId; }
    public void setPageNumber(Integer pageNumber) { this.pageNumber = pageNumber; }
    public void setRecordsPerPage(Integer recordsPerPage) { this.recordsPerPage = recordsPerPage; }
}
