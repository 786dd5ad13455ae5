package exam;

import androidx.lifecycle.ViewModel;

/** What the exam schedule shares with the screens it opens; it holds nothing they read yet. */
public class ExamV2SharedViewModel extends ViewModel {
}
