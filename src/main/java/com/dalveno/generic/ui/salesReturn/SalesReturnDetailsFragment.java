/*
 * Shows one sales return and offers two ways to start a new return from it, one with its invoice
 * and one without. onActivityCreated reads the return id from the arguments, wires the two buttons
 * and observes both the return DTO and a shared visible flag in the activity-scoped
 * ToggleViewModel. It fetches the details once per fragment instance. SalesReturnDetailsTask
 * answers through onApiResponse, which stores the DTO in the view model. The DTO observer then
 * rebuilds the product rows and the user label. Setting the shared flag to true elsewhere in the
 * activity triggers a refetch, and the flag is then reset.
 */
package com.dalveno.generic.ui.salesReturn;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.dms.SalesReturnDto;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.ui.SalesReturnDetailViewModel;
import app.ui.ToggleViewModel;

import databinding.SalesReturnDetailsFragmentBinding;
import databinding.SalesReturnDetailsProductItemBinding;

import salesreturn.SalesReturnDetailsTask;

import java.util.Locale;
import java.util.Set;

public class SalesReturnDetailsFragment extends Fragment implements ResponseListener {

    /**
     * Rebuilt on every onCreateView and used by all rendering methods to reach the product
     * container, the buttons and the user name.
     */
    private SalesReturnDetailsFragmentBinding binding;
    private Context context;

    private SalesReturnDetailViewModel viewModel;
    private ToggleViewModel sharedViewModel;
    /**
     * Lives on the fragment instance rather than on the view, so returning from the back stack
     * recreates the view without fetching again; after that only the shared flag triggers a
     * reload.
     */
    private boolean hasLoaded = false;
    /**
     * Holds -1 when the arguments lack an ID and stays null when there are no arguments at all;
     * either value is passed to the task as it is.
     */
    private Long salesReturnId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sales_return_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(SalesReturnDetailViewModel.class);
        // The activity scope is what lets another screen in the same activity ask this one to
        // reload, by setting the visible flag.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ToggleViewModel.class);

        binding.setViewModel(viewModel);

        readArguments();
        setClickListeners();
        observeData();

