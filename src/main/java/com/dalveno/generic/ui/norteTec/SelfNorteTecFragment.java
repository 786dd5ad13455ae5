/*
 * Requests the allowance for YearMonth.now() from NorteTecDetailsByMonthService. On reply it
 * writes the allowance into a padded TextView, using the same format string and argument order as
 * NorteTecDetailsFragment.
 */
package com.dalveno.generic.ui.norteTec;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dalveno.generic.dto.norteTec.NorteTecDetailsDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import date.YearMonth;
import nortetec.NorteTecDetailsByMonthService;
import util.DialogUtils;

/** The self tab: the user's own allowance of this month. */
public class SelfNorteTecFragment extends Fragment implements ResponseListener {

    /**
     * Null until onCreateView; onApiResponse checks for that before writing.
     */
    private TextView details;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        details = new TextView(requireContext());
        details.setId(R.id.tvSelfAllowance);
        int padding = DialogUtils.dpToPx(requireContext(), 16);
        details.setPadding(padding, padding, padding, padding);
        // The month is fixed when the view is created, so a view kept open past a month boundary
        // still shows the earlier month until it is recreated.
        new NorteTecDetailsByMonthService(requireContext(), this).fetchDetails(YearMonth.now());
        return details;
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // Responses carrying anything but a NorteTecDetailsDTO, errors included, leave the text
        // unchanged.
        if (details == null || !(response.getData() instanceof NorteTecDetailsDTO)) return;
        NorteTecDetailsDTO allowance = (NorteTecDetailsDTO) response.getData();
        details.setText(getString(R.string.monthly_allowance_details_tv, allowance.getMonth(), allowance.getYear(),
                allowance.getTotalTa(), allowance.getTotalDa(), allowance.getMileageExpense(), allowance.getTotalAmount(),
                allowance.getApprovalStatus()));
    }
}
