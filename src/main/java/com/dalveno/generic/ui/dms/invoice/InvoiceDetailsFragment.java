/*
 * Displays one invoice fetched by id. The id is read from the fragment arguments and passed to
 * InvoiceDetailsService, which calls back onApiResponse. onApiResponse stores the result in
 * InvoiceDetailsViewModel, and the invoice observer then binds the header, item rows, additional
 * discounts, quantity totals and status text. An activity-scoped SharedInvoiceViewModel carries a
 * refresh flag that makes this screen reload, and the flag is reset after each reload. The payment
 * button navigates to the payment entry destination with the loaded invoice's id, due amount,
 * chemist id and unprocessed payment.
 */
package com.dalveno.generic.ui.dms.invoice;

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
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.dms.InvoiceAdditionalDiscountDto;
import com.dalveno.generic.dto.dms.InvoiceDto;
import com.dalveno.generic.dto.dms.InvoiceItemDto;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import databinding.DmsOrderAdditionalDiscountListItemBinding;
import databinding.DmsOrderListItemBinding;
import databinding.InvoiceDetailsFragmentBinding;
import app.dms.request.InvoiceDetailsService;

import invoice.list.InvoiceDetailsViewModel;
import invoice.list.SharedInvoiceViewModel;

import java.util.List;
import java.util.Locale;

import enums.InvoiceDeliveryStatus;

/**
 * Shows the details of a single invoice and its items.
 */
public class InvoiceDetailsFragment extends Fragment implements ResponseListener {

    /**
     * Fragment-scoped holder of the loaded invoice and of the derived quantity, discount and due
     * flag that the layout binds to.
     */
    private InvoiceDetailsViewModel viewModel;
    /**
     * Activity-scoped, so its refresh flag outlives this view and is shared with anything else
     * obtaining it from the same activity.
     */
    private SharedInvoiceViewModel sharedViewModel;
    private InvoiceDetailsFragmentBinding binding;
    private Context context;
    /**
     * Null until readArguments finds a bundle; loadInvoice sends no request while it is null.
     */
    private Long invoiceId;
    /**
     * Set at the end of the first onActivityCreated; when only the view is recreated, observers
     * are re-added but the invoice is not requested again.
     */
    private boolean initialized = false;

    /**
     * Public and static so it can be used without an instance; a null user leaves name and code
     * null, and each part goes through DialogUtils.getDisplayText before filling the name-and-code
     * template under Locale.US.
     */
    public static String formatUserInfo(Context ctx, InvoiceDto.UserDto user) {
        String name = null;
        String code = null;
        if (user != null) {
            name = user.getName();
            code = user.getCode();
        }
        return String.format(Locale.US, ctx.getString(R.string.name_and_code_tv), DialogUtils.getDisplayText(ctx, name), DialogUtils.getDisplayText(ctx, code));
    }

    /**
     * The service gets this fragment as its listener, so the result arrives later through
     * onApiResponse rather than as a return value.
     */
    private void loadInvoice() {
        InvoiceDetailsService service = new InvoiceDetailsService(context, this);
        if( invoiceId != null) {
            service.loadInvoice(invoiceId);
        }
    }

    /**
     * Sums over non-null items: bonus units are added into quantity, while totalQuantity uses each
     * item's own total. Example: items (quantity 3, bonus 1, total 4) and (quantity 2, no bonus,
     * total 2) give quantity 6 and totalQuantity 6. Discount is reset to 0 on every bind. If the
     * item list is null, the view model is left unchanged.
     */
    private void updateQuantities(InvoiceDto invoice) {
        int totalQuantity = 0;
        int quantity = 0;
        if (invoice != null) {
            List<InvoiceItemDto> items = invoice.getInvoiceItems();
            if (items != null) {
                for (InvoiceItemDto item : items) {
                    if (item == null) continue;
                    if (item.getTotalQuantity() != null) {
                        totalQuantity += item.getTotalQuantity();
                    }
                    if (item.getQuantity() != null) {
                        quantity += item.getQuantity();
                    }
                    if (item.getBonus() != null) {
                        quantity += item.getBonus();
                    }
                }
                viewModel.setDiscount(0);
                viewModel.setQuantity(quantity);
                viewModel.setTotalQuantity(totalQuantity);
            }
        }
    }

