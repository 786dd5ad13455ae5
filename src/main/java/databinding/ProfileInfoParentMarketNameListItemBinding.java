/*
 * Base binding for a market name item: setName records the name, and the subclass decides where
 * the setNameAndCode text goes.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileInfoParentMarketNameListItemBinding extends ViewDataBinding {

    protected String mName;

    protected ProfileInfoParentMarketNameListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public void setName(String name) {
        this.mName = name;
    }

    public abstract void setNameAndCode(String nameAndCode);
}
