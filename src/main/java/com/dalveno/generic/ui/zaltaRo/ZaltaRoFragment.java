/*
 * Shows the tour plans of one user, for a month or for a date depending on the TYPE argument, and
 * lets the user submit the plan, approve or reject it, or reset it. Arguments and defaults are
 * written into an activity-scoped ZaltaRoFilterViewModel, which the list request reads. Every
 * server reply comes back through onApiResponse, which tells requests apart by request code. The
 * list reply goes into the view model, and its LiveData observers fill the adapter, the key-value
 * table and the approval list. The initialized and infoLoaded flags decide when a load runs again
 * and when tour plan info is processed again.
 */
package com.dalveno.generic.ui.zaltaRo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.ApprovePlanDTO;
import com.dalveno.generic.dto.ZaltaRoAccompanyWithDTO;
import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.generic.dto.ZaltaRoInfoDTO;
import com.dalveno.generic.dto.ZaltaRoStartEndPointDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.ZaltaRoListOthers;
import com.dalveno.generic.response.ZaltaRoListV2ResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import databinding.KeyValueTableItemBinding;
import databinding.TourPlanFragmentBinding;
import app.menu.ApprovalListUtils;
import app.menu.UserSession;

import zaltaro.ZaltaRoApproveRequest;
import zaltaro.ZaltaRoListV2Request;
import zaltaro.ZaltaRoSaveRequest;
import zaltaro.ZaltaRoStatusRequest;

import tourplanui.ZaltaRoAdapter;
import tourplanui.ZaltaRoFilterDialog;
import tourplanui.ZaltaRoFilterViewModel;

