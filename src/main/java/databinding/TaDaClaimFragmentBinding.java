package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TaDaClaimFragmentBinding extends ViewDataBinding {

    public final Button btnSubmit;
    public final LinearLayout llZaltaRoList;

    public TaDaClaimFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private TaDaClaimFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnSubmit = (Button) bindings[1];
        this.llZaltaRoList = (LinearLayout) bindings[2];
        this.btnSubmit.setTag(null);
        this.llZaltaRoList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
