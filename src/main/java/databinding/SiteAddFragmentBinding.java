package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SiteAddFragmentBinding extends ViewDataBinding {

    public final Button submitButton;
    public final SpinnerLayoutBinding ownerTypeLayout;
    public final SpinnerLayoutBinding siteTypeLayout;

    protected SiteAddFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button submitButton, SpinnerLayoutBinding ownerTypeLayout, SpinnerLayoutBinding siteTypeLayout) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.ownerTypeLayout = ownerTypeLayout;
        this.siteTypeLayout = siteTypeLayout;
    }
}
