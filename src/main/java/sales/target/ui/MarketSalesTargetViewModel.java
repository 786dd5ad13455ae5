package sales.target.ui;

import androidx.lifecycle.ViewModel;

/** A target screen's own state: the targets themselves live in SharedTargetViewModel. */
public class MarketSalesTargetViewModel extends ViewModel {
}
