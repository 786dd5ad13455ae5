/*
 * Shows one invoice to a delivery person. The invoice id comes from the fragment arguments,
 * InvoiceDetailsService loads the invoice and reports back through onApiResponse, and onApiResponse
 * stores the result in the fragment-scoped InvoiceDpDetailsViewModel. The invoice LiveData
 * observer then rebuilds the header, item rows, discount rows, quantity totals and status text
 * from that one value. An activity-scoped InvoiceDpSharedViewModel carries a refresh flag that
 * triggers a reload and is cleared once handled. The payment button passes the loaded invoice's
 * id, due amount, chemist id and unprocessed amount on to the payment entry destination.
 */
package com.dalveno.generic.ui.dms.invoice.forDeliveryPerson;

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

import databinding.DmsOrderAdditionalDiscountListItemBinding;
import databinding.DmsOrderListItemBinding;
import databinding.InvoiceForDpDetailsFragmentBinding;

import app.dms.request.InvoiceDetailsService;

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

import invoice2.InvoiceDpDetailsViewModel;
import invoice2.InvoiceDpSharedViewModel;

import java.util.List;
import java.util.Locale;

import enums.InvoiceDeliveryStatus;

public class InvoiceForDpDetailsFragment extends Fragment implements ResponseListener {
    /**
     * Set in onCreateView; every bind method writes through it, so they may only run once the view
     * exists.
     */
    private InvoiceForDpDetailsFragmentBinding binding;
    private InvoiceDpSharedViewModel sharedViewModel;
    private InvoiceDpDetailsViewModel invoiceViewModel;

    private Context context;

    /**
     * Kept on the fragment instance, so when onActivityCreated runs again for a recreated view the
     * invoice is not fetched a second time.
     */
    private boolean initialized = false;

    // PASSED FROM CALLER
    private Long invoiceId;
    /**
     * With no bundle invoiceId stays null and fetchInvoice sends nothing; a bundle without "ID"
     * gives -1, which is not null and is still requested.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        invoiceId = bundle.getLong("ID", -1L);
    }

    private void setListeners() {
        binding.paymentButton.setOnClickListener(this::onPaymentClick);
    }

    private void reloadInvoice() {
        fetchInvoice();
    }

    /**
     * A new service is built per call with this fragment as listener; the result arrives later in
     * onApiResponse, not as a return value.
     */
    private void fetchInvoice() {
        InvoiceDetailsService api =
                new InvoiceDetailsService(context, this);
        if (invoiceId != null) {
            api.loadInvoice(invoiceId);
        }
    }

    private void onPaymentClick(View view) {
        openPaymentEntry();
    }

    /**
     * Does nothing until an invoice has been loaded. A null unprocessed payment is sent as 0. The
     * context from onAttach is cast to Activity to find the nav host view.
     */
    private void openPaymentEntry() {
        if (invoiceViewModel.getInvoice().getValue() != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("ID", invoiceViewModel.getInvoice().getValue().getId());
            Double dueAmount = invoiceViewModel.getInvoice().getValue().getDueAmount();
            if (dueAmount != null) bundle.putDouble("due_amount", dueAmount);
            if (invoiceViewModel.getInvoice().getValue().getChemist() != null) bundle.putLong("CHEMIST_ID", invoiceViewModel.getInvoice().getValue().getChemist().getId());
            Double unprocessedAmount = invoiceViewModel.getInvoice().getValue().getUnprocessedPayment();
            bundle.putDouble("unprocessed_amount", unprocessedAmount == null ? 0 : unprocessedAmount);
            NavController navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
            navController.navigate(R.id.dest_dms_entry_payment, bundle);
        }
    }

    // =================================================================================================================

    //region SETUP UI

    private void bindItems(InvoiceDto dto) {
        // Clearing first keeps repeated LiveData emissions from stacking duplicate rows, and it
        // also empties the list when dto is null.
        binding.itemsContainer.removeAllViews();
        if (dto == null) return;
        List<InvoiceItemDto> items = dto.getInvoiceItems();
        if (StringUtils.isNotEmpty(items)) {
            int len = items.size();
            // count advances only for non-null entries and is compared with the full list size, so
            // for three non-null items only the third row gets reachedLast true.
            int count = 0;
            for (InvoiceItemDto item : items) {
                if (item == null) continue;
                count++;
                boolean reachedLast = count == len;
                View view = createItemView(item, reachedLast);
                binding.itemsContainer.addView(view);
            }
        }
    }

