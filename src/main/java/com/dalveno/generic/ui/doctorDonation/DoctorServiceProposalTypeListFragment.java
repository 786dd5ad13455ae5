/*
 * Shows the proposal types as clickable cards, highlights the one selected in the activity-scoped
 * add view model, and navigates to the add screen when a card is clicked. On the first creation it
 * clears the selection and sends two requests. The DoctorServiceProposalTypeService response fills
 * the fragment-scoped type list, and the DoctorPaymentMethodListRequest response is stored as
 * payment methods in the add view model. A change to either the type list or the selection redraws
 * all cards. When the add screen sets addCompleted, the flag is reset and the nav controller is
 * called.
 */
package com.dalveno.generic.ui.doctorDonation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import util.StringUtils;

import com.dalveno.generic.dto.doctorDonation.DoctorServiceProposalTypeDto;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;

import databinding.DoctorProposalTypeItemLayoutBinding;
import databinding.FragmentDoctorServiceProposalTypeListBinding;

import app.doctor.DoctorPaymentMethodListRequest;
import app.doctor.DoctorServiceProposalTypeService;

import proposal.DoctorServiceProposalAddViewModel;
import proposal.DoctorServiceProposalTypeViewModel;

public class DoctorServiceProposalTypeListFragment extends Fragment implements ResponseListener {
    private FragmentDoctorServiceProposalTypeListBinding binding;
    private Context context;
    private DoctorServiceProposalTypeViewModel typeViewModel;
    /**
     * Shared through the activity with the add screen, which reads the selected type and payment
     * methods and sets addCompleted.
     */
    private DoctorServiceProposalAddViewModel selectionViewModel;
    /**
     * False only on the first onActivityCreated of this instance. It gates clearing the selection
     * and the two requests.
     */
    private boolean loaded;

    private void observeSelectedType(LiveData<DoctorServiceProposalTypeDto> type){
        type.observe(getViewLifecycleOwner(), serviceProposalType -> onSelectedTypeChanged(serviceProposalType));
    }

    /**
     * Runs only on first creation, so returning from the add screen keeps the previous selection
     * highlighted.
     */
    private void clearSelection(){
        if(!loaded){
            selectionViewModel.setSelectedType(null);
        }
    }

    private void onTypeClicked(DoctorServiceProposalTypeDto type, View view){
        // The selection is stored before navigating, so the add screen finds it in the shared view
        // model.
        selectionViewModel.setSelectedType(type);
        NavController navController = Navigation.findNavController(binding.getRoot());
        navController.navigate(R.id.dest_doctor_service_proposal_add);
    }

    private void onAddCompleted(Boolean completed){
        if(completed){
            // Reset first, so a re-delivered true value does not repeat the navigation.
            selectionViewModel.setAddCompleted(false);
            NavController navController=Navigation.findNavController(binding.getRoot());
            navController.popBackStack();
        }
    }

    /**
     * Both this handler and the next redraw with the current value of the other LiveData. Either
     * value may still be null, and renderTypes draws nothing for a null or empty list.
     */
    private void onTypesLoaded(List<DoctorServiceProposalTypeDto> serviceProposalTypes){
        LiveData<DoctorServiceProposalTypeDto> selected=selectionViewModel.getSelectedType();
        DoctorServiceProposalTypeDto type=selected.getValue();
        renderTypes(serviceProposalTypes,type);
    }

    private void onSelectedTypeChanged(DoctorServiceProposalTypeDto type){
        List<DoctorServiceProposalTypeDto> types=typeViewModel.getTypes().getValue();
        renderTypes(types,type);
    }

    private void renderTypes(List<DoctorServiceProposalTypeDto> types,DoctorServiceProposalTypeDto selectedType){
        binding.llTypes.removeAllViews();
        if(StringUtils.hasItems(types)){
            for(DoctorServiceProposalTypeDto type:types){
                if(type!=null){
                    DoctorProposalTypeItemLayoutBinding view=(DoctorProposalTypeItemLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.doctor_proposal_type_item_layout,null,false);
                    view.tvName.setText(type.getName());

                    // Highlight the currently selected type
                    if(selectedType!=null){
                        Long id=selectedType.getId();

                        // Cards are matched by id rather than by object identity, so a selection
                        // stored earlier still highlights the matching card in a newly loaded
                        // list.
                        if(type.getId().equals(id)){
                            int color=ContextCompat.getColor(context, R.color.colorBackGround);
                            view.cardView.setCardBackgroundColor(color);
                        }
                    }
                    // The lambda captures this card's type, so each card selects its own entry.
                    view.cardView.setOnClickListener(v -> onTypeClicked(type, v));
                    binding.llTypes.addView(view.getRoot());
                }
            }
        }
    }

    private void loadData(){
        // Runs only on the first creation. Later view creations rely on the data already held in
        // the view models.
        if(!loaded) {
            fetchOtherData();
            fetchTypes();
        }
    }

    private void fetchTypes(){
        // The response to this request is handled in the payment-method branch of onApiResponse.
        DoctorPaymentMethodListRequest typeRequest=new DoctorPaymentMethodListRequest(context, this);
        typeRequest.request();
    }

    private void fetchOtherData(){
        // The response to this request fills the type list through the responseId branch of
        // onApiResponse.
        DoctorServiceProposalTypeService service=new DoctorServiceProposalTypeService(context, this);
        service.request();
    }

    private void observeAll(){
        observeTypeList(typeViewModel.getTypes());
        observeSelectedType(selectionViewModel.getSelectedType());
        observeAddCompleted(selectionViewModel.getAddCompleted());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding=FragmentDoctorServiceProposalTypeListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The type list belongs to this fragment, while the selection, payment methods and
        // completion flag are shared through the activity.
        typeViewModel=new ViewModelProvider(this).get(DoctorServiceProposalTypeViewModel.class);
        selectionViewModel=new ViewModelProvider(requireActivity()).get(DoctorServiceProposalAddViewModel.class);
        // Must run before observeAll, so the first rendering already sees the cleared selection.
        clearSelection();
        observeAll();
        loadData();
        // Set only after loadData, so the first call still sends both requests.
        loaded=true;
    }

    private void observeTypeList(LiveData<List<DoctorServiceProposalTypeDto>> data){
        data.observe(getViewLifecycleOwner(), serviceProposalTypes -> onTypesLoaded(serviceProposalTypes));
    }

    private void observeAddCompleted(LiveData<Boolean> completed){
        completed.observe(getViewLifecycleOwner(), completedVal -> onAddCompleted(completedVal));
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if(response==null){
            return;
        }
        Integer requestId=response.getRequestCode();
        if(StringUtils.isEqual(requestId, DoctorServiceProposalTypeService.responseId)){
            try {
                if(response.getData() instanceof ApiException){
                    throw new Exception();
                } else {
                    List<DoctorServiceProposalTypeDto> types = (List<DoctorServiceProposalTypeDto>) response.getData();
                    typeViewModel.setTypes(types);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(requestId, DoctorPaymentMethodListRequest.requestCode)){
            try {
                if(response.getData() instanceof ApiException){
                    throw new Exception();
                } else {
                    // Stored as a raw list, without checking the element type.
                    List paymentMethods = (List) response.getData();
                    selectionViewModel.setPaymentMethods(paymentMethods);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
