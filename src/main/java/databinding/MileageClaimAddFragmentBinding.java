package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public class MileageClaimAddFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"date_layout"}, new int[]{2}, new int[]{R.layout.date_layout});
    }

    public final Button btnSubmit;
    public final DateLayoutBinding layoutDate;

    public MileageClaimAddFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private MileageClaimAddFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnSubmit = (Button) bindings[1];
        this.layoutDate = (DateLayoutBinding) bindings[2];
        this.btnSubmit.setTag(null);
        setContainedBinding(this.layoutDate);
        setRootTag(root);
        invalidateAll();
    }
}
