/*
 * Binds the claim list screen: a tagged container for claim rows and a stat text found by id.
 * setViewModel registers the list view model's stat LiveData in slot 0. Each stat change passes
 * through onFieldChange to a full rebind, which writes the count and total into the stat text. The
 * shared view model is only stored.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.response.LanteRixStat;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import lanterix.LanteRixListViewModel;
import lanterix.SharedLanteRixViewModel;

public class ExpenseClaimListFragmentBinding extends ViewDataBinding {

    public final LinearLayout claimListContainer;
    public final TextView tvStat;
    private LanteRixListViewModel mViewModel;
    private SharedLanteRixViewModel mSharedViewModel;

    public ExpenseClaimListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: root at 0 and the claim container at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ExpenseClaimListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.claimListContainer = (LinearLayout) bindings[1];
        // The stat text is looked up by id rather than by slot, so it carries no binding tag.
        this.tvStat = root.findViewById(R.id.tvStat);
        this.claimListContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(LanteRixListViewModel viewModel) {
        mViewModel = viewModel;
        // Registering here ties slot 0 to the current view model's stat, and passing null removes
        // the observer.
        updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getStat());
        invalidateAll();
    }

    public void setSharedViewModel(SharedLanteRixViewModel sharedViewModel) {
        // Storing the shared view model neither registers anything nor invalidates.
        mSharedViewModel = sharedViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any stat change schedules a full rebind, and true tells the framework the change was
        // handled.
        invalidateAll();
        return true;
    }

    /** The total of the claims the list's criteria keep. */
    @Override
    protected void executeBindings() {
        super.executeBindings();
        // With no view model or no stat value yet, the stat is null.
        LanteRixStat stat = mViewModel == null ? null : mViewModel.getStat().getValue();
        // A null stat clears the text; otherwise count and total fill the two arguments of
        // expense_claim_stat_tv, e.g. a count of 3 and a total of 450 are passed in that order.
        tvStat.setText(stat == null ? "" : getRoot().getContext().getString(R.string.expense_claim_stat_tv, stat.getCount(), stat.getTotalExpense()));
    }
}
