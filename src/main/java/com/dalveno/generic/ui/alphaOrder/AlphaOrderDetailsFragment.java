/*
 * Shows one order, fetched by the id in the fragment arguments, and lets the user approve, reject
 * or edit it. onActivityCreated sets up the view models, reads the id, attaches the button
 * listeners, starts observing the details LiveData and then requests the details.
 * OrderDetailsService replies through onApiResponse, which stores the DTO in
 * AlphaOrderDetailsViewModel. The observer then rebuilds the user line, item rows, campaigns,
 * discounts and status. Approve and reject go through OrderApproveService, and its reply raises
 * the refresh flag on the activity-scoped SharedViewModel so that other screens observing it
 * reload. onCreateView must run before onActivityCreated because the binding is used there.
 */
package com.dalveno.generic.ui.alphaOrder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import bindings.AlphaOrderGeneralDiscountListItemBinding;
import bindings.AlphaOrderDetailsFragmentBinding;
import bindings.AlphaOrderDetailsProductItemBinding;
import databinding.SelectedOptionalCampaignLayoutBinding;
import app.dialog.SharedViewModel;
import order.AlphaOrderDetailsViewModel;
import app.orders.OrderApproveService;
import app.orders.OrderDetailsService;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.alphaOrder.AlphaOrderDetailsDto;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import enums.OrderStatus;

public class AlphaOrderDetailsFragment extends Fragment implements ResponseListener {

    /**
     * Set from the "ID" argument. It stays null when there are no arguments, and then no details
     * request is sent.
     */
    private Long orderId;
    private AlphaOrderDetailsViewModel detailsViewModel;
    /**
     * Obtained from the activity, so every fragment of the same activity gets this instance; here
     * it is used only to signal a refresh after an approval reply.
     */
    private SharedViewModel sharedViewModel;

    private AlphaOrderDetailsFragmentBinding binding;
    /**
     * Host context saved in onAttach; used for inflating rows, formatting text, creating services
     * and, cast to Activity, for finding the nav host.
     */
    private Context context;

