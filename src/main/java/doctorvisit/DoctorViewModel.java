package doctorvisit;

import androidx.lifecycle.ViewModel;

/** The state of the DCR summary's doctor tab of its own; the summaries themselves are shared in DoctorVisitSummaryViewModel. */
public class DoctorViewModel extends ViewModel {
}
