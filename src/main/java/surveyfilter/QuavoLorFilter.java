package surveyfilter;

import java.io.Serializable;
import java.util.Calendar;

import model.Market;

/** What the Rx survey list asks for: an approval status, a day range, a market and a doctor. */
public class QuavoLorFilter implements Serializable {

    private String approveFilter;
    private Calendar fromDate;
    private Calendar toDate;
    private Market market;
    private Long doctorId;

    /** A copy to edit without touching the original; an empty filter for none. */
    public static QuavoLorFilter copyOf(QuavoLorFilter other) {
        QuavoLorFilter copy = new QuavoLorFilter();
        if (other != null) {
            copy.approveFilter = other.approveFilter;
            copy.fromDate = other.fromDate;
            copy.toDate = other.toDate;
            copy.market = other.market;
            copy.doctorId = other.doctorId;
        }
        return copy;
    }

    public String getApproveFilter() { return approveFilter; }
    public void setApproveFilter(String approveFilter) { this.approveFilter = approveFilter; }
    public Calendar getFromDate() { return fromDate; }
    public void setFromDate(Calendar fromDate) { this.fromDate = fromDate; }
    public Calendar getToDate() { return toDate; }
    public void setToDate(Calendar toDate) { this.toDate = toDate; }
    public Market getMarket() { return market; }
    public void setMarket(Market market) { this.market = market; }
    public Long getDoctorId() { return doctorId; }
    public void setDoctorId(Long doctorId) { this.doctorId = doctorId; }
}
