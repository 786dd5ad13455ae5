/*
 * Binds one chemist row: a name, a code, and approve and reject buttons shown only in approval
 * mode. Views come from the tag-mapped array rather than id lookups. Both setters store their
 * value and call invalidateAll, so executeBindings redraws from the stored chemist and flag.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import model.Chemist;

public class ChemistListItemBinding extends ViewDataBinding {

    public final Button btnApprove;
    public final Button btnReject;
    public final ImageView ivChemist;
    public final View layoutRoot;
    public final TextView tvName;
    public final TextView tvCode;
    private boolean mIsApproval;
    private Chemist mChemist;

    public ChemistListItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers six views under root into an array. Slot 0 is taken as the row's
        // layout root, and slots 1 to 5 as the buttons, the image and the texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private ChemistListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutRoot = (View) bindings[0];
        this.btnApprove = (Button) bindings[1];
        this.btnReject = (Button) bindings[2];
        this.ivChemist = (ImageView) bindings[3];
        this.tvName = (TextView) bindings[4];
        this.tvCode = (TextView) bindings[5];
        // Clears the tags the views were mapped by, once they are held in fields; the root keeps
        // its own tag through setRootTag.
        this.btnApprove.setTag(null);
        this.btnReject.setTag(null);
        this.ivChemist.setTag(null);
        this.tvName.setTag(null);
        this.tvCode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setChemist(Chemist chemist) {
        this.mChemist = chemist;
        invalidateAll();
    }

    public void setIsApproval(boolean isApproval) {
        this.mIsApproval = isApproval;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        tvName.setText(mChemist != null ? mChemist.getName() : null);
        tvCode.setText(mChemist != null ? mChemist.getCode() : null);
        // Both buttons read the same flag, so they show or hide together.
        btnApprove.setVisibility(mIsApproval ? View.VISIBLE : View.GONE);
        btnReject.setVisibility(mIsApproval ? View.VISIBLE : View.GONE);
    }
}
