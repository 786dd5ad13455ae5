package model;

/** What the site list shows: the sites of one approval status. */
public class SiteQuery {

    private String approvalStatus;

    public String getApprovalStatus() { return approvalStatus; }
    public void setApprovalStatus(String approvalStatus) { this.approvalStatus = approvalStatus; }
}
