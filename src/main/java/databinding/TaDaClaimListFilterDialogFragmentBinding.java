/*
 * Binds the claim list filter dialog: two included spinner layouts, for region and status, plus
 * button and period holders that ClaimViews builds from the root. Both included bindings are
 * registered as contained bindings, so their pending bindings run with this one's. The shared
 * filter view model is only stored.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public class TaDaClaimListFilterDialogFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The root includes the same spinner layout twice, at slots 1 and 2. The casts below rely
        // on that order: region first, then status.
        sIncludes.setIncludes(0, new String[]{"spinner_layout_for_dialog", "spinner_layout_for_dialog"}, new int[]{1, 2}, new int[]{R.layout.spinner_layout_for_dialog, R.layout.spinner_layout_for_dialog});
    }

    public final SpinnerLayoutForDialogBinding layoutRegion;
    public final SpinnerLayoutForDialogBinding layoutStatus;
    public final ClaimViews.DialogButtons layoutButtons;
    public final ClaimViews.Period layoutPeriod;
    private caldevio.SharedFilterViewModel mViewModel;

    public TaDaClaimListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root and the two included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private TaDaClaimListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields; nothing here watches the view model.
        super(bindingComponent, root, 0);
        this.layoutRegion = (SpinnerLayoutForDialogBinding) bindings[1];
        this.layoutStatus = (SpinnerLayoutForDialogBinding) bindings[2];
        this.layoutButtons = new ClaimViews.DialogButtons(root);
        this.layoutPeriod = new ClaimViews.Period(root);
        setContainedBinding(this.layoutRegion);
        setContainedBinding(this.layoutStatus);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(caldevio.SharedFilterViewModel viewModel) {
        mViewModel = viewModel;
    }
}
