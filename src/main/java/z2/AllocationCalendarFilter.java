package z2;

import model.SampleStockAllocationCalendar;

/** The allocation list's filter: its month. */
public class AllocationCalendarFilter extends SampleStockAllocationCalendar {
}
