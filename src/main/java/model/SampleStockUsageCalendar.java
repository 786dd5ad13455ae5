package model;

/** The month a sample stock usage report is asked for. */
public class SampleStockUsageCalendar extends SampleStockAllocationCalendar {
}
