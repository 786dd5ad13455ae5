package summary;

import androidx.lifecycle.ViewModel;

/** The invoice summary screen's own state: its tabs keep theirs. */
public class InvoiceSummaryViewModel extends ViewModel {
}
