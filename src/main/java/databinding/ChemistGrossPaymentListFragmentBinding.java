package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.chip.Chip;

public class ChemistGrossPaymentListFragmentBinding extends ViewDataBinding {

    public final Chip approvedChip;
    public final ViewGroup chipGroup;
    public final Chip pendingChip;
    public final RecyclerView recyclerView;
    public final Chip rejectedChip;

    public ChemistGrossPaymentListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private ChemistGrossPaymentListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.approvedChip = (Chip) bindings[1];
        this.chipGroup = (ViewGroup) bindings[2];
        this.pendingChip = (Chip) bindings[3];
        this.recyclerView = (RecyclerView) bindings[4];
        this.rejectedChip = (Chip) bindings[5];
        this.approvedChip.setTag(null);
        this.chipGroup.setTag(null);
        this.pendingChip.setTag(null);
        this.recyclerView.setTag(null);
        this.rejectedChip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ChemistGrossPaymentListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.chemist_gross_payment_list_fragment, root, attachToRoot, null);
    }

    public static ChemistGrossPaymentListFragmentBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.chemist_gross_payment_list_fragment, null, false, null);
    }
}
