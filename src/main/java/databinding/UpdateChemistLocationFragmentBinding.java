/*
 * Binds an address form with photo, refresh-address and submit buttons, an address field and an
 * image view. Only the address is bound to data. setViewModel connects the field to the view
 * model's address LiveData in both directions, with a comparison on each side so a change made on
 * one side is not echoed back. The image and location flags are only stored.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class UpdateChemistLocationFragmentBinding extends ViewDataBinding {

    public final Button btnPhoto;
    public final Button btnRefreshAddress;
    public final Button btnSubmit;
    public final EditText etAddress;
    public final ImageView ivImage;
    private boolean mImageSelected;
    private boolean mLocationSelected;

    public UpdateChemistLocationFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root and the five views cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private UpdateChemistLocationFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnPhoto = (Button) bindings[1];
        this.btnRefreshAddress = (Button) bindings[2];
        this.btnSubmit = (Button) bindings[3];
        this.etAddress = (EditText) bindings[4];
        this.ivImage = (ImageView) bindings[5];
        this.btnPhoto.setTag(null);
        this.btnRefreshAddress.setTag(null);
        this.btnSubmit.setTag(null);
        this.etAddress.setTag(null);
        this.ivImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setImageSelected(boolean imageSelected) {
        this.mImageSelected = imageSelected;
    }

    public void setLocationSelected(boolean locationSelected) {
        this.mLocationSelected = locationSelected;
    }

    /** The address field shows the view model's address and writes what is typed back, as two-way binding does. */
    public void setViewModel(viewmodel.ChemistLocationViewModel viewModel) {
        // TextUtils.equals compares the field's Editable with the String by content. A null
        // address differs from an empty field, so setText(null) runs and leaves the field empty.
        androidx.lifecycle.Observer<String> addressObserver = text -> {
            if (!android.text.TextUtils.equals(etAddress.getText(), text)) etAddress.setText(text);
        };
        // observeForever needs manual removal, so observation follows the field's window
        // attachment instead of a lifecycle.
        etAddress.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                viewModel.getAddress().observeForever(addressObserver);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                viewModel.getAddress().removeObserver(addressObserver);
            }
        });
        // A non-null window token means the field is already attached, and the attach callback
        // will not fire for that attachment.
        if (etAddress.getWindowToken() != null) viewModel.getAddress().observeForever(addressObserver);
        etAddress.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // Only differing text reaches setAddress; after the null case above, the empty
                // field compares unequal to null, so "" is passed to setAddress.
                if (!android.text.TextUtils.equals(s, viewModel.getAddress().getValue())) viewModel.setAddress(s.toString());
            }
        });
    }
}
