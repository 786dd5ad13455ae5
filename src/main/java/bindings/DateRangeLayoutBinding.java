package bindings;

import android.view.View;
import android.widget.EditText;

import com.dalveno.seliconPlus.robiSfaPlus.R;

/** A filter's from and to date fields (views etFromDate, etToDate under the given root). */
public class DateRangeLayoutBinding {

    public final EditText etFromDate;
    public final EditText etToDate;

    public DateRangeLayoutBinding(View root) {
        this.etFromDate = root.findViewById(R.id.etFromDate);
        this.etToDate = root.findViewById(R.id.etToDate);
    }
}
