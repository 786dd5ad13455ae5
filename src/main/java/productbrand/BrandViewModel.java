package productbrand;

import androidx.lifecycle.ViewModel;

/** The brand picker's view model; the picker keeps its brands and choices itself. */
public class BrandViewModel extends ViewModel {
}
