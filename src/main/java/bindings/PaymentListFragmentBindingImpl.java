/*
 * The concrete payment list binding. It maps four slots of bound views and observes one LiveData
 * field, the stat, and on each pass it fills the summary text from the current stat. Any change to
 * the stat invalidates every binding.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.response.PaymentListResponseData;
import com.dalveno.seliconPlus.robiSfaPlus.R;

public class PaymentListFragmentBindingImpl extends PaymentListFragmentBinding {

    public PaymentListFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array length is 4. Slots 1 to 3 are the two lists and the summary text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private PaymentListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (RecyclerView) bindings[1], (RecyclerView) bindings[2], (TextView) bindings[3]);
        this.recyclerView.setTag(null);
        this.rvPaymentList.setTag(null);
        this.tvSummary.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // invalidateAll already requests the rebind, and returning false keeps the base class from
        // requesting a second one.
        invalidateAll();
        return false;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // Yields null while the view model is unset or its stat has no value yet.
        PaymentListResponseData.Stat stat = mViewModel != null ? mViewModel.getStat().getValue() : null;
        // Formats the count and total amount through a string resource with two arguments, and a
        // null stat clears the text.
        tvSummary.setText(stat != null ? getRoot().getContext().getString(R.string.payment_list_summary, stat.getCount(), stat.getTotalAmount()) : null);
    }
}
