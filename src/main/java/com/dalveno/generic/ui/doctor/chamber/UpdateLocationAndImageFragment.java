/*
 * Lets the user record a device location and a photo for an existing chamber or institute and send
 * them to the server. Fragment arguments put the id, doctor id and type on a fragment-scoped
 * ChamberViewModel. Once a GoogleApiClient connects, fused location updates write coordinates into
 * that view model and redraw a child MapFragment. The camera and gallery buttons create an
 * ImagePicker whose callback stores the image string in the same view model, and onActivityResult
 * passes picker results back to it. Submitting checks the id, the location and the image, then
 * sends an institute or chamber request. onApiResponse dispatches on the request tag: it flags
 * an activity-scoped shared view model, or for type 5 loads and stores the doctor, before showing
 * a success dialog.
 */
package com.dalveno.generic.ui.doctor.chamber;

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

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.map.MapFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import databinding.UpdateLocationAndImageFragmentBinding;
import chamberlist.SharedChamberViewModel;
import chambermodel.ChamberViewModel;
import doctor.ChamberRemoteSave;
import doctor.DoctorDetails;
import app.menu.ImagePickCallback;
import app.menu.ImagePicker;
import institute.InstituteSharedViewModel;
import institute.service.InstituteAddRequest;
import repository.DoctorDetailRepository;

