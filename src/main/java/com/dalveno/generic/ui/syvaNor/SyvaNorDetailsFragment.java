/*
 * Builds the user header and its menu once the host activity exists. onCreateView inflates the
 * data-bound layout; onActivityCreated reads an optional user id from the arguments, builds the
 * view model through its Factory, binds it, puts the child menu fragment in place and starts
 * watching the user. Each user value from the view model loads the avatar and makes a tap on it
 * show the image through ImageUtils. onResume reports to the host, so the host activity has to be
 * a HomeActivity for the cast there to succeed.
 */
package com.dalveno.generic.ui.syvaNor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import util.CircleTransform;
import util.StringUtils;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.squareup.picasso.Picasso;

import model.UserItem;

import java.util.ArrayList;

import databinding.FieldForceDetailsFragmentBinding;

import app.menu.ImageUtils;
import helper.MenuUtils;

import menu.MenuFragment;

/**
 * Header for one user, looked up by id through SyvaNorDetailsViewModel, with a child menu
 * fragment below it.
 */
public class SyvaNorDetailsFragment extends Fragment {

  private Context context;
  private FieldForceDetailsFragmentBinding binding;
  private SyvaNorDetailsViewModel viewModel;

  /**
   * Called from the avatar's click listener with the user captured when that listener was set.
   */
  private void openLocation(UserItem location, View view) {
    ImageUtils.showImage(context, location.getImage());
  }

  private void showUserImage(UserItem user) {
    // A user without an image leaves the avatar and any earlier click listener as they were.
    if (user != null && StringUtils.isNotEmpty(user.getImage())) {
      Picasso.get()
          .load(StringUtils.getImageUrl(user.getImage()))
          .error(R.drawable.baseline_sync_problem_24)
          .transform(new CircleTransform())
          .into(binding.ivUser);
      binding.ivUser.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              openLocation(user, v);
            }
          });
    }
  }

  private void showMenuFragment() {
    // Menu entries come from the view model's menu data through MenuUtils; the raw ArrayList cast
    // lets them go to MenuFragment.newInstance.
    ArrayList menuKeys = (ArrayList) MenuUtils.getMenuItems(context, viewModel.getMenuData());
    MenuFragment menuFragment = MenuFragment.newInstance(menuKeys);
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    // Replacing rather than adding means a second call swaps out the old menu fragment instead of
    // stacking another on top.
    transaction.replace(R.id.menu_fragment_container, menuFragment);
    transaction.commit();
  }

  private void setupMenu() {
    showMenuFragment();
  }

  private void observeUser() {
    observeUserData(viewModel.getUser());
  }

  private void observeUserData(LiveData<UserItem> user) {
    // Tied to the view lifecycle, so updates stop once the view and its binding are destroyed.
    user.observe(getViewLifecycleOwner(), u -> showUserImage(u));
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Bundle arguments = getArguments();
    Long userId = null;
    // containsKey is checked because getLong returns 0 for a missing key; without the key the
    // Factory receives a null id.
    if (arguments != null && arguments.containsKey("USER_ID_KEY")) {
      userId = Long.valueOf(arguments.getLong("USER_ID_KEY"));
    }
    SyvaNorDetailsViewModel.Factory factory =
        new SyvaNorDetailsViewModel.Factory(this.requireActivity().getApplication(), userId);
    // Scoped to this fragment, so the view model, and the id it was first built with, outlive
    // configuration changes; the factory is only used when none exists yet.
    viewModel = new ViewModelProvider(this, factory).get(SyvaNorDetailsViewModel.class);
    binding.setViewModel(viewModel);
    setupMenu();
    observeUser();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(inflater, R.layout.field_force_details_fragment, container, false);
    // Lets LiveData expressions in the layout update the views.
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  @Override
  public void onResume() {
    super.onResume();
    ((HomeActivity) requireActivity()).onFragmentResumed();
  }
}
