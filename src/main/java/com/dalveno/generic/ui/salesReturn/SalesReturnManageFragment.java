/*
 * onViewCreated chooses invoice or no-invoice mode from the arguments. It then fills the product
 * choices through offer/showProducts, either at once or when a server reply arrives, and requests
 * the return reasons. addItem opens AddReturnItemDialog with the shared view model and product
 * lists, and each line it returns is stored in the view model and listed on screen. submit sends
 * those lines to whichever request fits the mode. onApiResponse routes replies by request code.
 */
package com.dalveno.generic.ui.salesReturn;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.dms.AddReturnRequest;
import com.dalveno.generic.dto.dms.AddReturnWithInvoiceRequest;
import com.dalveno.generic.dto.dms.InvoiceDetailsForSalesReturnDto;
import com.dalveno.generic.dto.dms.ReturnItem;
import com.dalveno.generic.dto.dms.ReturnReasonListDto;
import com.dalveno.generic.dto.dms.SalesReturnDto;
import com.dalveno.generic.response.ProductListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.orders.InvoiceDetailsForSalesReturnService;
import app.ui.SalesReturnEditViewModel;
import app.ui.ToggleViewModel;
import data.SalesReturnItem;
import product.ProductListService;
import returnreason.ReturnReasonListRequest;
import salesreturn.AddReturnTask;
import salesreturn.AddReturnWithInvoiceTask;
import util.DialogUtils;
import util.StringUtils;

/**
 * The sales return form, with an invoice (ID: the invoice, whose still-returnable products it
 * offers) or without one (the products of the return it was started from, else ProductListService's
 * products): the user picks a reason
 * and adds products through the add-item dialog, then submits the return for the chemist (CHEMIST_ID)
 * and goes back to the sales return list (which loads again) when it was opened from there.
 */
public class SalesReturnManageFragment extends Fragment implements ResponseListener {