    /**
     * Inflated with no parent and not attached; bindItems adds the returned root to the container.
     */
    private View createItemView(InvoiceItemDto dto, boolean reachedLast) {
        if (dto == null) return null;
        LayoutInflater inflater = LayoutInflater.from(context);
        DmsOrderListItemBinding itemBinding = DataBindingUtil.inflate(inflater, R.layout.dms_order_list_item_layout, null, false);
        if (dto.getProductDto() != null) {
            itemBinding.setName(dto.getProductDto().getName());
            itemBinding.setCode(dto.getProductDto().getCode());
        }
        itemBinding.setUnitPrice(dto.getUnitPrice());
        itemBinding.setTotalAmount(dto.getTotalAmount());
        itemBinding.setQuantity(dto.getQuantity());
        itemBinding.setPrice(dto.getPrice());
        itemBinding.setDiscount(dto.getDiscount());
        itemBinding.setVat(dto.getVat());
        itemBinding.setBonus(dto.getBonus());
        // The last item has no divider below it
        itemBinding.setShowDivider(!reachedLast);
        return itemBinding.getRoot();
    }

    private void bindDiscounts(InvoiceDto dto) {
        // Cleared on every call so that an invoice without additional discounts shows none from
        // the previous emission.
        binding.additionalDiscountContainer.removeAllViews();
        if (dto == null || dto.getInvoiceAdditionalDiscounts() == null) return;
        List<InvoiceAdditionalDiscountDto> items = dto.getInvoiceAdditionalDiscounts();
        for (InvoiceAdditionalDiscountDto item : items) {
            if (item == null) continue;
            LayoutInflater inflater = LayoutInflater.from(context);
            DmsOrderAdditionalDiscountListItemBinding itemBinding = DataBindingUtil.inflate(inflater, R.layout.dms_order_additional_discount_list_item, null, false);
            if (item.getOffer() != null) itemBinding.setName(item.getOffer().getName());
            itemBinding.setDiscount(item.getDiscount());
            binding.additionalDiscountContainer.addView(itemBinding.getRoot());
        }
    }

    /**
     * Delivered counts quantity plus bonus, and total uses getTotalQuantity, skipping null fields.
     * Example: items (total 10, qty 8, bonus 2) and (total 5, qty 5, bonus null) give total 15 and
     * delivered 15. Return quantity is always reset to 0.
     */
    private void updateQuantities(InvoiceDto dto) {
        if (dto == null) return;
        List<InvoiceItemDto> items = dto.getInvoiceItems();
        if (items == null) return;
        int totalQuantity = 0;
        int deliveredQuantity = 0;
        for (InvoiceItemDto item : items) {
            if (item == null) continue;
            if (item.getTotalQuantity() != null) totalQuantity += item.getTotalQuantity();
            if (item.getQuantity() != null) deliveredQuantity += item.getQuantity();
            if (item.getBonus() != null) deliveredQuantity += item.getBonus();
        }
        invoiceViewModel.setReturnQuantity(0);
        invoiceViewModel.setDeliveredQuantity(deliveredQuantity);
        invoiceViewModel.setTotalQuantity(totalQuantity);
    }

    /**
     * Maps the raw status to its display name; a null or unrecognised status puts an empty string
     * into the formatted template.
     */
    private void setOrderStatus(String status) {
        String txt = "";
        if (StringUtils.isEqual(status, InvoiceDeliveryStatus.IN_DELIVERY.name())) {
            txt = InvoiceDeliveryStatus.IN_DELIVERY.getDisplayName();
        } else if (StringUtils.isEqual(status, InvoiceDeliveryStatus.DELIVERED.name())) {
            txt = InvoiceDeliveryStatus.DELIVERED.getDisplayName();
        } else if (StringUtils.isEqual(status, InvoiceDeliveryStatus.REJECTED.name())) {
            txt = InvoiceDeliveryStatus.REJECTED.getDisplayName();
        }
        txt = DialogUtils.getFormattedString(context, R.string.common_order_status_tv, txt);
        binding.setStatusText(txt);
    }

