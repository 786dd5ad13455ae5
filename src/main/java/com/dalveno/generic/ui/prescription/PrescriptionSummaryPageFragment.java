/*
 * Builds its view in code, a ScrollView around a vertical LinearLayout. It asks the
 * activity-scoped PrescriptionSummaryViewModel for the rows of the page named by the PAGE_KEY
 * argument. Each new value of that list rebuilds every row.
 */
package com.dalveno.generic.ui.prescription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;

import viewmodels.PrescriptionSummaryViewModel;

/** One tab of the Rx summary: the rows of its report (by market, product or Rx source), one a line. */
public class PrescriptionSummaryPageFragment extends Fragment {

    /**
     * The argument naming which rows this page asks the view model for. requireArguments throws if
     * the fragment was created without arguments.
     */
    public static final String PAGE_KEY = "PAGE";
    private LinearLayout rowsLayout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        rowsLayout = new LinearLayout(inflater.getContext());
        rowsLayout.setOrientation(LinearLayout.VERTICAL);
        rowsLayout.setId(R.id.prescription_summary_rows);
        scrollView.addView(rowsLayout);
        return scrollView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Scoped to the activity, so every page of the summary shares one view model instance.
        PrescriptionSummaryViewModel viewModel = new ViewModelProvider(requireActivity()).get(PrescriptionSummaryViewModel.class);
        viewModel.getRows(requireArguments().getString(PAGE_KEY)).observe(getViewLifecycleOwner(), this::showRows);
    }

    private void showRows(List<String> rows) {
        // Cleared first so that each new value replaces the rows instead of adding to them.
        rowsLayout.removeAllViews();
        if (rows == null || rows.isEmpty()) {
            addRow(getString(R.string.no_data_found));
            return;
        }
        for (String row : rows) addRow(row);
    }

    private void addRow(String text) {
        TextView textView = new TextView(requireContext());
        textView.setText(text);
        // These padding values are pixels, not dp.
        textView.setPadding(24, 16, 24, 16);
        rowsLayout.addView(textView);
    }
}
