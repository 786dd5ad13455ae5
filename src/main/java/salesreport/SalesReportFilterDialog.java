/*
 * Copies the activity-scoped filter into a private draft. Date taps and the market picker change
 * only that draft. Apply stores the draft in SalesReportFilterViewModel and then raises the fetch
 * flag; cancel closes the dialog and leaves the shared filter untouched. Dates are picked with a
 * DatePickerDialog and shown through DateUtils. The market comes from a child MarketSelectFragment
 * that writes straight into the draft.
 */
package salesreport;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.ui.market.MarketSelectFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

import filter.SalesReportFilter;
import util.DateUtils;

/** Edits the sales report's filter (period and market); applying it fetches the report again. */
public class SalesReportFilterDialog extends BottomSheetDialogFragment {

    /**
     * A separate object, so edits are lost on cancel. After apply, the view model holds this same
     * object.
     */
    private final SalesReportFilter draft = new SalesReportFilter();
    private SalesReportFilterViewModel filterViewModel;
    private TextView fromDate;
    private TextView toDate;

    public static SalesReportFilterDialog newInstance() {
        return new SalesReportFilterDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sales_report_filter_dialog_fragment, container, false);
        filterViewModel = new ViewModelProvider(requireActivity()).get(SalesReportFilterViewModel.class);
        // The view model starts with a non-null filter, so this is normally present. Its five
        // fields are copied one by one into the draft.
        SalesReportFilter current = filterViewModel.getFilter().getValue();
        if (current != null) {
            draft.setFromDate(current.getFromDate());
            draft.setToDate(current.getToDate());
            draft.setMarket(current.getMarket());
            draft.setMarketLevel(current.getMarketLevel());
            draft.setUserRole(current.getUserRole());
        }
        fromDate = view.findViewById(R.id.fromDate);
        toDate = view.findViewById(R.id.toDate);
        fromDate.setOnClickListener(v -> pickDate(true));
        toDate.setOnClickListener(v -> pickDate(false));
        view.findViewById(R.id.cancelButton).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.applyButton).setOnClickListener(v -> {
            // The filter is set before the fetch flag, so an observer reacting to the flag reads
            // the new filter.
            filterViewModel.setFilter(draft);
            filterViewModel.setFetchRequested(true);
            dismiss();
        });
        // The picker opens on the draft's market, and each selection is written into the draft.
        MarketSelectFragment market = MarketSelectFragment.newInstance(draft.getMarket());
        market.setOnMarketSelectedListener(draft::setMarket);
        // replace keeps at most one market picker in the container.
        getChildFragmentManager().beginTransaction().replace(R.id.market_fragment_container, market).commit();
        // Shows the dates only after the draft holds the copied values.
        showDates();
        return view;
    }

    private void showDates() {
        fromDate.setText(DateUtils.formatDate(draft.getFromDate()));
        toDate.setText(DateUtils.formatDate(draft.getToDate()));
    }

    private void pickDate(boolean from) {
        Calendar shown = from ? draft.getFromDate() : draft.getToDate();
        // With no date set yet, the picker opens on today.
        Calendar calendar = shown != null ? shown : Calendar.getInstance();
        new DatePickerDialog(requireContext(), (picker, year, month, day) -> {
            // Only year, month and day are set, so the time of day is that of the pick. The
            // picker's month is zero-based, like Calendar's, so it passes straight through.
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day);
            if (from) draft.setFromDate(picked);
            else draft.setToDate(picked);
            // Both labels are refreshed after either date changes.
            showDates();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)).show();
    }
}
