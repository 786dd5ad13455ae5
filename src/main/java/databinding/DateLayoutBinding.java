/*
 * Holds a single date text view handed in by the concrete class; there are no setters, so callers
 * write the date themselves.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DateLayoutBinding extends ViewDataBinding {

    public final TextView tvDate;

    protected DateLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView tvDate) {
        super(bindingComponent, root, localFieldCount);
        this.tvDate = tvDate;
    }
}
