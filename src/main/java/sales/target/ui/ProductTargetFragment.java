/*
 * Hosts a tabbed pager whose pages come from the activity-scoped TargetTabsViewModel. Because the
 * tab list is built once per activity from the user's permissions, this fragment only adapts its
 * layout to the tab count and then binds the pager. When exactly one tab exists, the tab strip is
 * dropped from the view so that only the single page shows.
 */
package sales.target.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import databinding.ProductTargetFragmentBinding;

import pager.TitledPagerAdapter;

public class ProductTargetFragment extends Fragment {

    private Context context;
    private ProductTargetFragmentBinding binding;
    private TargetTabsViewModel targetViewModel;
    private TitledPagerAdapter pagerAdapter;

    public ProductTargetFragment() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored on attach, although no method in this class reads it.
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Enables option-menu callbacks for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.product_target_fragment, viewGroup,
                false);
        // Gives layout bindings a lifecycle so any LiveData they reference can update.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so the same tab list is reused each time this view is created;
        // the adapter makes each page anew from its tab's fragment class.
        targetViewModel = new ViewModelProvider(requireActivity()).get(TargetTabsViewModel.class);
        if (targetViewModel.getTabs().size() == 1) {
            // Removes the tab strip from the pager's children when only one page exists; tabLayout
            // is still linked to the pager below.
            binding.viewPager.removeView(binding.tabLayout);
        }
        setupPager();
    }

    private void setupPager() {
        // Child fragment manager because the pages are nested inside this fragment.
        pagerAdapter = new TitledPagerAdapter(getChildFragmentManager(),
                targetViewModel.getTabs());
        binding.viewPager.setAdapter(pagerAdapter);
        // Tab titles come from the adapter's page titles once the adapter is set on the pager.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }
}
