package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.dalveno.seliconPlus.robiSfaPlus.R;

/** The blocks the month filter dialogs share: the cancel/apply buttons and the month and year choices. */
public class PeriodFilterLayouts {

    /** The dialog's cancel and apply buttons. */
    public static class Buttons {
        public final Button btnCancel;
        public final Button btnApply;

        Buttons(View root) {
            btnCancel = root.findViewById(R.id.btnCancel);
            btnApply = root.findViewById(R.id.btnApply);
        }
    }

    /** A labelled choice. */
    public static class Choice {
        public final Spinner spinner;

        Choice(Spinner spinner) {
            this.spinner = spinner;
        }
    }

    /** The month and year choices. */
    public static class Period {
        public final Choice layoutMonth;
        public final Choice layoutYear;

        Period(View root) {
            layoutMonth = new Choice(root.findViewById(R.id.spMonth));
            layoutYear = new Choice(root.findViewById(R.id.spYear));
        }
    }
}
