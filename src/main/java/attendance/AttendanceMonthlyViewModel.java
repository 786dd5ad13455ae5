package attendance;

import androidx.lifecycle.ViewModel;

/** The monthly report screen's own view model; its list and filter live in the shared one. */
public class AttendanceMonthlyViewModel extends ViewModel {
}
