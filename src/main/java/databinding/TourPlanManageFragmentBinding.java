package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public class TourPlanManageFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"spinner_layout", "spinner_layout", "spinner_layout"}, new int[]{2, 3, 4}, new int[]{R.layout.spinner_layout, R.layout.spinner_layout, R.layout.spinner_layout});
    }

    public final Button saveButton;
    public final SpinnerLayoutBinding shiftLayout;
    public final SpinnerLayoutBinding solteTorLayout;
    public final SpinnerLayoutBinding tourTypeLayout;

    public TourPlanManageFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, null));
    }

    private TourPlanManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.saveButton = (Button) bindings[1];
        this.shiftLayout = (SpinnerLayoutBinding) bindings[2];
        this.solteTorLayout = (SpinnerLayoutBinding) bindings[3];
        this.tourTypeLayout = (SpinnerLayoutBinding) bindings[4];
        this.saveButton.setTag(null);
        setContainedBinding(this.shiftLayout);
        setContainedBinding(this.solteTorLayout);
        setContainedBinding(this.tourTypeLayout);
        setRootTag(root);
        invalidateAll();
    }
}
