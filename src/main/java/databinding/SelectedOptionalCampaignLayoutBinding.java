/*
 * Shows named values as one line of text, joined with " · " in the order their keys were first
 * set, with null values skipped. Each setter stores its value under a fixed key and then redraws
 * the whole line from the stored map.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SelectedOptionalCampaignLayoutBinding extends ViewDataBinding {

    private final android.widget.TextView tvText;
    /**
     * Insertion order survives a re-put: after setDescription("b") then setName("a") the text
     * reads "b · a", and a later setName(null) leaves only "b".
     */
    private final java.util.Map<String, Object> shown = new java.util.LinkedHashMap<>();

    protected SelectedOptionalCampaignLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.tvText = root.findViewById(com.dalveno.seliconPlus.robiSfaPlus.R.id.tvText);
    }

    private void show(String key, Object value) {
        shown.put(key, value);
        StringBuilder text = new StringBuilder();
        for (Object v : shown.values()) {
            if (v == null) continue;
            if (text.length() > 0) text.append(" · ");
            text.append(v);
        }
        // If the layout has no tvText view, values are still stored but not shown.
        if (tvText != null) tvText.setText(text);
    }

    public void setName(String name) {
        show("name", name);
    }

    public void setDescription(String description) {
        show("description", description);
    }
}
