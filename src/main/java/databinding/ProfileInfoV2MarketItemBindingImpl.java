/*
 * Maps a four-slot layout: slot 1 is the container passed to the base, and slots 2 and 3 are the
 * level and title text. setTitle and setLevel write straight to their views without storing the
 * value anywhere.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class ProfileInfoV2MarketItemBindingImpl extends ProfileInfoV2MarketItemBinding {

    private final TextView tvLevel;
    private final TextView tvTitle;

    public ProfileInfoV2MarketItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ProfileInfoV2MarketItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order comes from the layout's binding tags; if those change, the casts here
        // must be changed to match.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1]);
        this.tvLevel = (TextView) bindings[2];
        this.tvTitle = (TextView) bindings[3];
        this.llParentMarketList.setTag(null);
        this.tvLevel.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void setLevel(String level) {
        tvLevel.setText(level);
    }
}
