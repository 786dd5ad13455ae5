/*
 * Hosts a two-page pager of vehicle lists with labelled tabs. onCreateView inflates the layout
 * through data binding. onViewCreated then gives the view pager a VehiclePagerAdapter and links it
 * to the tab layout through TabLayoutMediator. When the arguments carry
 * IS_FROM_WAITING_FOR_APPROVAL as true, the pager opens on its second page.
 */
package com.dalveno.generic.ui.vehicle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import databinding.FragmentVehicleManagementBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import vehicle.VehiclePagerAdapter;

public class VehicleManagementFragment extends Fragment {

  private FragmentVehicleManagementBinding binding;

  private void setupViewPager() {
    VehiclePagerAdapter adapter = new VehiclePagerAdapter(this);
    binding.viewPager.setAdapter(adapter);
    // set title for each tab
    new TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            VehicleManagementFragment::setTabText
    ).attach();
    // check if opened from waiting for approval tab
    Bundle args = getArguments();
    if (args != null) {
      // A missing key reads as false, so the pager stays on page 0 unless the caller sets the
      // flag. Passing false to setCurrentItem jumps straight to the page without a scroll
      // animation.
      boolean fromWaiting = args.getBoolean("IS_FROM_WAITING_FOR_APPROVAL", false);
      if (fromWaiting) {
        binding.viewPager.setCurrentItem(1, false); // index 1 = Waiting for Approval
      }
    }
  }

  /**
   * Position 0 gets the active label, and every other position gets the pending label.
   */
  private static void setTabText(TabLayout.Tab tab, int position) {
    tab.setText(position == 0 ? R.string.tab_active : R.string.tab_pending);
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater,
    ViewGroup container,
    Bundle savedInstanceState
  ) {
    binding =
      DataBindingUtil.inflate(
        inflater,
        R.layout.fragment_vehicle_management,
        container,
        false
      );
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Setup must run here rather than earlier, because setupViewPager reads the view pager and tab
    // layout from the binding that onCreateView assigns.
    setupViewPager();
  }

}
