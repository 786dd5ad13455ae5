/*
 * Holds the payment list's RecyclerView, which the subclass passes in, and a summary block of four
 * count and total texts found by id under the root. The view model is only stored: no LiveData is
 * registered and no rebind is scheduled.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import payment.PaymentListViewModel;

public abstract class DmsPaymentListFragmentBinding extends ViewDataBinding {

    public final RecyclerView rvPayments;
    public final LayoutSummary layoutSummary;
    protected PaymentListViewModel mViewModel;

    /** The summary block: how many payments, their total, from how many chemists, by how many persons. */
    public static class LayoutSummary {
        public final TextView tvPaymentCount;
        public final TextView tvTotalAmount;
        public final TextView tvChemistCount;
        public final TextView tvPersonCount;

        LayoutSummary(View root) {
            tvPaymentCount = root.findViewById(R.id.tvPaymentCount);
            tvTotalAmount = root.findViewById(R.id.tvTotalAmount);
            tvChemistCount = root.findViewById(R.id.tvChemistCount);
            tvPersonCount = root.findViewById(R.id.tvPersonCount);
        }
    }

    /**
     * rvPayments comes from the subclass's mapped bindings array, while the summary texts are
     * found directly by id.
     */
    protected DmsPaymentListFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView rvPayments) {
        super(bindingComponent, root, localFieldCount);
        this.rvPayments = rvPayments;
        this.layoutSummary = new LayoutSummary(root);
    }

    /**
     * Setting the view model does not schedule a rebind.
     */
    public void setViewModel(PaymentListViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
