/*
 * Shows one spinner per segment, each listing that segment's sub-segments, and reports the loaded
 * segments and sub-segments to an optional SegmentListener. newInstance packs the flags and the
 * preselected sub-segments, as Gson JSON, into the arguments. onActivityCreated gets the view
 * model, unpacks the arguments into it, opens the repository and starts observing. When the
 * segment list arrives, the container is rebuilt and each spinner watches the repository for its
 * sub-segments, then tells the view model which sub-segment was picked at which index. The view
 * model is the shared state: it holds the flags and the preselection and receives each pick.
 */
package app.segment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import util.DialogUtils;
import util.StringUtils;

import model.Segment;
import model.SubSegment;

import java.util.ArrayList;
import java.util.List;

import databinding.SegmentSubSegmentFragmentBinding;
import databinding.SpinnerLayoutBinding;

import repository.SegmentRepository;

public class SubSegmentFragment extends Fragment {

    private Context context;
    private SegmentSubSegmentFragmentBinding binding;
    private SubSegmentViewModel viewModel;
    private SegmentRepository repository;
    private SegmentListener listener;

    public static SubSegmentFragment newInstance(
            boolean forDoctor,
            boolean forChemist,
            List<SubSegment> selectedList,
            boolean forFilter
    ) {
        SubSegmentFragment fragment = new SubSegmentFragment();
        Bundle args = new Bundle();
        args.putBoolean("FOR_DOCTOR", forDoctor);
        args.putBoolean("FOR_CHEMIST", forChemist);
        args.putBoolean("FOR_FILTER", forFilter);
        // A null list is written as the JSON null and read back as null in readArguments.
        args.putString(
                "SUB_SEGMENT_LIST",
                new Gson().toJson(selectedList)
        );
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model must exist first because readArguments writes into it, and the repository
        // is opened before observing because the segments observer builds spinners that query it.
        viewModel = (new ViewModelProvider(this))
                .get(SubSegmentViewModel.class);
        readArguments();
        initRepository();
        observeViewModel();
    }

    private void observeViewModel() {
        observeVisibleFlag(viewModel.getVisibleFlag());
        observeEnabledFlag(viewModel.getEnabledFlag());
        observeSegments(viewModel.getSegments());
        observeSubSegments(viewModel.getSubSegments());
    }

    private void observeEnabledFlag(LiveData<Boolean> flag) {
        // The flag observers are bound to the view lifecycle, so they stop when the view is
        // destroyed.
        flag.observe(getViewLifecycleOwner(), viewModel::onEnabledFlagChanged);
    }

    private void observeSegments(LiveData<List<Segment>> segments) {
        segments.observe(getViewLifecycleOwner(), this::onSegmentsLoaded);
    }

    private void observeSubSegments(LiveData<List<SubSegment>> subSegments) {
        subSegments.observe(getViewLifecycleOwner(), this::onSubSegmentsLoaded);
    }

    private void observeVisibleFlag(LiveData<Boolean> flag) {
        flag.observe(getViewLifecycleOwner(), viewModel::onVisibleFlagChanged);
    }

    private void onSegmentsLoaded(List<Segment> segments) {
        // The view model is told first, then the listener, and only then are the spinners rebuilt
        // from the same list.
        viewModel.onSegmentsLoaded();
        if (listener != null) {
            listener.onSegmentsChanged(segments);
        }
        buildSpinners(segments);
    }

    private void onSubSegmentsLoaded(List<SubSegment> subSegments) {
        if (listener != null) {
            listener.onSubSegmentsChanged(subSegments);
        }
    }

