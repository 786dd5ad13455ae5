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
}
