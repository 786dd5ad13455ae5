/*
 * Shows one invoice's details. On first creation it asks InvoiceDetailsService for the invoice
 * whose ID arrived in the arguments. The reply comes back through onApiResponse, which stores the due
 * amount, the payment-enabled flag and the DTO in InvoiceDetailsViewModel. The view model's
 * LiveData then drives render, which rebuilds the header, item rows, optional campaigns, general
 * discounts and status text in the data-bound layout. The payment and sales-return buttons read
 * the same cached DTO and navigate with its IDs in a Bundle. The binding must exist before
 * onActivityCreated, because that method wires the view model into it and observes on the view
 * lifecycle.
 */
package com.dalveno.generic.ui.alphaOrder.invoice;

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
import androidx.navigation.Navigation;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.alphaOrder.InvoiceAlphaDetailsDto;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;
import java.util.Locale;

import bindings.AlphaOrderGeneralDiscountListItemBinding;
import bindings.AlphaInvoiceDetailsFragmentBinding;
import bindings.AlphaInvoiceProductListItemLayoutBinding;
import databinding.SelectedOptionalCampaignLayoutBinding;

import app.orders.InvoiceDetailsService;

import enums.InvoiceDeliveryStatus;

import invoice3.InvoiceDetailsViewModel;

public class AlphaInvoiceDetailsFragment extends Fragment implements ResponseListener {

  /**
   * Captured in onAttach and used for inflating rows, building the service, formatting strings and
   * finding the nav host view.
   */
  private Context context;

  /**
   * Stays null when the fragment has no arguments, and loadDetails then sends no request.
   */
  private Long invoiceId;

  private AlphaInvoiceDetailsFragmentBinding binding;
  private InvoiceDetailsViewModel viewModel;

