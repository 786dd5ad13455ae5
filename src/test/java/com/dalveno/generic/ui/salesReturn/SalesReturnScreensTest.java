/*
 * Exercises the sales return screens through the home menu and the navigation controller. It
 * covers the return list and its filter dialog, a return's details with buttons that depend on
 * permissions, the invoice picker keyed by chemist and day, and making a new return from the
 * details screen. Each test seeds records into the test backend, drives the UI, and waits on the
 * main looper for network results before asserting. The last test checks both the stored record
 * and the confirmation toast.
 */
package com.dalveno.generic.ui.salesReturn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Set;

import app.menu.UserSession;

/** The DMS sales return screens: the list from the home menu, a return's details, the invoices a return may refer to. */
@RunWith(RobolectricTestRunner.class)
public class SalesReturnScreensTest extends VisitsTestSupport {

    @Test
    public void todaysReturnsAreListedFromTheHomeMenuAndNarrowedByTheFilter() throws Exception {
        backend.resource("salesReturn").add(json("{'chemist': {'id': 7, 'name': 'Rahman Pharmacy'}, 'user': {'name': 'Karim', 'code': 'MPO-1'}, 'createdAt': '" + TODAY + "', 'approvalStatus': 'PENDING'}"));
        // This return is dated 2020, so only the two returns created today are listed at first and
        // the awaited count is 2.
        backend.resource("salesReturn").add(json("{'chemist': {'id': 8, 'name': 'Old Pharmacy'}, 'createdAt': '2020-01-05T10:00:00', 'approvalStatus': 'PENDING'}"));
        backend.resource("salesReturn").add(json("{'chemist': {'id': 9, 'name': 'Delta Medicine'}, 'user': {'name': 'Karim', 'code': 'MPO-1'}, 'createdAt': '" + TODAY + "', 'approvalStatus': 'APPROVED'}"));

        androidx.fragment.app.Fragment screen = openFromMenu(R.string.menu_sales_returns);
        View root = screen.requireView();
        RecyclerView list = root.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);
        // Measure and layout make the RecyclerView bind and attach its rows. Without them, texts
        // would find no row views.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertTrue(texts(list).containsAll(java.util.List.of("Rahman Pharmacy", "Karim (MPO-1)", "Delta Medicine")));

