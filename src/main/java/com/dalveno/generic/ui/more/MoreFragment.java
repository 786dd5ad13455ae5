/*
 * Lets the user log out from a screen that also shows a nested menu list. A click on either the
 * logout icon or its label opens a confirmation dialog. Confirming sends a SimpleSuccessRequest
 * with this fragment as its listener. A reply under that request's code whose data is not an
 * ApiException is passed to the host activity through LogoutListener. The host is cast to that
 * listener in onAttach, so the activity must implement it for the logout to reach it.
 */
package com.dalveno.generic.ui.more;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.user.api.SimpleSuccessRequest;

import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.menu.MenuItemsProvider;

import java.util.ArrayList;
import java.util.List;

import listener.LogoutListener;

import menu.MenuFragment;

import util.DialogUtils;
import util.StringUtils;

public class MoreFragment extends Fragment implements ResponseListener {

    private Context context;
    /**
     * Null when the host does not implement LogoutListener; a successful logout reply is then
     * ignored.
     */
    private LogoutListener listener;

    private void showLogoutDialog() {
        DialogUtils
            .showConfirmDialog(
                context,
                R.string.dialog_title_warning,
                R.string.dashboard_logout_message,
                this::onLogoutConfirmed,
                null
            );
    }

    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        requestLogout();
    }

    private void onLogoutIconClicked(View view) {
        showLogoutDialog();
    }

    private void onLogoutTextClicked(View view) {
        showLogoutDialog();
    }

    private void onLogoutSuccess() {
        if(listener != null) {
            listener.onLogout();
        }
    }

    private void requestLogout() {
        SimpleSuccessRequest request = new SimpleSuccessRequest(context, this);
        request.request();
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // Replies with any other key are ignored, so other requests that report to this fragment
        // never trigger a logout.
        if (response == null) return;

        if (StringUtils.isEqual(response.getRequestCode(), SimpleSuccessRequest.requestCode)) {
            try {
                // An ApiException payload is turned into a thrown exception, so the catch below
                // logs it and the logout is not reported.
                if (response.getData() instanceof ApiException) throw new Exception();
                onLogoutSuccess();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
        try {
            // A ClassCastException is only logged, which leaves listener null instead of failing
            // the attach.
            listener = (LogoutListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);

        //Load menu
        List<?> menuList = MenuItemsProvider.getMenuItems(getContext());
        // The menu list is passed on as a raw ArrayList, so MenuItemsProvider must return an
        // ArrayList or this cast fails.
        MenuFragment menuFragment = MenuFragment.newInstance((ArrayList) menuList);
        FragmentManager mgr = getChildFragmentManager();
        FragmentTransaction transaction = mgr.beginTransaction();
        transaction.replace(R.id.menu_fragment_container, menuFragment);
        transaction.commit();

        ImageView ivLogout = view.findViewById(R.id.iv_logout);
        TextView tvLogout = view.findViewById(R.id.tv_logout);

        ivLogout.setOnClickListener(this::onLogoutIconClicked);
        tvLogout.setOnClickListener(this::onLogoutTextClicked);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes a HomeActivity host; any other activity makes this cast throw.
        HomeActivity activity = (HomeActivity) requireActivity();
        activity.onFragmentResumed();
    }
}
