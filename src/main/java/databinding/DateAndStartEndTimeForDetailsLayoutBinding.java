/*
 * Shows a date and a time in two text views that are found by id in the root. Both setters write
 * their text straight away; only the time is also kept in mTime, and nothing here requests a
 * rebind.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public abstract class DateAndStartEndTimeForDetailsLayoutBinding extends ViewDataBinding {

    protected String mTime;
    public final TextView tvDate;
    public final TextView tvTime;

    protected DateAndStartEndTimeForDetailsLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        tvDate = root.findViewById(R.id.tvDate);
        tvTime = root.findViewById(R.id.tvTime);
    }

    public void setDate(String date) {
        tvDate.setText(date);
    }

    public void setTime(String time) {
        this.mTime = time;
        tvTime.setText(time);
    }
}
