package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DoctorBrandWiseRxListFilterDialogFragmentBinding extends ViewDataBinding {

    public final TextView brandSelector;
    public final Button clearBrandButton;
    public final Button clearDegreeButton;
    public final TextView degreeSelector;

    public DoctorBrandWiseRxListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private DoctorBrandWiseRxListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.brandSelector = (TextView) bindings[1];
        this.clearBrandButton = (Button) bindings[2];
        this.clearDegreeButton = (Button) bindings[3];
        this.degreeSelector = (TextView) bindings[4];
        this.brandSelector.setTag(null);
        this.clearBrandButton.setTag(null);
        this.clearDegreeButton.setTag(null);
        this.degreeSelector.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
