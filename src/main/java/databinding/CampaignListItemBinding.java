package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CampaignListItemBinding extends ViewDataBinding {

    public final LinearLayout llOfferList;

    public CampaignListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private CampaignListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.llOfferList = (LinearLayout) bindings[1];
        this.llOfferList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
