/*
 * Concrete discount row binding; it reserves no observable fields and only tags the root with this
 * binding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DmsOrderAdditionalDiscountListItemBindingImpl extends DmsOrderAdditionalDiscountListItemBinding {

    public DmsOrderAdditionalDiscountListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
