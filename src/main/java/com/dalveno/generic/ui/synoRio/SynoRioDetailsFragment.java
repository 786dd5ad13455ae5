/*
 * Reads the record passed under "seen_rx", keeps only its id and fetches the full record from the
 * server into SynoRioViewModel, which the data-bound layout shows. Approve and reject both send
 * that same id through SynoRioApprover, with true or false. A Boolean approval reply flags the
 * shared activity model for a refresh and fetches the record again, so the screen shows its new
 * state.
 */
package com.dalveno.generic.ui.synoRio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.databinding.SynoRioDetailsFragmentBinding;
import app.melsavan.SynoRioApprover;
import app.melsavan.SynoRioDetailsFetcher;
import app.synorio.SynoRioSharedViewModel;
import app.synorio.SynoRioViewModel;

/** One seen-Rx record (the list's item under "seen_rx"), loaded from the server; approve or reject it. */
public class SynoRioDetailsFragment extends Fragment implements ResponseListener {

    private SynoRioViewModel viewModel;
    /**
     * The id of the record shown; it is null when no record was passed, and is then handed on as
     * it is to the fetch and approve calls.
     */
    private Long id;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.seen_rx_details_fragment, container, false);
        SynoRioDetailsFragmentBinding binding = new SynoRioDetailsFragmentBinding(null, view);
        viewModel = new ViewModelProvider(this).get(SynoRioViewModel.class);
        // Uses the view lifecycle owner only when its LiveData already holds one; otherwise the
        // fragment itself owns the binding.
        binding.setLifecycleOwner(getViewLifecycleOwnerLiveData().getValue() != null ? getViewLifecycleOwner() : this);
        binding.setViewModel(viewModel);
        SynoRioDTO item = (SynoRioDTO) requireArguments().getSerializable("seen_rx");
        id = item == null ? null : item.getId();
        view.findViewById(R.id.approveButton).setOnClickListener(v -> new SynoRioApprover(requireContext(), this).approve(id, true));
        view.findViewById(R.id.rejectButton).setOnClickListener(v -> new SynoRioApprover(requireContext(), this).approve(id, false));
        new SynoRioDetailsFetcher(requireContext(), this).fetchDetails(id);
        return view;
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // Replies that arrive after the view is gone are dropped.
        if (response == null || getView() == null) return;
        if (SynoRioDetailsFetcher.tag.equals(response.getRequestCode()) && response.getData() instanceof SynoRioDTO) {
            viewModel.setSynoRio((SynoRioDTO) response.getData());
        } else if (SynoRioApprover.tag.equals(response.getRequestCode()) && response.getData() instanceof Boolean) {
            new ViewModelProvider(requireActivity()).get(SynoRioSharedViewModel.class).setRefreshFlag(true);
            new SynoRioDetailsFetcher(requireContext(), this).fetchDetails(id);
        }
    }
}
