package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public class LeaveRequestFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"date_layout", "spinner_layout", "date_layout"}, new int[]{2, 3, 4}, new int[]{R.layout.date_layout, R.layout.spinner_layout, R.layout.date_layout});
    }

    public final Button btnSubmit;
    public final DateLayoutBinding layoutEndDate;
    public final SpinnerLayoutBinding layoutLeaveType;
    public final DateLayoutBinding layoutStartDate;

    public LeaveRequestFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, null));
    }

    private LeaveRequestFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnSubmit = (Button) bindings[1];
        this.layoutEndDate = (DateLayoutBinding) bindings[2];
        this.layoutLeaveType = (SpinnerLayoutBinding) bindings[3];
        this.layoutStartDate = (DateLayoutBinding) bindings[4];
        this.btnSubmit.setTag(null);
        setContainedBinding(this.layoutEndDate);
        setContainedBinding(this.layoutLeaveType);
        setContainedBinding(this.layoutStartDate);
        setRootTag(root);
        invalidateAll();
    }
}
