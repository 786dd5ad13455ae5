package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DateAndStartEndTimeForDetailsLayoutBinding extends ViewDataBinding {

    protected String mTime;

    protected DateAndStartEndTimeForDetailsLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public void setTime(String time) {
        this.mTime = time;
    }
}
