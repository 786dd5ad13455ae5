/*
 * Shows one institute, taking its id from the INSTITUTE_ID argument, with its image, a map button
 * and a child menu of actions. The id is copied into the activity-scoped InstituteSharedViewModel,
 * so other screens share it. When that model's shouldSync flag becomes true, an
 * InstituteDetailsRequest is sent with this fragment as listener, and onApiResponse stores the
 * returned InstituteDTO through InstituteRepository. The institute LiveData from
 * InstituteDetailsViewModel drives the image binding and supplies the coordinates for the map.
 */
package com.dalveno.generic.ui.institute;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import util.StringUtils;
import util.CircleTransform;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.squareup.picasso.Picasso;

import model.InstituteItem;

import institute.InstituteSharedViewModel;

import java.util.ArrayList;

import databinding.InstituteDetailsFragmentBinding;

import app.menu.ImageUtils;
import app.menu.InstituteMenuBuilder;

import institute.service.InstituteDetailsRequest;

import menu.MenuFragment;

import repository.InstituteRepository;

/**
 * Institute details fragment
 */
public class InstituteDetailsFragment extends Fragment
        implements ResponseListener {
    /**
     * Set in onCreateView; every later step reaches views through it.
     */
    private InstituteDetailsFragmentBinding binding;
    private InstituteDetailsViewModel viewModel;
    private Context context;
    /**
     * Scoped to the activity, so it outlives this fragment and holds the id and sync flag.
     */
    private InstituteSharedViewModel activityViewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding =
                DataBindingUtil.inflate(
                        inflater, R.layout.institute_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments the id stays 0 and is still passed to the factory and the shared
        // model.
        long instituteId = 0;
        Bundle bundle = getArguments();
        if (bundle != null) {
            instituteId = bundle.getLong("INSTITUTE_ID", 0);
        }
        InstituteDetailsViewModel.InstituteDetailsViewModelFactory factory = new InstituteDetailsViewModel.InstituteDetailsViewModelFactory(requireActivity().getApplication(), instituteId);
        viewModel = new ViewModelProvider(this, factory)
                .get(InstituteDetailsViewModel.class);
        activityViewModel = new ViewModelProvider(requireActivity())
                .get(InstituteSharedViewModel.class);
        // Must come before observeData and showMenuFragment, which both read the id back from the
        // shared model.
        activityViewModel.setInstituteId(instituteId);
        binding.setViewModel(viewModel);
        bindMapButton();
        observeData();
        showMenuFragment();
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // A null response is ignored; only responses under InstituteDetailsRequest.requestId
        // are handled.
        if (response == null) {
            return;
        }
        Integer requestCode = response.getRequestCode();
        if (StringUtils.isEqual(requestCode,
                InstituteDetailsRequest.requestId)) {
            try {
                Object data = response.getData();
                if (data instanceof ApiException) {
                    // An ApiException payload is sent to the catch block, so nothing is stored and
                    // only a trace is printed.
                    throw new Exception();
                } else {
                    InstituteDTO dto = (InstituteDTO) data;
                    // Responses are written to the database here, not to the view model.
                    InstituteRepository
                            .getInstance(DalveNoApplication.getInstance().getDatabase()).insert(dto);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    private void bindMapButton() {
        // Method reference keeps the click handling in onMapButtonClicked.
        binding.mapButton.setOnClickListener(this::onMapButtonClicked);
    }

    private void onMapButtonClicked(View view) {
        openMap();
    }

    /**
     * Opens the institute's image from the item captured when the image was bound.
     */
    private void onPhoneButtonClicked(InstituteItem item, View view) {
        ImageUtils.loadImage(context, item.getImage());
    }

    private void onSyncStatusChanged(Boolean b) {
        if (b) {
            fetchInstituteDetails();
            // Resetting the flag after the fetch starts means one true value triggers one request;
            // the false value this emits does nothing.
            activityViewModel.setShouldSync(false);
        }
    }

    private void openMap() {
        InstituteItem item = viewModel.getInstitute().getValue();
        // Without both coordinates the button does nothing.
        if (item == null || item.getLatitude() == null || item.getLongitude() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putDouble("LATITUDE", item.getLatitude());
        bundle.putDouble("LONGITUDE", item.getLongitude());
        // The controller is found from the activity's my_nav_host_fragment view, and o gets
        // dest_map with the coordinate bundle.
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_map, bundle);
    }

    /**
     * Binds the institute image to the view
     *
     * @param item
     */
    private void bindInstituteImage(InstituteItem item) {
        // Items without an image path keep the current image and have no click handler.
        if (item == null || !StringUtils.isNotEmpty(item.getImage())) {
            return;
        }
        Picasso.get().load(StringUtils.getImageUrl(item.getImage()))
                .error(R.drawable.baseline_sync_problem_24)
                .transform(new CircleTransform())
                .into(binding.imageView);
        // The listener is attached only after an image is bound.
        binding.imageView.setOnClickListener(view -> onPhoneButtonClicked(item, view));
    }

    private void showMenuFragment() {
        // Menu entries come from InstituteMenuBuilder for the shared institute id.
        MenuFragment fragment = MenuFragment.newInstance((ArrayList) InstituteMenuBuilder.getMenuItems(getContext(), activityViewModel.getInstituteId()));
        FragmentManager fragmentManager = getChildFragmentManager();
        // The transaction takes m, then r with the container and menu fragment, then i.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.menu_fragment_container, fragment);
        transaction.commit();
    }

    private void fetchInstituteDetails() {
        // The response comes back through onApiResponse.
        new InstituteDetailsRequest(context, this).requestDetails(activityViewModel.getInstituteId());
    }

    private void observeData() {
        observeSyncStatus(activityViewModel.getShouldSync());
        observeInstitute(viewModel.getInstitute());
    }

    private void observeSyncStatus(LiveData<Boolean> liveData) {
        // Bound to the view lifecycle, so observers end when the view is destroyed.
        liveData.observe(getViewLifecycleOwner(), this::onSyncStatusChanged);
    }

    private void observeInstitute(LiveData<InstituteItem> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::bindInstituteImage);
    }
}
