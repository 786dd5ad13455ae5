/*
 * show builds the dialog and packs each product as an Object[]{id, name} pair. It passes these
 * pairs, along with the views, to SalesReturnDialogShowListener, whose onShow runs when the dialog
 * appears, and then selects the requested product. setupDialog takes the same pieces plus the
 * shown dialog. When the product selection changes, it refills the batch list from the view model.
 * Its Add handler validates the input, hands the line to the callback and dismisses the dialog
 * only on success.
 */
package com.dalveno.generic.ui.salesReturn;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.dalveno.generic.dto.dms.InvoiceDetailsForSalesReturnDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.SalesReturnDialogShowListener;
import app.ui.SalesReturnEditViewModel;
import util.DialogUtils;
import util.StringUtils;

/**
 * The dialog that adds a product to the sales return being made: the product, its batch when the
 * depot keeps stock by batch and the invoice names batches, the quantity and the bonus. With an
 * invoice, neither may pass what the invoice still allows for the product (and batch).
 */
public class AddReturnItemDialog {

    /** Told of each product line the user adds. */
    public interface OnItemAddedListener {
        /**
         * batchNo is null when no batch was picked; quantity and bonus are already checked
         * positive and not NaN.
         */
        void onItemAdded(Long productId, String productName, String batchNo, double quantity, double bonus);
    }

    /** Shows the dialog for these products (ids and names, in the same order), open on the one at {@code picked}. */
    public static void show(Context context, SalesReturnEditViewModel viewModel, List<Long> productIds, List<String> productNames, int picked, OnItemAddedListener callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.sales_return_add_item_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.sales_return_add_item)
                .setView(view)
                .setPositiveButton(R.string.sales_return_add_item, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        List<Object> products = new ArrayList<>();
        // Expects productNames to have at least as many entries as productIds, matched by index.
        for (int i = 0; i < productIds.size(); i++) products.add(new Object[]{productIds.get(i), productNames.get(i)});
        Spinner productSpinner = view.findViewById(R.id.spinnerItemProduct);
        SalesReturnDialogShowListener setup = new SalesReturnDialogShowListener(dialog, new ArrayList<>(), view.findViewById(R.id.spinnerCustomer), context, viewModel,
                productSpinner, products, new ArrayList<>(), view.findViewById(R.id.spinnerBatch),
                view.findViewById(R.id.etItemQuantity), view.findViewById(R.id.etItemBonus), callback);
        dialog.setOnShowListener(shown -> {
            setup.onShow(shown);
            // Selecting after setup.onShow means the product list is in place when the requested
            // position is applied.
            productSpinner.setSelection(picked);
        });
        dialog.show();
    }

    /** Fills the product and batch pickers and makes the dialog's Add button check and hand on the line. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void setupDialog(AlertDialog dialog, List customers, Spinner customerSpinner, Context context, SalesReturnEditViewModel viewModel,
                                   Spinner productSpinner, List products, List batches, Spinner batchSpinner, EditText quantityInput,
                                   EditText bonusInput, OnItemAddedListener callback, DialogInterface shown) {
        List<String> names = new ArrayList<>();
        // Index 1 of each pair is the name, and index 0 is the id.
        for (Object product : products) names.add((String) ((Object[]) product)[1]);
        productSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names));
        productSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Cleared and refilled together with batchNos, so a batch spinner position indexes
                // this list.
                batches.clear();
                List<String> batchNos = new ArrayList<>();
                for (InvoiceDetailsForSalesReturnDto.BatchItemDto batch : viewModel.getBatchItems((Long) ((Object[]) products.get(position))[0])) {
                    batches.add(batch);
                    batchNos.add(batch.getBatchNo());
                }
                batchSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, batchNos));
                // The batch picker appears only when the view model enables batches and this
                // product has at least one.
                batchSpinner.setVisibility(viewModel.isBatchEnabled() && !batchNos.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            int position = productSpinner.getSelectedItemPosition();
            double quantity = number(quantityInput);
            double bonus = number(bonusInput);
            // A blank box counts as 0, so the bonus may be empty but the quantity must be above 0;
            // text like "abc" gives NaN and is rejected.
            if (position < 0 || quantity <= 0 || Double.isNaN(quantity) || Double.isNaN(bonus)) {
                DialogUtils.showWarning(context, R.string.sales_return_quantity_invalid);
                return;
            }
            Long productId = (Long) ((Object[]) products.get(position))[0];
            // A batch is taken only while the picker is visible, so a hidden picker yields null.
            String batchNo = batchSpinner.getVisibility() == View.VISIBLE && batchSpinner.getSelectedItemPosition() >= 0
                    ? ((InvoiceDetailsForSalesReturnDto.BatchItemDto) batches.get(batchSpinner.getSelectedItemPosition())).getBatchNo() : null;
            // With an invoice, the quantity and bonus must each stay within the product's limits.
            // A picked batch must also cover their sum: with a batch of 10, quantity 8 plus bonus
            // 3 makes 11, which is rejected.
            if (viewModel.hasInvoiceId() && (quantity > viewModel.getProductQuantity(productId) || bonus > viewModel.getProductBonus(productId)
                    || batchNo != null && quantity + bonus > viewModel.getBatchQuantity(productId, batchNo))) {
                DialogUtils.showWarning(context, R.string.sales_return_quantity_invalid);
                return;
            }
            callback.onItemAdded(productId, (String) ((Object[]) products.get(position))[1], batchNo, quantity, bonus);
            // Dismissed only after the callback has taken the line.
            shown.dismiss();
        });
    }

    /**
     * Blank gives 0 and unparseable text gives NaN, so the caller can tell a missing value from a
     * bad one.
     */
    private static double number(EditText input) {
        String text = input.getText().toString();
        try {
            return StringUtils.isBlank(text) ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