    /**
     * Scoped to this fragment and handed to the add-item dialog, which reads the invoice limits
     * and batches from it.
     */
    private SalesReturnEditViewModel viewModel;
    /**
     * productIds and productNames are parallel: offer always appends to both, so one index names
     * the same product in each.
     */
    private final List<Long> productIds = new ArrayList<>();
    private final List<String> productNames = new ArrayList<>();
    /**
     * Replaced on the reasons reply; its positions match reasonSpinner's.
     */
    private List<ReturnReasonListDto> reasons = new ArrayList<>();
    private Spinner productSpinner;
    private Spinner reasonSpinner;
    private LinearLayout itemList;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sales_return_form_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(SalesReturnEditViewModel.class);
        productSpinner = view.findViewById(R.id.spinnerProduct);
        reasonSpinner = view.findViewById(R.id.spinnerReason);
        itemList = view.findViewById(R.id.llItems);
        // Throws if the fragment was opened without arguments.
        Bundle args = requireArguments();
        // The customer id is set only when the key is present; otherwise the request carries
        // whatever the view model holds.
        if (args.containsKey("CHEMIST_ID")) viewModel.setCustomerId(args.getLong("CHEMIST_ID"));
        TextView title = view.findViewById(R.id.tvReturnFor);
        // An invoice id makes every later step take the invoice path, and its products arrive
        // later through onApiResponse.
        if (args.containsKey("ID")) {
            viewModel.setInvoiceId(args.getLong("ID"));
            title.setText(getString(R.string.sales_return_for_invoice, viewModel.getInvoiceId()));
            new InvoiceDetailsForSalesReturnService(requireContext(), this).fetchInvoice(viewModel.getInvoiceId());
        } else {
            title.setText(R.string.sales_return_without_invoice_title);
            SalesReturnDto previous = (SalesReturnDto) args.getSerializable("SALES_RETURN_DTO");
            // A previous return with products offers those products. A previous return without a
            // product list offers nothing. With no previous return, the catalogue is fetched.
            if (previous != null && previous.getProducts() != null) {
                for (SalesReturnDto.SalesReturnProductDto line : previous.getProducts()) {
                    if (line != null && line.getProduct() != null) offer(line.getProduct().getId(), line.getProduct().getName());
                }
            } else if (previous == null) {
                ProductListService products = new ProductListService(requireContext(), this);
                // A single request is made, with a page size of 1000.
                products.setRecordPerPage(1000);
                products.request();
            }
            // Shows what has been offered so far; the catalogue reply calls showProducts again
            // once it arrives.
            showProducts();
        }
        // Reasons are needed in both modes, since no line can be added without one.
        new ReturnReasonListRequest(requireContext(), this).request();
        view.findViewById(R.id.btnAddItem).setOnClickListener(v -> addItem());
        view.findViewById(R.id.btnSubmit).setOnClickListener(v -> submit());
    }

    private void offer(Long productId, String name) {
        productIds.add(productId);
        productNames.add(name);
    }

    private void showProducts() {
        productSpinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, productNames));
    }

    /** Opens the add-item dialog on the product picked on the form; the line it hands back gets the reason picked on the form. */
    private void addItem() {
        // With no reason selected, for example before the reasons reply, the button does nothing.
        int reason = reasonSpinner.getSelectedItemPosition();
        if (reason < 0) return;
        // The lists are passed as they stand, so the dialog's product positions match the form's
        // spinner.
        AddReturnItemDialog.show(requireContext(), viewModel, productIds, productNames, productSpinner.getSelectedItemPosition(), (productId, name, batchNo, quantity, bonus) -> {
            // Only invoice returns report each added line to the view model; without an invoice
            // there are no limits to keep.
            if (viewModel.hasInvoiceId()) viewModel.adjustQuantities(productId, batchNo, quantity, bonus);
            viewModel.addReturnItem(new SalesReturnItem(productId, name, batchNo, quantity, bonus, null, reasons.get(reason).getId()));
            TextView line = new TextView(requireContext());
            // Quantity is shown rounded to a whole number, so 2.6 appears as "3".
            line.setText(getString(R.string.sales_return_item_tv, name, String.format(Locale.US, "%.0f", quantity), reasons.get(reason).getReason()));
            itemList.addView(line);
        });
    }

    private void submit() {
        List<SalesReturnItem> items = viewModel.getReturnItemsLiveData().getValue();
        if (StringUtils.isEmpty(items)) {
            DialogUtils.showWarning(requireContext(), R.string.sales_return_no_items);
            return;
        }
        List<ReturnItem> products = new ArrayList<>();
        for (SalesReturnItem item : items) {
            // intValue truncates, so a quantity of 2.9 is sent as 2.
            products.add(new ReturnItem(item.getProductId(), item.getQuantity().intValue(), item.getBonus().intValue(), item.getBatchNo(), item.getReturnReasonId()));
        }
        // The invoice id chooses both the request type and the task; only the invoice request
        // carries the invoice id.
        if (viewModel.hasInvoiceId()) {
            AddReturnWithInvoiceRequest request = new AddReturnWithInvoiceRequest();
            request.setChemistId(viewModel.getCustomerId());
            request.setInvoiceId(viewModel.getInvoiceId());
            request.setProducts(products);
            new AddReturnWithInvoiceTask(requireContext(), this).submitAddReturnWithInvoice(request);
        } else {
            AddReturnRequest request = new AddReturnRequest();
            request.setChemistId(viewModel.getCustomerId());
            request.setProducts(products);
            new AddReturnTask(requireContext(), this).submitAddReturn(request);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onApiResponse(ApiResponse response) {
        // Failures arrive as ApiException data and are ignored, as are replies after the fragment
        // is detached.
        if (response == null || response.getData() instanceof ApiException || !isAdded()) return;
        Integer code = response.getRequestCode();
        if (StringUtils.isEqual(code, InvoiceDetailsForSalesReturnService.requestCode)) {
            // The invoice must be stored before getAvailableItems reads from it.
            viewModel.setInvoice((InvoiceDetailsForSalesReturnDto) response.getData());
            for (InvoiceDetailsForSalesReturnDto.ItemDto item : viewModel.getAvailableItems()) {
                offer(item.getProduct().getId(), item.getProduct().getName());
            }
            showProducts();
        } else if (StringUtils.isEqual(code, ProductListService.requestCode)) {
            for (ProductDTO product : ((ProductListResponseData) response.getData()).getContent()) offer(product.getId(), product.getName());
            showProducts();
        } else if (StringUtils.isEqual(code, ReturnReasonListRequest.requestCode)) {
            // Unchecked cast: the reasons request's data is taken to be a list of
            // ReturnReasonListDto.
            reasons = (List<ReturnReasonListDto>) response.getData();
            List<String> names = new ArrayList<>();
            for (ReturnReasonListDto reason : reasons) names.add(reason.getReason());
            reasonSpinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, names));
        } else if (StringUtils.isEqual(code, AddReturnTask.requestCode) || StringUtils.isEqual(code, AddReturnWithInvoiceTask.requestCode)) {
            DialogUtils.showToast(requireContext(), R.string.sales_return_submitted);
            ToggleViewModel list = new ViewModelProvider(requireActivity()).get(ToggleViewModel.class);
            NavController navController = NavHostFragment.findNavController(this);
            // popBackStack(list, false) returns true only if the list is on the back stack; then
            // the toggle tells it to load again, otherwise one screen is popped.
            if (navController.popBackStack(R.id.dest_sales_return_list, false)) list.setEnabled(true);
            else navController.popBackStack();
        }
    }
}
