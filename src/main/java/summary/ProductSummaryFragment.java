/*
 * Fills the shared tab layout with invoice totals and one row per product. It observes the parent
 * fragment's FilterViewModel and reloads each time the applied flag is true. Each reload sends a
 * totals request and a per-product request, built from the same date range. Both answers reach
 * onApiResponse, which branches on the data's type. A TotalCountOfInvoiceSummaryDto rewrites the
 * total line, and a list rebuilds the rows with each product's name, quantity and formatted
 * amount. Neither branch waits for the other.
 */
package summary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.microservice.ProductWiseInvoiceSummaryDto;
import com.dalveno.generic.dto.dms.apiRequest.InvoiceSummaryRequest;
import com.dalveno.generic.dto.microservice.TotalCountOfInvoiceSummaryDto;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;

import app.dialog.DateRangeFilter;
import app.dialog.FilterViewModel;
import invoice.summary.ProductWiseInvoiceSummaryLoader;
import invoice.summary.TotalCountInvoiceSummaryLoader;
import util.AmountFormatter;
import util.DateUtils;

/** The invoice summary's product tab: the period's totals and each product's invoiced quantity and amount. */
public class ProductSummaryFragment extends Fragment implements ResponseListener {

    /**
     * Point into the current view; they are only written after getView is checked in
     * onApiResponse.
     */
    private TextView total;
    private LinearLayout rows;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.invoice_summary_tab_fragment, container, false);
        total = view.findViewById(R.id.tvTotal);
        rows = view.findViewById(R.id.llRows);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent fragment's scope makes this the same FilterViewModel the sibling tabs
        // observe, so one applied filter reloads them all.
        FilterViewModel filterViewModel = new ViewModelProvider(requireParentFragment()).get(FilterViewModel.class);
        // Observed with the view's lifecycle, so it ends on view destruction and, after
        // re-creation, fires again with the latest value.
        filterViewModel.getFilterApplied().observe(getViewLifecycleOwner(), applied -> {
            if (Boolean.TRUE.equals(applied)) load(filterViewModel.getFilter());
        });
    }

    private void load(DateRangeFilter filter) {
        InvoiceSummaryRequest request = new InvoiceSummaryRequest();
        // A null filter leaves both dates unset on the request.
        if (filter != null) {
            request.setFromDate(DateUtils.toDate(filter.getStartDate()));
            request.setToDate(DateUtils.toDate(filter.getEndDate()));
        }
        new TotalCountInvoiceSummaryLoader(requireContext(), this).load(request);
        new ProductWiseInvoiceSummaryLoader(requireContext(), this).load(request);
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // Late answers after the view is gone are ignored rather than written into detached views.
        if (getView() == null) return;
        if (response.getData() instanceof TotalCountOfInvoiceSummaryDto) {
            TotalCountOfInvoiceSummaryDto dto = (TotalCountOfInvoiceSummaryDto) response.getData();
            total.setText(getString(R.string.invoice_summary_total, dto.getInvoiceCount(), dto.getChemistCount(), AmountFormatter.format(dto.getTotalAmount())));
        } else if (response.getData() instanceof List) {
            // Removing old rows first makes each answer a full replacement, e.g. a second load of
            // three products shows three rows, not six.
            rows.removeAllViews();
            for (Object item : (List<?>) response.getData()) {
                ProductWiseInvoiceSummaryDto dto = (ProductWiseInvoiceSummaryDto) item;
                TextView row = new TextView(requireContext());
                row.setText(getString(R.string.invoice_summary_product_row, dto.getProductName(), dto.getQuantity(), AmountFormatter.format(dto.getTotalAmount())));
                rows.addView(row);
            }
        }
    }
}