        // Fetching is skipped when the view is recreated for an instance that already loaded; the
        // LiveData observer then re-renders the DTO that is still held.
        if (!hasLoaded) fetchDetails();
        hasLoaded = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).hideNavigationBar();
    }

    private void observeData() {
        observeDetails(viewModel.getReturnDto());
        observeLoading(sharedViewModel.getVisible());
    }

    private void observeLoading(LiveData<Boolean> sharedViewModelVisible) {
        sharedViewModelVisible.observe(getViewLifecycleOwner(), this::onLoadRequested);
    }

    private void observeDetails(LiveData<SalesReturnDto> viewModelReturnDto) {
        viewModelReturnDto.observe(getViewLifecycleOwner(), this::bindDetails);
    }

    /**
     * Public and static so other screens can build the same label. A null user passes null for
     * both name and code through DialogUtils.formatText. The result is formatted with a fixed US
     * locale, so digits in the template come out the same whatever the device language.
     */
    public static String formatUserLabel(Context context, SalesReturnDto.UserDto user) {
        String name = null;
        String code = null;
        if (user != null) {
            name = user.getName();
            code = user.getCode();
        }
        return String.format(Locale.US, context.getString(R.string.name_and_code_tv), DialogUtils.getDisplayText(context, name), DialogUtils.getDisplayText(context, code));
    }

    /**
     * Does nothing until the DTO has loaded or when it has no invoice id. Otherwise it navigates
     * with the invoice id, the chemist id when present, and the whole DTO as a Serializable for
     * the next screen to prefill.
     */
    private void openInvoiceReturn() {
        SalesReturnDto dto = viewModel.getReturnDto().getValue();
        if (dto == null) {
            return;
        }
        if (dto.getInvoiceId() == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putLong("ID", dto.getInvoiceId());
        if (dto.getChemist() != null && dto.getChemist().getId() != null) {
            args.putLong("CHEMIST_ID", dto.getChemist().getId());
        }
        args.putSerializable("SALES_RETURN_DTO", dto);
        // The nav controller is found through the activity's nav host view, so the stored context
        // must be an Activity.
        View container = ((Activity) context).findViewById(R.id.my_nav_host_fragment);
        NavController navController = Navigation.findNavController(container);
        navController.navigate(R.id.dest_sales_return_with_invoice, args);
    }

    /**
     * The exact complement of openInvoiceReturn: it proceeds only when the DTO is loaded and has
     * no invoice id, so for any loaded return only one of the two buttons leads anywhere.
     */
    private void openManualReturn() {
        SalesReturnDto dto = viewModel.getReturnDto().getValue();
        if (dto == null) {
            return;
        }
        // Only manual return without invoice ID
        if (dto.getInvoiceId() != null) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt("TYPE", 2);
        if (dto.getChemist() != null && dto.getChemist().getId() != null) {
            args.putLong("CHEMIST_ID", dto.getChemist().getId());
        }
        args.putSerializable("SALES_RETURN_DTO", dto);
        View container = ((Activity) context).findViewById(R.id.my_nav_host_fragment);
        NavController navController = Navigation.findNavController(container);
        navController.navigate(R.id.dest_manage_sales_return, args);
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // The default of -1 covers arguments that lack the key.
            salesReturnId = args.getLong("ID", -1L);
        }
    }

    private void setClickListeners() {
        binding.btnReturnWithInvoice.setOnClickListener(this::onInvoiceClick);
        binding.btnReturnWithoutInvoice.setOnClickListener(this::onManualClick);
    }

    private void fetchDetails() {
        new SalesReturnDetailsTask(context, this).fetchReturnDetails(salesReturnId);
    }

    private void onInvoiceClick(View view) {
        openInvoiceReturn();
    }

    private void onManualClick(View view) {
        openManualReturn();
    }

    private void onLoadRequested(Boolean sharedViewModelVisible) {
        // Unboxed directly, so this assumes the flag is never emitted as null.
        if (sharedViewModelVisible) {
            fetchDetails();
            sharedViewModel.setVisible(false); // reset flag
        }
    }

    private void bindDetails(SalesReturnDto dto) {
        // renderProducts clears the container first, so each emission fully replaces the previous
        // rows.
        renderProducts(dto);

        SalesReturnDto.UserDto user = dto.getUser();
        String userLabel = formatUserLabel(context, user);
        binding.setUserName(userLabel);
    }

    /**
     * Builds a detached row, since the parent is null and attach is false; renderProducts adds it
     * to the container. A null product yields null, which the caller skips.
     */
    private View createProductView(int index, SalesReturnDto.SalesReturnProductDto productDto, boolean isLast) {
        if (productDto == null) return null;

        SalesReturnDetailsProductItemBinding productBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.sales_return_details_product_item, null, false);

        // The batch number is bound only when the view model reports batch management; otherwise
        // the row's batch binding stays at its default.
        if (viewModel.isBatchManaged()) {
            productBinding.setBatchNo(productDto.getBatchNo());
        }
        if (productDto.getProduct() != null) {
            productBinding.setProductName(productDto.getProduct().getName());
            productBinding.setProductCode(productDto.getProduct().getCode());
        }
        productBinding.setReturnReason(productDto.getReturnReason().getReason());
        productBinding.setItemValue(productDto.getItemValue());
        productBinding.setQty(productDto.getQty());
        productBinding.setBonus(productDto.getBonus());
        // Every row but the last shows a divider, so the list ends without a trailing line.
        productBinding.setShowDivider(!isLast);

        return productBinding.getRoot();
    }

    private void renderProducts(SalesReturnDto dto) {
        binding.llProducts.removeAllViews();
        if (dto == null) return;

        Set<SalesReturnDto.SalesReturnProductDto> productDtos = dto.getProducts();
        if (productDtos == null || productDtos.isEmpty()) return;

        int itemCount = 0;
        for (SalesReturnDto.SalesReturnProductDto productDto : productDtos) {
            if (productDto != null) itemCount++;
        }
        int index = 0;
        // Rows follow the set's own iteration order. index counts only non-null entries, so
        // with three displayed rows the one at index 2 is the last.
        for (SalesReturnDto.SalesReturnProductDto productDto : productDtos) {
            if (productDto != null) {
                boolean isLast = (index == itemCount - 1);
                View productView = createProductView(index, productDto, isLast);
                if (productView != null) {
                    binding.llProducts.addView(productView);
                }
                index++;
            }
        }
    }

    @Override
    public void onApiResponse(ApiResponse apiResponse) {
        if (apiResponse == null) return;
        // An ApiException payload is turned into a thrown exception that is only logged, so the
        // view model keeps whatever DTO it held before.
        if (StringUtils.isEqual(SalesReturnDetailsTask.requestCode, apiResponse.getRequestCode())) {
            try {
                if (apiResponse.getData() instanceof ApiException) {
                    throw new Exception();
                } else {
                    SalesReturnDto dto = (SalesReturnDto) apiResponse.getData();
                    viewModel.setReturnDto(dto);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
