package allowance;

import androidx.lifecycle.ViewModel;

/** The monthly allowance tabs' screen; the tabs keep their own state. */
public class MonthlyAllowanceTabViewModel extends ViewModel {
}
