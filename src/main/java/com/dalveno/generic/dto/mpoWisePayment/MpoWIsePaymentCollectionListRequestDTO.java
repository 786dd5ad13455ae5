/*
 * Mutable criteria for a paged list of payment collections: page number and page size, a from/to
 * date range kept as Strings, and fields narrowing by users, market, product and approval status.
 * Each field is boxed or a reference, so any left unset reads as null.
 */
package com.dalveno.generic.dto.mpoWisePayment;

import java.io.Serializable;
import java.util.List;

/** The criteria of the MPO-wise payment collection list. */
public class MpoWIsePaymentCollectionListRequestDTO implements Serializable {

    /**
     * pageNumber and recordsPerPage together choose the page, and both are boxed, so either can be
     * null.
     */
    private Integer pageNumber;
    private Integer recordsPerPage;
    private String fromDate;
    private String toDate;
    /**
     * Several users can be named at once, and the setter keeps the very list passed in, not a
     * copy.
     */
    private List<Long> userIdList;
    private Long marketId;
    private Long productId;
    /**
     * A String here, unlike the Boolean isApproved of the result rows.
     */
    private String approvalStatus;

    public Integer getPageNumber() { return pageNumber; }
    public void setPageNumber(Integer pageNumber) { this.pageNumber = pageNumber; }
    public Integer getRecordsPerPage() { return recordsPerPage; }
    public void setRecordsPerPage(Integer recordsPerPage) { this.recordsPerPage = recordsPerPage; }
    public String getFromDate() { return fromDate; }
    public void setFromDate(String fromDate) { this.fromDate = fromDate; }
    public String getToDate() { return toDate; }
    public void setToDate(String toDate) { this.toDate = toDate; }
    public List<Long> getUserIdList() { return userIdList; }
    public void setUserIdList(List<Long> userIdList) { this.userIdList = userIdList; }
    public Long getMarketId() { return marketId; }
    public void setMarketId(Long marketId) { this.marketId = marketId; }
    public Long getProductId() { return productId; }
    public void setProductId(Long productId) { this.productId = productId; }
    public String getApprovalStatus() { return approvalStatus; }
    public void setApprovalStatus(String approvalStatus) { this.approvalStatus = approvalStatus; }
}
