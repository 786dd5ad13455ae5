/*
 * Shows a summary screen whose only content is a menu: onCreateView inflates the summary layout,
 * then onViewCreated builds a MenuFragment from the entries SummaryHelper returns for the current
 * context and hands it, with menu_fragment_container, to a transaction on the child fragment
 * manager.
 */
package com.dalveno.generic.ui.summary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;

import menu.MenuFragment;

import app.menu.SummaryHelper;

public class SummaryFragment extends Fragment {

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_summary, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The child fragment manager ties the menu fragment to this fragment's lifecycle. This
        // runs after the view exists, so the container id is found in the layout just inflated.
        MenuFragment menuFragment = MenuFragment.newInstance((ArrayList) SummaryHelper.getMenus(getContext()));
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.menu_fragment_container, menuFragment);
        fragmentTransaction.commit();
    }
}
