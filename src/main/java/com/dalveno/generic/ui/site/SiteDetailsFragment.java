/*
 * Shows one site's details, using an id taken from the fragment arguments and given to a
 * factory-built SiteDetailsViewModel. Each emission of the view model's site LiveData rebuilds the
 * child menu and loads the site image. A refresh flag in the activity-scoped SharedViewModel asks
 * SiteLoader to fetch the site again, and the fetched SiteDTO is saved to SiteCache. The flag is
 * reset after each request, so one raised flag produces one reload.
 */
package com.dalveno.generic.ui.site;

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

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.squareup.picasso.Picasso;

import model.Site;

import java.util.ArrayList;

import databinding.SiteDetailsFragmentBinding;
import app.menu.ImageUtils;
import app.menu.ImageViewer;
import app.menu.MenuItemFactory;
import app.site.SiteLoader;

import app.dialog.SharedViewModel;

import menu.MenuFragment;

import app.map.SiteCache;

public class SiteDetailsFragment extends Fragment implements ResponseListener {
  private SiteDetailsViewModel viewModel;
  /**
   * Scoped to the activity, so another screen can raise the refresh flag this fragment observes.
   */
  private SharedViewModel sharedViewModel;
  private Context context;
  private SiteDetailsFragmentBinding binding;

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(inflater, R.layout.site_details_fragment, container, false);
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Bundle arguments = getArguments();
    // Stays null when no site_id argument was given. When the key exists, its stored long is used.
    Long siteId = null;
    if (arguments != null && arguments.containsKey("site_id")) {
      siteId = arguments.getLong("site_id", 0);
    }
    SiteDetailsViewModel.Factory factory =
        new SiteDetailsViewModel.Factory(requireActivity().getApplication(), siteId);
    viewModel = new ViewModelProvider(this, factory).get(SiteDetailsViewModel.class);
    binding.setViewModel(viewModel);
    sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
    setupClickListeners();
    observeData();
  }

  private void openMap() {
    Site site = viewModel.getSite().getValue();
    // Stays null until the site has loaded, and is passed to ImageViewer as null in that case.
    String coordinates = null;
    if (site != null) {
      coordinates = site.getLocation();
    }
    ImageViewer.show(context, coordinates);
  }

  private void setupClickListeners() {
    binding.mapButton.setOnClickListener(view -> onMapClick(view));
  }

  private void onMapClick(View view) {
    openMap();
  }

  private void onImageClick(Site site, View view) {
    ImageUtils.showImage(context, site.getImage());
  }

  /**
   * Resetting the flag right away stops the same true value from starting another request when the
   * observer is called again.
   */
  private void onRefreshChanged(Boolean shouldRefresh) {
    if (shouldRefresh) {
      requestSiteDetails();
      sharedViewModel.setRefresh(Boolean.FALSE);
    }
  }

  /**
   * The menu is rebuilt on every emission, including a null site. The image step returns early for
   * null.
   */
  private void onSiteLoaded(Site site) {
    showMenu(site);
    loadImage(site);
  }

  private void loadImage(Site site) {
    if (site == null) return;
    String imageUrl = null;
    // Only when the site has image text are the picture loaded and the click-to-enlarge handler
    // attached. Otherwise the image view is left as it is.
    if (StringUtils.hasText(site.getImage())) {
      imageUrl = StringUtils.trim(site.getImage());
      Picasso.get()
          .load(imageUrl)
          .error(R.drawable.baseline_sync_problem_24)
          .transform(new CircleTransform())
          .into(binding.imageView);
      binding.imageView.setOnClickListener(view -> onImageClick(site, view));
    }
  }

  private void showMenu(Site site) {
    ArrayList items = (ArrayList) MenuItemFactory.createMenuItems(getContext(), site);
    MenuFragment mF = MenuFragment.newInstance(items);
    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
    ft.replace(R.id.menu_fragment_container, mF);
    ft.commit();
  }

  @Override
  public void onApiResponse(ApiResponse response) {
    if (response == null) return;
    if (StringUtils.isEqual(response.getRequestCode(), SiteLoader.requestCode)) {
      try {
        // An ApiException payload goes to the catch block, so nothing is cached. Only a SiteDTO
        // payload is saved.
        if (response.getData() instanceof ApiException) throw new Exception();
        if (response.getData() instanceof SiteDTO) {
          SiteDTO dto = (SiteDTO) response.getData();
          SiteCache cache =
              SiteCache.getInstance(
                  ((DalveNoApplication) requireActivity().getApplication()).getDatabase());
          cache.save(dto);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Nothing is requested until the site LiveData holds a value, because the id comes from the
   * loaded site.
   */
  private void requestSiteDetails() {
    SiteLoader loader = new SiteLoader(context, this);
    if (viewModel.getSite().getValue() != null) {
      loader.loadSite(viewModel.getSite().getValue().getId());
    }
  }

  private void observeData() {
    observeSite(viewModel.getSite());
    observeRefresh(sharedViewModel.getRefresh());
  }

  private void observeRefresh(LiveData<Boolean> refresh) {
    refresh.observe(getViewLifecycleOwner(), this::onRefreshChanged);
  }

  private void observeSite(LiveData<Site> site) {
    site.observe(getViewLifecycleOwner(), this::onSiteLoaded);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onResume() {
    super.onResume();
    ((HomeActivity) requireActivity()).onFragmentResumed();
  }
}
