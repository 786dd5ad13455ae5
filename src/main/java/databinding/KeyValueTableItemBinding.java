/*
 * Holds a key text view and a value text view taken from the data binding tag map. It writes key
 * and value to them as soon as they are set, and nothing is observed.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class KeyValueTableItemBinding extends ViewDataBinding {

    public final TextView keyText;
    public final TextView valueText;
    private String mKey;
    private String mValue;

    public KeyValueTableItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array from the tagged views, with slot 0 for the root, so
        // the key view comes from slot 1 and the value view from slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private KeyValueTableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.keyText = (TextView) bindings[1];
        this.valueText = (TextView) bindings[2];
        setRootTag(root);
    }

    public void setKey(String key) {
        this.mKey = key;
        keyText.setText(key);
    }

    public void setValue(String value) {
        this.mValue = value;
        valueText.setText(value);
    }
}
