/*
 * Lists each market's attendance as one text row. The rows are rebuilt from the activity-wide
 * AttendanceSummaryViewModel's summaries each time they change while this fragment's view is
 * alive.
 */
package attendance2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.AttendanceSummaryByMarketDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;

/** The attendance summary's market page: each market with its users who gave attendance out of all. */
public class AttendanceByMarketFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = (LinearLayout) DataBindingUtil.inflate(inflater, R.layout.attendance_summary_by_market_fragment, container, false).getRoot();
        // Observing with the view's lifecycle owner stops updates once the view is destroyed, so
        // rows are never added to a dead layout.
        new ViewModelProvider(requireActivity()).get(AttendanceSummaryViewModel.class).getSummaries()
                .observe(getViewLifecycleOwner(), summaries -> show(root, summaries));
        return root;
    }

    private void show(LinearLayout root, List<AttendanceSummaryByMarketDTO> summaries) {
        // Old rows are cleared first, so each update replaces the list instead of appending to it.
        // A null list leaves the layout empty.
        root.removeAllViews();
        if (summaries == null) return;
        for (AttendanceSummaryByMarketDTO summary : summaries) {
            TextView row = new TextView(requireContext());
            row.setPadding(16, 8, 16, 8);
            // A summary with no market shows "-" in place of the name. The row format takes the
            // name, the attended count and the user count, in that order.
            row.setText(getString(R.string.attendance_summary_row, summary.getMarket() == null ? "-" : summary.getMarket().getName(),
                    summary.getAttendedCount(), summary.getUserCount()));
            root.addView(row);
        }
    }
}
