/*
 * Declares the site details screen's image, map button and three text views, each set once by the
 * subclass constructor. How the view model is shown is left to the subclass through the abstract
 * setViewModel.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalveno.generic.ui.site.SiteDetailsViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SiteDetailsFragmentBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final Button mapButton;
    public final TextView tvSiteName;
    public final TextView tvSiteCode;
    public final TextView tvSiteAddress;

    /**
     * The five views are stored in argument order, so a subclass must pass them as image, button,
     * name, code and address.
     */
    protected SiteDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView imageView, Button mapButton, TextView tvSiteName, TextView tvSiteCode, TextView tvSiteAddress) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.mapButton = mapButton;
        this.tvSiteName = tvSiteName;
        this.tvSiteCode = tvSiteCode;
        this.tvSiteAddress = tvSiteAddress;
    }

    public abstract void setViewModel(SiteDetailsViewModel viewModel);
}
