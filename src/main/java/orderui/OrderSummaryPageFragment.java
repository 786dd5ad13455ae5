/*
 * Builds one tab of the order summary in code: a scroll view holding a vertical column of text
 * rows. The tab's kind, read from its arguments, picks which list of the activity-scoped
 * OrderSummaryViewModel it observes. Each time that list is emitted, the column is cleared and one
 * row is added per item. Row text comes from the order_summary_row string with three values: a
 * name, then a count, quantity or date, then an amount.
 */
package orderui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.dto.OrderSummaryByChemistDTO;
import com.dalveno.generic.dto.OrderSummaryByProductDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;

import util.AmountFormatter;

/** One tab of the order summary: a line for each chemist, product or order that the summary loaded. */
public class OrderSummaryPageFragment extends Fragment {

    /**
     * KIND is the argument key and the other three are its values; OrderSummaryViewModel.page puts
     * them into each tab's arguments.
     */
    static final String KIND = "KIND";
    static final String CHEMIST = "CHEMIST";
    static final String PRODUCT = "PRODUCT";
    static final String ORDER = "ORDER";

    private LinearLayout rows;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(requireContext());
        rows = new LinearLayout(requireContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        OrderSummaryViewModel viewModel = new ViewModelProvider(requireActivity()).get(OrderSummaryViewModel.class);
        // Missing arguments, like any unknown kind, fall through to the chemist list.
        String kind = getArguments() != null ? getArguments().getString(KIND) : CHEMIST;
        if (PRODUCT.equals(kind)) {
            // Observing with the view's lifecycle owner drops the observer when the view is
            // destroyed, so a recreated view does not stack a second one.
            viewModel.getProductSummaries().observe(getViewLifecycleOwner(), this::showProducts);
        } else if (ORDER.equals(kind)) {
            viewModel.getOrders().observe(getViewLifecycleOwner(), this::showOrders);
        } else {
            viewModel.getChemistSummaries().observe(getViewLifecycleOwner(), this::showChemists);
        }
    }

    private void showChemists(List<OrderSummaryByChemistDTO> list) {
        // Rows are rebuilt from scratch because each emission carries the whole list loaded so
        // far, not just the newest page.
        rows.removeAllViews();
        for (OrderSummaryByChemistDTO row : list) {
            // A row without a chemist shows "-" as its name.
            addRow(getString(R.string.order_summary_row, row.getChemist() != null ? row.getChemist().getName() : "-",
                    String.valueOf(row.getOrderCount()), AmountFormatter.format(row.getOrderAmount())));
        }
    }

    private void showProducts(List<OrderSummaryByProductDTO> list) {
        rows.removeAllViews();
        for (OrderSummaryByProductDTO row : list) {
            addRow(getString(R.string.order_summary_row, row.getProduct() != null ? row.getProduct().getName() : "-",
                    AmountFormatter.format(row.getOrderQuantity()), AmountFormatter.format(row.getOrderAmount())));
        }
    }

    private void showOrders(List<OrderDTO> list) {
        rows.removeAllViews();
        // A null order list leaves the tab empty.
        if (list == null) return;
        for (OrderDTO order : list) {
            addRow(getString(R.string.order_summary_row, order.getChemist() != null ? order.getChemist().getName() : "-",
                    order.getCreatedAt(), AmountFormatter.format(order.getTotalAmount())));
        }
    }

    private void addRow(String text) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        // These values are in pixels, which is what View.setPadding takes.
        view.setPadding(24, 12, 24, 12);
        rows.addView(view);
    }
}
