package z2;

import model.SampleStockUsageCalendar;

/** The usage report's filter: its month. */
public class UsageCalendarFilter extends SampleStockUsageCalendar {
}
