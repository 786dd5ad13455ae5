package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public class ChamberManageFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"image_add_layout", "spinner_layout"}, new int[]{2, 3}, new int[]{R.layout.image_add_layout, R.layout.spinner_layout});
    }

    public final Button btnSubmit;
    public final ImageAddLayoutBinding layoutImage;
    public final SpinnerLayoutBinding layoutSoltaZo;

    public ChamberManageFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private ChamberManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnSubmit = (Button) bindings[1];
        this.layoutImage = (ImageAddLayoutBinding) bindings[2];
        this.layoutSoltaZo = (SpinnerLayoutBinding) bindings[3];
        this.btnSubmit.setTag(null);
        setContainedBinding(this.layoutImage);
        setContainedBinding(this.layoutSoltaZo);
        setRootTag(root);
        invalidateAll();
    }
}
