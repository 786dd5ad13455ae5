package com.dalveno.generic.dto.alriVia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A user's weekend days of one month (yearMonth "yyyy-MM"), as the monthly weekend list shows them. */
public class MonthlyWeekendListDto implements Serializable {

    private Long id;
    private String userName;
    private String userCode;
    private String yearMonth;
    private String effectiveFrom;
    private List<String> dates;
    private Boolean isApproved;

    public Long getId() { return id; }
    public String getUserName() { return userName; }
    public String getUserCode() { return userCode; }
    public String getYearMonth() { return yearMonth; }
    public String getEffectiveFrom() { return effectiveFrom; }
    public Boolean getIsApproved() { return isApproved; }

    /** The weekend days (yyyy-MM-dd), empty when there are none. */
    public List<String> getDatesInArray() {
        return dates == null ? new ArrayList<>() : dates;
    }
}
