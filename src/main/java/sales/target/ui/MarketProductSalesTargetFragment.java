/*
 * Shows each market-product sales target along with how much of it is still left to reach. The
 * data comes from a SharedTargetViewModel scoped to the activity. onActivityCreated wires the
 * filter button and then starts observing the shared product-target LiveData. Every emission
 * rebuilds the whole row list in showProductTargets. The shared view model decides once per
 * emission whether the list shows quantities or amounts. The toolbar filter item is hidden while
 * this fragment is visible, so filtering goes through the in-layout button instead.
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
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import util.StringUtils;

import com.dalveno.generic.dto.MarketProductSalesTargetDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;

import databinding.MarketProductSalesTargetAchievementWithRemainingFragmentBinding;
import databinding.MarketProductSalesTargetWithRemainingListItemBinding;

public class MarketProductSalesTargetFragment extends Fragment {

    private Context context;
    private MarketProductSalesTargetAchievementWithRemainingFragmentBinding binding;
    private MarketProductSalesTargetViewModel targetViewModel;
    private SharedTargetViewModel sharedViewModel;

    public MarketProductSalesTargetFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so that showProductTargets can inflate row layouts after the fragment is attached.
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turning on the options menu here is what makes onPrepareOptionsMenu run for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_filter);
        if (item != null) {
            // Hidden here, while MarketSalesTargetFragment makes the same item visible, so its
            // visibility follows whichever fragment prepared the menu last.
            item.setVisible(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(
                        layoutInflater, R.layout.market_product_sales_target_achievement_with_remaining_fragment,
                        viewGroup, false);
        // Lets layout expressions bound to sharedViewModel observe its LiveData and refresh on
        // their own.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        targetViewModel = new ViewModelProvider(this).get(MarketProductSalesTargetViewModel.class);
        // Activity scope means this fragment, its sibling tabs and the filter dialogs all read and
        // write the same instance.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedTargetViewModel.class);
        binding.setSharedViewModel(sharedViewModel);
        setListeners();
        observeData();
    }

    private void setListeners() {
        binding.btnFilter.setOnClickListener(this::onFilterClick);
    }

    private void onFilterClick(View v) {
        showFilterDialog();
    }

    private void showProductTargets(List<MarketProductSalesTargetDTO> productTargets) {
        // Clearing first makes each emission replace the rows instead of appending to them; an
        // empty list therefore leaves the area blank.
        binding.layoutTargetList.removeAllViews();
        if (StringUtils.isNotEmpty(productTargets)) {
            // Chosen once for the whole list, so every row uses the same unit.
            Boolean byQuantity = sharedViewModel.isQuantityBased(productTargets);
            for (MarketProductSalesTargetDTO item : productTargets) {
                MarketProductSalesTargetWithRemainingListItemBinding itemBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(context),
                                R.layout.market_product_sales_target_with_remaining_list_item, null, false);
                double remaining = 0;
                // If either value of the pair in use is null, remaining stays 0.
                if (byQuantity ? (item.getTargetQuantity() != null && item.getAchievedQuantity() != null) : (item.getTargetAmount() != null && item.getAchievedAmount() != null)) {
                    remaining =
                            byQuantity ? item.getTargetQuantity() - item.getAchievedQuantity() :
                                    item.getTargetAmount() - item.getAchievedAmount();
                }
                // Clamps shortfalls under one unit and over-achievement to zero. For example,
                // target 10 and achieved 9.5 give 0.5, which becomes 0, and target 10 and achieved
                // 12 give -2, which also becomes 0.
                if (remaining < 1) remaining = 0;
                itemBinding.setTarget(item);
                itemBinding.setRemaining(remaining);
                itemBinding.setIsQuantity(byQuantity);
                binding.layoutTargetList.addView(itemBinding.getRoot());
            }
        }
    }

    private void showFilterDialog() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        MarketProductFilterDialogFactory.create().show(transaction, "filter");
    }

    private void observeData() {
        observeProductTargets(sharedViewModel.getProductTargets());
    }

    private void observeProductTargets(LiveData<List<MarketProductSalesTargetDTO>> list) {
        // Tied to the view lifecycle so the observer is removed when the view is destroyed and
        // never touches a stale binding.
        list.observe(getViewLifecycleOwner(), this::showProductTargets);
    }
}
