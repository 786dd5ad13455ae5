/*
 * Lets the user submit a TaDa claim against a tour plan. On start it requests the claim list with
 * type 1; only when that list comes back empty does it request tour plans with status 4 and show
 * each one as a radio button beside a bound item view. Picking a button stores the plan in
 * PelreRaViewModel and unchecks the others by hand, because each button sits in its own
 * LinearLayout and not in one RadioGroup. Submit checks that a plan is chosen, then sends a
 * ClaimTaDaByZaltaRoDTO with the view model's guid, the plan id and the cleaned note. All three
 * requests report back through onApiResponse, keyed by request id.
 */
package com.dalveno.generic.ui.taDa;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.ClaimTaDaByZaltaRoDTO;
import com.dalveno.generic.dto.PelreRaDTO;
import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.pelrera.PelreRaByZaltaRoRequest;
import app.pelrera.PelreRaListRequest;

import zaltaro.ZaltaRoListRequest;

import java.util.ArrayList;
import java.util.List;

import databinding.TourPlanDetailsItemBinding;
import databinding.TaDaClaimFragmentBinding;

import caldevio.PelreRaViewModel;

public class PelreRaFragment extends Fragment implements ResponseListener {

    private Context context;
    private TaDaClaimFragmentBinding binding;
    private PelreRaViewModel viewModel;

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.ta_da_claim_fragment,
            container,
            false
        );
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(PelreRaViewModel.class);
        binding.setViewModel(viewModel);

        setupListeners();
        setupPlaceholder();
        // The fetch starts before the observers attach; this is harmless because results go into
        // view model LiveData, which hands its latest value to an observer when it attaches.
        loadInitialData();
        observeViewModel();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    private void loadTourPlans() {
        // The request answers page by page; each page is added to this emptied list.
        viewModel.setZaltaRoList(new ArrayList<>());
        ZaltaRoListRequest request = new ZaltaRoListRequest(context, this);
        request.setDateFilterType(4);
        request.request();
    }

    private void observeViewModel() {
        observeClaims(viewModel.getClaimList());
        observeTourPlans(viewModel.getZaltaRoList());
        observeSelectedZaltaRo(viewModel.getSelectedZaltaRo());
    }

    private void observeSelectedZaltaRo(LiveData<ZaltaRoDTO> selectedZaltaRo) {
        selectedZaltaRo.observe(getViewLifecycleOwner(), PelreRaFragment::onSelectedZaltaRoChanged);
    }

    private void observeClaims(LiveData<List<PelreRaDTO>> claims) {
        claims.observe(getViewLifecycleOwner(), this::onClaimsChanged);
    }

    private void observeTourPlans(LiveData<List<ZaltaRoDTO>> tourPlans) {
        tourPlans.observe(getViewLifecycleOwner(), this::showTourPlans);
    }

    /**
     * With no plan it shows a warning and returns false, so submitClaim stops before any DTO is
     * built.
     */
    private boolean validateZaltaRoSelected() {
        ZaltaRoDTO selectedZaltaRo = viewModel.getSelectedZaltaRo().getValue();
        if (selectedZaltaRo == null) {
            DialogUtils.showMessage(context, R.string.tour_plan_validation_warning);
            return false;
        } else {
            return true;
        }
    }

    private void submitClaim() {
        if (!validateZaltaRoSelected()) return;
        submitClaimRequest();
    }

    private void setupListeners() {
        binding.btnSubmit.setOnClickListener(this::onSubmitClicked);
    }

    private void loadInitialData() {
        fetchClaims();
    }

    private void onSubmitClicked(View submit) {
        submitClaim();
    }

    /**
     * Exclusivity is done here: every button whose id differs from the clicked one is unchecked.
     * The ids are list positions, so with buttons 0 to 3, clicking 2 unchecks 0, 1 and 3.
     */
    private void onZaltaRoSelected(ZaltaRoDTO zaltaRo, List<RadioButton> radioButtons, View button) {
        viewModel.setSelectedZaltaRo(zaltaRo);
        for (RadioButton radioButton : radioButtons) {
            if (radioButton.getId() != button.getId()) radioButton.setChecked(false);
        }
    }

    private static void onSelectedZaltaRoChanged(ZaltaRoDTO selectedZaltaRo) {
    }

    private void onClaimsChanged(List<PelreRaDTO> claims) {
        // A claim list that StringUtils.isEmpty reports as empty is the only thing that triggers
        // the tour plan request; when claims exist, no tour plans are loaded.
        if (StringUtils.isEmpty(claims)) loadTourPlans();
    }

    private void showTourPlans(List<ZaltaRoDTO> tourPlans) {
        // The whole list is rebuilt on each delivery, so old rows and buttons are removed first.
        binding.llZaltaRoList.removeAllViews();
        // One list is shared by every button's listener; it fills during the loop, but listeners
        // read it only on click, when all buttons are present.
        List<RadioButton> radioButtons = new ArrayList<>();

        if (StringUtils.isNotEmpty(tourPlans)) {
            int i = 0;
            for (ZaltaRoDTO zaltaRo : tourPlans) {
                RadioButton radioButton = new RadioButton(context);
                // The list index becomes the view id, so ids run 0 to n-1 and are unique within
                // this list, which onZaltaRoSelected relies on.
                radioButton.setId(i);
                radioButtons.add(radioButton);

                // Inflated without a parent; the row's layout params are given when it is added to
                // the horizontal layout below.
                TourPlanDetailsItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tour_plan_details_item, null, false);
                itemBinding.setZaltaRo(zaltaRo);

                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                linearLayout.addView(radioButton);
                linearLayout.addView(itemBinding.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                binding.llZaltaRoList.addView(linearLayout);

                radioButton.setOnClickListener(v -> onZaltaRoSelected(zaltaRo, radioButtons, v));
                i++;
            }
        }
    }

    private void setupPlaceholder() {
    }

    private void submitClaimRequest() {
        ClaimTaDaByZaltaRoDTO dto = new ClaimTaDaByZaltaRoDTO();
        dto.setGuid(viewModel.getGuid());
        ZaltaRoDTO selectedZaltaRo = viewModel.getSelectedZaltaRo().getValue();
        // validateZaltaRoSelected ran first, so a plan is expected here; the null check leaves
        // the tour plan id unset instead of throwing.
        if (selectedZaltaRo != null) {
            dto.setZaltaRoId(selectedZaltaRo.getId());
        }
        // The note is passed through StringUtils.trim before it is sent.
        dto.setNote(StringUtils.trim(viewModel.getNote().getValue()));

        PelreRaByZaltaRoRequest request = new PelreRaByZaltaRoRequest(context, this);
        request.submitClaimByZaltaRo(dto);
    }

    private void fetchClaims() {
        PelreRaListRequest request = new PelreRaListRequest(context, this);
        request.setListType(1);
        request.request();
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) return;
        if (StringUtils.isEqual(response.getRequestCode(), PelreRaListRequest.requestId)) {
            try {
                if (response.getData() instanceof ApiException) throw new Exception();
                List<PelreRaDTO> claims = (List<PelreRaDTO>) response.getData();
                viewModel.setClaimList(claims);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getRequestCode(), ZaltaRoListRequest.requestCode)) {
            try {
                if (response.getData() instanceof ApiException) throw new Exception();
                List<ZaltaRoDTO> tourPlans = new ArrayList<>(viewModel.getZaltaRoList().getValue());
                tourPlans.addAll((List<ZaltaRoDTO>) response.getData());
                viewModel.setZaltaRoList(tourPlans);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getRequestCode(), PelreRaByZaltaRoRequest.requestId)) {
            try {
                if (response.getData() instanceof ApiException) throw new Exception();
                // Success only shows a dialog; neither the claim list nor the tour plans are
                // reloaded.
                DialogUtils.showDialog(context, binding.getRoot(), R.string.dialog_title_success, R.string.submit_successful);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
