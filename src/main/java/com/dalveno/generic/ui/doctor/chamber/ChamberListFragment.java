/*
 * Lists a doctor's chambers and opens the manage screen to add one. In add mode, used while a new
 * doctor is being entered, the list is a one-time snapshot of chamber DTOs held in an
 * activity-scoped DoctorChamberViewModel. Otherwise it observes the chamber LiveData of a
 * ChamberListViewModel built for the doctor id, and asks the server for the doctor on opening. In
 * both modes it watches the activity-wide refresh flag: when the flag turns true the fragment asks
 * the server for the doctor again and resets the flag, and onApiResponse saves the returned doctor through DoctorDetailRepository. The add menu
 * item is hidden unless the user holds one of two permissions.
 */
package com.dalveno.generic.ui.doctor.chamber;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chamber.ChamberListAdapter;
import chamberlist.SharedChamberViewModel;

import databinding.ChamberListFragmentBinding;

import app.menu.PermissionChecker;

import util.StringUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import entity.Chamber;

import mapper.ChamberMapper;

import java.util.ArrayList;
import java.util.List;

import repository.DoctorDetailRepository;

import doctoradd.DoctorChamberViewModel;

import doctor.DoctorDetails;

import enums.Permission;

public class ChamberListFragment extends Fragment implements ResponseListener {

    private Context context;
    private ChamberListFragmentBinding binding;
    /**
     * Created in onCreateView; both load paths skip their work while it is null.
     */
    private ChamberListAdapter adapter;
    private ChamberListViewModel viewModel;
    private SharedChamberViewModel sharedViewModel;
    private DoctorChamberViewModel doctorViewModel;

    /**
     * Set from the DOCTOR_ADD argument; stays false when that key is absent.
     */
    private Boolean addMode=Boolean.FALSE;

    // IN ADD MODE, SHOW THE CHAMBERS ENTERED FOR THE NEW DOCTOR
    private void loadDoctorChambers(){
        if(adapter==null){
            return;
        }
        LiveData<List<ChamberDTO>> chambersLD= doctorViewModel.getChambers();
        // Reads the current value once rather than observing it, so chambers added later show up
        // only after this method runs again.
        List<ChamberDTO> list=chambersLD.getValue();
        List<Chamber> chambers=new ArrayList<>();
        if(list!=null){
            // Mapped from DTOs to Chamber entities so the adapter takes the same type in both
            // modes; a null list leaves the empty one.
            chambers= ChamberMapper.toChambers(list);

        }
        adapter.setChambers(chambers);
    }

    // OBSERVE REPOSITORY CHAMBERS LIVEDATA IF NOT IN ADD MODE
    private void onChambersChanged(List<Chamber> chambers) {
        if (adapter != null) {
            adapter.setChambers(chambers);
        }
    }

