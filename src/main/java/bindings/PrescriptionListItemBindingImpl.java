/*
 * Builds one prescription row binding from a seven-slot layout, taking itemLayout from slot 0 and
 * tagging the root through setRootTag.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class PrescriptionListItemBindingImpl extends PrescriptionListItemBinding {

    public PrescriptionListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private PrescriptionListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are not in slot order: prescriptionText is slot 4 and rejectButton is slot 5,
        // so the indexes must follow the layout's tags, not the parameter list.
        super(bindingComponent, root, 0, (Button) bindings[1], (LinearLayout) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[0], (Button) bindings[5], (TextView) bindings[4], (TextView) bindings[6]);
        this.approveButton.setTag(null);
        this.detailLayout.setTag(null);
        this.image.setTag(null);
        this.rejectButton.setTag(null);
        this.expiryWarningText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
