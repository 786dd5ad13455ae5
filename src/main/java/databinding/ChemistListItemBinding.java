package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ChemistListItemBinding extends ViewDataBinding {

    public final Button btnApprove;
    public final Button btnReject;
    public final ImageView ivChemist;
    public final View layoutRoot;
    private boolean mIsApproval;

    public ChemistListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ChemistListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnApprove = (Button) bindings[1];
        this.btnReject = (Button) bindings[2];
        this.ivChemist = (ImageView) bindings[3];
        this.layoutRoot = (View) bindings[4];
        this.btnApprove.setTag(null);
        this.btnReject.setTag(null);
        this.ivChemist.setTag(null);
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setIsApproval(boolean isApproval) {
        this.mIsApproval = isApproval;
    }
}
