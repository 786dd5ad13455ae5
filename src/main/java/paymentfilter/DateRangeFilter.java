package paymentfilter;

import java.io.Serializable;
import java.util.Calendar;

import model.Chemist;

/** The gross payment list's filter: a period and, optionally, one chemist. */
public class DateRangeFilter implements Serializable {

    private Calendar fromDate;
    private Calendar toDate;
    private Chemist chemist;

    /** A copy to edit in a dialog, so that the list's filter changes only when it is applied. */
    public static DateRangeFilter copyOf(DateRangeFilter filter) {
        DateRangeFilter copy = new DateRangeFilter();
        if (filter != null) {
            copy.fromDate = filter.fromDate;
            copy.toDate = filter.toDate;
            copy.chemist = filter.chemist;
        }
        return copy;
    }

    public Calendar getFromDate() { return fromDate; }
    public void setFromDate(Calendar fromDate) { this.fromDate = fromDate; }
    public Calendar getToDate() { return toDate; }
    public void setToDate(Calendar toDate) { this.toDate = toDate; }
    public Chemist getChemist() { return chemist; }
    public void setChemist(Chemist chemist) { this.chemist = chemist; }
}