import model.TourPlanDayData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ZaltaRoFragment extends Fragment implements ResponseListener {

    /**
     * Inflated in onCreateView; the click handlers and the success dialogs in onApiResponse also
     * use its root view.
     */
    private TourPlanFragmentBinding binding;
    /**
     * Comes from the activity's ViewModelProvider, so it is the same instance that
     * ZaltaRoManageFragment gets as its filter view model, and its values outlive this fragment's
     * view.
     */
    private ZaltaRoFilterViewModel viewModel;

    /**
     * Captured in onAttach; used for requests, inflation, dialogs and the session user id.
     */
    private Context context;

    /**
     * Becomes true at the end of the first onActivityCreated. Later calls on the same instance
     * keep the view model's calendar and data instead of resetting the calendar and reloading.
     */
    private boolean initialized;

    /**
     * Null until setupRecyclerView runs; showZaltaRoList checks for that.
     */
    private ZaltaRoAdapter adapter;

    /**
     * Lets applyZaltaRoInfo pass info to processZaltaRoInfo only once; a new load or list
     * response clears it.
     */
    private boolean infoLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Both flags start false, so the first onActivityCreated sets the default calendar and loads
     * data.
     */
    public ZaltaRoFragment() {
        this.initialized = false;
        this.infoLoaded = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.tour_plan_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Without this call onCreateOptionsMenu is never invoked and the filter action does not
        // appear.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.tour_plan_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        // Unhandled items return false, so other handlers can still process them.
        return false;
    }

    /**
     * TYPE defaults to 0. FIELD_FORCE_ID is read only for type 3 and CALENDAR_KEY only for type 2.
     * Type and user id are written on every call, even with no arguments, so a null user id from
     * an earlier screen is not carried over. A null user id makes requests fall back to the
     * session user.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        int type = 0;
        Long userId = null;
        if (arguments != null) {
            type = arguments.getInt("TYPE", 0);
            if (type == 3 && arguments.containsKey("FIELD_FORCE_ID")) {
                userId = arguments.getLong("FIELD_FORCE_ID");
            }
            if (type == 2 && arguments.containsKey("CALENDAR_KEY")) {
                Calendar calendar = (Calendar) arguments.getSerializable("CALENDAR_KEY");
                viewModel.setCalendar(calendar);
            }
        }
        viewModel.setType(type);
        viewModel.setUserId(userId);
    }

    /**
     * Runs only on first initialization and never for type 2, which keeps the calendar from
     * CALENDAR_KEY. Otherwise it moves today to day 1 of the month and keeps the time of day, e.g.
     * 17 March to 1 March. Only the month and year matter later, for approval, reset and the list
     * date.
     */
    private void setDefaultCalendar() {
        if (!initialized) {
            int dateFilterType = viewModel.getType();
            if (dateFilterType != 2) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                viewModel.setCalendar(calendar);
            }
        }
    }

    private void bindClickListeners() {
        binding.filterButton.setOnClickListener(this::onFilterClick);
        binding.submitButton.setOnClickListener(this::onSubmitClick);
        binding.approvalLayout.approveButton.setOnClickListener(this::onApproveClick);
        binding.approvalLayout.rejectButton.setOnClickListener(this::onRejectClick);
        binding.resetButton.setOnClickListener(this::onResetClick);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Activity scope makes the filter state shared and lets it survive this fragment's view
        // being rebuilt.
        viewModel = new ViewModelProvider(requireActivity()).get(ZaltaRoFilterViewModel.class);
        binding.setViewModel(viewModel);
        // readArguments must run before setDefaultCalendar, because that method reads the type it
        // sets.
        readArguments();
        setDefaultCalendar();
        bindClickListeners();
        observeData();
        setupRecyclerView();
        // Only the first creation loads data. Later view rebuilds rely on what the view model
        // already holds.
        if (!initialized) {
            loadData();
        }
        initialized = true;
    }

    private void loadData() {
        // Clears the old data first. The reply, delivered later to onApiResponse, then fills the
        // view model again.
        viewModel.clearData();
        loadZaltaRoList();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new ZaltaRoAdapter(context);
        binding.recyclerView.setAdapter(adapter);
        // The adapter is created after the observers are registered, so the current list, possibly
        // null, is pushed into it right away.
        List<TourPlanDayData> list = viewModel.getZaltaRoList().getValue();
        showZaltaRoList(list);
    }

    private void observeData() {
        observeCalendar(viewModel.getCalendar());
        observeInfo(viewModel.getZaltaRoInfo());
        observeZaltaRoList(viewModel.getZaltaRoList());
        observeKeyValues(viewModel.getKeyValues());
        observeOthers(viewModel.getOthers());
        observeLoading(viewModel.getRefresh());
        observeFlag(viewModel.getFlag());
    }

    private void observeCalendar(LiveData<Calendar> data) {
        data.observe(getViewLifecycleOwner(), ZaltaRoFragment::onCalendarChanged);
    }

    private static void onCalendarChanged(Calendar calendar) {

    }

    private void observeLoading(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), this::handleInitialLoad);
    }

    /**
     * Fires when refresh becomes true. It is set back to false first, so the same true value
     * delivered again to a new view observer does not reload a second time. infoLoaded is cleared
     * so the fresh info gets processed.
     */
    private void handleInitialLoad(Boolean value) {
        if (value) {
            viewModel.setRefresh(false);
            infoLoaded = false;
            loadData();
        }
    }

    private void observeFlag(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), ZaltaRoFragment::onFlagChanged);
    }

    private static void onFlagChanged(Boolean value) {

    }

    private void observeZaltaRoList(LiveData<List<TourPlanDayData>> data) {
        data.observe(getViewLifecycleOwner(), this::showZaltaRoList);
    }

    private void observeOthers(LiveData<ZaltaRoListOthers> data) {
        data.observe(getViewLifecycleOwner(), this::showOthers);
    }

    private void observeKeyValues(LiveData<Map<String, String>> data) {
        data.observe(getViewLifecycleOwner(), this::showKeyValues);
    }

    private void observeInfo(LiveData<ZaltaRoInfoDTO> data) {
        data.observe(getViewLifecycleOwner(), this::applyZaltaRoInfo);
    }

    /**
     * Only the first info emission after each load reaches processZaltaRoInfo. Later ones,
     * including redelivery to a new view observer, are ignored until infoLoaded is cleared.
     */
    private void applyZaltaRoInfo(ZaltaRoInfoDTO info) {
        if (!infoLoaded) {
            viewModel.processZaltaRoInfo(info);
            infoLoaded = true;
        }
    }

    private void showOthers(ZaltaRoListOthers others) {
        // Cleared every time, so a new emission replaces the rows instead of adding to them. A
        // null value leaves the container empty.
        binding.othersLayout.approvalListContainer.removeAllViews();
        if (others != null) {
            ApprovalListUtils.addApprovalViews(context, binding.othersLayout.approvalListContainer, others.getApprovalList());
        }
    }

    private void showKeyValues(Map<String, String> keyValues) {
        // Same replace-not-append rule. Adds one inflated row per map key, in the map's iteration
        // order.
        binding.keyValueTable.removeAllViews();
        if (StringUtils.isNotEmptyMap(keyValues)) {
            Set<String> keys = keyValues.keySet();
            for (String key : keys) {
                LayoutInflater inflater = LayoutInflater.from(context);
                KeyValueTableItemBinding itemBinding = DataBindingUtil.inflate(inflater, R.layout.key_value_table_item, null, false);
                itemBinding.setKey(key);
                itemBinding.setValue(keyValues.get(key));
                binding.keyValueTable.addView(itemBinding.getRoot());
            }
        }
    }

    /**
     * Before setupRecyclerView the adapter is null and the list is dropped. setupRecyclerView
     * later pushes the current value itself.
     */
    private void showZaltaRoList(List<TourPlanDayData> list) {
        if (adapter != null) {
            adapter.setList(list);
        }
    }

    private void submitZaltaRo() {
        sendZaltaRo();
    }

    /**
     * Flattens the per-day data into three lists and stamps each entry with that day's formatted
     * date and one shared UserDTO. It changes the DTOs held in the view model's list in place.
     * Null days and null entries are skipped. Example: day 1 has two plans and a start/end point,
     * and day 2 has one plan and no point; the result is 3 plans, 0 accompaniments and 1 start/end
     * point. An empty or null list gives three empty lists.
     */
    private ZaltaRoInfoDTO buildZaltaRoInfo() {
        ZaltaRoInfoDTO info = new ZaltaRoInfoDTO();
        UserDTO user = new UserDTO();
        // The explicit field-force user wins; otherwise the logged-in session user is used.
        user.setId(viewModel.getUserId() != null ? viewModel.getUserId() : UserSession.getUserId(context));
        List<ZaltaRoDTO> list = new ArrayList<>();
        List<ZaltaRoAccompanyWithDTO> accompanyWithList = new ArrayList<>();
        List<ZaltaRoStartEndPointDTO> startEndPoints = new ArrayList<>();
        List<TourPlanDayData> dayDataList = viewModel.getZaltaRoList().getValue();
        if (StringUtils.isNotEmpty(dayDataList)) {
            for (TourPlanDayData dayData : dayDataList) {
                if (dayData != null) {
                    List<ZaltaRoDTO> tourPlans = dayData.getZaltaRoList();
                    List<ZaltaRoAccompanyWithDTO> accompanies = dayData.getAccompanyWithList();
                    if (StringUtils.isNotEmpty(tourPlans)) {
                        for (ZaltaRoDTO tp : tourPlans) {
                            if (tp == null) continue;
                            tp.setTourDate(DateUtils.toDate(dayData.getDate()));
                            tp.setUser(user);
                            list.add(tp);
                        }
                    }
                    if (StringUtils.isNotEmpty(accompanies)) {
                        for (ZaltaRoAccompanyWithDTO tp : accompanies) {
                            if (tp == null) continue;
                            tp.setTourDate(DateUtils.toDate(dayData.getDate()));
                            tp.setUser(user);
                            accompanyWithList.add(tp);
                        }
                    }
                    // A day has at most one start/end point, so each day adds at most one entry.
                    if (dayData.getStartEndPoint() != null) {
                        ZaltaRoStartEndPointDTO startEndPoint = dayData.getStartEndPoint();
                        startEndPoint.setTourDate(DateUtils.toDate(dayData.getDate()));
                        startEndPoint.setUser(user);
                        startEndPoints.add(startEndPoint);
                    }
                }
            }
        }
        info.setZaltaRoList(list);
        info.setAccompanyWithList(accompanyWithList);
        info.setStartEndPointList(startEndPoints);
        return info;
    }

    private void onFilterClick(View v) {
        showFilterDialog();
    }

    private void approve() {
        requestApproval(true);
    }

    private void reject() {
        requestApproval(false);
    }

    private void onApproveClick(View v) {
        approve();
    }

    private void onRejectClick(View v) {
        reject();
    }

    private void onSubmitClick(View v) {
        submitZaltaRo();
    }

    private void reset() {
        requestReset();
    }

    private void onResetClick(View v) {
        reset();
    }

    /**
     * Calendar.MONTH is zero-based, so March (2) is sent as 3. With a null calendar, month and
     * year stay unset. The status goes both into the DTO and to updateStatus. onApiResponse chooses
     * its message from the Boolean the server returns.
     */
    private void requestApproval(Boolean status) {
        ApprovePlanDTO approvePlan = new ApprovePlanDTO();
        Calendar calendar = viewModel.getCalendar().getValue();
        if (calendar != null) {
            approvePlan.setMonth(calendar.get(Calendar.MONTH) + 1);
            approvePlan.setYear(calendar.get(Calendar.YEAR));
        }
        UserDTO userDTO = new UserDTO();
        userDTO.setId(viewModel.getUserId() != null ? viewModel.getUserId() : UserSession.getUserId(context));
        approvePlan.setUser(userDTO);
        approvePlan.setApproved(status);
        new ZaltaRoStatusRequest(context, this).updateStatus(approvePlan, status);
    }

    /**
     * The user id may be null, as described in readArguments. Date filter type 2 is used only for
     * type 2; every other type sends 1. The calendar value is sent as the date.
     */
    private void loadZaltaRoList() {
        ZaltaRoListV2Request request = new ZaltaRoListV2Request(context, this);
        request.setUserId(viewModel.getUserId());
        request.setResponseMode(2);
        request.setDateFilterType(viewModel.getType() != 2 ? 1 : 2);
        request.setDate(viewModel.getCalendar().getValue());
        request.request();
    }

    /**
     * The save reply is handled in onApiResponse under the ZaltaRoSaveRequest code.
     */
    private void sendZaltaRo() {
        ZaltaRoInfoDTO zaltaRoInfo = buildZaltaRoInfo();
        new ZaltaRoSaveRequest(context, this).saveZaltaRo(zaltaRoInfo);
    }

    /**
     * Builds the same month, year and user as requestApproval but leaves the approved flag unset.
     * It sends through ZaltaRoApproveRequest, whose success shows the reset message.
     */
    private void requestReset() {
        ApprovePlanDTO approvePlan = new ApprovePlanDTO();
        Calendar calendar = viewModel.getCalendar().getValue();
        if (calendar != null) {
            approvePlan.setMonth(calendar.get(Calendar.MONTH) + 1);
            approvePlan.setYear(calendar.get(Calendar.YEAR));
        }
        UserDTO userDTO = new UserDTO();
        userDTO.setId(viewModel.getUserId() != null ? viewModel.getUserId() : UserSession.getUserId(context));
        approvePlan.setUser(userDTO);
        new ZaltaRoApproveRequest(context, this).approvePlan(approvePlan);
    }

    /**
     * The child fragment manager ties the dialog to this fragment, under the tag "filter".
     */
    private void showFilterDialog() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        ZaltaRoFilterDialog dialog = ZaltaRoFilterDialog.newInstance();
        dialog.show(transaction, "filter");
    }

    /**
     * Each branch turns an ApiException payload into a thrown Exception. The catch only prints it,
     * so no state changes; an error answer has already shown the service's error dialog. A
     * payload of the wrong type fails the cast and ends in the same catch.
     */
    @Override
    public void onApiResponse(ApiResponse apiResponse) {
        if (apiResponse == null) return;
        if (StringUtils.isEqual(apiResponse.getRequestCode(), ZaltaRoListV2Request.requestCode)) {
            try {
                if (apiResponse.getData() instanceof ApiException) throw new Exception();
                ZaltaRoListV2ResponseData responseData = (ZaltaRoListV2ResponseData) apiResponse.getData();
                // Cleared before new data is stored, so the info that arrives with this reply is
                // processed again.
                infoLoaded = false;
                viewModel.setResponseData(responseData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(apiResponse.getRequestCode(), ZaltaRoSaveRequest.requestCode)) {
            try {
                if (apiResponse.getData() instanceof ApiException) throw new Exception();
                DialogUtils.showDialog(context, binding.getRoot(), R.string.dialog_title_success, R.string.submit_successful);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(apiResponse.getRequestCode(), ZaltaRoStatusRequest.requestCode)) {
            try {
                if (apiResponse.getData() instanceof ApiException) throw new Exception();
                // True shows the approve message, false the reject message, and null the generic
                // success message.
                Boolean status = (Boolean) apiResponse.getData();
                DialogUtils.showDialog(context, binding.getRoot(), R.string.dialog_title_success,
                        StringUtils.isTrue(status)
                                ? R.string.approve_successful
                                : (StringUtils.isFalse(status)
                                ? R.string.reject_successful
                                : R.string.operation_successful));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(apiResponse.getRequestCode(), ZaltaRoApproveRequest.requestCode)) {
            try {
                if (apiResponse.getData() instanceof ApiException) throw new Exception();
                DialogUtils.showDialog(context, binding.getRoot(), R.string.dialog_title_success, R.string.reset_successful);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host activity must be a HomeActivity, or the cast throws.
        HomeActivity homeActivity = (HomeActivity) requireActivity();
        homeActivity.onFragmentResumed();
    }
}