  /**
   * Set after the first onActivityCreated, so a view re-created on the same instance re-renders
   * from the view model's cached details instead of fetching again.
   */
  private boolean initialized = false;

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Scoped to this fragment, so the loaded details outlive the view and are shared by render and
    // both button handlers.
    viewModel = new ViewModelProvider(this).get(InvoiceDetailsViewModel.class);
    binding.setViewModel(this.viewModel);
    // Arguments must be read before initData, or invoiceId would still be null and nothing would
    // be fetched.
    readArguments();
    setClickListeners();
    // Observers use getViewLifecycleOwner, which exists only after onCreateView, and are dropped
    // with the view, so registering again here does not stack them.
    observeDetails();
    if (!initialized) {
      initData();
    }
    initialized = true;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.alpha_invoice_details_fragment, container, false);
    // Without a lifecycle owner, LiveData-backed expressions in the layout would not refresh.
    binding.setLifecycleOwner(getViewLifecycleOwner());
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The cast throws ClassCastException if the fragment is hosted by any activity other than
    // HomeActivity.
    HomeActivity homeActivity = (HomeActivity) requireActivity();
    homeActivity.onFragmentResumed();
  }

  private void readArguments() {
    Bundle args = getArguments();
    if (args == null) {
      return;
    }
    // invoice id to load
    invoiceId = args.getLong("ID", -1);
  }

  private void setClickListeners() {
    binding.btnPayment.setOnClickListener(this::onPaymentClicked);
    binding.btnSalesReturn.setOnClickListener(this::onSalesReturnClicked);
  }

  private void initData() {
    loadDetails();
  }

  private void loadDetails() {
    // The service reports back through this fragment's onApiResponse.
    InvoiceDetailsService service = new InvoiceDetailsService(context, this);
    if (invoiceId != null) {
      service.fetchInvoiceDetails(invoiceId);
    }
  }

  private void observeDetails() {
    observe(viewModel.getInvoiceDetails());
  }

  private void observe(LiveData<InvoiceAlphaDetailsDto> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::render);
  }

  private void onPaymentClicked(View view) {
    openPayment();
  }

  private void openPayment() {
    // Returns early until the details have loaded, so a tap before the reply does nothing. It also
    // returns when the chemist or the due amount is missing.
    InvoiceAlphaDetailsDto data = viewModel.getInvoiceDetails().getValue();
    if (data == null || data.getChemist() == null || data.getDueAmount() == null) {
      return;
    }
    Bundle args = new Bundle();
    args.putLong("ID", viewModel.getInvoiceDetails().getValue().getId());
    args.putDouble("due_amount", viewModel.getInvoiceDetails().getValue().getDueAmount());
    args.putLong("CHEMIST_ID", viewModel.getInvoiceDetails().getValue().getChemist().getId());
    Double unprocessedPayment = viewModel.getInvoiceDetails().getValue().getUnprocessedPayment();
    // A missing unprocessed payment is sent as 0.0, so the payment screen always receives the key.
    args.putDouble(
        "unprocessed_amount", unprocessedPayment != null ? unprocessedPayment : 0.0);
    // The NavController is found through the activity's nav host view rather than this fragment's
    // own view.
    Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
        .navigate(R.id.dest_dms_entry_payment, args);
  }

  private void onSalesReturnClicked(View view) {
    openSalesReturn();
  }

  private void openSalesReturn() {
    InvoiceAlphaDetailsDto data = viewModel.getInvoiceDetails().getValue();
    // A sales return needs a chemist. The market is optional, and MARKET_ID is left out of the
    // Bundle when the market is absent.
    if (data == null || data.getChemist() == null) {
      return;
    }
    Bundle args = new Bundle();
    args.putLong("ID", data.getId());
    args.putLong("CHEMIST_ID", data.getChemist().getId());
    if (data.getMarket() != null) {
      args.putLong("MARKET_ID", data.getMarket().getId());
    }
    Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
        .navigate(R.id.dest_sales_return_with_invoice, args);
  }

  private void render(InvoiceAlphaDetailsDto data) {
    // bindHeader also renders the item rows, which recomputes and stores the net amount.
    bindHeader(data);
    renderOptionalCampaigns(data);
    renderGeneralDiscounts(data);
    renderStatus(data);
  }

  private void bindHeader(InvoiceAlphaDetailsDto data) {
    String userText = formatUserAndCode(context, data != null ? data.getUser() : null);
    binding.setUser(userText);
    // The delivered flag compares the status against DELIVERED.getName().
    binding.setDelivered(
        data != null
            && StringUtils.isEqual(data.getStatus(), InvoiceDeliveryStatus.DELIVERED.getName()));
    renderItems(data);
  }

  private void renderOptionalCampaigns(InvoiceAlphaDetailsDto data) {
    // Rows are cleared first so that each re-render replaces the campaign list instead of
    // appending to it.
    binding.layoutBelviRel.removeAllViews();
    if (data == null) {
      return;
    }
    List<InvoiceAlphaDetailsDto.InvoiceAlphaBelviRelDto> campaignList =
        data.getBelviRelList();
    // A null or empty list leaves the section empty.
    if (!StringUtils.isNotEmpty(campaignList)) {
      return;
    }
    for (InvoiceAlphaDetailsDto.InvoiceAlphaBelviRelDto dto : campaignList) {
      SelectedOptionalCampaignLayoutBinding campaignBinding =
          DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.selected_optional_campaign_layout, null, false);
      campaignBinding.setName(dto.getCampaignName());
      campaignBinding.setDescription(dto.getDescription());
      binding.layoutBelviRel.addView(campaignBinding.getRoot());
    }
  }

  private void renderGeneralDiscounts(InvoiceAlphaDetailsDto data) {
    binding.layoutGeneralDiscount.removeAllViews();
    if (data == null || data.getGeneralDiscountList() == null) {
      return;
    }
    for (InvoiceAlphaDetailsDto.InvoiceAlphaGeneralDiscountDto dto :
        data.getGeneralDiscountList()) {
      // Null entries are skipped. A null campaign name is not set, so the row keeps its binding
      // default.
      if (dto == null) {
        continue;
      }
      AlphaOrderGeneralDiscountListItemBinding discountBinding =
          DataBindingUtil.inflate(
              LayoutInflater.from(context),
              R.layout.alpha_order_general_discount_list_item,
              null,
              false);
      if (dto.getCampaignName() != null) {
        discountBinding.setLabel(dto.getCampaignName());
      }
      discountBinding.setValue(dto.getDiscount());
      binding.layoutGeneralDiscount.addView(discountBinding.getRoot());
    }
  }

  private void renderItems(InvoiceAlphaDetailsDto data) {
    binding.layoutItems.removeAllViews();
    if (data == null) {
      return;
    }
    List<InvoiceAlphaDetailsDto.InvoiceAlphaItemDto> itemList = data.getItems();
    if (!StringUtils.isNotEmpty(itemList)) {
      return;
    }
    // net sums price minus item discount plus VAT over the non-null items. For example, price 100,
    // discount 10 and VAT 5 add 95.
    double net = 0;
    int size = 0;
    for (InvoiceAlphaDetailsDto.InvoiceAlphaItemDto entry : itemList) {
      if (entry != null) {
        size++;
      }
    }
    int counter = 0;
    for (InvoiceAlphaDetailsDto.InvoiceAlphaItemDto item : itemList) {
      if (item == null) {
        continue;
      }
      counter++;
      // Used to hide the divider under the final row. counter and size both count only non-null
      // items.
      boolean lastItem = counter == size;
      View itemView = createItemView(item, lastItem);
      binding.layoutItems.addView(itemView);
      // Uses the same formula as each row's total, so the net equals the sum of the shown row
      // totals.
      net += (item.getPrice() - item.getItemDiscount() + item.getVat());
    }
    // update value of net
    viewModel.setNetAmount(StringUtils.formatAmount(net, true));
  }

  private View createItemView(
      InvoiceAlphaDetailsDto.InvoiceAlphaItemDto data, boolean lastItem) {
    if (data == null) {
      return null;
    }
    AlphaInvoiceProductListItemLayoutBinding binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.alpha_invoice_product_list_item_layout,
            null,
            false);
    // Without a product, the name, code and unit fields keep their binding defaults.
    if (data.getProduct() != null) {
      binding.setName(data.getProduct().getName());
      binding.setCode(data.getProduct().getCode());
      String unitOfMeasurement = data.getProduct().getUnitOfMeasurement();
      // Falls back to the generic quantity label when the product has no unit of measurement.
      binding.setUnit(
          unitOfMeasurement != null
              ? unitOfMeasurement
              : getResources().getString(R.string.common_qty));
    }
    // The special bonus row appears only when the feature is enabled in the view model and the
    // bonus is positive.
    if (viewModel.isSpecialBonusEnabled() && data.getSpecialBonus() > 0) {
      binding.setSpecialBonusVisible(true);
      binding.setSpecialBonus(data.getSpecialBonus());
    }
    binding.setUnitPrice(data.getUnitPrice());
    binding.setQuantity(data.getQuantity());
    binding.setTotalPrice(
        StringUtils.formatAmount(
            data.getPrice() - data.getItemDiscount() + data.getVat(), true));
    binding.setPrice(data.getPrice());
    binding.setItemDiscount(data.getItemDiscount());
    binding.setVat(data.getVat());
    binding.setBonus(data.getBonus());
    // no divider after the last item
    binding.setDividerVisible(!lastItem);
    return binding.getRoot();
  }

  private void renderStatus(InvoiceAlphaDetailsDto data) {
    // Unknown or null status codes become an empty string inside the status template.
    String statusText = getStatusText(data != null ? data.getStatus() : null);
    binding.setStatus(statusText);
  }

  @Override
  public void onApiResponse(@Nullable ApiResponse response) {
    if (response == null) {
      return;
    }
    Integer requestCode = response.getRequestCode();
    // Only replies tagged with InvoiceDetailsService.requestCode are handled here.
    if (StringUtils.isEqual(requestCode, InvoiceDetailsService.requestCode)) {
      try {
        // An ApiException payload jumps to the catch, which only prints the stack trace, so the
        // view model keeps its previous state.
        if (response.getData() instanceof ApiException) {
          throw new Exception();
        }
        InvoiceAlphaDetailsDto data = (InvoiceAlphaDetailsDto) response.getData();
        if (data != null) {
          // Payment is enabled only while the due amount exceeds the unprocessed payments, which
          // count as 0 when missing. For example, due 500 with 200 unprocessed gives 300 and
          // enables payment, while due 200 with 200 unprocessed gives 0 and disables it. When the
          // due amount is null, the flag is left unchanged.
          if (data.getDueAmount() != null) {
            Double unprocessedPayment = data.getUnprocessedPayment();
            Double unprocessedAmount = unprocessedPayment != null ? unprocessedPayment : 0;
            viewModel.setPaymentEnabled((data.getDueAmount() - unprocessedAmount) > 0);
          }
          viewModel.setDueAmount(StringUtils.formatValue(data.getDueAmount()));
        }
        // Set last, so that the render triggered by the observer sees the updated due amount and
        // payment flag. A null DTO is stored as well.
        viewModel.setInvoiceDetails(data);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  private String getStatusText(String code) {
    String statusText;
    // Codes are matched against the enum constant names and mapped to their display names.
    if (StringUtils.isEqual(code, InvoiceDeliveryStatus.IN_DELIVERY.name())) {
      statusText = InvoiceDeliveryStatus.IN_DELIVERY.getDisplayName();
    } else if (StringUtils.isEqual(code, InvoiceDeliveryStatus.DELIVERED.name())) {
      statusText = InvoiceDeliveryStatus.DELIVERED.getDisplayName();
    } else if (StringUtils.isEqual(code, InvoiceDeliveryStatus.REJECTED.name())) {
      statusText = InvoiceDeliveryStatus.REJECTED.getDisplayName();
    } else {
      statusText = "";
    }
    return DialogUtils.getFormattedString(
        context, R.string.common_order_status_tv, statusText);
  }

  /**
   * Public and static so other screens can format a user the same way. A null user, name or code
   * is replaced through DialogUtils.getDisplayText. Locale.US keeps the formatting independent
   * of the device locale.
   */
  public static String formatUserAndCode(
      Context context, InvoiceAlphaDetailsDto.UserDto data) {
    String name = data != null ? data.getName() : null;
    String code = data != null ? data.getCode() : null;
    return String.format(
        Locale.US,
        context.getString(R.string.name_and_code_tv),
        DialogUtils.getDisplayText(context, name),
        DialogUtils.getDisplayText(context, code));
  }
}
