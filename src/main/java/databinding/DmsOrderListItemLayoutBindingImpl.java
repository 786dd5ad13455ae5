package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

/** One product line of an order or invoice, shown through DmsOrderListItemBinding. */
public class DmsOrderListItemLayoutBindingImpl extends DmsOrderListItemBinding {

    public DmsOrderListItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, (LinearLayout) root);
        setRootTag(root);
    }
}
