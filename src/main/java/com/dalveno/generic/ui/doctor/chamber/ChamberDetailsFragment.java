/*
 * Shows one chamber passed in the fragment arguments, binds it to a view model for the layout, and
 * offers buttons that open the map, the location-and-image update screen, or the chamber manage
 * screen. onCreateView inflates the binding first. onActivityCreated then builds the view model,
 * wires the clicks, starts watching the activity-wide refresh flag and loads the picture, so every
 * step there relies on the binding already existing. When another screen raises that shared flag
 * to true, this screen pops itself off the back stack.
 */
package com.dalveno.generic.ui.doctor.chamber;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import chamberlist.SharedChamberViewModel;

import databinding.ChamberDetailsFragmentBinding;

import app.menu.ImageUtils;

import util.StringUtils;

import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.squareup.picasso.Picasso;

import entity.Chamber;

public class ChamberDetailsFragment extends Fragment {

    /**
     * Set in onAttach; the navigation helpers cast it to Activity so they can find the nav host
     * view.
     */
    private Context context;
    private ChamberDetailsFragmentBinding binding;
    private ChamberDetailsViewModel viewModel;
    /**
     * Scoped to the activity, so this screen and the chamber list read and write the same refresh
     * flag.
     */
    private SharedChamberViewModel sharedViewModel;


    private void observeSyncFlag(){
        LiveData<Boolean> flag=sharedViewModel.getRefreshFlag();
        observeFlag(flag);
    }

    private void observeFlag(LiveData<Boolean> flag){
        // Tied to the view lifecycle so the observer is dropped when the view is destroyed;
        // LiveData also hands its current value to the new observer at once.
        flag.observe(getViewLifecycleOwner(), this::onSyncFlagChanged);
    }
    private void bindClickListeners(){
        binding.btnMap.setOnClickListener(this::onMapClick);
        binding.btnUpdateLocation.setOnClickListener(this::onLocationClick);
        binding.btnManage.setOnClickListener(this::onManageClick);

    }
    private void onMapClick(View view){
        openMap();
    }
    private void onLocationClick(View view){
        openUpdateLocation();
    }
    private void onManageClick(View view){
        openChamberManage();
    }

    private void onSyncIconClick(Chamber chamber, View view){
        ImageUtils.loadImage(context, chamber.getImage());
    }
    private void onSyncFlagChanged(Boolean flag) {
        // Only true triggers navigation; false is the reset value the chamber list writes back
        // after handling a refresh.
        if (flag) {
            navigateUp();
        }
    }

    private void openChamberManage(){
        Chamber chamber=viewModel.getChamber();
        // Without a saved chamber id there is nothing to manage, so the click does nothing.
        if(chamber==null || chamber.getId()==null){
            return;
        }
        Bundle params = new Bundle();
        // TYPE 1 with CHAMBER_ID opens the manage screen for this existing chamber, while the list
        // screen sends 0 or 2.
        params.putInt("TYPE", 1);
        params.putLong("CHAMBER_ID",chamber.getId());
        Navigation.findNavController(((Activity)context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_chamber_manage,params);
    }

    private void openMap(){
        Chamber chamber=viewModel.getChamber();
        // The map needs both coordinates; if either one is missing the button does nothing.
        if(chamber==null || chamber.getLatitude()==null || chamber.getLongitude()==null){
            return;
        }
        Bundle params = new Bundle();
        params.putDouble("LATITUDE", chamber.getLatitude());
        params.putDouble("LONGITUDE", chamber.getLongitude());
        Navigation.findNavController(((Activity)context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_map,params);

    }

    private void openUpdateLocation(){
        Chamber chamber=viewModel.getChamber();
        if(chamber==null || chamber.getId()==null){
            return;
        }
        Bundle params = new Bundle();
        params.putLong("ID",chamber.getId());
        Navigation.findNavController(((Activity)context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_update_location_and_image,params);
    }
    private void navigateUp() {
        Navigation.findNavController(binding.getRoot()).navigateUp();
    }

    private void loadChamberImage(){
        Chamber chamber=viewModel.getChamber();
        if(chamber!=null && StringUtils.isNotEmpty(chamber.getImage())){
            // A failed load shows the sync-problem drawable instead of leaving the view empty.
            Picasso.get().load(StringUtils.getImageUrl(chamber.getImage())).error(R.drawable.baseline_sync_problem_24)
                    .into(binding.imageLayout.ivImage);
            // The tap handler is only attached when there is an image to show.
            binding.imageLayout.ivImage.setOnClickListener(v->onSyncIconClick(chamber,v));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Chamber chamber = null;
        Bundle arguments = getArguments();
        // Without arguments the chamber stays null and is still handed to the factory.
        if (arguments != null) {
            chamber = (Chamber) arguments.getSerializable("CHAMBER");
        }
        ChamberDetailsViewModel.Factory factory = new ChamberDetailsViewModel.Factory(requireActivity().getApplication(), chamber);
        // Scoped to this fragment, so the view model and its chamber survive configuration changes
        // instead of being rebuilt.
        viewModel = new ViewModelProvider(this, factory).get(ChamberDetailsViewModel.class);
        binding.setViewModel(viewModel);
        sharedViewModel=new ViewModelProvider(requireActivity()).get(SharedChamberViewModel.class);
        bindClickListeners();
        observeSyncFlag();
        loadChamberImage();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ChamberDetailsFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.chamber_details_fragment, container, false);
        // Lets LiveData-backed expressions in the layout update themselves.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

}
