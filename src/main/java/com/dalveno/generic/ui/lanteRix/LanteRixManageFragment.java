/*
 * Fills and sends an expense claim form. Expense types arrive from ExpenseTypeRequest and fill the
 * spinner. On submit, the entries are written into either the handed-over claim or a new one,
 * which goes to LanteRixSaveService or LanteRixAddService. All three results come back to
 * onApiResponse, told apart by request code. A successful add or save shows a success dialog and
 * sets approved on the activity-scoped SharedLanteRixViewModel. Whether claim is null decides edit
 * versus add at every step.
 */
package com.dalveno.generic.ui.lanteRix;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.ExpenseTypeDTO;
import com.dalveno.generic.dto.LanteRixDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.lanterix.LanteRixAddService;
import app.lanterix.LanteRixSaveService;
import databinding.ExpenseClaimManageFragmentBinding;
import expense.type.request.ExpenseTypeRequest;
import lanterix.SharedLanteRixViewModel;
import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

/**
 * The expense claim form: an expense type, the amount and a note. A new claim (any TYPE but 2)
 * is added for today; the claim that the details screen hands over with TYPE 2 is saved with the
 * changes.
 */
public class LanteRixManageFragment extends Fragment implements ResponseListener {

    /**
     * Kept from onAttach and used for the requests, the adapter and the dialogs.
     */
    private Context context;
    private ExpenseClaimManageFragmentBinding binding;
    /**
     * Holds the types in the same order as the spinner's names, so a spinner position indexes this
     * list directly; it is empty until the type response arrives.
     */
    private final List<ExpenseTypeDTO> expenseTypes = new ArrayList<>();
    /**
     * Non-null only when opened with TYPE 2; submit then edits this same object, keeping the guid
     * and claim date it came with.
     */
    private LanteRixDTO claim;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.expense_claim_manage_fragment, container, false);
        Bundle args = getArguments();
        // Missing arguments or any TYPE other than 2 leave claim null, which makes the form add a
        // new claim.
        if (args != null && args.getInt("TYPE", 0) == 2) {
            claim = (LanteRixDTO) args.getSerializable("EXPENSE_CLAIM_DETAILS_KEY");
        }
        if (claim != null) {
            // A null expense shows an empty field rather than the text "null".
            binding.etExpense.setText(claim.getExpense() == null ? "" : String.valueOf(claim.getExpense()));
            binding.etNote.setText(claim.getNote());
        }
        binding.btnSubmit.setOnClickListener(v -> submit());
        // Types are requested on each view creation, and the spinner stays empty until
        // onApiResponse fills it.
        new ExpenseTypeRequest(context, this).request();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    private void submit() {
        int position = binding.spinnerExpenseType.getSelectedItemPosition();
        // Before the types arrive the spinner has no items and reports -1
        // (AdapterView.INVALID_POSITION), so the user gets the warning instead of an index error.
        if (position < 0 || position >= expenseTypes.size()) {
            DialogUtils.showWarning(context, R.string.validation_expense_type);
            return;
        }
        LanteRixDTO dto = claim != null ? claim : new LanteRixDTO();
        // Only a new claim gets a fresh guid and today's date as its claim date.
        if (claim == null) {
            dto.setGuid(StringUtils.generateGuid(context));
            dto.setClaimDate(DateUtils.toDate(Calendar.getInstance()));
        }
        dto.setExpenseType(expenseTypes.get(position));
        dto.setExpense(StringUtils.parseNumber(binding.etExpense.getText().toString()));
        dto.setNote(StringUtils.nonEmptyOrNull(binding.etNote.getText().toString()));
        // The same null test as above picks the service: save for a handed-over claim, add for a
        // new one.
        if (claim != null) {
            new LanteRixSaveService(context, this).save(dto);
        } else {
            new LanteRixAddService(context, this).add(dto);
        }
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // Null responses and responses carrying an ApiException are dropped without any message to
        // the user.
        if (response == null || response.getData() instanceof ApiException) return;
        if (StringUtils.isEqual(response.getRequestCode(), ExpenseTypeRequest.requestId)) {
            expenseTypes.clear();
            List<String> names = new ArrayList<>();
            // Each item is cast to ExpenseTypeDTO, and its name goes into names at the same index,
            // keeping the spinner and expenseTypes aligned.
            for (Object item : (List<?>) response.getData()) {
                expenseTypes.add((ExpenseTypeDTO) item);
                names.add(((ExpenseTypeDTO) item).getName());
            }
            binding.spinnerExpenseType.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names));
            // Reselects the edited claim's type by id. If several types match, the last one wins;
            // if none match, the spinner keeps its default selection.
            if (claim != null && claim.getExpenseType() != null) {
                for (int i = 0; i < expenseTypes.size(); i++) {
                    if (StringUtils.isEqual(expenseTypes.get(i).getId(), claim.getExpenseType().getId())) binding.spinnerExpenseType.setSelection(i);
                }
            }
        } else if (StringUtils.isEqual(response.getRequestCode(), LanteRixAddService.requestCode)
                || StringUtils.isEqual(response.getRequestCode(), LanteRixSaveService.requestCode)) {
            DialogUtils.showSuccessDialog(context, binding.getRoot(), R.string.dialog_title_success, R.string.submit_successful);
            // The flag is set on the activity-scoped view model, so other fragments of the same
            // activity can observe it.
            new ViewModelProvider(requireActivity()).get(SharedLanteRixViewModel.class).setApproved(true);
        }
    }
}
