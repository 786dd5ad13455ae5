/*
 * Builds the form in code and keeps three parallel lists of product ids, names and quantity
 * fields, one entry per line. onCreateView fills them from whichever order the arguments carry, or
 * from the product list response for a new order. send validates every quantity first. It then
 * edits an OrderDTO in place and sends it, keeps the form on the device through keep, or builds an
 * OrderRequest from the lines with a positive quantity. A successful send ends in onApiResponse,
 * which deletes a sent saved order and leaves through goBack. The order and chemistId fields are
 * the state all these steps read.
 */
package com.dalveno.generic.ui.order;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.dto.OrderDetailDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.alphaOrder.AlphaOrderDetailsDto;
import com.dalveno.generic.dto.dms.OrderPreviewRequest;
import com.dalveno.generic.dto.dms.OrderRequest;
import com.dalveno.generic.response.ProductListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.dialog.SharedViewModel;
import app.order.OrderSaveService;
import app.order.OrderSubmitService;
import app.order.ui.AlphaOrderPreviewDialogFragment;
import app.order.ui.AlphaOrderPreviewViewModel;
import app.orders.OrderAddService;
import data.SavedOrder;
import dms.order.OrderViewModel;
import dms.order.SharedOrderViewModel;
import entity.OrderDetailDto;
import entity.ProductDto;
import model.OrderItem;
import order.OrderSubmitter;
import payload.SavedOrderPayload;
import product.ProductListService;

/**
 * The order form behind dest_order_manage (TYPE 2, an OrderDTO: save or submit it again),
 * dest_alpha_order_edit (TYPE 2, an AlphaOrderDetailsDto) and dest_alpha_order_add (TYPE 3, a
 * SavedOrder taken up through OrderViewModel; TYPE 4, a CHEMIST_ID) and dest_dms_order_manage (TYPE
 * 4, a CHEMIST_ID): one quantity field a product line (for a new order, each product of
 * ProductListService) and a note; the Alpha forms show the server's pricing of the order
 * (AlphaOrderPreviewDialogFragment) and send it through OrderAddService once it is confirmed, the DMS
 * form through OrderSubmitter. A new Alpha or DMS order sent goes back to the list it was started
 * from, which loads again; a saved order, once sent, leaves the device. Save on a new or saved order
 * keeps it on the device (SavedOrderDao, its payload the SavedOrderPayload that applySavedOrder reads).
 */
public class OrderFormFragment extends Fragment implements ResponseListener {

