/*
 * A spinner built in code whose first entry is a prompt and whose later entries are market names
 * from MarketListRequest. Each MarketDTO in the response becomes a Market, appended to markets and
 * to the adapter together. The market passed to newInstance is selected when its id appears.
 * Choosing a real entry calls the listener the host sets through setOnMarketSelectedListener.
 */
package com.dalveno.generic.ui.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import app.market.request.MarketListRequest;
import model.Market;

/**
 * Picks one market, for the forms and filters that host it: a list of the server's active markets
 * (every page of them), the given market chosen first. Each choice goes to the listener.
 */
public class MarketSelectFragment extends Fragment implements ResponseListener {

    public interface OnMarketSelectedListener {
        void onMarketSelected(Market market);
    }

    /**
     * markets.get(i) belongs to adapter position i + 1, because position 0 is the prompt.
     */
    private final List<Market> markets = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private Spinner spinner;
    private OnMarketSelectedListener listener;

    public static MarketSelectFragment newInstance() {
        // With no market, nothing is preselected and the prompt stays shown.
        return newInstance(null);
    }

    public static MarketSelectFragment newInstance(Market market) {
        MarketSelectFragment fragment = new MarketSelectFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("market", market);
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setOnMarketSelectedListener(OnMarketSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        spinner = new Spinner(requireContext());
        spinner.setId(R.id.spinner_market);
        // Clearing on each view creation keeps markets aligned with the fresh adapter, which
        // starts with only the prompt.
        markets.clear();
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, new ArrayList<>());
        adapter.add(getString(R.string.market_select_prompt));
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The prompt at position 0 never reaches the listener, and with no listener the
                // choice is dropped. For example, position 3 hands over markets.get(2).
                if (position > 0 && listener != null) listener.onMarketSelected(markets.get(position - 1));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        new MarketListRequest(requireActivity(), this).request();
        return spinner;
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // Responses that arrive after the fragment is detached, or whose data is not a List, are
        // ignored.
        if (!isAdded() || !(response.getData() instanceof List)) return;
        Market chosen = (Market) requireArguments().getSerializable("market");
        for (Object item : (List<?>) response.getData()) {
            MarketDTO dto = (MarketDTO) item;
            Market market = new Market();
            market.setId(dto.getId());
            market.setName(dto.getName());
            market.setCode(dto.getCode());
            markets.add(market);
            adapter.add(dto.getName());
            // Matches by id with equals, so if either side has no id nothing is selected. Once a
            // market is added, its adapter position equals markets.size(): the third market added
            // has size 3 and position 3.
            if (chosen != null && dto.getId() != null && dto.getId().equals(chosen.getId())) {
                spinner.setSelection(markets.size());
            }
        }
    }
}
