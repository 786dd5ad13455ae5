package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public class ProfileInfoV2MarketItemBindingImpl extends ProfileInfoV2MarketItemBinding {

    public ProfileInfoV2MarketItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ProfileInfoV2MarketItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1]);
        this.llParentMarketList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