    private void initRepository() {
        repository = SegmentRepository.getInstance(
                ((DalveNoApplication) requireActivity().getApplication()).getDatabase()
        );
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Flags missing from the arguments default to false.
            boolean forDoctor = args.getBoolean("FOR_DOCTOR", false);
            viewModel.setForDoctor(forDoctor);
            boolean forChemist = args.getBoolean("FOR_CHEMIST", false);
            viewModel.setForChemist(forChemist);
            boolean forFilter = args.getBoolean("FOR_FILTER", false);
            viewModel.setForFilter(forFilter);
            String subSegmentListStr =
                    args.getString("SUB_SEGMENT_LIST");
            // The TypeToken keeps the element type, so Gson builds SubSegment objects instead of
            // generic maps.
            List<SubSegment> subSegmentList = new Gson()
                    .fromJson(
                            subSegmentListStr,
                            new TypeToken<ArrayList<SubSegment>>(){}.getType()
                    );
            viewModel.setSelectedSubSegments(subSegmentList);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.segment_sub_segment_fragment,
                container,
                false
        );
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    private void buildSpinners(List<Segment> segments) {
        // Clear views
        binding.container.removeAllViews();
        if (StringUtils.hasItems(segments)) {
            for (int i = 0; i < segments.size(); i += 1) {
                Segment segment = segments.get(i);
                // Null segments are skipped, but index keeps the position in the full list, so a
                // null at position 1 makes the next spinner report index 2.
                if (segment != null) {
                    SpinnerLayoutBinding spinnerBinding = DataBindingUtil.inflate(
                            LayoutInflater.from(context),
                            R.layout.spinner_layout,
                            binding.container,
                            false
                    );
                    spinnerBinding.setLabel(segment.getName());
                    // Copied into an effectively final local so the lambda can capture the loop
                    // position.
                    int index = i;
                    // Each segment's sub-segments arrive through LiveData; the spinner is added
                    // now and filled when they come.
                    repository.getSubSegments(segment.getId())
                            .observe(getViewLifecycleOwner(), subSegmentList -> bindSpinner(
                                    index, segment, spinnerBinding, subSegmentList
                            ));
                    binding.container.addView(spinnerBinding.getRoot());
                }
            }
        }
    }

    private void bindSpinner(
            int index,
            Segment segment,
            SpinnerLayoutBinding spinnerBinding,
            List<SubSegment> subSegmentList
    ) {
        setupSpinner(subSegmentList, index, segment, spinnerBinding);
    }

    private void setupSpinner(
            List<SubSegment> subSegmentList,
            int index,
            Segment segment,
            SpinnerLayoutBinding spinnerBinding
    ) {
        // A null result is treated as an empty list, which ends up holding only the prompt entry.
        if (subSegmentList == null) {
            subSegmentList = new ArrayList<>();
        }
        // A null prompt entry is inserted at position 0 unless one is already there, so the list
        // passed in is modified, and a repeated delivery of the same list does not get a second
        // prompt. For example, [A, B] becomes [null, A, B].
        if (subSegmentList.isEmpty() || subSegmentList.get(0) != null) {
            subSegmentList.add(0, null);
        }
        // idList and desList run parallel to subSegmentList, so a spinner position maps to the
        // same index in all three.
        List<Long> idList = new ArrayList<>();
        List<String> desList = new ArrayList<>();
        for (SubSegment obj: subSegmentList) {
            if (obj == null) {
                idList.add(null);
                desList.add(getResources().getString(R.string.common_please_select));
            } else {
                idList.add(obj.getId());
                desList.add(DialogUtils.getDisplayText(context,obj.getName()));
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                context,
                android.R.layout.simple_spinner_dropdown_item,
                desList
        );
        spinnerBinding.spinner.setAdapter(adapter);
        // Only the first preselected sub-segment belonging to this segment decides the selection;
        // with none, the prompt at 0 stays selected.
        List<SubSegment> selectedList = viewModel.getSelectedSubSegments();
        int selectedIndex = 0;
        if (StringUtils.hasItems(selectedList)) {
            for (SubSegment obj : selectedList) {
                if (obj != null && StringUtils.isEqual(obj.getSegmentId(), segment.getId())) {
                    selectedIndex = DialogUtils.indexOf(idList, obj.getId());
                    break;
                }
            }
        }
        // Set the option in case there is only one option in the list. This in turn
        // should cause the SPINNER value to be set.
        if (subSegmentList.size() == 2 && !viewModel.isForFilter()) {
            selectedIndex = 1;
        }
        spinnerBinding.spinner.setSelection(selectedIndex);
        // The listener reads the list that includes the prompt, so position 0 reports a null
        // sub-segment to the view model for this index.
        List<SubSegment> options = subSegmentList;
        spinnerBinding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.selectSubSegment(options.get(position), index);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Events that arrive while no listener is set are dropped.
     */
    public void setListener(SegmentListener listener) {
        this.listener = listener;
    }

    public interface SegmentListener {
        void onSegmentsChanged(List<Segment> segments);

        void onSubSegmentsChanged(List<SubSegment> subSegments);
    }
}
