package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public abstract class DaClaimWaitingForApprovalFragmentBinding extends ViewDataBinding {

    public final RecyclerView rvClaims;

    protected DaClaimWaitingForApprovalFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView rvClaims) {
        super(bindingComponent, root, localFieldCount);
        this.rvClaims = rvClaims;
    }

    public static DaClaimWaitingForApprovalFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.da_claim_waiting_for_approval_fragment, root, attachToRoot, null);
    }

    public static DaClaimWaitingForApprovalFragmentBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.da_claim_waiting_for_approval_fragment, null, false, null);
    }
}
