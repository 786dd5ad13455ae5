package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class VisitDetailsFragmentBinding extends ViewDataBinding {

    public final Button btnManage;
    public final Button btnMap;
    public final LinearLayout layoutFields;

    public VisitDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private VisitDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnManage = (Button) bindings[1];
        this.btnMap = (Button) bindings[2];
        this.layoutFields = (LinearLayout) bindings[3];
        this.btnManage.setTag(null);
        this.btnMap.setTag(null);
        this.layoutFields.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
