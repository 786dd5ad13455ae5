/*
 * newInstance stores a copy of the earlier picks in the arguments. onCreateView restores them into
 * selected and hands them to ProductSelectionAdapter, which reports each changed map back through
 * its callback. One page of up to 100 products is requested and turned into ProductItems for the
 * adapter. done keeps only the entries with a positive count, passes them to the listener and
 * closes the dialog. The listener is held only in a field set through setListener, not in the
 * arguments.
 */
package com.dalveno.generic.ui.quavoLor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.response.ProductListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import product.ProductItem;
import product.ProductListService;
import quavolor.ui.ProductSelectionAdapter;

/**
 * Lets the user give, for each of the company's products, how many times the survey's
 * prescription names it; the products with a count go back to the listener.
 */
public class ProductPickerDialog extends DialogFragment {

    /** Told the products picked, by id, when the user is done. */
    public interface ProductPickerListener {
        void onProductsPicked(Map<Long, ProductItem> productMap);
    }

    private static final String PRODUCTS = "PRODUCTS";
    private static final String IMAGE_URL = "IMAGE_URL";
    private ProductPickerListener listener;
    private Map<Long, ProductItem> selected;
    private ProductSelectionAdapter adapter;

    public static ProductPickerDialog newInstance(Map<Long, ProductItem> selected, String imageUrl) {
        ProductPickerDialog dialog = new ProductPickerDialog();
        Bundle args = new Bundle();
        // Copied into a LinkedHashMap, so the dialog never changes the caller's map and insertion
        // order is kept. A null map becomes an empty one.
        args.putSerializable(PRODUCTS, selected == null ? new LinkedHashMap<>() : new LinkedHashMap<>(selected));
        args.putString(IMAGE_URL, imageUrl);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(ProductPickerListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.multiple_product_selection_list_dialog_fragment, container, false);
        Serializable picked = requireArguments().getSerializable(PRODUCTS);
        // Falls back to an empty map if the argument is missing or is not a Map.
        selected = picked instanceof Map ? (Map<Long, ProductItem>) picked : new LinkedHashMap<>();
        RecyclerView list = view.findViewById(R.id.product_picker_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Whatever map the adapter reports replaces selected. done reads that map.
        adapter = new ProductSelectionAdapter(requireContext(), selected, products -> selected = products);
        list.setAdapter(adapter);
        view.findViewById(R.id.product_picker_done_button).setOnClickListener(v -> done());
        ProductListService service = new ProductListService(requireContext(), this::onProducts);
        // Only this one request is made, so at most 100 products are offered.
        service.setRecordPerPage(100);
        service.request();
        return view;
    }

    private void onProducts(ApiResponse response) {
        if (!(response.getData() instanceof ProductListResponseData)) return;
        List<ProductItem> items = new ArrayList<>();
        for (Object entry : ((ProductListResponseData) response.getData()).getContent()) {
            ProductDTO product = (ProductDTO) entry;
            ProductItem item = new ProductItem();
            // Only id, name and code are copied. Counts live in the selected map, not in these
            // fresh items.
            item.setId(product.getId());
            item.setName(product.getName());
            item.setCode(product.getCode());
            items.add(item);
        }
        adapter.setItems(items);
    }

    private void done() {
        Map<Long, ProductItem> picked = new LinkedHashMap<>();
        for (Map.Entry<Long, ProductItem> entry : selected.entrySet()) {
            Integer count = entry.getValue().getCount();
            // Entries whose count is null or zero are dropped. For example, {1: 2, 2: 0, 3: null}
            // yields {1: 2}.
            if (count != null && count > 0) picked.put(entry.getKey(), entry.getValue());
        }
        // With no listener set, the picks are discarded, but the dialog still closes.
        if (listener != null) listener.onProductsPicked(picked);
        dismiss();
    }
}
