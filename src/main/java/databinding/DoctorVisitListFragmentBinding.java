/*
 * Binds the visit list screen. Its approve/reject bar comes in as an included layout with its own
 * binding. The under-approval LiveData is observed in slot 0, and each change invalidates the
 * binding. executeBindings then shows or hides the select-all checkbox and the approve/reject bar
 * together.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bindings.ApproveRejectButtonLayoutBinding;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import doctorvisit.DoctorVisitListViewModel;

public class DoctorVisitListFragmentBinding extends ViewDataBinding {

    /**
     * Describes the included layout so that mapBindings can bind it rather than treat it as a
     * plain view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Sized to the four binding slots. Index 0 says the include sits directly under the root
        // view.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The approve_reject_button_layout include gets binding index 3 and its layout resource
        // id.
        sIncludes.setIncludes(0, new String[]{"approve_reject_button_layout"}, new int[]{3}, new int[]{R.layout.approve_reject_button_layout});
    }

    public final CheckBox cbSelectAll;
    public final RecyclerView rvVisitList;
    public final ApproveRejectButtonLayoutBinding layoutApproveReject;
    private DoctorVisitListViewModel mViewModel;

    public DoctorVisitListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings uses sIncludes to create the included layout's binding and places it in slot
        // 3, which is why slot 3 is cast to a binding and not to a View.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private DoctorVisitListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, for the under-approval LiveData.
        super(bindingComponent, root, 1);
        this.cbSelectAll = (CheckBox) bindings[1];
        this.rvVisitList = (RecyclerView) bindings[2];
        this.layoutApproveReject = (ApproveRejectButtonLayoutBinding) bindings[3];
        this.cbSelectAll.setTag(null);
        this.rvVisitList.setTag(null);
        // Makes this binding the parent of the included one, so the child's pending bindings run
        // with this binding's.
        setContainedBinding(this.layoutApproveReject);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(DoctorVisitListViewModel viewModel) {
        this.mViewModel = viewModel;
        // A null view model unregisters slot 0, and the controls then hide on the next rebind.
        updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getUnderApproval());
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        invalidateAll();
        return false;
    }

    /** Selection and the approve/reject buttons show while a listed visit waits for a decision. */
    @Override
    protected void executeBindings() {
        super.executeBindings();
        // A null view model or a flag that is null or false gives GONE; only exactly true gives
        // VISIBLE.
        int visibility = mViewModel != null && Boolean.TRUE.equals(mViewModel.getUnderApproval().getValue()) ? View.VISIBLE : View.GONE;
        cbSelectAll.setVisibility(visibility);
        // The included bar is hidden through its root view, so all of its buttons hide together.
        layoutApproveReject.getRoot().setVisibility(visibility);
    }
}
