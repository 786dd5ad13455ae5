/*
 * Mutable criteria for the sales report: a from/to date range kept as Strings and three id lists
 * naming markets, market levels and user roles.
 */
package com.dalveno.generic.dto.salesReport;

import java.io.Serializable;
import java.util.List;

/** The criteria of the market/user-wise sales report. */
public class MarketUserWiseSalesReportRequestDto implements Serializable {

    /**
     * Dates are plain Strings, so no format is checked here.
     */
    private String fromDate;
    private String toDate;
    /**
     * The setters keep each list exactly as passed, so a caller changing that list afterwards
     * changes this request too.
     */
    private List<Long> marketIds;
    private List<Long> marketLevelIds;
    private List<Long> userRoleIds;

    public String getFromDate() { return fromDate; }
    public void setFromDate(String fromDate) { this.fromDate = fromDate; }
    public String getToDate() { return toDate; }
    public void setToDate(String toDate) { this.toDate = toDate; }
    public List<Long> getMarketIds() { return marketIds; }
    public void setMarketIds(List<Long> marketIds) { this.marketIds = marketIds; }
    public List<Long> getMarketLevelIds() { return marketLevelIds; }
    public void setMarketLevelIds(List<Long> marketLevelIds) { this.marketLevelIds = marketLevelIds; }
    public List<Long> getUserRoleIds() { return userRoleIds; }
    public void setUserRoleIds(List<Long> userRoleIds) { this.userRoleIds = userRoleIds; }
}
