/*
 * Builds the daily claim binding from an inflated root, passing the tagged views to the base class
 * and reserving one observable slot for the date.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class DailyClaimFragmentBindingImpl extends DailyClaimFragmentBinding {

    public DailyClaimFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has four slots: slot 0 is the root, and slots 1 to 3 hold the next button, the
        // submit button and the date text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private DailyClaimFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (Button) bindings[1], (Button) bindings[2], (TextView) bindings[3]);
        this.btnNext.setTag(null);
        this.btnSubmit.setTag(null);
        this.tvDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
