package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ChemistGrossPaymentDetailsFragmentBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final LinearLayout paymentContainer;
    public final TextView statusText;

    public ChemistGrossPaymentDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ChemistGrossPaymentDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imageView = (ImageView) bindings[1];
        this.paymentContainer = (LinearLayout) bindings[2];
        this.statusText = (TextView) bindings[3];
        this.imageView.setTag(null);
        this.paymentContainer.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
