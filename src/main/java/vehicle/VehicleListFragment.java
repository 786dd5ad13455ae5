/*
 * Shows vehicle requests filtered by one status, loads them through VehicleService, and lets users
 * approve or reject each entry. The status comes from the arguments set by newInstance and is read
 * in onCreate; it drives both the search filter and whether row actions are shown. Lifecycle order
 * matters: onAttach stores the context, onCreateView inflates the binding, onViewCreated builds
 * the adapter, and onResume starts the search. This order means the adapter exists before any
 * search result reaches onApiResponse. Approve and reject both send an approval request, and a
 * successful reply reloads the list.
 */
package vehicle;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import databinding.FragmentVehicleListBinding;

import app.menu.PermissionChecker;

import app.user.api.VehicleService;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.vehicle.UserVehicleDTO;
import com.dalveno.generic.dto.vehicle.UserVehicleSearchCriteriaDTO;
import com.dalveno.generic.dto.vehicle.VehicleApprovalRequestDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import enums.Permission;

public class VehicleListFragment extends Fragment implements ResponseListener, VehicleRequestAdapter.VehicleActionListener {

    private Context context;

    private FragmentVehicleListBinding binding;

    private VehicleRequestAdapter adapter;
    /**
     * Null when the fragment was created without arguments; showActions is then false and the
     * filter is sent unset.
     */
    private String status;

    public VehicleListFragment() {

    }

    private void setupList() {
        boolean canApprove = PermissionChecker.hasPermission(
                context, Permission.APPROVE_USER_VEHICLE);
        // Actions are shown only for the exact value "PENDING"; for example, "ACTIVE" or null
        // yields false.
        boolean showActions = StringUtils.isEqual(status, "PENDING");
        // Starts with an empty list so the RecyclerView has an adapter at once; results from
        // loadVehicles replace it through setVehicles.
        adapter = new VehicleRequestAdapter(
                context, new ArrayList<>(), canApprove, showActions, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
    }

    public static VehicleListFragment newInstance(String status) {
        VehicleListFragment fragment = new VehicleListFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each call builds a new service with this fragment as its listener, so the result comes back
     * through onApiResponse.
     */
    private void loadVehicles() {
        UserVehicleSearchCriteriaDTO criteria = new UserVehicleSearchCriteriaDTO();
        criteria.setStatusFilter(status);
        VehicleService service = new VehicleService(context, this);
        service.searchVehicles(criteria);
    }

    @Override
    public void approveVehicle(UserVehicleDTO vehicle) {
        VehicleApprovalRequestDTO requestDTO = new VehicleApprovalRequestDTO();
        requestDTO.setId(vehicle.getId());
        // The value true marks approval; rejectVehicle sends the same request type through the
        // same service call with false.
        requestDTO.setApprovalStatus(true);
        VehicleService service = new VehicleService(context, this);
        service.approveVehicle(requestDTO);
    }

    @Override
    public void rejectVehicle(UserVehicleDTO vehicle) {
        VehicleApprovalRequestDTO requestDTO = new VehicleApprovalRequestDTO();
        requestDTO.setId(vehicle.getId());
        requestDTO.setApprovalStatus(false);
        VehicleService service = new VehicleService(context, this);
        service.approveVehicle(requestDTO);
    }

    @Override
    public void onApiResponse(ApiResponse apiResponse) {
        // Responses are told apart by request code, so one listener handles both searches and
        // approvals.
        if (apiResponse == null) return;
        if (StringUtils.isEqual(
                apiResponse.getRequestCode(),
                VehicleService.searchRequestCode)
        ) {
            // Only list data updates the adapter; anything else, such as an error object, leaves
            // the current rows unchanged.
            if (apiResponse.getData() instanceof List<?>) {
                @SuppressWarnings("unchecked")
                List<UserVehicleDTO> vehicles = (List<UserVehicleDTO>) apiResponse.getData();
                adapter.setVehicles(vehicles);
            }
        } else if (StringUtils.isEqual(
                apiResponse.getRequestCode(),
                VehicleService.approvalRequestCode)
        ) {
            // Any reply that is not an ApiException counts as success; the list is then reloaded
            // so the handled entry reflects its new state.
            if (!(apiResponse.getData() instanceof ApiException)) {
                DialogUtils.showMessage(context, R.string.action_successful);
                loadVehicles();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getString("status");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vehicle_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onViewCreated refreshes the list each time the fragment
        // returns to the foreground.
        loadVehicles();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList();
    }
}
