package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AlphaOrderListItemBinding extends ViewDataBinding {

    public final LinearLayout rowContainer;
    private String mStatusText;
    private String mUserLabel;

    public AlphaOrderListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private AlphaOrderListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rowContainer = (LinearLayout) bindings[1];
        this.rowContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setStatusText(String statusText) {
        this.mStatusText = statusText;
    }

    public void setUserLabel(String userLabel) {
        this.mUserLabel = userLabel;
    }
}
