package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ExpenseClaimDetailsFragmentBinding extends ViewDataBinding {

    public final ImageView claimImage;
    public final Button editButton;
    public final LinearLayout infoContainer;

    public ExpenseClaimDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ExpenseClaimDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.claimImage = (ImageView) bindings[1];
        this.editButton = (Button) bindings[2];
        this.infoContainer = (LinearLayout) bindings[3];
        this.claimImage.setTag(null);
        this.editButton.setTag(null);
        this.infoContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