public class UpdateLocationAndImageFragment extends Fragment
    implements ResponseListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

  /**
   * Set in onCreateView and read later by location results and server responses, so those
   * callbacks depend on the view still existing.
   */
  private UpdateLocationAndImageFragmentBinding binding;
  /**
   * Cached in onAttach; setupLocationClient builds the API client only when this is non-null.
   */
  private Context context;
  private ChamberViewModel chamberViewModel;
  private SharedChamberViewModel sharedViewModel;
  /**
   * Replaced on every camera or gallery tap, so activity results always go to the most recent
   * picker; null until the first tap.
   */
  private ImagePicker imagePicker;
  /**
   * Activity-scoped; only institute updates mark it as updated.
   */
  private InstituteSharedViewModel sharedDoctorViewModel;

  /**
   * Built in setupLocationClient before connect() is called, so it is ready when onConnected uses
   * it.
   */
  private LocationRequest locationRequest;
  private GoogleApiClient googleApiClient;
  /**
   * Set only in onConnected and only when location permission is held, which is why onDestroy
   * null-checks it before removing updates.
   */
  private FusedLocationProviderClient fusedLocationClient;
  private LocationCallback locationCallback;

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.update_location_and_image_fragment, container, false);
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    chamberViewModel = new ViewModelProvider(this).get(ChamberViewModel.class);
    sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedChamberViewModel.class);
    sharedDoctorViewModel =
        new ViewModelProvider(requireActivity()).get(InstituteSharedViewModel.class);
    Bundle bundle = getArguments();
    if (bundle != null) {
      // Missing keys default to -1. Only the chamber id is mapped back to null, which makes
      // validateInput reject a missing id; the doctor id and the type keep -1.
      Long chamberId = bundle.getLong("ID", -1L);
      Long doctorId = bundle.getLong("DOCTOR_ID", -1L);
      int type = bundle.getInt("TYPE", -1);
      if (chamberId == -1) {
        chamberId = null;
      }
      chamberViewModel.setId(chamberId);
      chamberViewModel.setDoctorId(doctorId);
      chamberViewModel.setType(type);
    }
    // Runs after the view models exist, because location results and clicks write into
    // chamberViewModel.
    setupLocationClient();
    setClickListeners();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Codes 901 and 902 go to the camera and gallery handlers of the current picker. Any result
    // other than RESULT_OK is ignored, and the gallery path also needs a non-null intent.
    if (requestCode == 901) {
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
    // Either fine or coarse permission is enough. Permission is not requested here, so without it
    // no updates start and nothing sets the coordinates.
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
      fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
      locationCallback =
          new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
              if (locationResult == null) {
                return;
              }
              // Every non-null location in a batch whose latitude and longitude are both non-zero
              // overwrites the view model and rebuilds the map, so the last valid one wins. A fix
              // at exactly 0 latitude or 0 longitude is dropped.
              for (Location location : locationResult.getLocations()) {
                if (location != null) {
                  double latitude = location.getLatitude();
                  double longitude = location.getLongitude();
                  if (StringUtils.isNotEqual(latitude, 0D)
                      && StringUtils.isNotEqual(longitude, 0D)) {
                    chamberViewModel.setLatitude(latitude);
                    chamberViewModel.setLongitude(longitude);
                    showMap();
                  }
                }
              }
            }
          };
      // Updates keep arriving at the request's interval until onDestroy removes this callback.
      fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
    }
  }

  /**
   * A suspension or failed connection is ignored, so no location arrives and the coordinates stay
   * unset.
   */
  @Override
  public void onConnectionSuspended(int i) {}

  @Override
  public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {}

  /**
   * The interval and the fastest interval are both 10000 ms, so fixes come at most every ten
   * seconds. onConnected fires only after connect() below.
   */
  private void setupLocationClient() {
    if (fusedLocationClient != null) {
      fusedLocationClient.removeLocationUpdates(locationCallback);
    }
    if (googleApiClient != null) {
      googleApiClient.disconnect();
    }
    locationRequest = LocationRequest.create();
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    locationRequest.setInterval(10000);
    locationRequest.setFastestInterval(10000);
    // context is assigned in onAttach, which runs before onActivityCreated, so the client is
    // normally built.
    if (context != null) {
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

  private void setClickListeners() {
    binding.imageLayout.cameraButton.setOnClickListener(this::onCameraClicked);
    binding.imageLayout.galleryButton.setOnClickListener(this::onGalleryClicked);
    binding.submitButton.setOnClickListener(this::onSubmitClicked);
  }

  private void onCameraClicked(View view) {
    openCamera();
  }

  private void onGalleryClicked(View view) {
    openGallery();
  }

  private void onSubmitClicked(View view) {
    submitForm();
  }

  /**
   * Shared by every ImagePicker instance. The image string is what gets validated and
   * base64-encoded on submit; the bitmap is only shown as a preview.
   */
  private final ImagePickCallback imagePickerListener =
      new ImagePickCallback() {
        @Override
        public void onImageSelected(String image, String contentType, String path) {
          chamberViewModel.setImage(image);
        }

        @Override
        public void onBitmapReady(Bitmap bitmap) {
          binding.imageLayout.imageView.setImageBitmap(bitmap);
        }
      };

  /**
   * Type 6 goes to the institute request. Every other type, including the default -1, goes to the
   * chamber update.
   */
  private void submitForm() {
    if (validateInput()) {
      if (chamberViewModel.getType() == 6) {
        updateInstitute();
      } else {
        updateChamber();
      }
    }
  }

  /**
   * Sends only the id, the coordinates and the base64 form of the stored image string. The result
   * comes back to onApiResponse under ChamberRemoteSave.TAG.
   */
  private void updateChamber() {
    ChamberDTO dto = new ChamberDTO();
    dto.setId(chamberViewModel.getId());
    dto.setLatitude(chamberViewModel.getLatitude());
    dto.setLongitude(chamberViewModel.getLongitude());
    String base64Image = StringUtils.toBase64(chamberViewModel.getImage().getValue());
    dto.setImage(base64Image);
    ChamberRemoteSave request = new ChamberRemoteSave(context, this);
    request.updateChamber(dto);
  }

  /**
   * Same fields as the chamber path, but sent as an InstituteDTO through addInstitute; the reply
   * carries InstituteAddRequest.requestId.
   */
  private void updateInstitute() {
    InstituteDTO dto = new InstituteDTO();
    dto.setId(chamberViewModel.getId());
    dto.setLatitude(chamberViewModel.getLatitude());
    dto.setLongitude(chamberViewModel.getLongitude());
    String base64Image = StringUtils.toBase64(chamberViewModel.getImage().getValue());
    dto.setImage(base64Image);
    InstituteAddRequest request = new InstituteAddRequest(context, this);
    request.addInstitute(dto);
  }

  /** Validates the input */
  private boolean validateInput() {
    // Checks run in order (id, then location, then image), and the first failure shows its own
    // error and stops, so at most one dialog appears.
    if (chamberViewModel.getId() == null) {
      DialogUtils.showErrorMessage(context, R.string.id_validation);
      return false;
    }
    if (StringUtils.isInvalidLocation(
        chamberViewModel.getLatitude(), chamberViewModel.getLongitude())) {
      DialogUtils.showErrorMessage(context, R.string.location_validation);
      return false;
    }
    if (StringUtils.isEmpty(chamberViewModel.getImage().getValue())) {
      DialogUtils.showErrorMessage(context, R.string.image_validation);
      return false;
    }
    return true;
  }

  /** Opens gallery */
  private void openGallery() {
    // A new picker replaces any earlier one, so onActivityResult forwards to this instance.
    imagePicker = new ImagePicker(context, this, imagePickerListener);
    imagePicker.openGallery();
  }

  /** Opens camera */
  private void openCamera() {
    imagePicker = new ImagePicker(context, this, imagePickerListener);
    imagePicker.openCamera();
  }

  @Override
  public void onApiResponse(ApiResponse response) {
    // Unknown tags are ignored. In each branch an ApiException payload is turned into a thrown
    // exception, caught and printed, so a failed call shows no dialog and changes no shared state.
    if (response == null) {
      return;
    }
    if (StringUtils.isEqual(
        response.getRequestCode(), ChamberRemoteSave.TAG)) { // chamber update
      try {
        if (response.getData() instanceof ApiException) {
          throw new Exception();
        } else {
          // For type 5 the success dialog waits until the refreshed doctor is loaded, and the
          // chamber shared view model is not flagged. Other types flag it and confirm at once.
          if (chamberViewModel.getType() == 5) {
            // update chamber location in doctor details
            fetchDoctor(chamberViewModel.getDoctorId());
          } else {
            // dialog
            sharedViewModel.setRefreshFlag(true);
            DialogUtils.showSuccessDialog(
                context,
                binding.getRoot(),
                R.string.dialog_title_success,
                R.string.update_successful);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (StringUtils.isEqual(
        response.getRequestCode(), InstituteAddRequest.requestId)) { // institute update
      try {
        if (response.getData() instanceof ApiException) {
          throw new Exception();
        } else {
          // refresh sharedViewModel
          sharedDoctorViewModel.setShouldSync(true);
          DialogUtils.showSuccessDialog(
              context, binding.getRoot(), R.string.dialog_title_success, R.string.update_successful);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (StringUtils.isEqual(response.getRequestCode(), DoctorDetails.requestCode)) {
      try {
        if (response.getData() instanceof ApiException) {
          throw new Exception();
        } else {
          // A payload that is not a DoctorDTO is handled like a failure. A valid doctor is saved
          // through the DoctorDetailRepository instance obtained from the application component.
          if (response.getData() instanceof DoctorDTO) {
            DoctorDTO doctor = (DoctorDTO) response.getData();
            DalveNoApplication application = (DalveNoApplication) requireActivity().getApplication();
            DoctorDetailRepository repository =
                DoctorDetailRepository.getInstance(application.getDatabase());
            repository.saveDoctor(doctor);
            // dialog
            DialogUtils.showSuccessDialog(
                context,
                binding.getRoot(),
                R.string.dialog_title_success,
                R.string.update_successful);
          } else {
            throw new Exception();
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Called on every accepted location fix, so the map container's content is replaced with a new
   * MapFragment centred on the latest coordinates each time.
   */
  private void showMap() {
    MapFragment mapFragment =
        MapFragment.newInstance(
            chamberViewModel.getLatitude(), chamberViewModel.getLongitude());
    // Uses the child fragment manager so the map fragment is tied to this fragment's lifecycle.
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    transaction.replace(binding.mapContainer.getId(), mapFragment);
    transaction.commitAllowingStateLoss();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stops updates and disconnects so location callbacks stop writing into the view model and
    // replacing the map after destruction.
    if (fusedLocationClient != null) {
      fusedLocationClient.removeLocationUpdates(locationCallback);
    }
    if (googleApiClient != null) {
      googleApiClient.disconnect();
    }
  }

  /**
   * The cast requires the host activity to be HomeActivity and throws otherwise; navigation is
   * refreshed on every resume.
   */
  @Override
  public void onResume() {
    super.onResume();
    ((HomeActivity) requireActivity()).onFragmentResumed();
  }

    /**
     * The loaded doctor arrives in onApiResponse under DoctorDetails.requestCode.
     */
    private void fetchDoctor(Long doctorId){
        new DoctorDetails(context, this).loadDetails(doctorId);
    }
}
