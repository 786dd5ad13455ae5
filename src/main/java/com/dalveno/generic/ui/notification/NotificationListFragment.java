/*
 * Shows a list of notifications held by a fragment-scoped view model and lets the user filter them
 * from a search box in the options menu. The fragment observes the view model's notification list
 * and builds a new adapter for every emitted list. The search listener filters whichever adapter
 * is current. Nothing in this class triggers a load, so the content depends entirely on what the
 * view model exposes.
 */
package com.dalveno.generic.ui.notification;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import bindings.NotificationListFragmentBinding;
import model.NotificationDTO;
import app.notification.ui.NotificationAdapter;
import notification.NotificationViewModel;

import java.util.List;

public class NotificationListFragment extends Fragment {
  private NotificationListFragmentBinding binding;
  private Context context;

  private NotificationViewModel viewModel;
  private NotificationAdapter adapter;

  private void showNotifications(List<NotificationDTO> notifications) {
    // A new adapter replaces the old one on every emission, so any filter text typed earlier is
    // not applied to the new list until the query changes again.
    adapter = new NotificationAdapter(context, notifications);
    binding.rvNotificationList.setAdapter(adapter);
  }

  private void observeNotifications() {
    LiveData<List<NotificationDTO>> data = viewModel.getNotifications();
    observeData(data);
  }

  private void observeData(LiveData<List<NotificationDTO>> data) {
    // Observation is tied to the view lifecycle, so emissions stop once the view is destroyed.
    data.observe(getViewLifecycleOwner(), this::showNotifications);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    viewModel = new ViewModelProvider(this).get(NotificationViewModel.class);

    observeNotifications();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.notice_list_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);

    MenuItem item = menu.findItem(R.id.action_search);
    SearchView searchView = (SearchView) item.getActionView();
    searchView.setOnQueryTextListener(
        new SearchView.OnQueryTextListener() {
          @Override
          public boolean onQueryTextChange(String newText) {
            // The adapter stays null until the first list arrives, so typing before then filters
            // nothing.
            if (adapter != null) {
              adapter.getFilter().filter(newText);
            }
            return false;
          }

          @Override
          public boolean onQueryTextSubmit(String newText) {
            return false;
          }
        });
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    /* INFLATE USING DATA BINDING */
    binding =
        (NotificationListFragmentBinding)
            DataBindingUtil.inflate(inflater, R.layout.notification_list_fragment, container, false);
    /* ATTACH LIFE-CYCLE-OWNER (REQUIRED FOR DATA BINDING WITH LIVE DATA) */
    binding.setLifecycleOwner(this);

    setHasOptionsMenu(true);

    return binding.getRoot();
  }
}