    private void onRefreshFlagChanged(Boolean flag) {
        if (flag) {
            requestDoctorSync();
            // Resetting to false keeps a later observer, such as the details screen, which pops
            // itself on true, from acting on a stale value it would receive on subscribing.
            sharedViewModel.setRefreshFlag(Boolean.FALSE);
        }
    }
    private void openChamberManage(){
        Bundle params = new Bundle();
        // Add mode has no doctor id yet, so the manage screen gets TYPE 2 and the DOCTOR_ADD
        // marker instead of a doctor id.
        if(addMode){
            params.putInt("TYPE", 2);
            params.putBoolean("DOCTOR_ADD", true);
        }
        else{
            params.putInt("TYPE", 0);
            params.putLong("DOCTOR_ID",viewModel.getDoctorId());
        }

        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_chamber_manage,params);
    }

    private void requestDoctorSync() {
        // The fragment passes itself as the listener, so the reply arrives in onApiResponse.
        DoctorDetails doctorDetails = new DoctorDetails(context, this);
        Long doctorId = viewModel.getDoctorId();
        doctorDetails.loadDetails(doctorId);

    }

    private void loadChambers() {
        if(addMode){
            loadDoctorChambers();
        }
        else{
            LiveData<List<Chamber>> chambers = viewModel.getChambers();
            observeChambers(chambers);
            // Opening the doctor brings its chambers from the server.
            requestDoctorSync();
        }
        // The refresh flag is observed in both modes, so a raised flag triggers a server request
        // even while a doctor is being added.
        LiveData<Boolean> refreshFlag = sharedViewModel.getRefreshFlag();
        observeRefresh(refreshFlag);
    }

    private void observeChambers(LiveData<List<Chamber>> chambers) {
        chambers.observe(getViewLifecycleOwner(), this::onChambersChanged);
    }

    private void observeRefresh(LiveData<Boolean> refreshLD) {
        refreshLD.observe(getViewLifecycleOwner(), this::onRefreshFlagChanged);
    }

    @Override
    public void onApiResponse(ApiResponse apiResponse) {
        if (apiResponse == null) {
            return;
        }
        Integer requestCode = apiResponse.getRequestCode();
        // Other requests that report to this listener are ignored by comparing request codes.
        if (StringUtils.isEqual(requestCode, DoctorDetails.requestCode)) {
            try {
                Object obj = apiResponse.getData();
                // an error object in place of the doctor means the request failed
                if (obj instanceof ApiException) {
                    // Thrown only to jump into the catch below, which prints the trace and skips
                    // saving.
                    throw new Exception();
                }
                DoctorDTO doctor = (DoctorDTO) apiResponse.getData();
                // The repository is built from the application's database, so the application
                // object must be a DalveNoApplication or the cast fails.
                DoctorDetailRepository repository = DoctorDetailRepository.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase());
                repository.saveDoctor(doctor);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Long doctorId=null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            // With arguments but no DOCTOR_ID key the id becomes -1; it is null only when there
            // are no arguments at all.
            doctorId=arguments.getLong("DOCTOR_ID",-1);
            if(arguments.containsKey("DOCTOR_ADD")){
                addMode=arguments.getBoolean("DOCTOR_ADD");
            }
        }
        ChamberListViewModel.Factory factory = new ChamberListViewModel.Factory(requireActivity().getApplication(), doctorId);
        viewModel = new ViewModelProvider(this, factory).get(ChamberListViewModel.class);
        binding.setViewModel(viewModel);
        // Both shared models come from the activity, so they outlive this fragment and are shared
        // with the other fragments of that activity.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedChamberViewModel.class);
        doctorViewModel = new ViewModelProvider(requireActivity()).get(DoctorChamberViewModel.class);
        // Runs after the view models exist, since both load paths read them.
        loadChambers();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.chamber_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ChamberListFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.chamber_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this fragment.
        this.setHasOptionsMenu(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(context, mLayoutManager.getOrientation());
        // A fixed size lets the RecyclerView skip relaying out itself when only the adapter
        // contents change.
        binding.rvChambers.setHasFixedSize(true);
        binding.rvChambers.setLayoutManager(mLayoutManager);
        binding.rvChambers.addItemDecoration(mDividerItemDecoration);
        adapter = new ChamberListAdapter(context);
        binding.rvChambers.setAdapter(adapter);

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_add:
                openChamberManage();
                return true;
            case R.id.action_surveys:
                Bundle surveyFor = new Bundle();
                surveyFor.putInt("survey_for", 3);
                surveyFor.putLong("DOCTOR_ID", viewModel.getDoctorId());
                Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_survey_list, surveyFor);
                return true;
        }
        // Unhandled items return false so the activity or other fragments can handle them.
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // A doctor still being added has no surveys yet.
        MenuItem surveysMenu = menu.findItem(R.id.action_surveys);
        if (surveysMenu != null) {
            surveysMenu.setVisible(!addMode);
        }
        boolean hasCreateChamberPermission = PermissionChecker.hasPermission(context, Permission.CREATE_CHAMBER);
        boolean hasEditDoctorPermission = PermissionChecker.hasPermission(context, Permission.EDIT_DOCTOR);
        // The add item stays visible if either permission is held; it is hidden only when both are
        // missing.
        if (!(hasCreateChamberPermission || hasEditDoctorPermission)) {
            MenuItem addMenu = menu.findItem(R.id.action_add);
            if (addMenu != null) {
                addMenu.setVisible(false);
            }
        }
    }


    @Override
    public void onResume(){
        // After the base call the toolbar is refreshed through the host, which must be a
        // HomeActivity or the cast throws.
        super.onResume();
        ((HomeActivity)requireActivity()).onFragmentResumed();
    }

}
