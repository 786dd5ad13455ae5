/*
 * Shows one order's details and lets the user approve or reject it. onActivityCreated reads the
 * order id from the arguments, starts observing the view model's order and asks
 * OrderDetailsService to load it. onApiResponse stores the result in the view model, and that change
 * drives renderOrder to rebuild the user line, item rows, discount rows, totals and status text.
 * The approve and reject buttons go through updateStatus to ApproveOrderService. A successful
 * reply shows a message and sets the reset flag on the activity-scoped SharedOrderViewModel, which
 * DmsOrderListFragment observes to refetch its list.
 */
package com.dalveno.generic.ui.dms;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.dms.OrderAdditionalDiscountDto;
import com.dalveno.generic.dto.dms.OrderDto;
import com.dalveno.generic.dto.dms.OrderItemDto;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import databinding.DmsOrderAdditionalDiscountListItemBinding;
import databinding.DmsOrderDetailsFragmentBinding;
import databinding.DmsOrderListItemBinding;

import dms.order.OrderDetailsViewModel;
import dms.order.SharedOrderViewModel;

import app.dms.request.ApproveOrderService;
import app.dms.request.OrderDetailsService;

import enums.OrderStatus;

public class DmsOrderDetailsFragment extends Fragment
        implements ResponseListener {

    private Context context;
    private DmsOrderDetailsFragmentBinding binding;
    private OrderDetailsViewModel viewModel;
    private Long orderId;
    private SharedOrderViewModel sharedViewModel;
    /**
     * Set by reject before its request goes out, so the success message in onApiResponse can say
     * rejected instead of approved.
     */
    private boolean rejecting;

    /**
     * Creates the row view of an order item; the last row gets no separator line
     */
    private View createItemView(OrderItemDto item, boolean isLast) {
        if (item == null) return null;
        // Inflated without a parent; renderItems adds the returned root to llItems itself.
        DmsOrderListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dms_order_list_item, null, false);
        // Name and code stay unset when the item has no product.
        if (item.getProduct() != null) {
            binding.setName(item.getProduct().getName());
            binding.setCode(item.getProduct().getCode());
        }
        binding.setUnitPrice(item.getUnitPrice());
        binding.setTotalAmount(item.getTotalAmount());
        binding.setQuantity(item.getQuantity());
        binding.setPrice(item.getPrice());
        binding.setDiscount(item.getDiscount());
        binding.setVat(item.getVat());
        binding.setBonus(item.getBonus());
        // The separator is hidden only for the row that renderItems marks as last.
        binding.setShowLine(!isLast);
        return binding.getRoot();
    }

    /**
     * Binds user info
     */
    private void bindUser(OrderDto order) {
        String userText = userText(context, order.getUser());
        binding.setUser(userText);
        // Item rows are rebuilt here as part of binding the user, so renderOrder does not call
        // renderItems on its own.
        renderItems(order);
    }

    /**
     * Sends update request to server
     */
    private void updateStatus(Boolean isApproved) {
        ApproveOrderService service = new ApproveOrderService(context, this);
        // The answer arrives in onApiResponse under ApproveOrderService.requestCode; true approves and false
        // rejects the order.
        service.approveOrder(orderId, isApproved);
    }

    /**
     * Loads object from server
     */
    private void loadOrder() {
        OrderDetailsService service = new OrderDetailsService(context, this);
        // Without an id no request is sent and nothing is rendered.
        if (orderId != null) {
            service.loadOrder(orderId);
        }
    }

    /**
     * Update total data
     */
    private void updateTotals(OrderDto order) {
        // Quantity counts both ordered and bonus units, while total quantity sums each item's own
        // total. For an item with quantity 3 and bonus 1 plus one with quantity 2 and no bonus,
        // quantity becomes 6. Null items and null fields are skipped, and a null order or item
        // list leaves the view model untouched.
        if (order != null) {
            List<OrderItemDto> list = order.getOrderItems();
            if (list != null) {
                int sum = 0;
                int qty = 0;
                for (OrderItemDto element : list) {
                    if (element != null) {
                        if (element.getTotalQuantity() != null) {
                            qty = (int) (qty + element.getTotalQuantity());
                        }
                        if (element.getQuantity() != null) {
                            sum = (int) (sum + element.getQuantity());
                        }
                        if (element.getBonus() != null) {
                            sum = (int) (sum + element.getBonus());
                        }
                    }
                }
                viewModel.setItemCount(0);
                viewModel.setQuantity(sum);
                viewModel.setTotalQuantity(qty);
            }
        }
    }

    /**
     * Observes data from view model
     **/
    private void observeOrder() {
        observeOrderData(viewModel.getOrder());
    }

    /**
     * Observes order data
     */
    private void observeOrderData(LiveData<OrderDto> order) {
        // Bound to the view lifecycle, so the observer goes away with the view; each new order
        // value re-renders the whole screen.
        order.observe(getViewLifecycleOwner(), data -> renderOrder(data));
    }

    /**
     * Returns status text
     */
    private String statusText(Context context, OrderDto order) {
        String status;
        if (StringUtils.isEqual(order.getStatus(), OrderStatus.PENDING.name())) {
            status = OrderStatus.PENDING.getDisplayName();
        } else if (StringUtils.isEqual(order.getStatus(), OrderStatus.APPROVED.name())) {
            status = OrderStatus.APPROVED.getDisplayName();
        } else if (StringUtils.isEqual(order.getStatus(), OrderStatus.REJECTED.name())) {
            status = OrderStatus.REJECTED.getDisplayName();
        } else if (StringUtils.isEqual(order.getStatus(), OrderStatus.SENT_TO_DEPOT.name())) {
            status = OrderStatus.SENT_TO_DEPOT.getDisplayName();
        } else if (StringUtils.isEqual(order.getStatus(), OrderStatus.IN_DELIVERY.name())) {
            status = OrderStatus.IN_DELIVERY.getDisplayName();
        } else {
            // Each known status name maps to its display name; any status not matched above, a
            // null one included, is shown as DELIVERY_REJECTED.
            status = StringUtils.isEqual(order.getStatus(), OrderStatus.DELIVERED.name()) ? OrderStatus.DELIVERED.getDisplayName() : OrderStatus.DELIVERY_REJECTED.getDisplayName();
        }
        // The chosen display name is placed into the common_order_status_tv format string.
        return DialogUtils.getFormattedString(context, R.string.common_order_status_tv, status);
    }

    /**
     * Returns user text
     */
    public static String userText(Context context, OrderDto.UserDto user) {
        String name = user != null ? user.getName() : null;
        String code = user != null ? user.getCode() : null;
        // A missing user, name or code falls back to DialogUtils.getDisplayText's default text,
        // and Locale.US keeps the formatting independent of the device locale.
        String userText = String.format(Locale.US, context.getString(R.string.name_and_code_tv),
                DialogUtils.getDisplayText(context, name),
                DialogUtils.getDisplayText(context, code));
        return userText;
    }

    /**
     * Approve order
     */
    private void approve() {
        rejecting = false;
        updateStatus(true);
    }

    /**
     * Reject order
     */
    private void reject() {
        rejecting = true;
        updateStatus(false);
    }

    /**
     * Reads arguments from bundle
     */
    private void readArguments() {
        int position = -1;
        Bundle b = getArguments();
        if (b != null) {
            // Missing keys give -1 for both the position and the id; with no bundle at all the id
            // stays null and the position stays -1.
            position = b.getInt("POSITION_KEY", -1);

            orderId = b.getLong("ID", -1);
        }
        viewModel.setPosition(position);
    }

    /**
     * Binds on click listeners
     */
    private void bindClicks() {
        binding.layoutActions.btnApprove.setOnClickListener(this::onApproveClick);
        binding.layoutActions.btnReject.setOnClickListener(this::onRejectClick);
    }

    /**
     * Initiates data
     */
    private void initData() {
        loadOrder();
    }

    /**
     * Event
     */
    private void onApproveClick(View view) {
        approve();
    }

    /**
     * Event
     */
    private void onRejectClick(View view) {
        reject();
    }

    /**
     * Render different components of screen
     */
    private void renderOrder(OrderDto order) {
        // bindUser also renders the item rows; discounts, totals and status follow.
        bindUser(order);
        renderDiscounts(order);
        updateTotals(order);
        renderStatus(order);
    }

    /**
     * Show the discounts
     */
    private void renderDiscounts(OrderDto order) {
        // Cleared first so each new order value replaces the rows instead of adding to them; a
        // null order or discount list leaves the section empty.
        binding.llDiscounts.removeAllViews();
        if (order != null) {
            if (order.getOrderAdditionalDiscounts() != null) {
                for (OrderAdditionalDiscountDto element : order.getOrderAdditionalDiscounts()) {
                    if (element != null) {
                        // This local binding shadows the fragment's field, hence this.binding when
                        // the row is added.
                        DmsOrderAdditionalDiscountListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dms_order_additional_discount_list_item, null, false);
                        if (element.getOffer() != null) {
                            binding.setName(element.getOffer().getName());
                        }
                        binding.setDiscount(element.getDiscount());
                        this.binding.llDiscounts.addView(binding.getRoot());
                    }
                }
            }
        }
    }

    /**
     * Show the items
     */
    private void renderItems(OrderDto order) {
        binding.llItems.removeAllViews();
        if (order != null) {
            List<OrderItemDto> items = order.getOrderItems();
            if (StringUtils.isNotEmpty(items)) {
                int counter = 0;
                int total = items.size() - Collections.frequency(items, null);
                for (OrderItemDto element : items) {
                    if (element != null) {
                        // counter is pre-incremented and counts only non-null items, so only the
                        // last of them gets isLast true and hides its line.
                        View view = createItemView(element, ++counter == total);
                        binding.llItems.addView(view);
                    }
                }
            }
        }
    }

    /**
     * Render status
     */
    private void renderStatus(OrderDto order) {
        String status = statusText(context, order);
        binding.setStatus(status);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) return;
        // Responses are told apart by tag. An ApiException as data is turned into a thrown
        // exception, so every failure ends in the catch, which only prints the stack trace and
        // leaves the screen as it was.
        if (StringUtils.isEqual(response.getRequestCode(), OrderDetailsService.requestCode)) {
            try {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                }
                OrderDto data = (OrderDto) response.getData();
                // Setting the order triggers the observer from observeOrderData, which renders it.
                viewModel.setOrder(data);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getRequestCode(), ApproveOrderService.requestCode)) {
            try {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                }
                Boolean isSuccess = (Boolean) response.getData();

                DialogUtils.showDialog(context, binding.getRoot(), R.string.dialog_title_success, !rejecting ? R.string.order_approve_successful : R.string.order_reject_successful);

                // The activity-scoped shared view model carries this flag to DmsOrderListFragment,
                // whose onReset clears and refetches its list.
                sharedViewModel.setReset(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both view models must exist before readArguments, observeOrder and initData use them;
        // the shared one is scoped to the activity, so the list and details screens see the same
        // instance.
        viewModel = new ViewModelProvider(this).get(OrderDetailsViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedOrderViewModel.class);
        binding.setViewModel(viewModel);
        readArguments();
        bindClicks();
        observeOrder();
        initData();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dms_order_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume() {
        super.onResume();
        // The host must be a HomeActivity, or this cast throws ClassCastException.
        HomeActivity activity = (HomeActivity) requireActivity();
        activity.onFragmentResumed();
    }
}
