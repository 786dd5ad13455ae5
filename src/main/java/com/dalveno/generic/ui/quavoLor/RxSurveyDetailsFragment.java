/*
 * Reads the ID argument, wires the three buttons and requests the survey's details. A details
 * reply stores the survey and renders it. An approval reply records the decision, re-renders, and
 * posts a refresh event on the activity-scoped QuavoLorSharedViewModel. Editing needs the details
 * to have arrived, since it passes the loaded survey on.
 */
package com.dalveno.generic.ui.quavoLor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dalveno.generic.dto.QuavoLorDTO;
import com.dalveno.generic.dto.QuavoLorDetailDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import quavolor.QuavoLorApproveRequest;
import quavolor.QuavoLorDetailsRequest;
import quavolor.ui.QuavoLorSharedViewModel;

/** One Rx survey (ID argument): its doctor, type, products and status; approve, reject or edit its products. */
public class RxSurveyDetailsFragment extends Fragment implements ResponseListener {

    /**
     * Null until the details reply arrives.
     */
    private QuavoLorDTO survey;
    private TextView text;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rx_survey_details_fragment, container, false);
        text = view.findViewById(R.id.rx_survey_details_text);
        // getLong returns 0 when the ID argument is missing.
        long id = requireArguments().getLong("ID");
        // The same request serves both buttons: true approves and false rejects.
        view.findViewById(R.id.rx_survey_approve_button).setOnClickListener(v -> new QuavoLorApproveRequest(requireContext(), this).approve(id, true));
        view.findViewById(R.id.rx_survey_reject_button).setOnClickListener(v -> new QuavoLorApproveRequest(requireContext(), this).approve(id, false));
        view.findViewById(R.id.rx_survey_edit_button).setOnClickListener(v -> edit());
        new QuavoLorDetailsRequest(requireContext(), this).fetchDetails(id);
        return view;
    }

    private void edit() {
        // A tap before the details have loaded does nothing.
        if (survey == null) return;
        Bundle args = new Bundle();
        args.putSerializable("RX_SURVEY", survey);
        Navigation.findNavController(requireView()).navigate(R.id.dest_rx_survey_edit, args);
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // Replies that arrive after the view is gone are dropped, since show writes to the view
        // and edit needs requireView.
        if (response == null || getView() == null) return;
        if (QuavoLorDetailsRequest.requestCode.equals(response.getRequestCode()) && response.getData() instanceof QuavoLorDTO) {
            survey = (QuavoLorDTO) response.getData();
            show();
        } else if (QuavoLorApproveRequest.requestCode.equals(response.getRequestCode()) && response.getData() instanceof Boolean) {
            // If the approval reply arrives before the details, nothing is rendered, but the
            // refresh event is still posted.
            if (survey != null) {
                survey.setIsApproved((Boolean) response.getData());
                show();
            }
            // Scoped to the activity, so other screens of the same activity that observe this view
            // model learn that a survey changed.
            new ViewModelProvider(requireActivity()).get(QuavoLorSharedViewModel.class).setRefreshEvent(true);
        }
    }

    private void show() {
        StringBuilder builder = new StringBuilder();
        if (survey.getDoctor() != null) builder.append(survey.getDoctor().getName()).append('\n');
        if (survey.getQuavoLorType() != null) builder.append(survey.getQuavoLorType().getName()).append('\n');
        if (survey.getDetailList() != null) {
            for (QuavoLorDetailDTO detail : survey.getDetailList()) {
                // The company product's name takes precedence over a competitor product's. A
                // detail with neither is skipped.
                String name = detail.getProduct() != null ? detail.getProduct().getName()
                        : detail.getCompetitorProduct() != null ? detail.getCompetitorProduct().getName() : null;
                // Details marked deleted are left out; a null deleted flag counts as not deleted.
                // A kept line reads like "Name: 3".
                if (name != null && !Boolean.TRUE.equals(detail.getDeleted())) builder.append(name).append(": ").append(detail.getCount()).append('\n');
            }
        }
        // null means Pending, true means Approved and false means Rejected.
        builder.append(survey.getIsApproved() == null ? "Pending" : survey.getIsApproved() ? "Approved" : "Rejected");
        text.setText(builder);
    }
}
