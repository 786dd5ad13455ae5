/*
 * Hosts the app's menu as a child MenuFragment built from MenuItemsProvider's items, and tells
 * HomeActivity each time it resumes.
 */
package com.dalveno.generic.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;

import app.menu.MenuItemsProvider;
import menu.MenuFragment;

/** The home screen: the app's menu of screens. */
public class DashboardFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The menu is a child fragment, so it lives and dies with this one. Using replace rather
        // than add keeps a single menu in the container each time the view is recreated.
        MenuFragment menuFragment = MenuFragment.newInstance((ArrayList) MenuItemsProvider.getMenuItems(getContext()));
        getChildFragmentManager().beginTransaction().replace(R.id.menu_fragment_container, menuFragment).commit();
    }

    @Override
    public void onResume() {
        // The hosting activity must be a HomeActivity, or the cast after this call throws
        // ClassCastException.
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }
}
