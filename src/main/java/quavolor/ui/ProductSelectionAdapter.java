/*
 * Lists products with a quantity field on each row and records the typed quantities in a map keyed
 * by product id. The map is shared with the caller when one is passed in, and the listener
 * receives the whole map after every edit. Binding fills the quantity from the map, shows a
 * required marker, colours the name by highlight and makes a tap on the row focus the quantity
 * input. A TextWatcher writes each edit back into the map.
 */
package quavolor.ui;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import databinding.MultipleProductSelectionListItemBinding;

import util.StringUtils;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import product.ProductItem;

public class ProductSelectionAdapter extends RecyclerView.Adapter<ProductSelectionAdapter.ProductViewHolder> {
    private Context context;
    /**
     * Product id to the product holding its entered quantity. An empty LinkedHashMap is used when
     * the caller passes null.
     */
    private Map<Long, ProductItem> selectedProducts;
    private List<ProductItem> items = new ArrayList<>();
    private SelectionListener listener;

    /**
     * Set to the map entry of the most recently bound row; the text watchers read this field when
     * they copy selection data.
     */
    private ProductItem selectedProduct = null;

    public ProductSelectionAdapter(Context context, Map<Long, ProductItem> selectedProducts, SelectionListener listener) {
        this.context = context;
        this.selectedProducts = selectedProducts;
        this.listener = listener;
        if (this.selectedProducts == null) this.selectedProducts = new LinkedHashMap<>();
    }

    /**
     * Builds the name in the given colour at 14sp, then two spaces and "(code)" in gray at 11sp.
     * For name "Abc" and code "P1" the text is "Abc  (P1)": the first span covers 0 to 3 and the
     * code span covers 3 to 9.
     */
    private SpannableStringBuilder buildLabel(ProductItem item, int textColorResId) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(item.getName());
        builder.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(this.context, textColorResId)),
                0,
                item.getName().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(
                new AbsoluteSizeSpan(14, true),
                0,
                item.getName().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int codeStartIndex = builder.length();

        // append code
        builder.append(" ");
        builder.append(" (" + item.getCode() + ")");
        builder.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.colorTextGray)),
                codeStartIndex,
                builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(
                new AbsoluteSizeSpan(11, true),
                codeStartIndex,
                builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * The view argument is not used. The soft keyboard is requested only when the input method
     * service is available.
     */
    private void focusQuantity(final ProductViewHolder holder, View view) {
        holder.binding.quantityInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(holder.binding.quantityInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ProductViewHolder holder, int position) {
        final ProductItem item = items.get(position);
        holder.binding.setItem(item);
        holder.binding.executePendingBindings();
        // Holders are never recycled, so each bound row keeps its own views and the text watcher
        // added below.
        holder.setIsRecyclable(false);
        if (item != null) {
            // Tags the row with the product id.
            holder.itemView.setTag(item.getId());

            // set quantity
            selectedProduct = selectedProducts.get(item.getId());

            String quantityStr = "";
            // Zero, negative or missing quantities show as an empty field, not as "0".
            if (selectedProduct != null && selectedProduct.getCount() != null && selectedProduct.getCount() > 0) {
                quantityStr = String.valueOf(selectedProduct.getCount());
            }


            // show quantity of the already selected product
            holder.binding.quantityInput.setText(quantityStr);

            // required field or not
            holder.binding.requiredLabel.setVisibility(StringUtils.isNotEmpty(item.getMandatory()) ? View.VISIBLE : View.GONE);

            // assign row color
            int colorId = R.color.colorPrimary;
            // Rows with an empty highlight value are black; any other value uses the primary
            // colour.
            if (StringUtils.isEmpty(item.getHighlight())) {
                colorId = R.color.colorTextBlack;
            }

            // append name
            holder.binding.nameText.setText(buildLabel(item, colorId));

            // setup onclick listener - focus qty input
            holder.itemView.setOnClickListener(
                    v -> focusQuantity(holder, v)
            );
        }
        // listen to the quantity change
        holder.binding.quantityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text counts as quantity 0.
                String value = s.toString();
                int quantity = 0;
                if (StringUtils.isNotEmpty(value)) {
                    quantity = Integer.parseInt(value);
                }
                if (item != null) {
                    // Carries over the selection data of the stored entry before this item
                    // replaces it in the map.
                    if (selectedProduct != null) {
                        item.setSelectionData(selectedProduct.getSelectionData());
                    }
                    item.setCount(quantity);
                    // The item goes into the map even when the quantity is 0, so clearing the
                    // field leaves an entry with zero quantity, not a removal.
                    selectedProducts.put(item.getId(), item);
                    // For quantities above 999 the input shows the validation message as its
                    // error; the value has already been stored above.
                    if (quantity > 999) {
                        holder.binding.quantityInput.setEnabled(true);
                        holder.binding.quantityInput.setError(context.getResources().getString(R.string.rx_survey_product_quantity_validation));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit and passes the full map, not only the row that changed.
                if (listener != null) {
                    listener.onSelectionChanged(selectedProducts);
                }
            }
        });
    }

    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MultipleProductSelectionListItemBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.multiple_product_selection_list_item, parent, false);
        return new ProductViewHolder(binding);
    }

    /**
     * set all product items
     *
     * @param items items
     */
    public void setItems(List<ProductItem> items) {
        // The new list replaces the old one by reference; null becomes an empty list.
        this.items = items;
        if (this.items == null) this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        MultipleProductSelectionListItemBinding binding;

        public ProductViewHolder(@NonNull MultipleProductSelectionListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