    private void bindHeader(InvoiceDto dto) {
        String userInfo = formatUserInfo(context, dto.getUser());
        binding.setUserInfo(userInfo);
        // The delivered flag is pushed into the layout binding, while the status text itself is
        // set separately by setOrderStatus.
        binding.setDelivered(StringUtils.isEqual(dto.getStatus(), InvoiceDeliveryStatus.DELIVERED.getName()));
        bindItems(dto);
    }

    /**
     * A null user passes null name and code to getDisplayText for each slot. Locale.US keeps the
     * formatting the same regardless of device locale.
     */
    public static String formatUserInfo(Context context, InvoiceDto.UserDto value) {
        String userInfo;
        String userName = null;
        String userCode = null;
        if (value != null) {
            userName = value.getName();
            userCode = value.getCode();
        }
        userInfo = String.format(Locale.US, context.getString(R.string.name_and_code_tv), DialogUtils.getDisplayText(context, userName), DialogUtils.getDisplayText(context, userCode));
        return userInfo;
    }

    //endregion

    // =================================================================================================================

    //region OBSERVE LIVEDATA
    private void observeViewModel() {
        // Both observers are bound to the view lifecycle, so they detach when the view is
        // destroyed and are registered again on each onActivityCreated.
        observeInvoice(invoiceViewModel.getInvoice());
        observeLoading(sharedViewModel.getRefresh());
    }

    private void observeInvoice(LiveData<InvoiceDto> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::bindInvoice);
    }

    /**
     * Runs for every invoice emission and redraws all sections from the same value, so the views
     * never mix data from two loads.
     */
    private void bindInvoice(InvoiceDto value) {
        bindHeader(value);
        bindDiscounts(value);
        updateQuantities(value);
        setOrderStatus(value.getStatus());
    }

    private void observeLoading(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onRefreshRequested);
    }
    /**
     * The flag is set back to false after reloading, so LiveData re-delivering its latest value to
     * a new observer does not trigger another fetch.
     */
    private void onRefreshRequested(Boolean value) {
        if (value) {
            reloadInvoice();
            sharedViewModel.setRefresh(false);
        }
    }
    //endregion

    //region RESPONSE LISTENER
    @Override
    public void onApiResponse(ApiResponse response) {
        // Only responses carrying InvoiceDetailsService.requestCode are handled. An ApiException
        // payload is turned into an exception, logged, and leaves the view model unchanged.
        if (response == null) return;
        if (StringUtils.isEqual(response.getRequestCode(), InvoiceDetailsService.requestCode)) {
            try {
                if (response.getData() instanceof ApiException) throw new Exception();
                InvoiceDto dto = (InvoiceDto) response.getData();

                // CALCULATION DUE/UNPROCESSED
                if (dto != null && dto.getDueAmount() != null) {
                    Double unprocessedPayment = dto.getUnprocessedPayment();
                    unprocessedPayment = unprocessedPayment == null ? 0.0 : unprocessedPayment;
                    invoiceViewModel.setPayable((dto.getDueAmount() - unprocessedPayment) > 0 ? true : false);
                }

                // Setting the invoice fires the observer, which redraws the whole screen.
                invoiceViewModel.setInvoice(dto);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //endregion

    //region LIFECYCLE
    public InvoiceForDpDetailsFragment() {
        // Required empty public constructor
    }


    /**
     * The view models must exist before binding.setViewModel, and readArguments must run before
     * reloadInvoice so invoiceId is set when the request is built.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        invoiceViewModel =
            new ViewModelProvider(this).get(InvoiceDpDetailsViewModel.class);
        sharedViewModel =
            new ViewModelProvider(requireActivity()).get(InvoiceDpSharedViewModel.class);
        binding.setViewModel(invoiceViewModel);

        readArguments();
        setListeners();
        observeViewModel();

        if (!initialized) {
            reloadInvoice();
        }
        initialized = true;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.invoice_for_dp_details_fragment, container, false);
        // Lets the layout's bound LiveData expressions update on their own.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host activity must be a HomeActivity, otherwise this cast throws.
        HomeActivity activity = (HomeActivity) requireActivity();
        activity.onFragmentResumed();
    }

    //endregion
}
