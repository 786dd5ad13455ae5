/*
 * Hosts the attendance list for a monthly report and gives the activity-wide shared view model its
 * starting filter. onActivityCreated reads the TYPE argument, applies a filter and adds the list
 * fragment, each only on the first pass, and then sets initialized. The filter menu item opens a
 * dialog as a child fragment.
 */
package com.dalveno.generic.ui.attendance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Calendar;

import bindings.AttendanceMonthlyReportFragmentBinding;

import enums.ApprovalStatus;

import attendance.AttendanceMonthlyFilterDialog;
import attendance.AttendanceMonthlyViewModel;
import attendance2.AttendanceSharedViewModel;

import filter.AttendanceMonthlyFilter;

public class AttendanceMonthlyReportFragment extends Fragment {
    private AttendanceMonthlyReportFragmentBinding binding;
    private AttendanceMonthlyViewModel viewModel;
    private AttendanceSharedViewModel sharedViewModel;
    /**
     * Defaults to 0 when no TYPE argument is given. It is passed to the list fragment and decides
     * the status filter.
     */
    private int type = 0;
    /**
     * Set only after the first onActivityCreated, so a repeat call neither resets the shared
     * filter nor replaces the list fragment.
     */
    private boolean initialized = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(inflater, R.layout.attendance_monthly_report_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(AttendanceMonthlyViewModel.class);
        binding.setViewModel(viewModel);
        // Scoped to the activity, so the filter set here is shared with anything else in that
        // activity that reads this view model.
        sharedViewModel = ViewModelProviders.of(requireActivity()).get(AttendanceSharedViewModel.class);
        binding.setSharedViewModel(sharedViewModel);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("TYPE", 0);
        }
        // Must follow the sharedViewModel assignment above, because applyFilter writes into it.
        applyFilter();
        showListFragment();
        initialized = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_filter:
                showFilterDialog();
                return true;
            default:
                break;
        }

        // Unhandled items return false instead of going to the superclass.
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.attendance_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void showFilterDialog() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        AttendanceMonthlyFilterDialog dialogFragment = AttendanceMonthlyFilterDialog.newInstance();
        dialogFragment.show(fragmentTransaction, "filter");
    }

    private void showListFragment() {
        if (!initialized) {
            AttendanceListFragment attendanceListFragment =
                    AttendanceListFragment.newInstance(type);
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.attendance_list_container, attendanceListFragment);
            fragmentTransaction.commit();
        }
    }

    private void applyFilter() {
        if (!initialized) {
            Calendar fromDate = Calendar.getInstance();
            Calendar toDate = Calendar.getInstance();
            // Type 4 limits the filter to the pending status name, and any other type leaves
            // status null.
            String status = type == 4 ? ApprovalStatus.PENDING.getName() : null;
            AttendanceMonthlyFilter f = new AttendanceMonthlyFilter();
            f.setFromDate(fromDate);
            f.setToDate(toDate);
            f.setStatus(status);
            // Types 3 and 4 both set pending-only, though only type 4 also sets a status. The from
            // and to dates are both the current moment.
            sharedViewModel.setPendingOnly(type == 3 || type == 4);
            sharedViewModel.setFilter(f);
        }
    }
}
