/*
 * Lists market sales targets from the activity-scoped SharedTargetViewModel, using a shared
 * boolean toggle to choose how each row is shown. Two observers feed showSalesTargets. One fires
 * when the target list changes and reads the toggle's current value. The other fires when the
 * toggle flips and re-renders the list the shared model currently holds. Either change therefore
 * rebuilds every row with both current values. Unlike the product-target fragment, this one makes
 * the toolbar filter item visible.
 */
package sales.target.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import util.StringUtils;

import com.dalveno.generic.dto.MarketSalesTargetDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;

import databinding.MarketSalesTargetAchievementFragmentBinding;
import databinding.MarketSalesTargetListItemBinding;

public class MarketSalesTargetFragment extends Fragment {

    private Context context;
    private MarketSalesTargetAchievementFragmentBinding binding;
    private MarketSalesTargetViewModel targetViewModel;
    private SharedTargetViewModel sharedViewModel;

    public MarketSalesTargetFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored for inflating row layouts in showSalesTargets.
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needed so that onPrepareOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_filter);
        if (item != null) {
            // Makes the shared filter item visible while this fragment's menu is prepared.
            item.setVisible(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.market_sales_target_achievement_fragment, viewGroup, false);
        // Allows layout bindings on sharedViewModel to observe LiveData.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        targetViewModel = new ViewModelProvider(this).get(MarketSalesTargetViewModel.class);
        // Activity-scoped, so list and toggle changes made elsewhere in the activity reach this
        // fragment.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedTargetViewModel.class);
        binding.setSharedViewModel(sharedViewModel);
        observeData();
    }

    private void showSalesTargets(List<MarketSalesTargetDTO> salesTargets) {
        // Rows are rebuilt from scratch on every call; an empty list leaves the container empty.
        binding.layoutTargetList.removeAllViews();
        if (StringUtils.isNotEmpty(salesTargets)) {
            // Read once per render and applied identically to every row.
            Boolean toggle = sharedViewModel.getToggle().getValue();
            for (MarketSalesTargetDTO item : salesTargets) {
                MarketSalesTargetListItemBinding itemBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(context),
                                R.layout.market_sales_target_list_item, null, false);
                itemBinding.setTarget(item);
                itemBinding.setToggle(toggle);
                binding.layoutTargetList.addView(itemBinding.getRoot());
            }
        }
    }

    private void observeData() {
        observeSalesTargets(sharedViewModel.getSalesTargets());
        // Registered after the list observer, so an initial toggle emission re-renders with
        // whatever list value is already present.
        observeToggle(sharedViewModel.getToggle());
    }

    private void observeToggle(LiveData<Boolean> toggle) {
        toggle.observe(getViewLifecycleOwner(), this::onToggleChanged);
    }

    private void onToggleChanged(Boolean toggle) {
        // Ignores the new value passed in and re-reads both the list and, inside showSalesTargets,
        // the toggle from the shared model.
        showSalesTargets(sharedViewModel.getSalesTargets().getValue());
    }

    private void observeSalesTargets(LiveData<List<MarketSalesTargetDTO>> salesTargets) {
        salesTargets.observe(getViewLifecycleOwner(), this::showSalesTargets);
    }
}
