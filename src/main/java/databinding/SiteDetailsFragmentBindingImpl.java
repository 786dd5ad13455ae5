/*
 * Shows the view model's site name, code and address, and keeps them current by observing the site
 * LiveData. setViewModel stores the model and schedules a pass, and executeBindings registers the
 * LiveData in field slot 0 and copies the current site's values. Any change to that LiveData
 * invalidates the binding, so the next pass reads the site again.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalveno.generic.ui.site.SiteDetailsViewModel;

import model.Site;

import androidx.databinding.DataBindingComponent;

public class SiteDetailsFragmentBindingImpl extends SiteDetailsFragmentBinding {

    public SiteDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private SiteDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single slot used for the site LiveData.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (Button) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
        this.imageView.setTag(null);
        this.mapButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private SiteDetailsViewModel mViewModel;

    @Override
    public void setViewModel(SiteDetailsViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        invalidateAll();
        return true;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // Registering null removes any earlier observer; LiveData updates only arrive once a
        // lifecycle owner has been set on the binding.
        updateLiveDataRegistration(0, mViewModel != null ? mViewModel.getSite() : null);
        Site site = mViewModel != null ? mViewModel.getSite().getValue() : null;
        // With no model or no site yet, all three texts are set to null and show as empty.
        tvSiteName.setText(site != null ? site.getName() : null);
        tvSiteCode.setText(site != null ? site.getCode() : null);
        tvSiteAddress.setText(site != null ? site.getAddress() : null);
    }
}
