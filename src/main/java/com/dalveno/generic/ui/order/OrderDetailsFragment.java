/*
 * Displays an order with its approval history, detail rows and offer rows, and lets the user
 * approve, reject or open it for editing. The order comes from the arguments, is refetched by id,
 * and every new value stored in the view model reaches onOrderLoaded through an observer.
 * onOrderLoaded copies the order into the activity-scoped order list at the given position and
 * rebuilds the three row containers. Approve and reject calls go to the server; a successful reply
 * shows a message and triggers another fetch, so the screen and list pick up the changed order.
 * All server replies come back through onApiResponse, distinguished by tag.
 */
package com.dalveno.generic.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dalveno.generic.dto.ApprovalDTO;
import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.dto.OrderDetailDTO;
import com.dalveno.generic.dto.OrderOfferDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.io.Serializable;
import java.util.List;

import bindings.OrderDetailsCampaignListItemBinding;
import bindings.OrderDetailsFragmentBinding;
import bindings.OrderDetailsListItemBinding;
import order.OrderDetailsViewModel;
import order.OrderListViewModel;
import app.order.ApproveOrderService;
import app.order.OrderDetailsByIdService;
import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

public class OrderDetailsFragment extends Fragment implements ResponseListener {
  private OrderDetailsFragmentBinding binding;
  private OrderDetailsViewModel viewModel;
  private Context context;

  private void showOrderDetails(OrderDTO order) {
    // The container is cleared before the null and empty checks, so a reload that returns no rows
    // also removes the old ones instead of leaving them shown.
    binding.llDetailList.removeAllViews();
    if (order == null) {
      return;
    }
    List<OrderDetailDTO> orderDetailList = order.getDetailList();
    if (!StringUtils.isNotEmpty(orderDetailList)) {
      return;
    }
    /* ADD ROWS */
    for (OrderDetailDTO orderDetail : orderDetailList) {
      if (orderDetail == null) {
        continue;
      }
      OrderDetailsListItemBinding orderDetailsListItemBinding =
          (OrderDetailsListItemBinding)
              DataBindingUtil.inflate(
                  LayoutInflater.from(context), R.layout.order_details_list_item, null, false);
      orderDetailsListItemBinding.setOrderDetail(orderDetail);
      View orderDetailsListItem = orderDetailsListItemBinding.getRoot();
      binding.llDetailList.addView(orderDetailsListItem);
    }
  }

  private void showOrderInfo(OrderDTO orderDTO) {
    /* APPROVALS */
    showApprovals(orderDTO);
    /* ORDER DETAILS */
    showOrderDetails(orderDTO);
    /* CAMPAIGN LIST */
    showOfferList(orderDTO);
  }

  /** API CALL */
  private void updateApproval(Boolean approved) {
    ApproveOrderService service = new ApproveOrderService(context, this);
    // The server call needs the order id, so approval is silently skipped when the view model
    // holds no order, for example when the fragment was opened without arguments.
    if (viewModel.getOrder().getValue() != null) {
      service.approve(viewModel.getOrder().getValue().getId(), approved);
    }
  }

  private void fetchOrder() {
    OrderDetailsByIdService service = new OrderDetailsByIdService(context, this);
    if (viewModel.getOrder().getValue() != null) {
      service.fetchDetails(viewModel.getOrder().getValue().getId());
    }
  }

  private void observeOrder() {
    LiveData<OrderDTO> data = viewModel.getOrder();
    observeOrderData(data);
  }

  private void observeOrderData(LiveData<OrderDTO> data) {
    data.observe(getViewLifecycleOwner(), this::onOrderLoaded);
  }

