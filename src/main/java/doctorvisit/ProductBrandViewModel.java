package doctorvisit;

import androidx.lifecycle.ViewModel;

/** The state of the DCR summary's product brand tab of its own; the summaries themselves are shared in DoctorVisitSummaryViewModel. */
public class ProductBrandViewModel extends ViewModel {
}
