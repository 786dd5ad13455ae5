/*
 * Draws the quarter targets from the activity-scoped SharedTargetViewModel as one TextView row
 * each, redrawn whenever that LiveData publishes a new list. The filter button opens the quarter
 * filter dialog as a child fragment; that dialog's choice reaches this list only through the
 * shared view model.
 */
package sales.target.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.MarketProductTargetInQuarterDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;

import util.AmountFormatter;

/** The quarter tab: the market-products' targets of each month of the chosen quarter; its filter picks the quarter. */
public class QuarterTargetFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.quarter_target_fragment, container, false);
        SharedTargetViewModel shared = new ViewModelProvider(requireActivity()).get(SharedTargetViewModel.class);
        LinearLayout list = view.findViewById(R.id.layoutTargetList);
        // The dialog is shown in a child-fragment transaction under the tag "filter".
        view.findViewById(R.id.btnFilter).setOnClickListener(v ->
                QuarterTargetFilterDialogFragment.newInstance().show(getChildFragmentManager().beginTransaction(), "filter"));
        // The observer is bound to the view's lifecycle, so it stops with the view. A recreated
        // view gets the latest list at once, because LiveData replays its current value to a new
        // observer.
        shared.getQuarterTargets().observe(getViewLifecycleOwner(), targets -> show(list, targets));
        return view;
    }

    private void show(LinearLayout list, List<MarketProductTargetInQuarterDTO> targets) {
        // Old rows are cleared first, so each published list replaces the previous one rather than
        // adding to it.
        list.removeAllViews();
        for (MarketProductTargetInQuarterDTO target : targets) {
            TextView row = new TextView(requireContext());
            // A target with no market or product shows empty text in that place instead of
            // failing.
            row.setText(getString(R.string.target_quarter_row, target.getMonth(),
                    target.getMarket() != null ? target.getMarket().getName() : "", target.getProduct() != null ? target.getProduct().getName() : "",
                    AmountFormatter.format(target.getTargetQuantity()), AmountFormatter.format(target.getAchievedQuantity())));
            list.addView(row);
        }
    }
}
