/*
 * Carries the views, lists, view model and callback gathered while the add-return-item dialog was
 * built. When the dialog is shown, onShow passes all of them, together with the DialogInterface
 * the framework supplies, to AddReturnItemDialog.setupDialog. Setup therefore runs when the dialog
 * is shown, not when the listener is created.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.dalveno.generic.ui.salesReturn.AddReturnItemDialog;

import java.util.List;

public final class SalesReturnDialogShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;
    /**
     * The three lists use the raw List type, so the element types are whatever setupDialog
     * expects.
     */
    public final List customers;
    public final Spinner customerSpinner;
    public final Context context;
    public final SalesReturnEditViewModel viewModel;
    public final Spinner productSpinner;
    public final List products;
    public final List batches;
    public final Spinner batchSpinner;
    public final EditText quantityInput;
    public final EditText bonusInput;
    public final AddReturnItemDialog.OnItemAddedListener callback;

    public SalesReturnDialogShowListener(
        AlertDialog dialog,
        List customers,
        Spinner customerSpinner,
        Context context,
        SalesReturnEditViewModel viewModel,
        Spinner productSpinner,
        List products,
        List batches,
        Spinner batchSpinner,
        EditText quantityInput,
        EditText bonusInput,
        AddReturnItemDialog.OnItemAddedListener callback) {
      this.dialog = dialog;
      this.customers = customers;
      this.customerSpinner = customerSpinner;
      this.context = context;
      this.viewModel = viewModel;
      this.productSpinner = productSpinner;
      this.products = products;
      this.batches = batches;
      this.batchSpinner = batchSpinner;
      this.quantityInput = quantityInput;
      this.bonusInput = bonusInput;
      this.callback = callback;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
      // Both the stored dialog and dialogInterface from the framework are handed over, with the other
      // arguments in constructor order.
      AddReturnItemDialog.setupDialog(
          dialog,
          customers,
          customerSpinner,
          context,
          viewModel,
          productSpinner,
          products,
          batches,
          batchSpinner,
          quantityInput,
          bonusInput,
          callback,
          dialogInterface);
    }
  }