  private void updateOrderInList(OrderDTO order) {
    try {
      // The order list view model is scoped to the activity, so this writes into the list shown by
      // the order list screen, replacing the entry at the stored position. Any exception, such as
      // a position outside the list, is printed and ignored, so the details still display.
      OrderListViewModel orderListViewModel =
          new ViewModelProvider(requireActivity()).get(OrderListViewModel.class);
      List<OrderDTO> orderList = orderListViewModel.getOrderList().getValue();
      if (orderList != null) {
        orderList.set(viewModel.getPosition(), order);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void approveOrder() {
    updateApproval(true);
  }

  private void openOrderManage() {
    Bundle bundle = new Bundle();
    // The manage screen receives type 2 together with the current order, which may be null if none
    // was loaded.
    bundle.putInt("TYPE", 2);
    bundle.putSerializable("ORDER", (Serializable) viewModel.getOrder().getValue());
    Navigation.findNavController(binding.getRoot())
        .navigate(R.id.dest_order_manage, bundle);
  }

  private void rejectOrder() {
    updateApproval(false);
  }

  private void loadArguments() {
    // The position defaults to -1 and is always stored, even without a bundle, so
    // updateOrderInList reads a set value.
    int position = -1;
    Bundle bundle = getArguments();
    if (bundle != null) {
      position = bundle.getInt("POSITION_KEY", -1);
      OrderDTO order = (OrderDTO) bundle.getSerializable("ORDER");
      viewModel.setOrder(order);
    }
    viewModel.setPosition(position);
  }

  private void bindListeners() {
    binding.btnManage.setOnClickListener(this::onManageClicked);
    binding.layoutApproveReject.btnApprove.setOnClickListener(this::onApproveClicked);
    binding.layoutApproveReject.btnReject.setOnClickListener(this::onRejectClicked);
  }

  private void reloadOrder() {
    fetchOrder();
  }

  /*****************************/
  /** VIEW EVENT LISTENER */
  /*****************************/

  private void onManageClicked(View view) {
    openOrderManage();
  }

  private void onApproveClicked(View view) {
    approveOrder();
  }

  private void onRejectClicked(View view) {
    rejectOrder();
  }

  private void onOrderLoaded(OrderDTO order) {
    /* UPDATE ORDER */
    updateOrderInList(order);
    /* SHOW ORDER  */
    showOrderInfo(order);
  }

  private void showApprovals(OrderDTO order) {
    // Each reload rebuilds the approval rows from scratch; null approvals and approvals without an
    // approving user are skipped.
    binding.llApprovalList.removeAllViews();
    if (order == null) {
      return;
    }
    List<ApprovalDTO> approvals = order.getApprovalList();
    if (!StringUtils.isNotEmpty(approvals)) {
      return;
    }
    for (ApprovalDTO approval : approvals) {
      if (approval == null) {
        continue;
      }
      UserDTO approvedBy = approval.getApprovedBy();
      if (approvedBy == null) {
        continue;
      }
      // Each approver field and the formatted creation time are passed through
      // DialogUtils.getDisplayText before being placed into the format string.
      String text =
          String.format(
              getString(R.string.approval_name_code_designation_date_time_tv),
              DialogUtils.getDisplayText(context, approvedBy.getName()),
              DialogUtils.getDisplayText(context, approvedBy.getCode()),
              DialogUtils.getDisplayText(context, approvedBy.getDesignation()),
              DialogUtils.getDisplayText(context, DateUtils.formatDateTime(approval.getCreatedAt())));
      TextView textView = new TextView(context);
      textView.setText(text);
      binding.llApprovalList.addView(textView);
    }
  }

  private void showOfferList(OrderDTO order) {
    // Clearing first keeps repeated loads from stacking duplicate offer rows, and a null order or
    // empty offer list leaves the container empty.
    binding.llOfferList.removeAllViews();

    if (order == null) {
      return;
    }

    List<OrderOfferDTO> orderOfferList = order.getOrderOfferList();

    if (!StringUtils.isNotEmpty(orderOfferList)) {
      return;
    }

    for (OrderOfferDTO orderOffer : orderOfferList) {
      if (orderOffer != null) {
        OrderDetailsCampaignListItemBinding orderDetailsCampaignListItemBinding =
            (OrderDetailsCampaignListItemBinding)
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.order_details_campaign_list_item,
                    null,
                    false);
        orderDetailsCampaignListItemBinding.setOrderOffer(orderOffer);
        View orderDetailsCampaignListItem = orderDetailsCampaignListItemBinding.getRoot();
        binding.llOfferList.addView(orderDetailsCampaignListItem);
      }
    }
  }

  @Override
  public void onApiResponse(ApiResponse apiResponse) {
    if (apiResponse == null) {
      return;
    }
    /* APPROVE */
    if (StringUtils.isEqual(apiResponse.getRequestCode(), ApproveOrderService.responseId)) {
      try {
        if (apiResponse.getData() instanceof ApiException) {
          throw new Exception();
        }
        // The reply payload chooses the message: true gives the approve text, false gives the
        // reject text, and null falls through to the generic success text.
        Boolean approvalStatus = (Boolean) apiResponse.getData();
        /* SHOW MESSAGE */
        DialogUtils.showDialog(
            context,
            binding.getRoot(),
                R.string.dialog_title_success,
            StringUtils.isTrue(approvalStatus)
                ? R.string.order_approve_successful
                : StringUtils.isFalse(approvalStatus)
                    ? R.string.order_reject_successful
                    : R.string.operation_successful);
        /* RELOAD ORDER */
        fetchOrder();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    /* GET ORDER BY ID */
    else if (StringUtils.isEqual(apiResponse.getRequestCode(), OrderDetailsByIdService.responseId)) {
      try {
        if (apiResponse.getData() instanceof ApiException) {
          throw new Exception();
        }
        OrderDTO order = (OrderDTO) apiResponse.getData();
        // Storing the fetched order triggers onOrderLoaded through the observer attached in
        // onActivityCreated.
        viewModel.setOrder(order);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /*****************/
  /** UI OVERRIDE */
  /*****************/

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    /* INITIALIZE VIEW MODEL */
    viewModel = new ViewModelProvider(this).get(OrderDetailsViewModel.class);
    /* BIND VIEW MODEL TO BINDING */
    binding.setViewModel(viewModel);

    // The order must be stored from the arguments before observing and reloading, because
    // fetchOrder reads its id; observing before the fetch means the argument copy is shown first
    // and replaced when the reply arrives.
    loadArguments();

    bindListeners();

    observeOrder();

    reloadOrder();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    /* INFLATE USING DATA BINDING */
    binding =
        (OrderDetailsFragmentBinding)
            DataBindingUtil.inflate(
                inflater, R.layout.order_details_fragment, container, false);
    /* ATTACH LIFE-CYCLE-OWNER (REQUIRED FOR DATA BINDING WITH LIVE DATA) */
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  @Override
  public void onResume() {
    super.onResume();
    ((HomeActivity) requireActivity()).onFragmentResumed();
  }
}
