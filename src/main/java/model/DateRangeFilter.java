package model;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

/** The invoice and due report's filter: a period, and the roles and markets it covers. */
public class DateRangeFilter implements Serializable {

    private Calendar fromDate;
    private Calendar toDate;
    private List<Long> roleIdList;
    private List<Long> marketIdList;

    public Calendar getFromDate() { return fromDate; }
    public void setFromDate(Calendar fromDate) { this.fromDate = fromDate; }
    public Calendar getToDate() { return toDate; }
    public void setToDate(Calendar toDate) { this.toDate = toDate; }
    public List<Long> getRoleIdList() { return roleIdList; }
    public void setRoleIdList(List<Long> roleIdList) { this.roleIdList = roleIdList; }
    public List<Long> getMarketIdList() { return marketIdList; }
    public void setMarketIdList(List<Long> marketIdList) { this.marketIdList = marketIdList; }

    /** The report by user's names for the same period and lists: its roles are the users' roles. */
    public void setStartDate(Calendar startDate) { this.fromDate = startDate; }
    public void setEndDate(Calendar endDate) { this.toDate = endDate; }
    public void setUserIds(List<Long> roleIds) { this.roleIdList = roleIds; }
    public void setMarketIds(List<Long> marketIds) { this.marketIdList = marketIds; }
}
