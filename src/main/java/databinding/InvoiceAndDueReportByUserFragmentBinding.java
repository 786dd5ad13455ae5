package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class InvoiceAndDueReportByUserFragmentBinding extends ViewDataBinding {

    public final Button filterButton;
    public final LinearLayout reportContainer;

    public InvoiceAndDueReportByUserFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private InvoiceAndDueReportByUserFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.filterButton = (Button) bindings[1];
        this.reportContainer = (LinearLayout) bindings[2];
        this.filterButton.setTag(null);
        this.reportContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
