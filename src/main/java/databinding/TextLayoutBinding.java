/*
 * Shows a name and value pair in two labels found through binding tags. Each setter keeps the
 * string and writes it straight to its label. No rebind pass is involved, and executeBindings is
 * not overridden.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextLayoutBinding extends ViewDataBinding {

    public final TextView tvName;
    public final TextView tvValue;
    private String mName;
    private String mValue;

    public TextLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root and the two labels.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private TextLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvName = (TextView) bindings[1];
        this.tvValue = (TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setName(String name) {
        this.mName = name;
        // A null name shows as an empty label.
        tvName.setText(name);
    }

    public void setValue(String value) {
        this.mValue = value;
        // Takes effect at once, even before any binding pass has run.
        tvValue.setText(value);
    }
}