    public AlphaOrderDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so loaded details live as long as the fragment instance rather
        // than a single view.
        detailsViewModel = new ViewModelProvider(this).get(AlphaOrderDetailsViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
        // Needs the binding created in onCreateView, which runs before this callback.
        binding.setViewModel(detailsViewModel);
        readArguments();
        setClickListeners();
        // Observing starts before the request is sent, so the reply stored in the view model is
        // drawn as soon as it arrives, and a recreated view gets the current value again.
        observeDetails();
        loadData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.alpha_order_details_fragment, container, false);
        // Lets LiveData expressions in the layout follow this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    /**
     * One callback for both services; the request code tells which call replied.
     */
    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) {
            return;
        }
        try {
            if (StringUtils.isEqual(response.getRequestCode(), OrderDetailsService.requestCode)) {
                // An ApiException payload is turned into an exception so the catch below only
                // prints it and the view model keeps its previous state.
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                } else {
                    AlphaOrderDetailsDto details = (AlphaOrderDetailsDto) response.getData();
                    // Setting the value fires the observer registered in observeDetails, which
                    // calls bindDetails.
                    detailsViewModel.setDetails(details);
                }
            } else if (StringUtils.isEqual(response.getRequestCode(), OrderApproveService.requestCode)) {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                } else {
                    Boolean isApproved = (Boolean) response.getData();
					// Raised before the dialog, on the activity-wide model, so a list observing it
					// reloads after the approval.
					sharedViewModel.setRefresh(true);
                    // The approve message is chosen when StringUtils.isTrue accepts the returned
                    // flag, otherwise the reject message.
                    DialogUtils.showDialog(
                            context,
                            binding.getRoot(),
                            R.string.dialog_title_success,
                            (StringUtils.isTrue(isApproved)
                                    ? R.string.approve_successful
                                    : R.string.reject_successful));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * true approves and false rejects; the reply comes back to onApiResponse under
     * OrderApproveService.requestCode.
     */
    private void sendApproval(Boolean isApproved) {
        OrderApproveService sender = new OrderApproveService(context, this);
        sender.approveOrder(orderId, isApproved);
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // -1 is the fallback when the key is missing, so orderId is never null once arguments
            // exist.
            orderId = args.getLong("ID", -1L);
        }
    }

    private void setClickListeners() {
        binding.btnEdit.setOnClickListener(this::onEditClick);
        binding.approvalLayout.btnApprove.setOnClickListener(this::onApproveClick);
        binding.approvalLayout.btnReject.setOnClickListener(this::onRejectClick);
    }

    private void loadData() {
        loadDetails();
    }

    private void loadDetails() {
        OrderDetailsService service = new OrderDetailsService(context, this);
        // Without an id nothing is requested and the screen stays empty.
        if (orderId != null) {
            service.fetchOrderDetails(orderId);
        }
    }

    private void observeDetails() {
        LiveData<AlphaOrderDetailsDto> detailsObserver = detailsViewModel.getDetails();
        observeData(detailsObserver);
    }

    private void observeData(LiveData<AlphaOrderDetailsDto> data) {
        // Bound to the view lifecycle owner, so the observer is dropped with the view and added
        // again when onActivityCreated runs for the next view.
        data.observe(
                getViewLifecycleOwner(),
                item -> {
                    bindDetails(item);
                });
    }

    private void onEditClick(View v) {
        navigateToEdit();
    }

    private void onApproveClick(View v) {
        approveOrReject(true);
    }

    private void onRejectClick(View v) {
        approveOrReject(false);
    }

    private void approveOrReject(boolean isApproved) {
        sendApproval(isApproved);
    }

    /**
     * One details update refreshes every section; showUser also rebuilds the item rows and the net
     * payable.
     */
    private void bindDetails(AlphaOrderDetailsDto alphaOrderDetailsDto) {
        showUser(alphaOrderDetailsDto);
        showOptionalCampaigns(alphaOrderDetailsDto);
        showDiscounts(alphaOrderDetailsDto);
        showOrderStatus(alphaOrderDetailsDto);
    }

    /**
     * Rebuilds the discount rows from scratch. Clearing first stops repeated updates from
     * duplicating rows, and a null DTO leaves the list empty. Rows come in a fixed order: each
     * non-null general discount, then the additional discount only when its total is positive,
     * then the flat discount whenever it is non-zero, so a negative flat value is still listed.
     */
    private void showDiscounts(AlphaOrderDetailsDto alphaOrderDetailsDto) {

        LinearLayout linearLayout = binding.discountLayout;
        linearLayout.removeAllViews();
        if (alphaOrderDetailsDto == null) {
            return;
        }

        if (alphaOrderDetailsDto.getGeneralDiscounts() != null) {
            List<AlphaOrderDetailsDto.GeneralDiscountDto> generalDiscountList =
                    alphaOrderDetailsDto.getGeneralDiscounts();
            for (AlphaOrderDetailsDto.GeneralDiscountDto item : generalDiscountList) {
                if (item == null) continue;
                addDiscountRow(linearLayout, item.getCampaignName(), item.getDiscount());
            }
        }

        if (alphaOrderDetailsDto.getTotalAdditionalDiscount() > 0.0d) {
            // The label shows the additional discount percent, formatted by
            // DialogUtils.formatDecimal, while the amount in the row is the total additional
            // discount.
            String addDisLabel =
                    getString(
                            R.string.alpha_order_details_additional_discount_tv,
                            DialogUtils.formatDecimal(
                                    context, alphaOrderDetailsDto.getAdditionalDiscountPercent()));
            addDiscountRow(
                    linearLayout, addDisLabel, alphaOrderDetailsDto.getTotalAdditionalDiscount());
        }

        if (alphaOrderDetailsDto.getFlatDiscount() != 0.0d) {
            String flatDiscLabel = getString(R.string.alpha_order_details_flat_discount);
            addDiscountRow(linearLayout, flatDiscLabel, alphaOrderDetailsDto.getFlatDiscount());
        }
    }

    /**
     * The row is inflated without a parent and then attached by addView. A null label leaves the
     * row's label unset.
     */
    private void addDiscountRow(LinearLayout linearLayout, String removedLabel, double value) {
        AlphaOrderGeneralDiscountListItemBinding discountItemBinding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.alpha_order_general_discount_list_item,
                        null,
                        false);
        if (removedLabel != null) {
            discountItemBinding.setLabel(removedLabel);
        }
        discountItemBinding.setValue(value);
        linearLayout.addView(discountItemBinding.getRoot());
    }

    private void showOptionalCampaigns(AlphaOrderDetailsDto alphaOrderDetailsDto) {
        // Cleared on every update so old campaign rows never remain. Each list entry becomes one
        // row with its name and description.
        binding.belviRelLayout.removeAllViews();
        if (alphaOrderDetailsDto == null) {
            return;
        }

        List<AlphaOrderDetailsDto.BelviRel> list = alphaOrderDetailsDto.getBelviRelList();
        if (StringUtils.isNotEmpty(list)) {
            for (AlphaOrderDetailsDto.BelviRel item : list) {
                SelectedOptionalCampaignLayoutBinding selectedBelviRelBinding =
                        DataBindingUtil.inflate(
                                LayoutInflater.from(context),
                                R.layout.selected_optional_campaign_layout,
                                null,
                                false);
                selectedBelviRelBinding.setName(item.getName());
                selectedBelviRelBinding.setDescription(item.getDescription());
                binding.belviRelLayout.addView(selectedBelviRelBinding.getRoot());
            }
        }
    }

    private void showOrderStatus(AlphaOrderDetailsDto alphaOrderDetailsDto) {
        // Uses the static helper, which shows an empty status name when the status string matches
        // no OrderStatus.
        String status = AlphaOrderDetailsFragment.getOrderStatusText(context, alphaOrderDetailsDto);
        binding.setStatus(status);
    }

    /**
     * Builds one product row, or returns null for a null item. The row total is price minus item
     * discount plus VAT, rounded by the view model. For example, price 200, discount 20 and VAT 9
     * give 189 before rounding. The divider is hidden on the last row.
     */
    private View createItemView(AlphaOrderDetailsDto.ItemDto item, boolean isLast) {
        if (item == null) {
            return null;
        }
        AlphaOrderDetailsProductItemBinding itemBinding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.alpha_order_details_product_item,
                        null,
                        false);
        if (item.getProduct() != null) {
            itemBinding.setName(item.getProduct().getName());
            itemBinding.setCode(item.getProduct().getCode());
            itemBinding.setUnit(item.getProduct().getUnitOfMeasurement());
            String unitOfMeasurement = item.getProduct().getUnitOfMeasurement();
            // A product without a unit of measurement shows the generic quantity label; the
            // setUnit call below replaces the raw value set above.
            unitOfMeasurement =
                    (unitOfMeasurement == null)
                            ? getResources().getString(R.string.common_qty)
                            : unitOfMeasurement;
            itemBinding.setUnit(unitOfMeasurement);
        }
        itemBinding.setUnitPrice(item.getUnitPrice());
        itemBinding.setQuantity(item.getQuantity());
        double unitTotalPrice = item.getPrice() - item.getItemDiscount() + item.getVat();
        double mrp = detailsViewModel.roundAmount(unitTotalPrice);
        itemBinding.setTotal(mrp);
        itemBinding.setPrice(item.getPrice());
        itemBinding.setDiscount(item.getItemDiscount());
        itemBinding.setVat(item.getVat());
        itemBinding.setBonus(item.getBonus());
        itemBinding.setShowDivider(!isLast);
        return itemBinding.getRoot();
    }

    /**
     * Rebuilds the item rows and computes the order's net payable. The net payable is the sum of
     * the same per-row totals over non-null items, rounded once at the end. For example, rows of
     * 95 and 189 give 284.
     */
    private void showItems(AlphaOrderDetailsDto alphaOrderDetailsDto) {
        binding.itemLayout.removeAllViews();
        if (alphaOrderDetailsDto != null) {
            List<AlphaOrderDetailsDto.ItemDto> items = alphaOrderDetailsDto.getItems();
            if (StringUtils.isNotEmpty(items)) {
                int n = items.size() - Collections.frequency(items, null);
                int i = 0;
                double netPayable = 0;
                for (AlphaOrderDetailsDto.ItemDto item : items) {
                    if (item == null) continue;
                    // The pre-increment makes i 1-based, so with n = 3 the third row gets isLast =
                    // true and no divider.
                    boolean isLast = ((++i) == n);
                    View itemView = createItemView(item, isLast);
                    binding.itemLayout.addView(itemView);
                    netPayable += item.getPrice() - item.getItemDiscount() + item.getVat();
                }
                // Only reached when the list has items; for a null or empty list the view model
                // keeps its previous net payable.
                detailsViewModel.setNetPayable(detailsViewModel.roundAmount(netPayable));
            }
        }
    }

    private void showUser(AlphaOrderDetailsDto alphaOrderDetailsDto) {
        // The user line is formatted by the static helper, which substitutes default text for a
        // missing name or code.
        String user = AlphaOrderDetailsFragment.getUserText(context, alphaOrderDetailsDto.getUser());
        binding.setUser(user);
        showItems(alphaOrderDetailsDto);
    }

    /**
     * Passes TYPE 2 and the currently loaded details DTO, cast to Serializable, to the edit
     * destination. The nav controller is found through the host activity's nav host view.
     */
    private void navigateToEdit() {
        Bundle extras = new Bundle();
        extras.putInt("TYPE", 2);
        extras.putSerializable("ORDER", (Serializable) detailsViewModel.getDetails().getValue());
        NavController navController =
                Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
        navController.navigate(R.id.dest_alpha_order_edit, extras);
    }

    /**
     * Maps the DTO's status string to OrderStatus and inserts its display name into
     * common_order_status_tv; an unmatched name inserts an empty string.
     */
    public static String getOrderStatusText(Context context, AlphaOrderDetailsDto orderDetails) {
        String status = "";
        OrderStatus orderStatus = OrderStatus.findByName(orderDetails.getStatus());
        if (orderStatus != null) {
            status = orderStatus.getDisplayName();
        }
        return DialogUtils.getFormattedString(context, R.string.common_order_status_tv, status);
    }

    /**
     * Fills name_and_code_tv with the user's name and code. A null user, or a missing name or
     * code, is replaced by DialogUtils.getDisplayText's text, and Locale.US fixes the formatting
     * locale.
     */
    public static String getUserText(Context context, AlphaOrderDetailsDto.UserDto user) {
        String userName = null;
        String userCode = null;
        if (user != null) {
            userName = user.getName();
            userCode = user.getCode();
        }
        return String.format(
                Locale.US,
                context.getString(R.string.name_and_code_tv),
                DialogUtils.getDisplayText(context, userName),
                DialogUtils.getDisplayText(context, userCode));
    }

    @Override
    public void onResume() {
        // The host must be a HomeActivity, which is told each time this screen becomes visible.
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }
}
