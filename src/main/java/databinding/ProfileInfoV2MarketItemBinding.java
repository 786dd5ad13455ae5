/*
 * Base binding for a market card that exposes its parent-market container. The title and level
 * text views belong to the subclass, so callers set them only through setTitle and setLevel.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileInfoV2MarketItemBinding extends ViewDataBinding {

    public final LinearLayout llParentMarketList;

    protected ProfileInfoV2MarketItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout llParentMarketList) {
        super(bindingComponent, root, localFieldCount);
        this.llParentMarketList = llParentMarketList;
    }

    public abstract void setTitle(String title);

    public abstract void setLevel(String level);
}
