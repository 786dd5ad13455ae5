package model;

import java.util.Calendar;

/** The month a sample stock list is asked for: the start date the user picked. */
public class SampleStockAllocationCalendar {

    private Calendar calendar;

    public Calendar getCalendar() {
        return calendar;
    }

    public void setStartDate(Calendar startDate) {
        this.calendar = startDate;
    }
}
