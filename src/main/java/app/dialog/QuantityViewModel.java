package app.dialog;

import androidx.lifecycle.ViewModel;

/** The view model QuantityDialogFragment is scoped to. */
public class QuantityViewModel extends ViewModel {
}
