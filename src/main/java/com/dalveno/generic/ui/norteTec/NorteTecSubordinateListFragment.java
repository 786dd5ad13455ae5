/*
 * A RecyclerView built in code, filled from NorteTecSubordinateListV2Service through a
 * NorteTecSubordinateAdapter. A tapped row is not handled here but passed to the listener the host
 * sets with setListener.
 */
package com.dalveno.generic.ui.norteTec;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.norteTec.NorteTecSubordinateDto;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;

import nortetec.NorteTecSubordinateListV2Service;

/** The subordinate tab's list: subordinates' allowances of this month; a tap tells the listener which. */
public class NorteTecSubordinateListFragment extends Fragment implements ResponseListener {

    public interface OnSubordinateSelectedListener {
        void onSubordinateSelected(NorteTecSubordinateDto subordinate);
    }

    /**
     * May stay unset; taps are then ignored.
     */
    private OnSubordinateSelectedListener listener;
    private NorteTecSubordinateAdapter adapter;

    public static NorteTecSubordinateListFragment newInstance() {
        return new NorteTecSubordinateListFragment();
    }

    public void setListener(OnSubordinateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setId(R.id.rvSubordinates);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new NorteTecSubordinateAdapter();
        // The listener field is read at tap time, so a listener set after the view is created
        // still receives taps.
        adapter.setItemClickListener(item -> {
            if (listener != null) listener.onSubordinateSelected(item);
        });
        list.setAdapter(adapter);
        // The list is requested again on each view creation, and rows appear only when
        // onApiResponse passes them on.
        new NorteTecSubordinateListV2Service(requireContext(), this).request();
        return list;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onApiResponse(ApiResponse response) {
        // Any List response is handed whole to setAllItems, while errors and other data are
        // ignored. Because of generic erasure the cast checks nothing, so elements of another type
        // would fail only when the adapter reads them.
        if (adapter != null && response.getData() instanceof List) adapter.setAllItems((List<NorteTecSubordinateDto>) response.getData());
    }
}
