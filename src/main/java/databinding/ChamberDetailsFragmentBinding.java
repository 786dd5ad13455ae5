package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ChamberDetailsFragmentBinding extends ViewDataBinding {

    public final Button btnManage;
    public final Button btnMap;
    public final Button btnUpdateLocation;

    public ChamberDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ChamberDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnManage = (Button) bindings[1];
        this.btnMap = (Button) bindings[2];
        this.btnUpdateLocation = (Button) bindings[3];
        this.btnManage.setTag(null);
        this.btnMap.setTag(null);
        this.btnUpdateLocation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
