/*
 * Shows an institute's name and address from a details view model, next to an image and a map
 * button that are only exposed. setViewModel registers the model's institute LiveData as local
 * field 0, and a change reaches onFieldChange, which invalidates the binding. executeBindings
 * reads the current value into the two text views.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.ui.institute.InstituteDetailsViewModel;

import model.InstituteItem;

public class InstituteDetailsFragmentBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final Button mapButton;
    public final TextView tvName;
    public final TextView tvAddress;
    private InstituteDetailsViewModel viewModel;

    public InstituteDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0, then the image, map button, name and address at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private InstituteDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.imageView = (ImageView) bindings[1];
        this.mapButton = (Button) bindings[2];
        this.tvName = (TextView) bindings[3];
        this.tvAddress = (TextView) bindings[4];
        this.imageView.setTag(null);
        this.mapButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(InstituteDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        // A null model removes the registration, so an old LiveData no longer triggers rebinding.
        updateLiveDataRegistration(0, viewModel != null ? viewModel.getInstitute() : null);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        invalidateAll();
        // Returning false leaves the rebind to the invalidateAll call rather than to the base
        // class.
        return false;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // A null model or null institute blanks both text views.
        InstituteItem item = viewModel != null ? viewModel.getInstitute().getValue() : null;
        tvName.setText(item != null ? item.getName() : null);
        tvAddress.setText(item != null ? item.getAddress() : null);
    }
}
