/*
 * Holds a visit list's filter choices and makes copies that can be edited on their own.
 */
package filter;

import java.io.Serializable;
import java.util.Calendar;

/** What the chemist/site visit list asks for: an approval status and a day range. */
public class VisitFilter implements Serializable {

    private String approvalStatus;
    private Calendar fromDate;
    private Calendar toDate;

    /**
     * A null filter yields an empty filter, never null. The status string is shared with the
     * original, since strings do not change.
     */
    public static VisitFilter copyOf(VisitFilter filter) {
        VisitFilter copy = new VisitFilter();
        if (filter != null) {
            copy.approvalStatus = filter.approvalStatus;
            // The dates are cloned, so changing a copy's Calendar leaves the original's unchanged,
            // unlike the setters, which store what they are given.
            copy.fromDate = filter.fromDate == null ? null : (Calendar) filter.fromDate.clone();
            copy.toDate = filter.toDate == null ? null : (Calendar) filter.toDate.clone();
        }
        return copy;
    }

    public String getApprovalStatus() { return approvalStatus; }
    public void setApprovalStatus(String approvalStatus) { this.approvalStatus = approvalStatus; }
    public Calendar getFromDate() { return fromDate; }
    public void setFromDate(Calendar fromDate) { this.fromDate = fromDate; }
    public Calendar getToDate() { return toDate; }
    public void setToDate(Calendar toDate) { this.toDate = toDate; }
}
