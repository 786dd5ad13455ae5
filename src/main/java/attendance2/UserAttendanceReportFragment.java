/*
 * Shows one user's attendance breakdown as a chart of six categories. onActivityCreated configures
 * the chart, starts the report request with this fragment as listener, then observes the report
 * held in UserAttendanceReportViewModel. onApiResponse stores a matching reply in that view model, and the
 * observer draws it through showChart. Data therefore reaches the chart through the view model,
 * not directly from the response.
 */
package attendance2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import databinding.UserAttendanceReportFragmentBinding;

import attendance.UserAttendanceReportService;

import util.StringUtils;

import com.dalveno.generic.dto.UserAttendanceReportDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import chart.ChartMarkerView;

public class UserAttendanceReportFragment extends Fragment implements ResponseListener {
    private UserAttendanceReportFragmentBinding binding;
    private UserAttendanceReportViewModel viewModel;
    private Context context;

    private void setupChart() {
        binding.chart.getDescription().setEnabled(false);
        // scaling can now only be done on x- and y-axis separately
        binding.chart.setPinchZoom(false);
        binding.chart.setDrawBarShadow(false);
        binding.chart.setDrawGridBackground(false);

        // custom marker view
        ChartMarkerView mv = new ChartMarkerView(context, R.layout.custom_marker_view);
        mv.setChartView(binding.chart);
        binding.chart.setMarker(mv);
        // Legend
        List<String> labels = new ArrayList<>();
        // The first slot is a placeholder, so the six category names sit at positions 1 to 6, the
        // same x values that showChart gives its entries.
        labels.add("title");
        labels.add("Present");
        labels.add("Late");
        labels.add("Short Leave");
        labels.add("Absent");
        labels.add("Leave");
        labels.add("Holiday");
        binding.chart.getLegend().setEnabled(false);

        com.github.mikephil.charting.components.XAxis xAxis = binding.chart.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter(labels));
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        binding.chart.getXAxis().setEnabled(true);
        binding.chart.getAxisRight().setEnabled(false);

        com.github.mikephil.charting.components.YAxis yAxis = binding.chart.getAxisLeft();
        yAxis.setValueFormatter(new LargeValueFormatter());
        yAxis.setDrawGridLines(false);
        yAxis.setSpaceTop(35f);
        yAxis.setTextSize(13f);
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(30f);
        binding.chart.getAxisRight().setEnabled(false);
    }

    private void fetchReport() {
        requestReport();
    }

    public static UserAttendanceReportFragment newInstance() {
        return new UserAttendanceReportFragment();
    }

    private void showChart(UserAttendanceReportDTO dto) {
        // A null report leaves whatever the chart already showed untouched.
        if (dto != null) {
            ArrayList<BarEntry> entries = new ArrayList<>();
            List<Integer> values = new ArrayList<>();
            // Order must match the labels in setupChart: Present at x 1, Late at 2, Short Leave at
            // 3, Absent at 4, Leave at 5 and Holiday at 6.
            values.add(dto.getPresent());
            values.add(dto.getLate());
            values.add(dto.getShortLeave());
            values.add(dto.getAbsent());
            values.add(dto.getLeave());
            values.add(dto.getHoliday());
            for (int i = 0; i < values.size(); i++) {
                entries.add(new BarEntry(i + 1, values.get(i)));
            }

            BarDataSet set = new BarDataSet(entries, context.getString(R.string.user_attendance_report));

            set.setColors(CHART_COLORS);
            set.setValueTextSize(20f);
            com.github.mikephil.charting.data.ChartData<IBarDataSet> data = new com.github.mikephil.charting.data.BarData(set);
            data.setValueFormatter(new LargeValueFormatter());
            binding.chart.setData(data);
            binding.chart.invalidate();
        }
    }

    private void requestReport() {
        new UserAttendanceReportService(context, this).request();
    }

    private void subscribe() {
        observeReport(viewModel.getReport());
    }

    private void observeReport(LiveData<UserAttendanceReportDTO> liveData) {
        liveData.observe(getViewLifecycleOwner(), report -> showChart(report));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Six colors, one per category value that showChart adds to the data set.
     */
    public static final int[] CHART_COLORS = {
            Color.rgb(193, 37, 82), Color.rgb(255, 102, 0), Color.rgb(245, 199, 0),
            Color.rgb(106, 150, 31), Color.rgb(179, 100, 53), Color.rgb(58, 95, 82)
    };

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.user_attendance_report_fragment,
                container,
                false
        );
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fragment-scoped, so the report lives as long as this fragment and is not shared with the
        // host activity.
        viewModel = new ViewModelProvider(this).get(UserAttendanceReportViewModel.class);
        setupChart();
        fetchReport();
        // The report is observed with getViewLifecycleOwner, so chart updates stop when this
        // fragment's view is destroyed.
        subscribe();
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        Integer requestKey = response.getRequestCode();
        // Only replies tagged with UserAttendanceReportService.requestKey are handled, and
        // anything else is ignored. A reply whose data is not a UserAttendanceReportDTO is thrown
        // into the catch and only logged, so the chart stays as it was.
        if (StringUtils.isEqual(requestKey, UserAttendanceReportService.requestKey)) {
            try {
                Object object = response.getData();
                if (object instanceof UserAttendanceReportDTO) {
                    UserAttendanceReportDTO dto = (UserAttendanceReportDTO) object;
                    viewModel.setReport(dto);
                } else {
                    throw new Exception();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
