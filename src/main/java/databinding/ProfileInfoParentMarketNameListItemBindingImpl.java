package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ProfileInfoParentMarketNameListItemBindingImpl extends ProfileInfoParentMarketNameListItemBinding {

    public ProfileInfoParentMarketNameListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
