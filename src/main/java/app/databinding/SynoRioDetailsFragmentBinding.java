/*
 * Shows one seen-Rx record on screen. It reads the SynoRioDTO held in the view model's LiveData and
 * writes labelled creator, date, Rx count, doctor, institute, department and seen-from texts, plus
 * an approval status, and it drives two included layouts: a title list and an approve control.
 * Changes arrive through setViewModel, the LiveData observer and the included bindings; each sets
 * a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits in
 * one locked step, updates only the views the bits cover, and finally runs the included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import app.binding.BindingAdapters;
import app.menu.UserSession;
import app.synorio.SynoRioViewModel;
import util.StringUtils;
import bindings.ApproveLayoutBinding;
import databinding.TitleListLayoutBinding;

import com.dalveno.generic.dto.ApprovalDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.dto.InstituteDepartmentDTO;
import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;

public class SynoRioDetailsFragmentBinding extends DataBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ScrollView rootScrollView;
    private final LinearLayout containerLayout;
    private final TextView createdByText;
    private final TextView createdAtText;
    private final TextView rxCountText;
    private final TextView doctorText;
    private final TextView instituteText;
    private final TextView departmentText;
    private final TextView seenFromText;
    private final TextView approvalStatusText;
    // Bits: 1 title layout, 2 seen-rx data, 4 approve layout, 8 view model, 16 initial bind,
    // 32 / 64 institute absent / present
    private long mDirtyFlags = -1L;

    static {
        // There are thirteen bound slots: 0 to 9 are this layout's own views, and both includes
        // sit inside slot 1 and land at slots 10 and 11. Slot 12 is the ll_product view.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, new String[]{"title_list_layout", "approve_layout"}, new int[]{10, 11}, new int[]{R.layout.title_list_layout, R.layout.approve_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_product, 12);
    }

    public SynoRioDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns the slots the private constructor casts
        // by index, so the indexes must match the static tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private SynoRioDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields (title layout, seen-Rx LiveData, approve
        // layout), matching the ids handled in onFieldChange.
        super(bindingComponent, root, 3, (TitleListLayoutBinding) bindings[10], (ApproveLayoutBinding) bindings[11], (LinearLayout) bindings[12]);
        setContainedBinding(this.titleListLayout);
        setContainedBinding(this.approveLayout);
        this.rootScrollView = (ScrollView) bindings[0];
        // The tags used for mapping are cleared once each view is captured; the same step follows
        // every view below.
        this.rootScrollView.setTag(null);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.createdByText = (TextView) bindings[2];
        this.createdByText.setTag(null);
        this.createdAtText = (TextView) bindings[3];
        this.createdAtText.setTag(null);
        this.rxCountText = (TextView) bindings[4];
        this.rxCountText.setTag(null);
        this.doctorText = (TextView) bindings[5];
        this.doctorText.setTag(null);
        this.instituteText = (TextView) bindings[6];
        this.instituteText.setTag(null);
        this.departmentText = (TextView) bindings[7];
        this.departmentText.setTag(null);
        this.seenFromText = (TextView) bindings[8];
        this.seenFromText.setTag(null);
        this.approvalStatusText = (TextView) bindings[9];
        this.approvalStatusText.setTag(null);
        setRootTag(root);
        // The first pass starts with only the initial-bind bit set, and since 16 is inside mask
        // 26, that pass fills every text view as well as the title.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the lock, as every writer takes it too. The included bindings
        // are asked only when this binding itself is clean.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.titleListLayout.hasPendingBindings() || this.approveLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any bits already pending; 16 alone is enough
            // because mask 26 covers every data-driven view.
            this.mDirtyFlags = 16;
        }
        this.titleListLayout.invalidateAll();
        this.approveLayout.invalidateAll();
        requestRebind();
    }

    private boolean onChangeTitleLayout(TitleListLayoutBinding TitleListLayout1, int fieldId) {
        // Only field id 0 marks the binding dirty; any other id returns false, so no rebind is
        // asked for. The two handlers below follow the same rule, each setting its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeApproveLayout(ApproveLayoutBinding ApproveLayout1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSynoRio(LiveData<SynoRioDTO> synoRioLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow registration: 0 is the title layout, 1 the LiveData registered in
        // executeBindings, and 2 the approve layout. Unknown ids report no change.
        switch (localFieldId) {
            case 0:
                return onChangeTitleLayout((TitleListLayoutBinding) object, fieldId);
            case 1:
                return onChangeSynoRio((LiveData<SynoRioDTO>) object, fieldId);
            case 2:
                return onChangeApproveLayout((ApproveLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleListLayout.setLifecycleOwner(lifecycleOwner);
        this.approveLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(SynoRioViewModel viewModel) {
        // The field is set before the flag, so a pass that picks up bit 8 already sees the new
        // view model.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(284);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String departmentName = null;
        String doctorName = null;
        String instituteName = null;
        String createdAt = null;
        String seenFrom = null;
        String createdBy = null;
        Boolean isApproved = null;
        List<ApprovalDTO> approvalList = null;
        boolean canApprove2 = false;
        boolean instituteNotNull = false;
        boolean doctorNotNull = false;
        long dirtyFlags = 0;
        // Flags are copied and zeroed in one locked step, so a change that lands while binding
        // runs sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Integer rxCount = null;
        SynoRioViewModel viewModel = this.mViewModel;
        boolean approvalListEmpty = false;
        // Mask 26 is bits 2, 8 and 16: new seen-Rx data, a new view model or the first bind. For
        // example, after setViewModel alone the flags are 8, and 8 & 26 is 8, so the data is read
        // again.
        if ((dirtyFlags & 26) != 0) {
            LiveData<SynoRioDTO> synoRioLiveData;
            if (viewModel != null) {
                synoRioLiveData = viewModel.getSynoRioLiveData();
            } else {
                synoRioLiveData = null;
            }
            // Registering on every pass moves the observer to the current view model's LiveData.
            // With a null view model the registration is dropped and every value below stays null.
            updateLiveDataRegistration(1, synoRioLiveData);
            SynoRioDTO synoRioDTO = synoRioLiveData != null ? synoRioLiveData.getValue() : null;
            InstituteDTO institute;
            if (synoRioDTO != null) {
                institute = synoRioDTO.getInstitute();
            } else {
                institute = null;
            }
            InstituteDepartmentDTO department;
            UserDTO user;
            Boolean canApprove;
            DoctorDTO doctorDTO;
            if (synoRioDTO != null) {
                department = synoRioDTO.getDepartment();
            } else {
                department = null;
            }
            if (synoRioDTO != null) {
                user = synoRioDTO.getUser();
            } else {
                user = null;
            }
            if (synoRioDTO != null) {
                createdAt = synoRioDTO.getCreatedAt();
            }
            if (synoRioDTO != null) {
                seenFrom = synoRioDTO.getSeenFrom();
            }
            if (synoRioDTO != null) {
                rxCount = synoRioDTO.getRxCount();
            }
            if (synoRioDTO != null) {
                approvalList = synoRioDTO.getApprovalList();
            }
            if (synoRioDTO != null) {
                canApprove = synoRioDTO.getCanApprove();
            } else {
                canApprove = null;
            }
            if (synoRioDTO != null) {
                isApproved = synoRioDTO.getIsApproved();
            }
            if (synoRioDTO != null) {
                doctorDTO = synoRioDTO.getDoctor();
            } else {
                doctorDTO = null;
            }
            Long instituteId;
            Long doctorId;
            if (institute != null) {
                instituteId = institute.getId();
                instituteName = institute.getName();
            } else {
                instituteId = null;
            }
            if (department != null) {
                departmentName = department.getName();
            }
            createdBy = UserSession.getDisplayName(getRoot().getContext(), user);
            approvalListEmpty = StringUtils.isEmpty(approvalList);
            // safeUnbox turns a null canApprove into false, so the approve layout never receives
            // null.
            canApprove2 = ViewDataBinding.safeUnbox(canApprove);
            if (doctorDTO != null) {
                doctorId = doctorDTO.getId();
                doctorName = doctorDTO.getName();
            } else {
                doctorId = null;
            }
            // Doctor and institute presence is judged by a non-null id, not by the name; an
            // institute with a name but no id counts as absent.
            instituteNotNull = instituteId != null;
            doctorNotNull = doctorId != null;
            if ((dirtyFlags & 26) != 0) {
                // Bits 64 and 32 go only into the local copy, never into mDirtyFlags, and only
                // steer the department check below.
                if (instituteNotNull) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
        }
        boolean departmentVisible = false;
        if ((dirtyFlags & 64) != 0 && viewModel != null) {
            departmentVisible = viewModel.isDepartmentVisible();
        }
        // Example: an institute with id 7 and isDepartmentVisible() true gives bit 64 and
        // departmentVisible true, so department and seen-from show. A null institute gives bit 32
        // and hasInstitute false, so both stay hidden whatever the view model says.
        boolean hasInstitute = (26 & dirtyFlags) != 0 && instituteNotNull;
        if (!hasInstitute) {
            departmentVisible = false;
        }
        if ((26 & dirtyFlags) != 0) {
            // The title list layout is shown only when StringUtils.isEmpty reports the approval
            // list not empty.
            BindingAdapters.setVisible(this.titleListLayout.getRoot(), !approvalListEmpty);
            this.approveLayout.setCanApprove(canApprove2);
            BindingAdapters.setLabeledText(this.createdByText, this.createdByText.getResources().getString(R.string.created_by_tv), createdBy);
            BindingAdapters.setLabeledDate(this.createdAtText, this.createdAtText.getResources().getString(R.string.created_at_tv), createdAt);
            BindingAdapters.setLabeledCount(this.rxCountText, this.rxCountText.getResources().getString(R.string.rx_count_tv), rxCount);
            BindingAdapters.setVisible(this.doctorText, doctorNotNull);
            BindingAdapters.setLabeledText(this.doctorText, this.doctorText.getResources().getString(R.string.doctor_tv), doctorName);
            BindingAdapters.setVisible(this.instituteText, hasInstitute);
            BindingAdapters.setLabeledText(this.instituteText, this.instituteText.getResources().getString(R.string.institute_tv), instituteName);
            BindingAdapters.setVisible(this.departmentText, departmentVisible);
            BindingAdapters.setLabeledText(this.departmentText, this.departmentText.getResources().getString(R.string.institute_department_tv), departmentName);
            // Seen-from shares the department flag, so it never shows without a visible
            // department.
            BindingAdapters.setVisible(this.seenFromText, departmentVisible);
            BindingAdapters.setLabeledText(this.seenFromText, this.seenFromText.getResources().getString(R.string.seen_from_tv), seenFrom);
            BindingAdapters.setApprovalStatus(this.approvalStatusText, isApproved, approvalList);
        }
        if ((dirtyFlags & 16) != 0) {
            // The title text is fixed, so it is set only on the initial bind.
            this.titleListLayout.setTitle(getRoot().getResources().getString(R.string.approval_list));
        }
        // Included bindings run last, so they show the values set above in the same pass and also
        // flush their own pending changes.
        ViewDataBinding.executeBindingsOn(this.titleListLayout);
        ViewDataBinding.executeBindingsOn(this.approveLayout);
    }

}
