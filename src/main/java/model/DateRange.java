package model;

import com.dalveno.generic.dto.SurveyTypeDTO;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A date range filter, with the approval status and survey type that some lists filter on too.
 * Callers set and read the same two dates under several names (start/end, from/to,
 * fromDate/toDate); each pair reads and writes the one range.
 */
public class DateRange implements Serializable {

    private Calendar startDate;
    private Calendar endDate;
    private String status;
    private SurveyTypeDTO surveyType;

    public Calendar getStartDate() { return startDate; }
    public void setStartDate(Calendar startDate) { this.startDate = startDate; }
    public Calendar getEndDate() { return endDate; }
    public void setEndDate(Calendar endDate) { this.endDate = endDate; }

    public Calendar getFrom() { return startDate; }
    public Calendar getTo() { return endDate; }
    public Calendar getFromDate() { return startDate; }
    public void setFromDate(Calendar fromDate) { this.startDate = fromDate; }
    public Calendar getToDate() { return endDate; }
    public void setToDate(Calendar toDate) { this.endDate = toDate; }

    public void setStatus(String status) { this.status = status; }
    /** The approval status, which the survey lists send as their approve filter. */
    public String getApproveFilter() { return status; }
    public String getStatus() { return status; }

    public SurveyTypeDTO getSurveyType() { return surveyType; }
}
