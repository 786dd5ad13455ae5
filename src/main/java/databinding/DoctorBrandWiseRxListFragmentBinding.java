/*
 * Maps the brand-wise Rx list layout into its RecyclerView and two total texts. The view model
 * setter only stores the reference and schedules no rebind.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class DoctorBrandWiseRxListFragmentBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final TextView totalDoctorText;
    public final TextView totalRxText;

    public DoctorBrandWiseRxListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots, in this order: the root, the RecyclerView, the doctor total and the Rx
        // total.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private DoctorBrandWiseRxListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[1];
        this.totalDoctorText = (TextView) bindings[2];
        this.totalRxText = (TextView) bindings[3];
        this.recyclerView.setTag(null);
        this.totalDoctorText.setTag(null);
        this.totalRxText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This field is declared after the constructor but is still a plain field; it stays null until
     * setViewModel is called.
     */
    protected zalrotix.ZalroTixViewModel mViewModel;

    public void setViewModel(zalrotix.ZalroTixViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
