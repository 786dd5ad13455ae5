/*
 * Lists monthly weekends in one of two modes, chosen by the "ID" argument: without it, a
 * filterable list of entries; with it, one entry's calendar with no options menu. Each value of
 * the shared model's filterApplied flag triggers load(). This includes the first observe, since
 * the flag starts false. load() sends a MonthlyWeekendList request with the id and the shared
 * month and status, and onReply hands the list to whichever adapter the mode created.
 */
package weekend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.generic.dto.alriVia.MonthlyWeekendListDto;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;

import databinding.MonthlyWeekendRequestListFragmentBinding;
import weekend2.MonthlyWeekendList;

/**
 * The users' monthly weekends of the month and status MonthlyWeekendFilterDialog sets, each with
 * its dates (MonthlyWeekendAdapter); opened with an entry's "ID", the weekend calendar of that
 * entry (AlriViaAdapter), whose tap opens its details.
 */
public class MonthlyWeekendListFragment extends Fragment {

    private MonthlyWeekendRequestListFragmentBinding binding;
    private MonthlyWeekendAdapter monthlyAdapter;
    private AlriViaAdapter calendarAdapter;
    private MonthlyWeekendSharedViewModel sharedViewModel;
    private Long id;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.monthly_weekend_request_list_fragment, container, false);
        // The containsKey check leaves id null when the argument is absent; getLong alone would
        // return 0 and pick the calendar mode.
        id = getArguments() != null && getArguments().containsKey("ID") ? getArguments().getLong("ID") : null;
        // Only the list mode shows the filter menu.
        setHasOptionsMenu(id == null);
        binding.rvMonthlyWeekends.setLayoutManager(new LinearLayoutManager(requireContext()));
        if (id == null) {
            monthlyAdapter = new MonthlyWeekendAdapter(requireActivity(), false);
            binding.rvMonthlyWeekends.setAdapter(monthlyAdapter);
        } else {
            calendarAdapter = new AlriViaAdapter(requireActivity());
            binding.rvMonthlyWeekends.setAdapter(calendarAdapter);
        }
        sharedViewModel = new ViewModelProvider(this).get(MonthlyWeekendSharedViewModel.class);
        // Reloads on every value, true or false, and once when first observed, which gives the
        // first load.
        sharedViewModel.getFilterApplied().observe(getViewLifecycleOwner(), applied -> load());
        return binding.getRoot();
    }

    private void load() {
        MonthlyWeekendList request = new MonthlyWeekendList(requireContext(), this::onReply);
        request.setId(id);
        request.setFilter(sharedViewModel.getYearMonth(), sharedViewModel.getStatus());
        request.request();
    }

    @SuppressWarnings("unchecked")
    private void onReply(ApiResponse response) {
        // Drops replies that carry no list, such as an ApiException, and replies that arrive after
        // the view is gone, when binding is null.
        if (!(response.getData() instanceof List) || binding == null) return;
        List<MonthlyWeekendListDto> items = (List<MonthlyWeekendListDto>) response.getData();
        // Exactly one adapter is non-null, set by the mode chosen in onCreateView.
        if (monthlyAdapter != null) monthlyAdapter.updateItems(items);
        else calendarAdapter.setItems(items);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a reply arriving after the view is destroyed is ignored by the check in
        // onReply.
        binding = null;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.weekend_request_list_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            MonthlyWeekendFilterDialog.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return false;
    }
}
