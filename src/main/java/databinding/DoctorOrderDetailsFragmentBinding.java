/*
 * Shows one order's doctor, time and net payable, plus two containers and a nested image binding.
 * When the view model is set, its order LiveData is registered as local field 0. Each change
 * invalidates the binding, and executeBindings then reads the current order value and fills the
 * three texts, blanking them when there is no order.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.IxteBexDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import ixtebex.IxteBexDetailsViewModel;

public class DoctorOrderDetailsFragmentBinding extends ViewDataBinding {

    public final LinearLayout additionalFields;
    public final LinearLayout detailList;
    public final TextView tvDoctor;
    public final TextView tvOrderTime;
    public final TextView tvNetPayable;
    public final DoctorOrderImageLayoutBinding imageLayout;
    private IxteBexDetailsViewModel viewModel;

    public DoctorOrderDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root, the two containers, the three texts, and then the image layout's
        // root in slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private DoctorOrderDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.additionalFields = (LinearLayout) bindings[1];
        this.detailList = (LinearLayout) bindings[2];
        this.tvDoctor = (TextView) bindings[3];
        this.tvOrderTime = (TextView) bindings[4];
        this.tvNetPayable = (TextView) bindings[5];
        // The view in slot 6 is wrapped in its own image layout binding.
        this.imageLayout = new DoctorOrderImageLayoutBinding(bindingComponent, (View) bindings[6]);
        this.additionalFields.setTag(null);
        this.detailList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(IxteBexDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        // Passing null clears field 0, so the texts go blank after the next rebind.
        updateLiveDataRegistration(0, viewModel != null ? viewModel.getOrder() : null);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        invalidateAll();
        return false;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        IxteBexDTO order = viewModel != null ? viewModel.getOrder().getValue() : null;
        tvDoctor.setText(order != null && order.getDoctor() != null ? order.getDoctor().getName() : null);
        tvOrderTime.setText(order != null ? order.getOrderTime() : null);
        // The net payable value is inserted into a formatted string resource instead of being
        // shown raw.
        tvNetPayable.setText(order != null ? getRoot().getContext().getString(R.string.doctor_order_net_payable, order.getNetPayable()) : null);
    }
}
