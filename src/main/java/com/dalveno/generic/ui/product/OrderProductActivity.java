/*
 * Requests products with 1000 records per page. Each page that arrives is added to products and
 * saved to ProductRepository. refresh then rebuilds shown and the adapter side by side from the
 * current lowercase query, and a tap maps the tapped position back through shown. The search box
 * calls refresh on every change of text.
 */
package com.dalveno.generic.ui.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.response.ProductListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import database.ProductRepository;
import product.ProductListService;

/**
 * The product picker of the order, invoice, return and stock screens: the products on offer,
 * searched by name; a tap hands the product back as PRODUCT_DETAILS_KEY. The products it downloads
 * are kept on the device (ProductRepository), where the order screen reads a saved order's products.
 */
public class OrderProductActivity extends AppCompatActivity implements ResponseListener {

    private final List<ProductDTO> products = new ArrayList<>();
    /**
     * Parallel to the adapter rows: the row at position i shows shown.get(i).
     */
    private final List<ProductDTO> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Always lowercase. An empty query matches every product that has a name, since contains("")
     * is true.
     */
    private String query = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_product);
        setTitle(R.string.order_product_title);
        ListView list = findViewById(R.id.list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> pick(shown.get(position)));
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Locale.US makes lowercasing independent of the device language, so both sides of
                // the match in refresh fold case the same way.
                query = s.toString().toLowerCase(Locale.US);
                refresh();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ProductListService service = new ProductListService(this, this);
        service.setRecordPerPage(1000);
        service.request();
    }

    private void refresh() {
        shown.clear();
        adapter.clear();
        for (ProductDTO product : products) {
            // Products with a null name are never listed.
            if (product.getName() != null && product.getName().toLowerCase(Locale.US).contains(query)) {
                shown.add(product);
                adapter.add(product.getName());
            }
        }
    }

    private void pick(ProductDTO product) {
        setResult(RESULT_OK, new Intent().putExtra("PRODUCT_DETAILS_KEY", product));
        finish();
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if (response.getData() instanceof ProductListResponseData) {
            List<ProductDTO> page = ((ProductListResponseData) response.getData()).getContent();
            // Each page is appended, not substituted, so products accumulate over all replies.
            if (page != null) products.addAll(page);
            // Each product on the page is saved one at a time through a repository created for
            // this reply.
            ProductRepository catalogue = new ProductRepository(this);
            if (page != null) for (ProductDTO product : page) catalogue.save(product);
            refresh();
        }
    }
}
