/*
 * Binds one proposal-type item, taking the card and its name label from a three-slot tag map so
 * the adapter can style and fill them.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public class DoctorProposalTypeItemLayoutBinding extends ViewDataBinding {

    public final MaterialCardView cardView;
    public final TextView tvName;

    public DoctorProposalTypeItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, slot 1 the card and slot 2 the name label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private DoctorProposalTypeItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cardView = (MaterialCardView) bindings[1];
        this.tvName = (TextView) bindings[2];
        // Clears the mapping tags so they can be used for other purposes once binding is done.
        this.cardView.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
