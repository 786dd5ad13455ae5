/*
 * Shows one user's attendance breakdown as a chart of six categories. onActivityCreated configures
 * the chart, starts the report request with this fragment as listener, then observes the report
 * held in ProductLineMapper. onApiResponse stores a matching reply in that view model, and the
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

import nc.b_2;
import nc.c_2;

import oc.e_2;
import oc.f_2;

import rc.a_2;

import chart.SharedFilterViewModel2;

public class UserAttendanceReportFragment extends Fragment implements ResponseListener {
    private UserAttendanceReportFragmentBinding binding;
    private ProductLineMapper viewModel;
    private Context context;

    private void setupChart() {
        binding.chart.getDescription().g(false);
        // scaling can now only be done on x- and y-axis separately
        binding.chart.setPinchZoom(false);
        binding.chart.setDrawBarShadow(false);
        binding.chart.setDrawGridBackground(false);

        // custom marker view
        SharedFilterViewModel2 mv = new SharedFilterViewModel2(context, R.layout.custom_marker_view);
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
        binding.chart.getLegend().g(false);

        mc.i_2 xAxis = binding.chart.getXAxis();
        xAxis.N(new e_2(labels));
        xAxis.J(1f);
        xAxis.K(true);
        xAxis.R(mc.i_2.a_2.BOTTOM);
        xAxis.I(false);

        binding.chart.getXAxis().g(true);
        binding.chart.getAxisRight().g(false);

        mc.j_2 yAxis = binding.chart.getAxisLeft();
        yAxis.N(new f_2());
        yAxis.I(false);
        yAxis.e0(35f);
        yAxis.h(13f);
        yAxis.F(0f);
        yAxis.E(30f);
        binding.chart.getAxisRight().g(false);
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
            ArrayList<c_2> entries = new ArrayList<>();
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
                entries.add(new c_2(i + 1, values.get(i)));
            }

            b_2 set = new b_2(entries, context.getString(R.string.user_attendance_report));

            set.s0(CHART_COLORS);
            set.R(20f);
            nc.i_2<a_2> data = new nc.a_2(set);
            data.t(new f_2());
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
        UserAttendanceReportFragment fragment = this;
        liveData.observe(getViewLifecycleOwner(), report -> fragment.showChart(report));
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
        viewModel = new ViewModelProvider(this).get(ProductLineMapper.class);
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
