/*
 * Holds the payment list screen's two lists and its summary text, and observes the view model's
 * stat LiveData in local field slot 0. Inflating goes through inflateInternal with the
 * payment_list_fragment layout, and it returns the concrete binding of that layout.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import paymentui.PaymentListViewModel;

public abstract class PaymentListFragmentBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final RecyclerView rvPaymentList;
    public final TextView tvSummary;
    protected PaymentListViewModel mViewModel;

    protected PaymentListFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, RecyclerView rvPaymentList, TextView tvSummary) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.rvPaymentList = rvPaymentList;
        this.tvSummary = tvSummary;
    }

    public void setViewModel(PaymentListViewModel viewModel) {
        this.mViewModel = viewModel;
        // A null view model unregisters slot 0. invalidateAll then schedules a pass that rewrites
        // the summary from the new stat value.
        updateLiveDataRegistration(0, viewModel != null ? viewModel.getStat() : null);
        invalidateAll();
    }

    /**
     * attachToRoot adds the inflated view to root. With false, root only supplies layout
     * parameters.
     */
    public static PaymentListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.payment_list_fragment, root, attachToRoot, null);
    }

    /**
     * No parent, so the view is not attached, and the caller must add getRoot() to a container.
     */
    public static PaymentListFragmentBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.payment_list_fragment, null, false, null);
    }
}
