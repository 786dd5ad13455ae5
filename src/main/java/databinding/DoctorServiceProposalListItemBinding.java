/*
 * Binds a service proposal row's root with no tracked fields and no child views, tagging only the
 * root.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DoctorServiceProposalListItemBinding extends ViewDataBinding {

    public DoctorServiceProposalListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
