/*
 * Binds one PaymentDTO to the form: the payment argument, or a new payment. A payment without a
 * chemist gets one holding only the CHEMIST_ID. Both buttons read the amount through readAmount
 * into that payment and then send the whole object. The reply's id is written back into it, and
 * the activity's SharedPaymentViewModel is told to refresh.
 */
package com.dalveno.generic.ui.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import bindings.PaymentManageFragmentBindingImpl;
import payment.PaymentAddRequest;
import payment.PaymentSubmitRequest;
import paymentui.SharedPaymentViewModel;
import util.DialogUtils;
import util.StringUtils;

/**
 * The payment entry the details screen's Edit opens (TYPE 2 with the payment under
 * PAYMENT_DETAILS_KEY), or a new payment of the chemist under CHEMIST_ID: its amount, saved as a
 * draft (PaymentAddRequest) or submitted for approval (PaymentSubmitRequest).
 */
public class PaymentManageFragment extends Fragment implements ResponseListener {

    private PaymentManageFragmentBindingImpl binding;
    /**
     * The single object both buttons edit and send; it is never null after onCreateView.
     */
    private PaymentDTO payment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.payment_manage_fragment, container, false);
        Bundle bundle = getArguments();
        // Any non-null payment argument is used; TYPE is not read here.
        payment = bundle != null && bundle.getSerializable("PAYMENT_DETAILS_KEY") != null
                ? (PaymentDTO) bundle.getSerializable("PAYMENT_DETAILS_KEY") : new PaymentDTO();
        // Only a payment without a chemist gets one built from CHEMIST_ID; an edited payment keeps
        // its own.
        if (payment.getChemist() == null && bundle != null && bundle.containsKey("CHEMIST_ID")) {
            ChemistDTO chemist = new ChemistDTO();
            chemist.setId(bundle.getLong("CHEMIST_ID"));
            payment.setChemist(chemist);
        }
        // A chemist built from CHEMIST_ID has only its id set, so no name is set for it to show.
        binding.tvChemist.setText(payment.getChemist() != null ? payment.getChemist().getName() : null);
        // A null amount leaves the field empty; 150 shows as "150.0".
        if (payment.getAmount() != null) binding.etAmount.setText(String.valueOf(payment.getAmount()));
        binding.saveButton.setOnClickListener(v -> {
            if (readAmount()) new PaymentAddRequest(requireContext(), this).addPayment(payment);
        });
        binding.submitButton.setOnClickListener(v -> {
            if (readAmount()) new PaymentSubmitRequest(requireContext(), this).submitPayment(payment);
        });
        return binding.getRoot();
    }

    /**
     * Returns true after storing the parsed amount. Blank or unparsable text, such as "12,5", sets
     * the field error, returns false, and leaves the payment's amount as it was.
     */
    private boolean readAmount() {
        String text = binding.etAmount.getText().toString().trim();
        if (StringUtils.isEmpty(text)) {
            binding.etAmount.setError(getString(R.string.payment_amount));
            return false;
        }
        try {
            payment.setAmount(Double.valueOf(text));
        } catch (NumberFormatException e) {
            binding.etAmount.setError(getString(R.string.payment_amount));
            return false;
        }
        return true;
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // Null responses and ApiException data are ignored with no message.
        if (response == null || response.getData() instanceof ApiException) return;
        // On success the data is taken to be the payment's id as a Long; the id is stored on the
        // same object, so a later save or submit sends it with the id.
        payment.setId((Long) response.getData());
        // Only the submit request code shows the submitted message; any other code shows the saved
        // one.
        boolean submitted = StringUtils.isEqual(response.getRequestCode(), PaymentSubmitRequest.requestCode);
        DialogUtils.showDialog(requireContext(), binding.getRoot(), R.string.dialog_title_success, submitted ? R.string.payment_submitted : R.string.payment_saved);
        // The refresh flag is set on the activity-scoped view model, where other screens of the
        // activity can observe it.
        new ViewModelProvider(requireActivity()).get(SharedPaymentViewModel.class).setRefresh(true);
    }
}
