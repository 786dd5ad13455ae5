/*
 * Stand-in for androidx.databinding.DataBinderMapper of the data binding runtime, which is not
 * served: what turns a layout id and its inflated root into that layout's binding.
 */
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {

    /** The binding for {@code view} inflated from layout {@code layoutId}, or null if none. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
