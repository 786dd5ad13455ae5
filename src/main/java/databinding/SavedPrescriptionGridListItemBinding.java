/*
 * Base binding for one saved prescription grid cell, exposing its image view and storing the
 * prescription handed in. Setting the prescription triggers no rebind and loads no image here.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SavedPrescriptionGridListItemBinding extends ViewDataBinding {

    public final ImageView image;

    protected SavedPrescriptionGridListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView image) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }

    protected entities.SavedPrescription mSavedPrescription;

    public void setSavedPrescription(entities.SavedPrescription savedPrescription) {
        this.mSavedPrescription = savedPrescription;
    }
}
