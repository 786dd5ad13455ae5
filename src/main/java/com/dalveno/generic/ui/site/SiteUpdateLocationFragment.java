/*
 * Lets the user attach a new GPS position and a photo to an existing site passed in the "site"
 * argument. onActivityCreated starts a GoogleApiClient connection. Once connected, and if a
 * location permission is granted, fused updates write each nonzero fix into SiteUpdateViewModel
 * and rebuild an embedded MapFragment. Camera or gallery images flow from ImagePicker, via
 * onActivityResult, into the view model as Base64. Submit validates, sends a SiteDTO through
 * SiteSaver, and onApiResponse raises the shared siteUpdated flag.
 */
package com.dalveno.generic.ui.site;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import util.CircleTransform;
import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.map.MapFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.squareup.picasso.Picasso;

import model.Site;

import databinding.SiteUpdateLocationFragmentBinding;
import app.menu.ImagePickCallback;
import app.menu.ImagePicker;
import app.site.SiteSaver;

import site.SiteSharedViewModel;
import site.SiteUpdateViewModel;

public class SiteUpdateLocationFragment extends Fragment
    implements ResponseListener,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {
  private SiteUpdateViewModel viewModel;
  private SiteUpdateLocationFragmentBinding binding;
  /**
   * Recreated on every camera or gallery click; onActivityResult forwards results to whichever
   * picker was created last.
   */
  private ImagePicker imagePicker;
  private Context context;
  private GoogleApiClient googleApiClient;
  private LocationRequest locationRequest;
  private FusedLocationProviderClient locationClient;
  /**
   * Kept so onDestroy can unregister the exact callback instance that was registered.
   */
  private LocationCallback locationCallback;
  /**
   * Activity-scoped, so the siteUpdated flag set here is visible to other fragments of the same
   * activity.
   */
  private SiteSharedViewModel sharedViewModel;

  /**
   * The Base64 string is stored for upload, while the preview bitmap goes straight to the image
   * view without touching the view model.
   */
  private ImagePickCallback imagePickCallback =
      new ImagePickCallback() {
        @Override
        public void onImageSelected(String imageBase64, String imageName, String imagePath) {
          viewModel.setImage(imageBase64);
        }

        @Override
        public void onBitmapReady(Bitmap bitmap) {
          binding.layoutImagePicker.ivImage.setImageBitmap(bitmap);
        }
      };

  /**
   * Sends only the id, the latest coordinates and the image; SiteSaver reports back through this
   * fragment's onApiResponse, matched by SiteSaver.requestCode.
   */
  private void uploadSite() {
    SiteDTO site = new SiteDTO();
    if (viewModel.getSite() != null) {
      site.setId(viewModel.getSite().getId());
    }
    site.setLatitude(viewModel.getLatitude());
    site.setLongitude(viewModel.getLongitude());
    site.setImage(StringUtils.trim(viewModel.getImage().getValue()));
    SiteSaver siteSaver = new SiteSaver(context, this);
    siteSaver.saveSite(site);
  }

  /**
   * Checks run in order and only the first failure is shown. For example, a site with an id whose
   * coordinates isInvalidLocation rejects shows only the location message, even if the image is
   * also empty.
   */
  private boolean validateInput() {
    boolean isValid = true;
    if (viewModel.getSite() == null || viewModel.getSite().getId() == null) {
      DialogUtils.showMessage(context, R.string.id_validation);
      isValid = false;
    } else if (StringUtils.isInvalidLocation(viewModel.getLatitude(), viewModel.getLongitude())) {
      DialogUtils.showMessage(context, R.string.location_validation);
      isValid = false;
    } else if (StringUtils.isEmpty(viewModel.getImage().getValue())) {
      DialogUtils.showMessage(context, R.string.image_validation);
      isValid = false;
    }
    return isValid;
  }

  private void pickFromCamera() {
    imagePicker = new ImagePicker(context, this, imagePickCallback);
    imagePicker.openCamera();
  }

  private void pickFromGallery() {
    imagePicker = new ImagePicker(context, this, imagePickCallback);
    imagePicker.openGallery();
  }

  private void submitIfValid() {
    if (validateInput()) {
      uploadSite();
    }
  }

  private void setClickListeners() {
    binding.layoutImagePicker.btnGallery.setOnClickListener(this::onGalleryClick);
    binding.layoutImagePicker.btnCamera.setOnClickListener(this::onCameraClick);
    binding.btnSubmit.setOnClickListener(this::onSubmitClick);
  }

  /**
   * Both intervals are 10 * 1000 = 10000 ms, i.e. 10 seconds at high accuracy. The request is only
   * stored here and used when onConnected registers updates. Without a context no client is built
   * and connect is skipped, so no fixes ever arrive.
   */
  private void startLocationUpdates() {
    locationRequest = LocationRequest.create();
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    locationRequest.setInterval(10 * 1000);
    locationRequest.setFastestInterval(10 * 1000);
    if (context != null && googleApiClient == null) {
      googleApiClient =
          new GoogleApiClient.Builder(context)
              .addApi(LocationServices.API)
              .addConnectionCallbacks(this)
              .addOnConnectionFailedListener(this)
              .build();
    }
    if (googleApiClient != null) {
      googleApiClient.connect();
    }
  }

  private void onGalleryClick(View view) {
    pickFromGallery();
  }

  private void onCameraClick(View view) {
    pickFromCamera();
  }

  private void onSubmitClick(View view) {
    submitIfValid();
  }

  /**
   * Shows the site's existing image through Picasso; a null site or empty image leaves the view
   * untouched.
   */
  private void loadSiteImage(Site site) {
    if (site != null && StringUtils.isNotEmpty(site.getImage())) {
      Picasso.get()
          .load(StringUtils.trim(site.getImage()))
          .error(R.drawable.baseline_sync_problem_24)
          .transform(new CircleTransform())
          .into(binding.layoutImagePicker.ivImage);
    }
  }

  /**
   * Builds a MapFragment for the current coordinates and hands it, with mapContainer's id, to a
   * child-fragment transaction; this runs once per accepted fix.
   */
  private void showMapFragment() {
    MapFragment mapFragment = MapFragment.newInstance(viewModel.getLatitude(), viewModel.getLongitude());
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    transaction.replace(binding.mapContainer.getId(), mapFragment);
    transaction.commitAllowingStateLoss();
  }

  /**
   * Null responses and responses with another request code are ignored.
   */
  @Override
  public void onApiResponse(ApiResponse apiResponse) {
    if (apiResponse == null) {
      return;
    }
    if (StringUtils.isEqual(apiResponse.getRequestCode(), SiteSaver.requestCode)) {
      try {
        Object object = apiResponse.getData();
        // An ApiException result jumps to the catch, so neither the flag nor the success dialog
        // happens.
        if (object instanceof ApiException) {
          throw new Exception();
        }
        // Observers of the shared model learn that a site changed and can reload.
        sharedViewModel.setSiteUpdated(true);
        DialogUtils.showDialog(context, binding.getRoot(), R.string.dialog_title_success, R.string.update_successful);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    viewModel = new ViewModelProvider(this).get(SiteUpdateViewModel.class);
    sharedViewModel = new ViewModelProvider(requireActivity()).get(SiteSharedViewModel.class);
    // The "site" argument must hold a serializable Site. Without arguments the site stays null and
    // validateInput blocks submission with the id message.
    Bundle bundle = getArguments();
    if (bundle != null) {
      Site site = (Site) bundle.getSerializable("site");
      viewModel.setSite(site);
    }
    startLocationUpdates();
    setClickListeners();
    loadSiteImage(viewModel.getSite());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // Request code 901 calls handleCameraResult and 902 calls handleGalleryResult with the
    // returned intent. Non-OK results, a missing picker, or 902 with no intent are ignored.
    super.onActivityResult(requestCode, resultCode, data);

    // Check which request we're responding to
    if (requestCode == 901) {
      // Make sure the request was successful
      if (resultCode == Activity.RESULT_OK) {
        if (imagePicker != null) {
          imagePicker.handleCameraResult();
        }
      }
    } else if (requestCode == 902) {
      if (resultCode == Activity.RESULT_OK) {
        if (imagePicker != null && data != null) {
          imagePicker.handleGalleryResult(data);
        }
      }
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onConnected(@Nullable Bundle bundle) {
    if (ContextCompat.checkSelfPermission(
        context, Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED
        || ContextCompat.checkSelfPermission(
        context, Manifest.permission.ACCESS_COARSE_LOCATION)
        == PackageManager.PERMISSION_GRANTED) {
      locationClient = LocationServices.getFusedLocationProviderClient(context);
      locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
          if (locationResult == null) {
            return;
          }
          // Each fix in a batch is applied in turn, so the last accepted one wins. A fix with
          // either coordinate exactly 0.0 is skipped: in a batch of (23.8, 90.4) then (0.0, 90.4),
          // only the first is stored and only one map is built.
          for (Location location : locationResult.getLocations()) {
            if (location != null) {
              double latitude = location.getLatitude();
              double longitude = location.getLongitude();
              if (StringUtils.isNotEqual(latitude, 0.0)
                  && StringUtils.isNotEqual(longitude, 0.0)) {
                viewModel.setLatitude(latitude);
                viewModel.setLongitude(longitude);
                showMapFragment();
              }
            }
          }
        }
      };
      locationClient.requestLocationUpdates(
          locationRequest, locationCallback, null);
    }
  }

  @Override
  public void onConnectionSuspended(int i) {
  }

  /**
   * Failures and suspensions are not handled, so in those cases no fixes arrive and the location
   * check blocks submission.
   */
  @Override
  public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.site_update_location_fragment, container, false);
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  /**
   * Tied to fragment destruction rather than view destruction. It removes updates using the stored
   * callback and disconnects a client that is still connected or connecting.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (locationClient != null) {
      locationClient.removeLocationUpdates(locationCallback);
    }
    if (googleApiClient != null
        && (googleApiClient.isConnected() || googleApiClient.isConnecting())) {
      googleApiClient.disconnect();
    }
  }

}
