/*
 * Inflates a bound layout holding a status spinner and an apply button, and fills the spinner with
 * five approval statuses. It preselects the status of the filter kept in the activity's
 * LeaveSharedViewModel. Apply writes the chosen status into that filter, stores it back, raises
 * the refresh flag and closes the dialog.
 */
package leave;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Arrays;
import java.util.List;

import databinding.LeaveListFilterDialogFragmentBinding;
import enums.ApprovalStatus;
import model.LeaveFilter;
import util.DialogUtils;

/** The leave list's filter: picks an approval status, stores it in the shared filter and makes the list reload. */
public class LeaveFilterDialogFragment extends DialogFragment {

    private static final List<ApprovalStatus> STATUSES = Arrays.asList(ApprovalStatus.ALL, ApprovalStatus.PENDING,
            ApprovalStatus.APPROVED, ApprovalStatus.REJECTED, ApprovalStatus.WAITING_FOR_APPROVAL);

    private LeaveListFilterDialogFragmentBinding binding;

    public static LeaveFilterDialogFragment newInstance() {
        return new LeaveFilterDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.leave_list_filter_dialog_fragment, container, false);
        LeaveSharedViewModel shared = new ViewModelProvider(requireActivity()).get(LeaveSharedViewModel.class);
        binding.spStatus.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                ApprovalStatus.getDisplayList(STATUSES)));
        // When a shared filter exists, this is that same object, so setStatus below changes it in
        // place. When none exists, a new filter reaches the shared model only on Apply.
        LeaveFilter filter = shared.getFilter() != null ? shared.getFilter() : new LeaveFilter();
        binding.spStatus.setSelection(DialogUtils.indexOf(ApprovalStatus.getNameList(STATUSES), filter.getApproveFilter()));
        binding.btnApply.setOnClickListener(v -> {
            ApprovalStatus status = STATUSES.get(binding.spStatus.getSelectedItemPosition());
            // ALL is stored as a null status rather than its name. For example, row 0 stores null
            // and row 4 stores WAITING_FOR_APPROVAL's name.
            filter.setStatus(status == ApprovalStatus.ALL ? null : status.getName());
            shared.setFilter(filter);
            // The filter is a plain field and emits nothing, so this LiveData flag is what tells
            // the list to reload.
            shared.setRefreshFlag(true);
            dismiss();
        });
        return binding.getRoot();
    }
}
