package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AlphaOrderDetailsFragmentBinding extends ViewDataBinding {

    public final LinearLayout belviRelLayout;
    public final Button btnEdit;
    public final LinearLayout discountLayout;
    public final LinearLayout itemLayout;
    private String mStatus;
    private String mUser;

    public AlphaOrderDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private AlphaOrderDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.belviRelLayout = (LinearLayout) bindings[1];
        this.btnEdit = (Button) bindings[2];
        this.discountLayout = (LinearLayout) bindings[3];
        this.itemLayout = (LinearLayout) bindings[4];
        this.belviRelLayout.setTag(null);
        this.btnEdit.setTag(null);
        this.discountLayout.setTag(null);
        this.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    public void setUser(String user) {
        this.mUser = user;
    }
}
