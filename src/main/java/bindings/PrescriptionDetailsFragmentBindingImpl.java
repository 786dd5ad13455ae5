package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public class PrescriptionDetailsFragmentBindingImpl extends PrescriptionDetailsFragmentBinding {

    public PrescriptionDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private PrescriptionDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (LinearLayout) bindings[2], (android.widget.ProgressBar) bindings[3], (ImageView) bindings[4], (Button) bindings[5], (LinearLayout) bindings[6], (Button) bindings[7]);
        this.approveButton.setTag(null);
        this.competitorContainer.setTag(null);
        this.imageProgress.setTag(null);
        this.imageView.setTag(null);
        this.manageButton.setTag(null);
        this.productContainer.setTag(null);
        this.rejectButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
