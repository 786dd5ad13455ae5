/*
 * Serves both summary tabs with one fragment class, chosen by a boolean argument. It builds its
 * view in code, as a ScrollView wrapping a vertical LinearLayout. It observes either the doctor
 * list or the product list of the activity-scoped IxteBexSummaryViewModel. Each update clears the
 * rows and adds one formatted TextView per entry.
 */
package ixtebex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.IxteBexProductSummaryReportDTO;
import com.dalveno.generic.dto.IxteBexSummaryReportDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;

/** One tab of the doctor-order summary: a row per doctor, or per product, with count and amount. */
public class IxteBexSummaryPageFragment extends Fragment {

    /**
     * Argument key; it travels in the Bundle, so the choice survives the fragment being recreated.
     */
    private static final String BY_PRODUCT = "BY_PRODUCT";
    private LinearLayout rows;

    /**
     * Passing true gives the product tab and false gives the doctor tab.
     */
    public static IxteBexSummaryPageFragment newInstance(boolean byProduct) {
        IxteBexSummaryPageFragment fragment = new IxteBexSummaryPageFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(BY_PRODUCT, byProduct);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(requireContext());
        rows = new LinearLayout(requireContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView takes a single child, so every row goes into this LinearLayout.
        scroll.addView(rows);
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        IxteBexSummaryViewModel viewModel = new ViewModelProvider(requireActivity()).get(IxteBexSummaryViewModel.class);
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view does not stack a second observer.
        if (requireArguments().getBoolean(BY_PRODUCT)) {
            viewModel.getProductSummaries().observe(getViewLifecycleOwner(), this::showProducts);
        } else {
            viewModel.getDoctorSummaries().observe(getViewLifecycleOwner(), this::showDoctors);
        }
    }

    private void showDoctors(List<IxteBexSummaryReportDTO> list) {
        // Clearing first makes each update replace the rows instead of appending; a null list
        // leaves the tab empty.
        rows.removeAllViews();
        if (list == null) return;
        for (IxteBexSummaryReportDTO row : list) {
            // A row without a doctor passes a null name rather than being skipped.
            addRow(row.getDoctor() != null ? row.getDoctor().getName() : null, row.getCount(), row.getAmount());
        }
    }

    private void showProducts(List<IxteBexProductSummaryReportDTO> list) {
        rows.removeAllViews();
        if (list == null) return;
        for (IxteBexProductSummaryReportDTO row : list) {
            // A row without a product passes a null name and is still shown.
            addRow(row.getProduct() != null ? row.getProduct().getName() : null, row.getCount(), row.getAmount());
        }
    }

    /**
     * Fills the summary row string resource with the name, count and amount, in that order as its
     * format arguments, and appends one TextView per call.
     */
    private void addRow(String name, Long count, Double amount) {
        TextView text = new TextView(requireContext());
        text.setText(getString(R.string.doctor_order_summary_row, name, count, amount));
        rows.addView(text);
    }
}
