/*
 * Binds one campaign row: tag mapping finds the offer container and the name and validity texts,
 * and setCampaign writes the campaign into the texts at once rather than through executeBindings;
 * it does not touch llOfferList.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CampaignListItemBinding extends ViewDataBinding {

    public final LinearLayout llOfferList;
    public final TextView tvName;
    public final TextView tvValidity;

    public CampaignListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots are mapped; slots 1 to 3 hold the offer list, name and validity views, in the
        // order assigned below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private CampaignListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.llOfferList = (LinearLayout) bindings[1];
        this.llOfferList.setTag(null);
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvValidity = (TextView) bindings[3];
        this.tvValidity.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Shows the campaign's name and its validity. */
    public void setCampaign(CampaignDTO campaign) {
        tvName.setText(campaign == null ? null : campaign.getName());
        // The validity line is the campaign_dates string resource filled with validFrom then
        // validTo; a null campaign clears both texts instead of throwing.
        tvValidity.setText(campaign == null ? null : getRoot().getContext().getString(R.string.campaign_dates, campaign.getValidFrom(), campaign.getValidTo()));
    }
}
