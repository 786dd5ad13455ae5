package filter;

import model.AttendanceFilter;

/** The attendance list's filter as the monthly report sets it: its status is the approval filter. */
public class AttendanceMonthlyFilter extends AttendanceFilter {

    public void setStatus(String status) {
        setApproveFilter(status);
    }
}
