/*
 * Binds a spinner and its label from a three-slot view map, with the spinner in slot 1 and the
 * label in slot 2. Other bindings include it as a block and reach both views through its public
 * fields.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SpinnerLayoutBinding extends ViewDataBinding {

    public final Spinner spinner;
    public final TextView label;

    /**
     * The label is written at once, without a binding pass.
     */
    public void setLabel(String text) {
        label.setText(text);
    }

    public SpinnerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SpinnerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.spinner = (Spinner) bindings[1];
        this.spinner.setTag(null);
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
