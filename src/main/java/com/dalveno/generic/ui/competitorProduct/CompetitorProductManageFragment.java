/*
 * Builds and submits a competitor product from a form with a name, a trade price, one competitor
 * and one brand. Selecting a competitor updates the view model, whose observer renders a removable
 * entry and requests that competitor's brand list. That brand list response is stored as the view
 * model's options. Submitting validates the inputs and sends the save request. On success the
 * product is inserted locally, its details are loaded, saved locally again and a success dialog is
 * shown. All three network replies arrive in onApiResponse and are told apart by request id.
 */
package com.dalveno.generic.ui.competitorProduct;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.competitor.CompetitorProductDetailsService;
import app.competitor.CompetitorProductSaveService;
import databinding.CompetitorProductManageFragmentBinding;
import databinding.SelectedCompetitorItemBinding;
import app.dialog.MarketPickerDialogFragment;

import competitor.CompetitorBrandListRequest;
import competitor.product.CompetitorProductManageViewModel;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.CompetitorProductDTO;
import com.dalveno.generic.dto.CompetitorProductRequestFromMobileDto;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import entity.Brand;
import entity.CompetitorProduct;

import mapper.BrandOptionMapper;
import mapper.CompetitorOptionMapper;
import mapper.CompetitorProductMapper;

import java.util.List;

import database.LocalDatabase;

import model.FilterOption;

public class CompetitorProductManageFragment extends Fragment implements ResponseListener {
  private CompetitorProductManageFragmentBinding binding;
  private CompetitorProductManageViewModel viewModel;
  private Context context;

  /**
   * The container is cleared on every emission, so at most one entry shows and an empty or null
   * list leaves it empty. Only the first option is used, and showing it hides the brand section.
   */
  private void renderCompetitors(List<FilterOption> selectedOptions) {
    binding.competitorSection.selectedCompetitorContainer.removeAllViews();
    if (StringUtils.isNotEmpty(selectedOptions)) {
      binding.competitorSection.setHidden(false);
      binding.brandSection.setHidden(true);
      // load brands
      Long competitorId = selectedOptions.get(0).getId();
      // A brand list is requested on every non-empty emission; loadCompetitorBrands decides
      // whether the request is actually sent.
      loadCompetitorBrands(competitorId);
      FilterOption option = selectedOptions.get(0);
      if (option == null) {
        return;
      }
      // The row is inflated without a parent and then added to the container by hand.
      SelectedCompetitorItemBinding itemBinding =
          DataBindingUtil.inflate(
              LayoutInflater.from(context),
              R.layout.selected_competitor_item,
              null,
              false);
      itemBinding.setItem(option);
      itemBinding.clearButton.setOnClickListener(this::onSelectedCompetitorClick);
      binding.competitorSection.selectedCompetitorContainer.addView(itemBinding.getRoot());
    }
  }

  /**
   * The section is hidden first so that an empty selection leaves it hidden. Only the first brand
   * is shown, as a plain TextView, and a long press on it asks for confirmation.
   */
  private void renderBrands(List<FilterOption> selectedOptions) {
    binding.brandSection.brandChips.removeAllViews();
    binding.brandSection.setHidden(true);
    if (StringUtils.isNotEmpty(selectedOptions)) {
      binding.brandSection.setHidden(false);
      FilterOption option = selectedOptions.get(0);
      if (option == null) {
        return;
      }
      TextView textView = new TextView(context);
      textView.setText(option.getName());
      binding.brandSection.brandChips.addView(textView);
      textView.setOnLongClickListener((View v) -> onCompetitorLongClick(option, v));
    }
  }

  private void onCompetitorListChanged(List<Brand> items) {
  }

  /**
   * The position is ignored and the whole selection list is stored.
   */
  private void onCompetitorSelected(List<FilterOption> selectedItems, int position) {
    viewModel.setSelectedCompetitors(selectedItems);
  }

