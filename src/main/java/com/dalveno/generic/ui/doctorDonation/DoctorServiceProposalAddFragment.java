/*
 * Builds a service proposal create request from a form and sends it. The activity-scoped
 * DoctorServiceProposalAddViewModel supplies the selected type and the payment methods, and
 * receives the completion flag. DoctorList loads the doctors, and onApiResponse puts them into the
 * doctor spinner; the same method handles the create reply. Spinner positions index straight into
 * the doctors and paymentMethods lists, so each list must keep the same order as the adapter built
 * from it.
 */
package com.dalveno.generic.ui.doctorDonation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.doctorDonation.DoctorPaymentMethodDto;
import com.dalveno.generic.dto.doctorDonation.DoctorServiceProposalCreateRequest;
import com.dalveno.generic.dto.doctorDonation.DoctorServiceProposalTypeDto;
import com.dalveno.generic.response.DoctorListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import app.doctor.DoctorProposalCreateRequest;
import doctor.DoctorList;
import proposal.DoctorServiceProposalAddViewModel;
import util.DialogUtils;
import util.StringUtils;

/**
 * The form of a new service proposal of the type chosen on the type list: the doctor (from the
 * doctor list), the payment method (loaded by the type list), the amount, the month and a note.
 * Sending it marks the addition complete, and the type list then closes too.
 */
public class DoctorServiceProposalAddFragment extends Fragment implements ResponseListener {

    /**
     * Kept from onAttach for the request helpers, adapters and dialogs.
     */
    private Context context;
    private DoctorServiceProposalAddViewModel selectionViewModel;
    /**
     * Only ever appended to; its order matches the doctor spinner's items.
     */
    private final List<DoctorDTO> doctors = new ArrayList<>();
    /**
     * Replaced whole whenever the shared payment methods change, and never null.
     */
    private List<DoctorPaymentMethodDto> paymentMethods = new ArrayList<>();
    private Spinner doctorSpinner;
    private Spinner paymentMethodSpinner;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.doctor_service_proposal_add_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        selectionViewModel = new ViewModelProvider(requireActivity()).get(DoctorServiceProposalAddViewModel.class);
        doctorSpinner = view.findViewById(R.id.sp_doctor);
        paymentMethodSpinner = view.findViewById(R.id.sp_payment_method);
        // The type is read once here, not observed, so a later change in the shared model does not
        // reach this form; this captured value is what submit sends.
        DoctorServiceProposalTypeDto type = selectionViewModel.getSelectedType().getValue();
        ((TextView) view.findViewById(R.id.tv_type)).setText(type != null ? type.getName() : null);
        // Observing with the view's lifecycle owner stops updates when the view is destroyed;
        // LiveData delivers the current list again when the view is recreated.
        selectionViewModel.getPaymentMethods().observe(getViewLifecycleOwner(), this::showPaymentMethods);
        view.findViewById(R.id.btn_submit).setOnClickListener(v -> submit(view, type));
        // The doctor spinner stays empty until DoctorList's reply arrives in onApiResponse.
        new DoctorList(context, this).request();
    }

    private void showPaymentMethods(List<DoctorPaymentMethodDto> list) {
        // A null list is treated as empty, so the spinner shows no methods instead of failing.
        paymentMethods = list != null ? list : new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (DoctorPaymentMethodDto method : paymentMethods) names.add(method.getName());
        paymentMethodSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names));
    }

    private void submit(View view, DoctorServiceProposalTypeDto type) {
        String amount = ((EditText) view.findViewById(R.id.et_amount)).getText().toString();
        String month = ((EditText) view.findViewById(R.id.et_month)).getText().toString();
        // getSelectedItemPosition returns -1 when a spinner has no items, and the check below
        // rejects that.
        int doctor = doctorSpinner.getSelectedItemPosition();
        int method = paymentMethodSpinner.getSelectedItemPosition();
        if (type == null || doctor < 0 || method < 0 || StringUtils.isEmpty(amount) || StringUtils.isEmpty(month)) {
            DialogUtils.showMessage(context, R.string.service_proposal_fill_form);
            return;
        }
        DoctorServiceProposalCreateRequest request = new DoctorServiceProposalCreateRequest();
        request.setDoctorId(doctors.get(doctor).getId());
        request.setTypeId(type.getId());
        request.setPaymentMethodId(paymentMethods.get(method).getId());
        try {
            // A non-numeric amount such as "12a" fails here and shows the same fill-form message
            // as an empty field; "1500" becomes 1500.0.
            request.setAmount(Double.valueOf(amount));
        } catch (NumberFormatException e) {
            DialogUtils.showMessage(context, R.string.service_proposal_fill_form);
            return;
        }
        // The month is sent as typed, with no format check.
        request.setYearMonth(month);
        request.setNote(((EditText) view.findViewById(R.id.et_note)).getText().toString());
        new DoctorProposalCreateRequest(context, this).create(request);
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // Null responses and error replies, whose data is an ApiException, are ignored without a
        // message.
        if (response == null || response.getData() instanceof ApiException) return;
        // The request code tells which of the two helpers this reply belongs to.
        if (StringUtils.isEqual(response.getRequestCode(), DoctorList.requestCode)) {
            // The reply's content is appended and the spinner is rebuilt from the whole list, so
            // spinner positions match indexes in doctors.
            doctors.addAll(((DoctorListResponseData) response.getData()).getContent());
            List<String> names = new ArrayList<>();
            for (DoctorDTO doctor : doctors) names.add(doctor.getName());
            doctorSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names));
        } else if (StringUtils.isEqual(response.getRequestCode(), DoctorProposalCreateRequest.requestCode)) {
            // The flag is set before popping back, so it is already in the shared model when the
            // previous screen resumes.
            selectionViewModel.setAddCompleted(true);
            Navigation.findNavController(requireView()).popBackStack();
        }
    }
}
