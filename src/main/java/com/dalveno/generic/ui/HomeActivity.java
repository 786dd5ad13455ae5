package com.dalveno.generic.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.menu.UserSession;
import common.SettingsListener;
import listener.LogoutListener;

/**
 * The app's one main screen: a toolbar, the navigation host that shows the screens of
 * navigation_graph, and a navigation bar. The toolbar's title follows the destination shown; its
 * screens tell it when they resume so that the toolbar shows again with their options menu.
 */
public class HomeActivity extends AppCompatActivity implements SettingsListener, LogoutListener {

    private Toolbar toolbar;
    private View navigationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getNavController().addOnDestinationChangedListener((controller, destination, arguments) -> getSupportActionBar().setTitle(destination.getLabel()));
        navigationBar = findViewById(R.id.navigation_bar);
        findViewById(R.id.btn_nav_home).setOnClickListener(v -> getNavController().popBackStack(R.id.dest_dashboard, false));
        findViewById(R.id.btn_nav_more).setOnClickListener(v -> getNavController().navigate(R.id.dest_more));
    }

    public NavController getNavController() {
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        return host.getNavController();
    }

    /** Brings the toolbar in line with the screen now shown: shown, with its options menu (the title it set stays). */
    public void onFragmentResumed() {
        showToolbar();
        invalidateOptionsMenu();
    }

    public void setToolbarTitle(int titleRes) {
        toolbar.setTitle(titleRes);
    }

    public void showToolbar() {
        toolbar.setVisibility(View.VISIBLE);
    }

    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    public void showNavigationBar() {
        navigationBar.setVisibility(View.VISIBLE);
    }

    public void hideNavigationBar() {
        navigationBar.setVisibility(View.GONE);
    }

    /** The server accepted the logout: the session ends and so does the app's screen. */
    @Override
    public void onLogout() {
        UserSession.clear(this);
        finish();
    }

    /** Opens where the newer app version is offered: the organization's app link, else the app's store page. */
    @Override
    public void requestUpdate(boolean update) {
        if (!update) return;
        OrganizationDTO organization = UserSession.getOrganization(this);
        String url = organization != null && organization.getAndroidAppUrl() != null
                ? organization.getAndroidAppUrl() : "market://details?id=" + getPackageName();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public boolean onSupportNavigateUp() {
        return getNavController().navigateUp() || super.onSupportNavigateUp();
    }
}
