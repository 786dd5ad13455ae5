/*
 * Renders one tab of the visit plan pager as plain text. page() packs the tab's kind and layout
 * into the fragment's arguments, and onCreateView reads them back and inflates that layout. It
 * then watches the visit plans of the activity-scoped shared view model, so every tab redraws from
 * the same list whenever it changes. lines() groups the plans into sorted rows for the kind, and
 * append() joins the values under one key.
 */
package doctorvisitplan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.dto.VisitPlanBrandDTO;
import com.dalveno.generic.dto.VisitPlanProductDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import pager.TitledPagerAdapter;

/**
 * A page of the call plan or the promotional plan, drawn from the month's visit plans: the doctors
 * of each day (date-wise), the days of each doctor (doctor-wise), the brands to promote to each
 * doctor, or the products to hand over with their quantities (product-wise).
 */
public class PlanPageFragment extends Fragment {

    public static final String DATE_WISE = "date";
    public static final String DOCTOR_WISE = "doctor";
    public static final String BRAND_WISE = "brand";
    public static final String PRODUCT_WISE = "product";

    /**
     * The returned page carries both arguments onCreateView reads. A PlanPageFragment created
     * without arguments fails in requireArguments.
     */
    public static TitledPagerAdapter.Page page(String title, String kind, int layout) {
        Bundle arguments = new Bundle();
        arguments.putString("KIND", kind);
        arguments.putInt("LAYOUT", layout);
        return new TitledPagerAdapter.Page(title, PlanPageFragment.class, arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(requireArguments().getInt("LAYOUT"), container, false);
        TextView linesText = view.findViewById(R.id.linesText);
        String kind = requireArguments().getString("KIND");
        // The model is scoped to the activity, not the fragment, so all pages share one instance.
        // Observing with the view lifecycle owner drops the observer when this view is destroyed.
        new ViewModelProvider(requireActivity()).get(DoctorVisitPlanSharedViewModel.class).getVisitPlans()
                .observe(getViewLifecycleOwner(), plans -> linesText.setText(lines(kind, plans)));
        return view;
    }

    private static String lines(String kind, List<DoctorVisitPlanDTO> plans) {
        // A TreeMap keeps rows in the string order of their keys, so days and names come out
        // sorted. Null plans, or a kind other than the four constants, leave it empty, and the
        // result is an empty string.
        Map<String, StringBuilder> rows = new TreeMap<>();
        if (plans != null) {
            for (DoctorVisitPlanDTO plan : plans) {
                // A plan with no doctor falls under "-", and doctors with the same name share one
                // row. Only the first 10 characters of the schedule date are kept; a shorter or
                // missing date becomes "-".
                String doctor = plan.getDoctor() != null ? plan.getDoctor().getName() : "-";
                String day = plan.getScheduleDate() != null && plan.getScheduleDate().length() >= 10 ? plan.getScheduleDate().substring(0, 10) : "-";
                if (DATE_WISE.equals(kind)) {
                    append(rows, day, doctor);
                } else if (DOCTOR_WISE.equals(kind)) {
                    append(rows, doctor, day);
                } else if (BRAND_WISE.equals(kind) && plan.getVisitPlanBrandList() != null) {
                    for (VisitPlanBrandDTO brand : plan.getVisitPlanBrandList()) {
                        if (brand.getBrand() != null) append(rows, doctor, brand.getBrand().getName());
                    }
                } else if (PRODUCT_WISE.equals(kind) && plan.getVisitPlanProductList() != null) {
                    for (VisitPlanProductDTO product : plan.getVisitPlanProductList()) {
                        // Rows are keyed by product, and each value names the doctor and the
                        // quantity. For example, doctor "A" with quantity 3 gives "A ×3".
                        if (product.getProduct() != null) append(rows, product.getProduct().getName(), doctor + " ×" + product.getQuantity());
                    }
                }
            }
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, StringBuilder> row : rows.entrySet()) {
            text.append(row.getKey()).append(": ").append(row.getValue()).append('\n');
        }
        // trim drops the newline written after the last row.
        return text.toString().trim();
    }

    private static void append(Map<String, StringBuilder> rows, String key, String value) {
        // The first value under a key is written bare and later ones follow a comma, so appending
        // "x" then "y" gives "x, y". Repeated values are kept.
        StringBuilder row = rows.computeIfAbsent(key, k -> new StringBuilder());
        if (row.length() > 0) row.append(", ");
        row.append(value);
    }
}