    private void observeViewModel() {
        observeInvoice(viewModel.getInvoice());

        observeRefreshState(sharedViewModel.getRefreshState());
    }

    private void observeRefreshState(LiveData<Boolean> liveRefreshState) {
        // Bound to the view lifecycle owner so the observer is removed with the view and not
        // duplicated when onActivityCreated registers it again.
        liveRefreshState.observe(getViewLifecycleOwner(), this::onRefreshRequested);
    }

    private void observeInvoice(LiveData<InvoiceDto> liveInvoice) {
        liveInvoice.observe(getViewLifecycleOwner(), this::bindInvoice);
    }

    /**
     * Only the three known statuses, compared by enum name(), get a display name; any other or
     * null status fills the template with an empty string.
     */
    private void bindOrderStatus(String orderStatus) {
        String status = "";
        if (StringUtils.isEqual(orderStatus, InvoiceDeliveryStatus.IN_DELIVERY.name())) {
            status = InvoiceDeliveryStatus.IN_DELIVERY.getDisplayName();
        } else if (StringUtils.isEqual(orderStatus, InvoiceDeliveryStatus.DELIVERED.name())) {
            status = InvoiceDeliveryStatus.DELIVERED.getDisplayName();
        } else if (StringUtils.isEqual(orderStatus, InvoiceDeliveryStatus.REJECTED.name())) {
            status = InvoiceDeliveryStatus.REJECTED.getDisplayName();
        }
        String statusText = DialogUtils.getFormattedString(context, R.string.common_order_status_tv, status);
        binding.setOrderStatus(statusText);
    }

    /**
     * Does nothing until an invoice has loaded. A null unprocessed payment becomes 0.0 because
     * Bundle.putDouble takes a primitive. The nav controller is found through the hosting
     * Activity's nav host view, so context must be that Activity.
     */
    private void openPaymentEntry() {
        if(viewModel.getInvoice().getValue() != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("ID", viewModel.getInvoice().getValue().getId());
            Double due = viewModel.getInvoice().getValue().getDueAmount();
            if (due != null) {
                bundle.putDouble("due_amount", due);
            }
            if (viewModel.getInvoice().getValue().getChemist() != null) bundle.putLong("CHEMIST_ID", viewModel.getInvoice().getValue().getChemist().getId());
            Double unprocessedPayment = viewModel.getInvoice().getValue().getUnprocessedPayment();
            if(unprocessedPayment == null) {
                unprocessedPayment = 0.0;
            }
            bundle.putDouble("unprocessed_amount", unprocessedPayment);

            NavController navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
            navController.navigate(R.id.dest_dms_entry_payment, bundle);
        }
    }

    /**
     * reads the arguments
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A bundle without ID yields the default -1L, not null.
            invoiceId = arguments.getLong("ID", -1L);
        }
    }

    /**
     * initiate ui not bound with data binding
     */
    private void setupListeners() {
        binding.paymentButton.setOnClickListener(this::onPaymentClick);
    }

    private void reloadInvoice() {
        loadInvoice();
    }

    private void onPaymentClick(View v) {
        openPaymentEntry();
    }

    /**
     * Resetting to false after reloading stops LiveData from redelivering the same true value and
     * triggering another reload when the observer is re-attached.
     */
    private void onRefreshRequested(Boolean refreshState) {
        if(refreshState) {
            reloadInvoice();
            sharedViewModel.setRefreshState(false);
        }
    }

    /**
     * bindHeader also rebuilds the item rows through bindItems, so all parts of the screen are
     * refreshed from the same invoice on each change.
     */
    private void bindInvoice(InvoiceDto invoice) {
        bindHeader(invoice);
        bindAdditionalDiscounts(invoice);
        updateQuantities(invoice);
        bindOrderStatus(invoice.getStatus());
    }

