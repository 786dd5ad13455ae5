/*
 * Binds a screen made of a filter button, a key-value table, a recycler view, reset and submit
 * buttons, an included approval layout and a further block wrapped in TourPlanOthersLayoutBinding.
 * The class only resolves and exposes these views. The view model passed in is stored without
 * triggering any binding.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import bindings.ApproveLayoutBinding;
import tourplanui.ZaltaRoFilterViewModel;

public class TourPlanFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // The included-layout table has the same size as the binding array (8). The root, slot 0,
        // includes approve_layout, and mapBindings places that layout's binding in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"approve_layout"}, new int[]{6}, new int[]{R.layout.approve_layout});
    }

    public final ApproveLayoutBinding approvalLayout;
    public final TourPlanOthersLayoutBinding othersLayout;
    private ZaltaRoFilterViewModel mViewModel;

    public final Button filterButton;
    public final LinearLayout keyValueTable;
    public final RecyclerView recyclerView;
    public final Button resetButton;
    public final Button submitButton;

    public TourPlanFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, null));
    }

    private TourPlanFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.filterButton = (Button) bindings[1];
        this.keyValueTable = (LinearLayout) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.resetButton = (Button) bindings[4];
        this.submitButton = (Button) bindings[5];
        this.approvalLayout = (ApproveLayoutBinding) bindings[6];
        // Slot 7 holds a plain view, so its binding object is built here by hand instead of coming
        // from mapBindings, and it is not registered as a contained binding.
        this.othersLayout = new TourPlanOthersLayoutBinding(bindingComponent, (View) bindings[7]);
        this.filterButton.setTag(null);
        this.keyValueTable.setTag(null);
        this.recyclerView.setTag(null);
        this.resetButton.setTag(null);
        this.submitButton.setTag(null);
        // Registering the included approval binding lets it run its pending bindings together with
        // this parent.
        setContainedBinding(this.approvalLayout);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(ZaltaRoFilterViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