        // The filter is opened through the activity's options menu, and it appears as a child
        // DialogFragment tagged filter.
        org.robolectric.Shadows.shadowOf(activity).clickMenuItem(R.id.action_filter);
        ShadowLooper.idleMainLooper();
        View filter = ((androidx.fragment.app.DialogFragment) screen.getChildFragmentManager().findFragmentByTag("filter")).requireView();
        ((android.widget.Spinner) filter.findViewById(R.id.spinner)).setSelection(2);
        // The test expects the selection at position 2 to leave only the return whose status is
        // APPROVED.
        ShadowLooper.idleMainLooper();
        filter.findViewById(R.id.applyButton).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        // After the adapter's data changes, layout runs again so the remaining row is attached
        // before its texts are read.
        list.layout(0, 0, 1000, 2000);
        assertTrue(texts(list).contains("Delta Medicine"));
    }

    @Test
    public void detailsShowProductsAndTheActionsTheUserMayTake() throws Exception {
        // Granting only the with-invoice permission is what the assertions below tie to showing
        // that button and hiding the without-invoice one.
        UserSession.savePermissions(activity, Set.of("DMS_UPDATE_RETURN_WITH_INVOICE"));
        long id = backend.resource("salesReturn").add(json("{'invoiceId': 31, 'chemist': {'id': 7}, 'user': {'name': 'Karim', 'code': 'MPO-1'},"
                + " 'products': [{'product': {'name': 'Napa', 'code': 'P-1'}, 'returnReason': {'reason': 'Expired'}, 'itemValue': 120.0, 'qty': 10, 'bonus': 1}]}"));
        Bundle args = new Bundle();
        // The id returned by add when the return was seeded is passed as ID, so the details screen
        // loads that record.
        args.putLong("ID", id);
        activity.getNavController().navigate(R.id.dest_sales_return_details, args);
        ShadowLooper.idleMainLooper();

        View root = shown().requireView();
        await(() -> texts(root).contains("Napa (P-1)"));
        // The product line combines quantity, bonus, reason and item value as 10 + 1, Expired:
        // 120.0.
        assertTrue(texts(root).containsAll(java.util.List.of("Karim (MPO-1)", "10 + 1, Expired: 120.0")));
        assertEquals(View.VISIBLE, root.findViewById(R.id.btnReturnWithInvoice).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.btnReturnWithoutInvoice).getVisibility());
    }

    @Test
    public void pickingADayListsTheChemistsInvoicesOfThatDay() throws Exception {
        // The date uses yyyy-MM-dd to match how invoiceDate is seeded, while the screen shows
        // dd-MM-yyyy.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        backend.resource("invoice").add(json("{'id': 31, 'chemistId': 7, 'invoiceDate': '" + today + "'}"));
        backend.resource("invoice").add(json("{'id': 32, 'chemistId': 9, 'invoiceDate': '" + today + "'}"));
        // Invoice 32 belongs to another chemist and invoice 33 is from 2020, so only invoice 31
        // should be listed for chemist 7 today.
        backend.resource("invoice").add(json("{'id': 33, 'chemistId': 7, 'invoiceDate': '2020-01-05'}"));
        Bundle args = new Bundle();
        args.putLong("CHEMIST_ID", 7L);
        activity.getNavController().navigate(R.id.dest_sales_return_invoice_select, args);
        ShadowLooper.idleMainLooper();

        View root = shown().requireView();
        TextView date = root.findViewById(R.id.tvDate);
        // The date field starts empty and shows only its hint until a day is picked.
        assertEquals("", date.getText().toString());
        assertEquals(activity.getString(R.string.date_pick_hint), date.getHint().toString());
        date.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Confirming the picker without changing it accepts its initial day, which the assertion
        // below expects to be today.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> texts(root).contains("Invoice #31"));
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime()), date.getText().toString());
        assertFalse(texts(root).contains("Invoice #32"));
        assertFalse(texts(root).contains("Invoice #33"));
    }

    @Test
    public void aNewReturnIsMadeFromAReturnAgainstItsInvoice() throws Exception {
        UserSession.savePermissions(activity, Set.of("DMS_UPDATE_RETURN_WITH_INVOICE"));
        backend.resource("user").add(json("{'id': 1, 'name': 'Rahim'}"));
        backend.resource("chemist").add(json("{'id': 7, 'name': 'Lazz Pharma'}"));
        backend.resource("product").add(json("{'id': 5, 'name': 'Napa 500'}"));
        backend.resource("returnReason").add(json("{'reason': 'Expired', 'active': true}"));
        // The second item has no available quantity, so only the first is offered and the product
        // spinner counts 1.
        backend.resource("invoice").add(json("{'id': 31, 'chemistId': 7, 'items': [{'product': {'id': 5, 'name': 'Napa 500'}, 'totalAvailableQuantity': 4.0},"
                + " {'product': {'id': 6, 'name': 'Seclo 20'}, 'totalAvailableQuantity': 0.0}]}"));
        // The return refers to invoice 31 and chemist 7, and its product list is empty.
        long id = backend.resource("salesReturn").add(json("{'invoiceId': 31, 'chemist': {'id': 7}, 'products': []}"));
        Bundle args = new Bundle();
        args.putLong("ID", id);
        activity.getNavController().navigate(R.id.dest_sales_return_details, args);
        ShadowLooper.idleMainLooper();
        View details = shown().requireView();
        // Waits until the details view model holds the loaded return, so the click below acts on a
        // loaded return.
        await(() -> ((app.ui.SalesReturnDetailViewModel) new androidx.lifecycle.ViewModelProvider(shown()).get(app.ui.SalesReturnDetailViewModel.class)).getReturnDto().getValue() != null);
        details.findViewById(R.id.btnReturnWithInvoice).performClick();
        ShadowLooper.idleMainLooper();

        View form = shown().requireView();
        android.widget.Spinner products = form.findViewById(R.id.spinnerProduct);
        android.widget.Spinner reasons = form.findViewById(R.id.spinnerReason);
        await(() -> products.getAdapter() != null && reasons.getAdapter() != null);
        assertEquals(1, products.getAdapter().getCount());
        form.findViewById(R.id.btnAddItem).performClick();
        ShadowLooper.idleMainLooper();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.etItemQuantity)).setText("5");
        // A quantity of 5 exceeds the 4.0 available on the invoice, so the dialog stays open. A
        // quantity of 3 fits, so the dialog closes and the item is listed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        ((android.widget.EditText) dialog.findViewById(R.id.etItemQuantity)).setText("3");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(texts(form).contains("Napa 500 × 3 (Expired)"));
        form.findViewById(R.id.btnSubmit).performClick();

        // An empty query counts every salesReturn record: the seeded return plus the new one makes
        // 2.
        await(() -> backend.resource("salesReturn").find(new com.google.gson.JsonObject()).size() == 2);
        // The test expects the new record to take the id after the seeded one, and checks that it
        // carries the invoice, the chemist and the entered quantity.
        com.google.gson.JsonObject made = backend.resource("salesReturn").get(id + 1);
        assertEquals(31, made.get("invoiceId").getAsInt());
        assertEquals(7, made.get("chemistId").getAsInt());
        assertEquals(3, made.getAsJsonArray("products").get(0).getAsJsonObject().get("qty").getAsInt());
        await(() -> activity.getString(R.string.sales_return_submitted).equals(ShadowToast.getTextOfLatestToast()));
    }
}
