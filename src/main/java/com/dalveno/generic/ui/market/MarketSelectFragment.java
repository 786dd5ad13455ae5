package com.dalveno.generic.ui.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.menu.RetrofitProvider;
import model.Market;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Picks a market, from the active markets the server lists; the choice goes to the listener. */
public class MarketSelectFragment extends Fragment {

    public interface OnMarketSelectedListener {
        void onMarketSelected(Market market);
    }

    interface MarketListCall {
        @POST("api/market/list")
        Call<JsonObject> list(@Body SearchCriteriaDTO criteria);
    }

    private Market selected;
    private OnMarketSelectedListener listener;

    public static MarketSelectFragment newInstance() {
        return new MarketSelectFragment();
    }

    public static MarketSelectFragment newInstance(Market market) {
        MarketSelectFragment fragment = new MarketSelectFragment();
        fragment.selected = market;
        return fragment;
    }

    public void setOnMarketSelectedListener(OnMarketSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Spinner spinner = (Spinner) inflater.inflate(R.layout.market_select_fragment, container, false);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        RetrofitProvider.getRetrofit(requireContext()).create(MarketListCall.class).list(criteria).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.body() == null || !response.body().has("data") || !isAdded()) return;
                List<Market> markets = new ArrayList<>();
                markets.add(null);
                List<String> names = new ArrayList<>();
                names.add(getString(R.string.common_please_select));
                for (JsonElement record : response.body().getAsJsonObject("data").getAsJsonArray("content")) {
                    Market market = new Gson().fromJson(record, Market.class);
                    markets.add(market);
                    names.add(market.getName());
                }
                spinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, names));
                for (int i = 1; i < markets.size(); i++) {
                    if (selected != null && markets.get(i).getId().equals(selected.getId())) spinner.setSelection(i);
                }
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        selected = markets.get(position);
                        if (listener != null) listener.onMarketSelected(selected);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
        return spinner;
    }
}