    private void bindAdditionalDiscounts(InvoiceDto invoice) {
        // Cleared first so repeated binds replace the rows instead of appending duplicates.
        binding.additionalDiscountsContainer.removeAllViews();
        if(invoice != null && invoice.getInvoiceAdditionalDiscounts() != null) {
            List<InvoiceAdditionalDiscountDto> additionalDiscounts = invoice.getInvoiceAdditionalDiscounts();
            for(InvoiceAdditionalDiscountDto add : additionalDiscounts) {
                if(add == null) continue;
                // Inflated without a parent and added to the container manually, so each row is
                // created fresh per bind.
                DmsOrderAdditionalDiscountListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dms_order_additional_discount_list_item, null, false);
                if(add.getOffer() != null) {
                    itemBinding.setName(add.getOffer().getName());
                }
                itemBinding.setDiscount(add.getDiscount());
                binding.additionalDiscountsContainer.addView(itemBinding.getRoot());
            }
        }
    }

    private void bindItems(InvoiceDto invoice) {
        binding.itemsContainer.removeAllViews();
        if (invoice == null) return;
        List<InvoiceItemDto> orderItems = invoice.getInvoiceItems();
        if (StringUtils.isNotEmpty(orderItems)) {
            int index = 0;
            int count = 0;
            for (InvoiceItemDto it : orderItems) {
                if (it != null) count++;
            }
            for (InvoiceItemDto item : orderItems) {
                if (item == null) continue;
                // index counts only non-null items and is compared with the non-null item count, so
                // the last non-null item gets isLast true and hides its divider.
                boolean isLast = (++index) == count;
                View view = createItemView(item, isLast);
                binding.itemsContainer.addView(view);
            }
        }
    }

    private View createItemView(InvoiceItemDto item, boolean isLast) {
        // bindItems skips null items, so the null return is never added to the container.
        if (item == null) return null;
        DmsOrderListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dms_order_list_item_layout, null, false);
        if (item.getProductDto() != null) {
            itemBinding.setName(item.getProductDto().getName());
            itemBinding.setCode(item.getProductDto().getCode());
        }
        itemBinding.setUnitPrice(item.getUnitPrice());
        itemBinding.setTotalAmount(item.getTotalAmount());
        itemBinding.setQuantity(item.getQuantity());
        itemBinding.setPrice(item.getPrice());
        itemBinding.setDiscount(item.getDiscount());
        itemBinding.setVat(item.getVat());
        itemBinding.setBonus(item.getBonus());
        itemBinding.setDividerVisible(!isLast);
        return itemBinding.getRoot();
    }

    private void bindHeader(InvoiceDto invoice) {
        String customerInfo = formatUserInfo(context, invoice.getUser());
        binding.setCustomerInfo(customerInfo);
        // True only when the status equals the DELIVERED constant's getName().
        boolean isDelivered = StringUtils.isEqual(invoice.getStatus(), InvoiceDeliveryStatus.DELIVERED.getName());
        binding.setDelivered(isDelivered);
        bindItems(invoice);
    }

    @Override
    public void onApiResponse(ApiResponse apiResponse) {
        if (apiResponse == null) return;
        if (StringUtils.areEqual(apiResponse.getRequestCode(), InvoiceDetailsService.requestCode)) {
            try {
                if (apiResponse.getData() instanceof ApiException) {
                    throw new Exception();
                } else {
                    InvoiceDto data = (InvoiceDto) apiResponse.getData();
                    if(data != null && data.getDueAmount() != null) {
                        Double unprocessedPayment = data.getUnprocessedPayment();
                        if(unprocessedPayment == null) {
                            unprocessedPayment = 0.0;
                        }
                        boolean has = data.getDueAmount() - unprocessedPayment> 0;
                        viewModel.setHasDueAmount(has);
                    }
                    // Also set when data is null, so the observer then receives null.
                    viewModel.setInvoice(data);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(InvoiceDetailsViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedInvoiceViewModel.class);
        binding.setViewModel(viewModel);
        readArguments();
        setupListeners();
        observeViewModel();
        if (!initialized) {
            reloadInvoice();
        }
        initialized = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the services, row inflation, string formatting and the Activity cast in
        // openPaymentEntry.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.invoice_details_fragment, container, false);
        // Lets LiveData-backed expressions in the layout update themselves.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be HomeActivity, which is notified each time this screen
        // resumes.
        HomeActivity homeActivity = (HomeActivity) requireActivity();
        homeActivity.onFragmentResumed();
    }
}
