package filter;

import model.AttendanceFilter;

/** The attendance summary's filter: a period and a market. */
public class AttendanceSummaryFilter extends AttendanceFilter {

    /** The summary filter of a chosen attendance filter's period and market; null for none. */
    public static AttendanceSummaryFilter of(AttendanceFilter filter) {
        if (filter == null) return null;
        AttendanceSummaryFilter f = new AttendanceSummaryFilter();
        f.setFromDate(filter.getFromDate());
        f.setToDate(filter.getToDate());
        f.setMarket(filter.getMarket());
        return f;
    }
}