  private void onBrandSelected(List<FilterOption> selectedItems, int position) {
    viewModel.setSelectedBrands(selectedItems);
  }

  /**
   * Clears the selected brands, the selected competitors and the loaded options together, so the
   * next pick starts from an empty brand list.
   */
  private void onSelectedCompetitorClick(View view) {
    viewModel.setSelectedBrands(null);
    viewModel.setSelectedCompetitors(null);
    viewModel.setOptions(null);
    binding.competitorSection.setHidden(true);
    binding.brandSection.setHidden(false);
  }

  /**
   * Returns true to consume the long click; any exception while showing the dialog is printed and
   * swallowed.
   */
  private boolean onCompetitorLongClick(FilterOption option, View v) {
    try {
      DialogUtils.showConfirmDialog(
          context,
          option.getName(),
          (DialogInterface dialog, int which) -> this.onDeleteConfirmed(dialog, which));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return true;
  }

  /**
   * Clearing the selected competitors makes the competitor observer re-render an empty section.
   */
  private void onDeleteConfirmed(DialogInterface dialog, int which) {
    viewModel.setSelectedCompetitors(null);
  }

  private void showMultiSelectDialog(
      String tag,
      boolean allowSearch,
      List<FilterOption> displayedOptions,
      List<FilterOption> selectedOptions,
      MultiSelectDialogFragment.SelectionListener selectionListener) {
    // Uses the child fragment manager so the dialog is tied to this fragment.
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    // open dialog
    MultiSelectDialogFragment dialog =
        MultiSelectDialogFragment.newInstance(
            displayedOptions, selectedOptions, allowSearch);
    dialog.show(transaction, tag);
    // The listener is attached in the same main-thread call as show, so it is set before the user
    // can pick anything.
    dialog.setSelectionListener(selectionListener);
  }

  private void showSelectionDialog(
      String tag,
      boolean allowSearch,
      List<FilterOption> displayedOptions,
      List<FilterOption> selectedOptions,
      MarketPickerDialogFragment.PickerSelectionListener selectionListener) {
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    // open dialog
    MarketPickerDialogFragment dialog =
        MarketPickerDialogFragment.newInstance(
            displayedOptions, selectedOptions, allowSearch);
    dialog.show(transaction, tag);
    dialog.setSelectionListener(selectionListener);
  }

  private void showCompanyPicker() {
    // Lists the view model's options, which are filled by the brand list response, with nothing
    // preselected; both pickers use the tag "company_name".
    showMultiSelectDialog(
        "company_name",
        true,
        CompetitorOptionMapper.toOptions(viewModel.getOptions().getValue()),
        null,
        this::onCompetitorSelected);
  }

  private void showCompetitorPicker() {
    showSelectionDialog(
        "company_name",
        true,
        BrandOptionMapper.toOptions(viewModel.getBrands().getValue()),
        null,
        this::onBrandSelected);
  }

  /**
   * The competitor section's button opens the picker whose choice becomes the selected brand. The
   * brand section's button opens the multi-select whose choice becomes the selected competitor.
   */
  private void setupListeners() {
    binding.submitButton.setOnClickListener(this::onSubmitClicked);
    binding.competitorSection.competitorPickerButton.setOnClickListener(
        this::onCompetitorPickerClicked);
    binding.brandSection.brandPickerButton.setOnClickListener(this::onCompanyPickerClicked);
  }

  private void onCompetitorPickerClicked(View view) {
    showCompetitorPicker();
  }

  private void onCompanyPickerClicked(View view) {
    showCompanyPicker();
  }

  private void observeBrands(LiveData<List<FilterOption>> liveData) {
    // All observers use the view lifecycle owner and are removed when the view is destroyed.
    liveData.observe(
        getViewLifecycleOwner(),
        (List<FilterOption> items) -> {
          renderBrands(items);
        });
  }

  private void observeSelectedCompetitors(LiveData<List<FilterOption>> liveData) {
    liveData.observe(
        getViewLifecycleOwner(),
        (List<FilterOption> items) -> {
          renderCompetitors(items);
        });
  }

  private void observeCompanies(LiveData<List<Brand>> liveData) {
    liveData.observe(
        getViewLifecycleOwner(),
        (List<Brand> items) -> {
          onCompetitorListChanged(items);
        });
  }

  /**
   * Must run after the view model exists and the view is created, which is why it is called last
   * in onActivityCreated.
   */
  private void observeData() {
    observeCompanies(viewModel.getBrands());
    observeSelectedCompetitors(viewModel.getSelectedCompetitors());
    observeBrands(viewModel.getSelectedBrands());
  }

  private void onSubmitClicked(View view) {
    submitProduct();
  }

  private void submitProduct() {
    // Validation runs first because the trade price parse below relies on blank input having
    // already been rejected.
    if(!validateInputs())
      return;
    CompetitorProductRequestFromMobileDto dto = new CompetitorProductRequestFromMobileDto();
    // name
    dto.setName(viewModel.getName().getValue());
    // tradePrice
    dto.setTradePrice(Double.parseDouble(viewModel.getTradePrice().getValue()));
    // competitor
    if (StringUtils.isNotEmpty(viewModel.getSelectedCompetitors().getValue())) {
      FilterOption option = viewModel.getSelectedCompetitors().getValue().get(0);
      dto.setCompetitorId(option.getId());
    }
    // brand
    if (StringUtils.isNotEmpty(viewModel.getSelectedBrands().getValue())) {
      FilterOption option = viewModel.getSelectedBrands().getValue().get(0);
      if (option.getId() != null) {
        dto.setCompetitorBrandId(option.getId());
      }
      if (StringUtils.hasText( option.getName())) {
        dto.setCompetitorBrandName(option.getName());
      }
    }

    // This fragment is the response listener, so the save result comes back through onApiResponse.
    CompetitorProductSaveService service =
        new CompetitorProductSaveService(context, CompetitorProductManageFragment.this);
    service.save(dto);
  }

  /**
   * Checks run in order (name, trade price, competitor, brand) and stop at the first failure with
   * a single error dialog. Trimmed values are used only for the blank check and are not written
   * back.
   */
  private boolean validateInputs() {
    // productName
    String productName = viewModel.getName().getValue();
    productName = StringUtils.trim(productName);
    if (StringUtils.isBlank(productName)) {
      DialogUtils.showErrorMessage(context, R.string.competitor_product_name_validation);
      return false;
    }

    // tradePrice
    String strTradePrice = StringUtils.trim(
        viewModel.getTradePrice().getValue());
    if (StringUtils.isBlank(strTradePrice)) {
      DialogUtils.showErrorMessage(context, R.string.competitor_product_trade_price_validation);
      return false;
    }
    try {
      Double.parseDouble(strTradePrice);
    } catch (NumberFormatException ex) {
      DialogUtils.showErrorMessage(context, R.string.competitor_product_trade_price_validation);
      return false;
    }


    // company
    List<FilterOption> selectedCompetitor = viewModel.getSelectedCompetitors().getValue();
    if (StringUtils.isEmpty(selectedCompetitor)) {
      DialogUtils.showErrorMessage(context, R.string.competitor_product_competitor_name_validation);
      return false;
    }

    // brand
    List<FilterOption> selectedBrand = viewModel.getSelectedBrands().getValue();
    if (StringUtils.isEmpty(selectedBrand)) {
      DialogUtils.showErrorMessage(context, R.string.competitor_brand_submit_validation);
      return false;
    }

    return true;
  }

  @Override
  public void onApiResponse(ApiResponse response) {
    // A null response is ignored.
    if (response == null) {
      return;
    }
    if (StringUtils.equalsIgnoreCase(
        response.getRequestCode(), CompetitorProductSaveService.requestId)) {
      try {
        // Any ApiException payload is turned into an exception so the catch below handles every
        // failure the same way: the stack trace is printed, after the service's own error dialog
        // for an error answer.
        if (response.getData() instanceof ApiException) {
          throw new Exception();
        }
        // The id returned by the save response is used for the local entity and for the details
        // request.
        Long id = (Long) response.getData();
        CompetitorProduct entity = new CompetitorProduct();
        entity.setName(viewModel.getName().getValue());
        entity.setId(id);
        entity.setTradePrice(Double.parseDouble(viewModel.getTradePrice().getValue()));
        // Brand fields are filled only when a selected brand exists.
        if(viewModel.getSelectedBrand().getValue() != null) {
          entity.setBrandId(viewModel.getSelectedBrand().getValue().getId());
          entity.setBrandName(viewModel.getSelectedBrand().getValue().getName());
        }

        // The local insert happens before the details load, and those details are then saved again
        // below.
        LocalDatabase.getInstance(DalveNoApplication.getInstance().getContext())
            .insertCompetitorProduct(entity);

        // load details
        loadProduct(id);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    } else if(StringUtils.equalsIgnoreCase(response.getRequestCode(), CompetitorProductDetailsService.requestId)){
      try {
        if (response.getData() instanceof ApiException) {
          throw new Exception();
        }
        CompetitorProductDTO dto = (CompetitorProductDTO) response.getData();
        LocalDatabase.getInstance(DalveNoApplication.getInstance().getContext())
            .saveCompetitorProduct(CompetitorProductMapper.toEntity(dto));
        // The success dialog appears only after the loaded details have been saved locally.
        DialogUtils.showSuccessDialog(
            context,
            binding.getRoot(),
            R.string.dialog_title_success,
            R.string.competitor_product_added_successfully);
      } catch (Exception ex) {
        ex.printStackTrace();
        // The product was already saved and inserted locally, so the user still gets confirmation.
        DialogUtils.showSuccessDialog(
            context,
            binding.getRoot(),
            R.string.dialog_title_success,
            R.string.competitor_product_added_successfully);
      }
    }else if (StringUtils.equalsIgnoreCase(response.getRequestCode(), CompetitorBrandListRequest.requestId)) {
      try {
        if (response.getData() instanceof ApiException) {
          throw new Exception();
        }
        // The raw list is stored, and the company picker later reads it through the options
        // mapping.
        List options = (List) response.getData();
        viewModel.setOptions(options);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  private void loadProduct(Long id) {
    CompetitorProductDetailsService service =
        new CompetitorProductDetailsService(context, CompetitorProductManageFragment.this);
    service.loadDetails(id);
  }

  /**
   * Nothing is sent for a null id, or when the view model says brands cannot be loaded.
   */
  private void loadCompetitorBrands(Long competitorId) {
    if (competitorId == null) {
      return;
    }
    if (!viewModel.canLoadBrands()) {
      return;
    }
    CompetitorBrandListRequest request = new CompetitorBrandListRequest(context, CompetitorProductManageFragment.this);
    request.fetchBrandsByCompetitor(competitorId);
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // binding
    this.binding =
        DataBindingUtil.inflate(
            inflater,
            R.layout.competitor_product_manage_fragment,
            container,
            false);
    this.binding.setLifecycleOwner(getViewLifecycleOwner());
    return binding.getRoot();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    this.viewModel = new ViewModelProvider(this).get(CompetitorProductManageViewModel.class);
    this.binding.setViewModel(this.viewModel);
    Bundle arguments = this.getArguments();
    if (arguments != null) {
      // Falls back to an empty string when the key is absent; when there are no arguments at all,
      // the view model is left untouched.
      String type = arguments.getString("STRING_KEY", "");
      viewModel.setArgument(type);
    }
    // listener
    setupListeners();
    // required data
    observeData();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Requires the host to be a HomeActivity; the toolbar is refreshed every time this fragment
    // resumes.
    HomeActivity activity = (HomeActivity) requireActivity();
    activity.onFragmentResumed();
  }
}
