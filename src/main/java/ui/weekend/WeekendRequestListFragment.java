/*
 * Builds the list and its adapter, then observes filterApplied in the activity-scoped
 * AlriViaViewModel. LiveData delivers the current value when observing starts, so the first load
 * runs at once, and every later change, true or false, loads again. Each load sends an AlriViaList
 * request with the role from the TYPE argument and the shared filter. The reply replaces the
 * adapter's items, and the filter menu item opens WeekendFilterDialog.
 */
package ui.weekend;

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

import com.dalveno.generic.dto.AlriViaDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;

import databinding.WeekendRequestListFragmentBinding;
import weekend2.AlriViaList;

/**
 * The weekend requests (the user's own, or the subordinates' for TYPE 1 and 2), through AlriViaList
 * with the filter WeekendFilterDialog sets; a tap opens the request.
 */
public class WeekendRequestListFragment extends Fragment {

    private WeekendRequestListFragmentBinding binding;
    private AlriViaAdapter adapter;
    private AlriViaViewModel sharedViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.weekend_request_list_fragment, container, false);
        setHasOptionsMenu(true);
        adapter = new AlriViaAdapter(requireActivity());
        binding.rvWeekendRequests.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvWeekendRequests.setAdapter(adapter);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(AlriViaViewModel.class);
        sharedViewModel.getFilterApplied().observe(getViewLifecycleOwner(), applied -> load());
        return binding.getRoot();
    }

    @SuppressWarnings("unchecked")
    private void load() {
        AlriViaList request = new AlriViaList(requireContext(), this::onReply);
        // The role is 0 when there are no arguments or no TYPE.
        request.setUserRole(getArguments() != null ? getArguments().getInt("TYPE", 0) : 0);
        // The filter stays null until one has been applied, and it is passed on as it is.
        request.setFilter(sharedViewModel.getFilter());
        request.request();
    }

    @SuppressWarnings("unchecked")
    private void onReply(ApiResponse response) {
        // Data that is not a list is ignored, leaving the current rows on screen.
        if (response.getData() instanceof List && binding != null) {
            adapter.setItems((List<AlriViaDTO>) response.getData());
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.weekend_request_list_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            // The child fragment manager ties the dialog to this fragment.
            WeekendFilterDialog.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return false;
    }
}
