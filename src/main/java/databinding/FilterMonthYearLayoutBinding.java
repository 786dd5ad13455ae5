/*
 * Month-and-year filter binding with no views or variables; its only work is tagging the root with
 * itself.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FilterMonthYearLayoutBinding extends ViewDataBinding {

    public FilterMonthYearLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
