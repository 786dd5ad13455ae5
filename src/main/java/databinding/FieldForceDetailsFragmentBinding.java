/*
 * Shows one field-force user's name, code and role from a details view model. setViewModel stores
 * the model and invalidates the binding. executeBindings then subscribes to the model's user
 * LiveData in slot 0 and copies the current user's fields into the text views. A later change to
 * that LiveData reaches onFieldChange, which invalidates everything so the next pass rereads the
 * user.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.ui.syvaNor.SyvaNorDetailsViewModel;

import model.UserItem;

public class FieldForceDetailsFragmentBinding extends ViewDataBinding {

    public final ImageView ivUser;
    public final TextView tvName;
    public final TextView tvCode;
    public final TextView tvRole;
    private SyvaNorDetailsViewModel mViewModel;

    public FieldForceDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills five slots: the root at index 0 and the four tagged views at indexes 1
        // to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private FieldForceDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the user LiveData, registered under id 0 in executeBindings.
        super(bindingComponent, root, 1);
        this.ivUser = (ImageView) bindings[1];
        this.tvName = (TextView) bindings[2];
        this.tvCode = (TextView) bindings[3];
        this.tvRole = (TextView) bindings[4];
        // Clears the tags that mapBindings used to locate each view.
        this.ivUser.setTag(null);
        this.tvName.setTag(null);
        this.tvCode.setTag(null);
        this.tvRole.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(SyvaNorDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that the change needs a rebind.
        invalidateAll();
        return true;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        if (mViewModel == null) return;
        // The registration is refreshed on each pass, so if the model hands out a different
        // LiveData, that one is observed.
        updateLiveDataRegistration(0, mViewModel.getUser());
        UserItem user = mViewModel.getUser().getValue();
        // A null user blanks all three text fields; ivUser is not set here.
        tvName.setText(user == null ? null : user.getName());
        tvCode.setText(user == null ? null : user.getCode());
        tvRole.setText(user == null ? null : user.getRole());
    }
}