    /**
     * Index i of productIds, productNames and quantities describes one line; addLine is the only
     * place that appends, so the three lists stay the same length.
     */
    private final List<Long> productIds = new ArrayList<>();
    private final List<String> productNames = new ArrayList<>();
    private final List<EditText> quantities = new ArrayList<>();
    private LinearLayout lines;
    private TextView chemist;
    private EditText note;
    /**
     * The ORDER argument as given: an OrderDTO, AlphaOrderDetailsDto, SavedOrder or null. Its type
     * picks both how the form is filled and which send path runs.
     */
    private Serializable order;
    /**
     * Starts from CHEMIST_ID and is overwritten by showChemist whenever an order carries a chemist
     * id; it goes into every request built here.
     */
    private Long chemistId;
    /**
     * The request waiting while the preview dialog is open; it is sent only when the confirmation
     * arrives.
     */
    private OrderRequest previewed;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        chemist = new TextView(requireContext());
        lines = new LinearLayout(requireContext());
        lines.setOrientation(LinearLayout.VERTICAL);
        note = new EditText(requireContext());
        note.setHint(R.string.order_form_note);
        root.addView(chemist);
        root.addView(lines);
        root.addView(note);
        // Missing arguments count as an empty bundle, so order and chemistId are both null and no
        // lines load.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        order = args.getSerializable("ORDER");
        // containsKey keeps "no chemist" as null instead of getLong's default of 0.
        chemistId = args.containsKey("CHEMIST_ID") ? args.getLong("CHEMIST_ID") : null;
        if (order instanceof OrderDTO) {
            OrderDTO dto = (OrderDTO) order;
            if (dto.getChemist() != null) showChemist(dto.getChemist().getId(), dto.getChemist().getName());
            note.setText(dto.getRemarks());
            if (dto.getDetailList() != null) {
                for (OrderDetailDTO detail : dto.getDetailList()) {
                    // Lines follow the order of getDetailList, which send relies on to write
                    // quantity i back into detail i.
                    addLine(detail.getProduct().getId(), detail.getProduct().getName(), detail.getQuantity());
                }
            }
        } else if (order instanceof AlphaOrderDetailsDto) {
            AlphaOrderDetailsDto dto = (AlphaOrderDetailsDto) order;
            if (dto.getChemist() != null) showChemist(dto.getChemist().getId(), dto.getChemist().getName());
            if (dto.getItems() != null) {
                for (AlphaOrderDetailsDto.ItemDto item : dto.getItems()) {
                    addLine(item.getProduct().getId(), item.getProduct().getName(), item.getQuantity());
                }
            }
        } else if (order instanceof SavedOrder) {
            SavedOrder saved = (SavedOrder) order;
            showChemist(saved.getChemistId(), saved.getChemistName());
            // This OrderViewModel is scoped to the fragment; applySavedOrder unpacks the saved
            // payload into the customer, note and items read just below.
            OrderViewModel viewModel = new ViewModelProvider(this).get(OrderViewModel.class);
            viewModel.applySavedOrder(new OrderDetailDto(saved));
            // The saved order's chemist id wins, then CHEMIST_ID; the payload's customer is used
            // only when neither gave an id.
            if (chemistId == null && viewModel.getCustomer().getValue() != null) {
                chemistId = viewModel.getCustomer().getValue().getId();
            }
            note.setText(viewModel.getNote());
            if (viewModel.getOrderItems().getValue() != null) {
                for (OrderItem item : viewModel.getOrderItems().getValue()) {
                    addLine(item.getProduct().getId(), item.getProduct().getName(), item.getQuantity());
                }
            }
        } else if (chemistId != null) {
            showChemist(chemistId, args.getString("CHEMIST_NAME"));
            ProductListService products = new ProductListService(requireContext(), this);
            // A single request of up to 1000 products, so a catalogue larger than that shows only
            // its first 1000. The lines are added in onApiResponse.
            products.setRecordPerPage(1000);
            products.request();
        }
        // && binds tighter than ||, so Save appears for an OrderDTO, a SavedOrder, or a new order
        // with a chemist. An AlphaOrderDetailsDto, or a form with neither order nor chemist, gets
        // only Submit.
        if (order instanceof OrderDTO || order instanceof SavedOrder || order == null && chemistId != null) {
            root.addView(button(R.id.order_form_save, R.string.order_form_save));
        }
        root.addView(button(R.id.order_form_submit, R.string.order_form_submit));
        // Each true from the preview's confirmation sends the held previewed request through
        // OrderAddService; false does nothing.
        new ViewModelProvider(this).get(AlphaOrderPreviewViewModel.class).getConfirmed().observe(getViewLifecycleOwner(),
                confirmed -> { if (confirmed) new OrderAddService(requireContext(), this).addOrder(previewed); });
        return root;
    }

    private void showChemist(Long id, String name) {
        // A null id leaves the chemist id already set, for example from CHEMIST_ID, while the name
        // is shown either way.
        if (id != null) chemistId = id;
        chemist.setText(name);
    }

    private void addLine(Long productId, String name, Double quantity) {
        TextView label = new TextView(requireContext());
        label.setText(name);
        EditText field = new EditText(requireContext());
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // A null quantity leaves the field blank, which quantity() reads as 0; a quantity of 5
        // shows as "5.0".
        field.setText(quantity == null ? "" : String.valueOf(quantity));
        lines.addView(label);
        lines.addView(field);
        productIds.add(productId);
        productNames.add(name);
        quantities.add(field);
    }

    private Button button(int id, int text) {
        Button button = new Button(requireContext());
        button.setId(id);
        button.setText(text);
        // Both buttons share send, and the button's id tells Save from Submit.
        button.setOnClickListener(v -> send(id == R.id.order_form_save));
        return button;
    }

    private double quantity(int index) {
        String text = quantities.get(index).getText().toString().trim();
        // Blank text counts as 0, and " 2.5 " becomes 2.5 after trimming. Text such as "1.2"
        // parses, but "1.2.3" throws NumberFormatException, which send catches in its first pass.
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }

    private void send(boolean save) {
        // On the first unparsable field, the field gets an error and focus and nothing is sent;
        // after this pass, the later loops can call quantity(i) without catching.
        for (int i = 0; i < quantities.size(); i++) {
            try {
                quantity(i);
            } catch (NumberFormatException e) {
                quantities.get(i).setError(getString(R.string.order_form_quantity_invalid));
                quantities.get(i).requestFocus();
                return;
            }
        }
        if (order instanceof OrderDTO) {
            OrderDTO dto = (OrderDTO) order;
            dto.setRemarks(note.getText().toString());
            for (int i = 0; i < quantities.size(); i++) {
                // Writes by index into the detail list, so line i must be detail i. Unlike the
                // other paths, lines with quantity 0 stay in the DTO.
                dto.getDetailList().get(i).setQuantity(quantity(i));
            }
            if (save) new OrderSaveService(requireContext(), this).save(dto);
            else new OrderSubmitService(requireContext(), this).submit(dto);
            return;
        }
        // Save on anything other than an OrderDTO stays on the device, and no request is made.
        if (save) {
            keep();
            return;
        }
        OrderRequest request = new OrderRequest();
        request.setChemistId(chemistId);
        request.setNote(note.getText().toString());
        List<OrderRequest.LineItem> items = new ArrayList<>();
        for (int i = 0; i < quantities.size(); i++) {
            // Zero and blank lines are left out: fields "2", "" and "0.5" give two items, for the
            // first and third products.
            if (quantity(i) > 0) items.add(new OrderRequest.LineItem(productIds.get(i), quantity(i)));
        }
        request.setLineItems(items);
        // The current destination decides the path. The DMS manage screen submits at once; any
        // other screen stores the request in previewed and opens the preview, whose confirmation
        // sends it.
        if (NavHostFragment.findNavController(this).getCurrentDestination().getId() == R.id.dest_dms_order_manage) {
            new OrderSubmitter(requireContext(), this).submit(request);
        } else {
            previewed = request;
            OrderPreviewRequest preview = new OrderPreviewRequest();
            preview.setChemistId(chemistId);
            // The preview carries the same chemist and item list as the request that will be sent.
            preview.setLineItems(items);
            AlphaOrderPreviewDialogFragment.newInstance(preview).show(getChildFragmentManager(), "preview");
        }
    }

    /** Keeps the order on the device, over the saved order it was opened from, and goes back. */
    private void keep() {
        // When the form was opened from a SavedOrder, that same object is filled again with its id
        // unchanged; otherwise a new one is created.
        SavedOrder saved = order instanceof SavedOrder ? (SavedOrder) order : new SavedOrder();
        saved.setChemistId(chemistId);
        saved.setChemistName(chemist.getText().toString());
        // The created date is reset to now on every keep.
        saved.setCreatedDate(Calendar.getInstance());
        List<OrderItem> items = new ArrayList<>();
        for (int i = 0; i < quantities.size(); i++) {
            // Only lines with a positive quantity are kept; each product is rebuilt from its id
            // and name, with null as the third value.
            if (quantity(i) <= 0) continue;
            OrderItem item = new OrderItem();
            item.setProduct(new ProductDto(productIds.get(i), productNames.get(i), null));
            item.setQuantity(quantity(i));
            items.add(item);
        }
        SavedOrderPayload payload = new SavedOrderPayload();
        payload.setCustomerId(chemistId);
        payload.setOrderItems(items);
        payload.setNote(note.getText().toString());
        // The payload is stored as Gson JSON in the saved order.
        saved.setPayload(new Gson().toJson(payload));
        DalveNoApplication.getInstance().getDatabase().savedOrderDao().save(saved);
        goBack(R.string.save_successful);
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // A product list response adds one blank line per product. Its data is neither Boolean nor
        // Long, so the next check returns.
        if (isAdded() && response.getData() instanceof ProductListResponseData) {
            for (ProductDTO product : ((ProductListResponseData) response.getData()).getContent()) {
                addLine(product.getId(), product.getName(), null);
            }
        }
        // Only Boolean or Long data counts as a finished send; anything else, errors included,
        // stops here.
        if (!isAdded() || !(response.getData() instanceof Boolean || response.getData() instanceof Long)) return;
        // A saved order that has been sent is deleted from the device by its id.
        if (order instanceof SavedOrder) DalveNoApplication.getInstance().getDatabase().savedOrderDao().delete(((SavedOrder) order).getId());
        goBack(R.string.order_form_sent);
    }

    /** Shows the message and goes back to the order list the form was started from, which loads again. */
    private void goBack(int message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
        NavController navController = NavHostFragment.findNavController(this);
        // popBackStack(id, false) returns true only when that destination is on the back stack.
        // The Alpha list is tried first, then the DMS list, each refreshed through its
        // activity-scoped view model; if neither is found, one screen is popped.
        if (navController.popBackStack(R.id.dest_alpha_order_list, false)) new ViewModelProvider(requireActivity()).get(SharedViewModel.class).setRefresh(true);
        else if (navController.popBackStack(R.id.dest_dms_order_list, false)) new ViewModelProvider(requireActivity()).get(SharedOrderViewModel.class).setRefresh(true);
        else navController.popBackStack();
    }
}
