package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dalveno.seliconPlus.robiSfaPlus.R;

/** An optional campaign chosen: its name and what it gives. */
public class SelectedOptionalCampaignLayoutBindingImpl extends SelectedOptionalCampaignLayoutBinding {

    private final TextView tvLine;

    public SelectedOptionalCampaignLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvLine = root.findViewById(R.id.tvLine);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        tvLine.setText(mCampaignName + ": " + mDescription);
    }
}
