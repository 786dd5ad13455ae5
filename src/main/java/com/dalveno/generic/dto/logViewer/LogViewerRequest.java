/*
 * Set-only filter holder with a user code, a tag filter and a from/to date range, all Strings, so
 * no date format is checked here.
 */
package com.dalveno.generic.dto.logViewer;

/** The filters of a log search. */
public class LogViewerRequest {

    private String userCode;
    private String logTagFilter;
    private String fromDate;
    private String toDate;

    public void setUserCode(String userCode) { this.userCode = userCode; }
    public void setLogTagFilter(String logTagFilter) { this.logTagFilter = logTagFilter; }
    public void setFromDate(String fromDate) { this.fromDate = fromDate; }
    public void setToDate(String toDate) { this.toDate = toDate; }
}
