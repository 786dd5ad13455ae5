/*
 * A bottom sheet that picks the market for the market-product target filter, held in an
 * activity-scoped view model. The current market is read from that filter, and a child picker
 * fragment reports each pick into a local field. Only Apply writes the field back to the filter
 * and raises the reload flag; Cancel just closes the sheet, so the pick is dropped.
 */
package app.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.ui.market.MarketSelectFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import filter.MarketFilterState;
import model.Market;
import targetachievement.MarketProductTargetFilterViewModel;

/** Picks the market of the market-product target report; applying it loads the report again. */
public class MarketFilterDialogFragment extends BottomSheetDialogFragment {

    /**
     * Holds the pick that is not yet applied; the filter itself is left alone until Apply.
     */
    private Market market;

    public static MarketFilterDialogFragment newInstance() {
        return new MarketFilterDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.market_filter_dialog_fragment, container, false);
        // Scoped to the activity, so this sheet edits the same filter object as the screen that
        // opened it.
        MarketProductTargetFilterViewModel filterViewModel = new ViewModelProvider(requireActivity()).get(MarketProductTargetFilterViewModel.class);
        MarketFilterState state = filterViewModel.getFilter().getValue();
        // The field is reset from the filter each time the view is built, so a pick that was not
        // applied is lost if the view is recreated.
        market = state != null ? state.getMarket() : null;
        MarketSelectFragment select = MarketSelectFragment.newInstance(market);
        select.setOnMarketSelectedListener(picked -> market = picked);
        // replace, rather than add, keeps a single picker in the container when the view is built
        // again.
        getChildFragmentManager().beginTransaction().replace(R.id.market_fragment_container, select).commit();
        view.findViewById(R.id.cancelButton).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.applyButton).setOnClickListener(v -> {
            // The market is set on the state object in place. If there is no state, Apply still
            // raises the reload flag.
            if (state != null) state.setMarket(market);
            filterViewModel.setReload(true);
            dismiss();
        });
        return view;
    }
}
