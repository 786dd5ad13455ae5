package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SelectedOptionalCampaignLayoutBinding extends ViewDataBinding {

    protected SelectedOptionalCampaignLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    protected String mCampaignName;

    public void setCampaignName(String value) {
        this.mCampaignName = value;
        invalidateAll();
    }

    protected String mDescription;

    public void setDescription(String value) {
        this.mDescription = value;
        invalidateAll();
    }
}
