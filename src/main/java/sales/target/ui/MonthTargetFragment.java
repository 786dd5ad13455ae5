package sales.target.ui;

/** The month tab: the markets' sales targets of the chosen month and what they achieved. */
public class MonthTargetFragment extends MarketSalesTargetFragment {
}
