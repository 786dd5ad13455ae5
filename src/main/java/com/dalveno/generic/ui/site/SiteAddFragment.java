/*
 * Collects the fields for a new site, validates them and sends the result to the server through
 * SiteAdder. Inputs reach the shared SiteAddViewModel from several places: data binding, the two
 * spinners, the child market picker, the product line dialog, the image picker callback and the
 * fused location callback. On submit, validateInput checks the view model's values in a fixed
 * order, and only if every check passes does submitSite build a SiteDTO. When the add succeeds,
 * onApiResponse fetches the new site by the returned id and writes it to SiteCache.
 * onActivityCreated does the setup, and onDestroy stops location updates and disconnects the
 * location client.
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
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.dto.SiteMarketDTO;
import com.dalveno.generic.dto.SiteProductLineDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.market.MarketSelectFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import app.dialog.MarketPickerDialogFragment;
import databinding.SiteAddFragmentBinding;
import app.menu.ImagePicker;
import app.menu.ImagePickCallback;
import app.site.SiteAdder;
import app.site.SiteLoader;

import model.OwnerType;
import model.SiteType;

import mapper.MarketMapper;
import mapper.ProductLineMapper;
import mapper.SiteTypeMapper;
import mapper.OwnerTypeMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import viewmodel.SiteAddViewModel;

import app.map.SiteCache;

import model.FilterOption;
import model.ImageItem;

public class SiteAddFragment extends Fragment
    implements ResponseListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

  /**
   * Created in onActivityCreated. Every callback below writes to it, so none of them may run
   * before that point.
   */
  private SiteAddViewModel viewModel;
  private SiteAddFragmentBinding binding;

  /**
   * Handles the camera and gallery flows. Its results arrive through onActivityResult and are
   * passed to photoCallback.
   */
  private ImagePicker photoHelper;
  /**
   * Stays null unless a location permission was granted when onConnected ran, so onDestroy checks
   * it before removing updates.
   */
  private FusedLocationProviderClient fusedLocationClient;
  private LocationCallback locationCallback;
  /**
   * Stays null if context was null when startLocationUpdates ran.
   */
  private GoogleApiClient googleApiClient;
  private LocationRequest locationRequest;

  /**
   * Set in onAttach, which runs before onCreate, so the guid call below already has a context.
   */
  private Context context;
  /**
   * Created once per fragment instance, so repeated submits from the same screen send the same
   * guid.
   */
  private String guid;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    guid = StringUtils.generateGuid(context);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(inflater, R.layout.site_add_fragment, container, false);
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  private void onProductLineClick(View view) {
    openProductLineDialog();
  }

  private void onCameraClick(View view) {
    capturePhoto();
  }

  private void onGalleryClick(View view) {
    pickPhoto();
  }

  private void onSubmitClick(View view) {
    onSubmit();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The view model is scoped to this fragment, not to the activity.
    viewModel = new ViewModelProvider(this).get(SiteAddViewModel.class);
    binding.setViewModel(viewModel);
    // The helper must exist before the camera and gallery buttons are wired, because their
    // handlers call it without a null check.
    createHelper();
    // Location tracking starts as soon as the form opens, so latitude and longitude can reach the
    // view model before the user submits.
    startLocationUpdates();

    setupClickListeners();
    setupInputTypes();

    observeViewModel();
  }

  private void createHelper() {
    photoHelper = new ImagePicker(context, SiteAddFragment.this, photoCallback);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 901 is sent to the camera result handler. A cancelled result (not RESULT_OK) is
    // ignored, so no image is recorded.
    if (requestCode == 901) {
      if (resultCode == Activity.RESULT_OK) {
        if (photoHelper != null) {
          photoHelper.handleCameraResult();
        }
      }
    } else if (requestCode == 902) {
      if (resultCode == Activity.RESULT_OK) {
        if (photoHelper != null && data != null) {
          photoHelper.handleGalleryResult(data);
        }
      }
    }
  }

  /**
   * Only the selected list is stored. lookupId comes from the dialog's listener signature and is
   * ignored here.
   */
  private void onProductLinesChosen(List selectedIds, int lookupId) {
    viewModel.setSelectedProductLines(selectedIds);
  }

  /**
   * Receives each saved photo. When the helper can give a bitmap, it stores the path and bitmap as
   * the form's single image, replacing any earlier one, and shows the preview.
   */
  private ImagePickCallback photoCallback =
      new ImagePickCallback() {
        @Override
        public void onImageSelected(String path, String pathForThumbNail, String action) {
          try {
            if (photoHelper != null) {
              Bitmap bitmap = photoHelper.getBitmap();
              if (bitmap != null) {
                ImageItem siteImage = new ImageItem();
                siteImage.setBitmap(bitmap);
                siteImage.setPath(path);
                viewModel.setImage(siteImage);
                binding.imageLayout.imageView.setImageBitmap(bitmap);
              }
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }

        @Override
        public void onBitmapReady(Bitmap bitmap) {}
      };

  /**
   * Embeds the market picker as a child fragment. The market the user picks goes straight to
   * viewModel.setMarket, which validateInput and submitSite read later.
   */
  private void showMarketFragment() {
    MarketSelectFragment mkF = MarketSelectFragment.newInstance();
    mkF.setOnMarketSelectedListener(viewModel::setMarket);
    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
    ft.replace(R.id.market_fragment_container, mkF);
    ft.commit();
  }

  /**
   * Clears the container first, because this runs on every change of the selected product lines
   * and would otherwise add duplicate labels. Null entries are skipped.
   */
  private void populateProductLines(List<FilterOption> productLines) {
    binding.productLineLayout.itemContainer.removeAllViews();
    if (StringUtils.isNotEmpty(productLines)) {
      for (FilterOption pline : productLines) if (pline != null) {
        TextView tv = new TextView(context);
        tv.setText(pline.getName());
        binding.productLineLayout.itemContainer.addView(tv);
      }
    }
  }

  /**
   * Puts a null placeholder at index 0, so position 0 shows "please select" and leaves the owner
   * type null, which fails validation. The check on element 0 stops a second placeholder being
   * added if the same list is delivered again. Example: [Retail] becomes [null, Retail], size 2,
   * so index 1 is selected and Retail goes to the view model.
   */
  private void populateOwnerTypeSpinner(List<OwnerType> data) {
    if (data == null) data = new ArrayList<>();
    // Inserts into the list it was given, not into a copy.
    if (data.isEmpty() || data.get(0) != null) data.add(0, null);
    List<String> labels = new ArrayList<>();
    for (OwnerType ot : data) {
      String item =
          (ot == null)
              ? getResources().getString(R.string.common_please_select)
              : DialogUtils.getDisplayText(context, ot.getName());
      labels.add(item);
    }
    final List<OwnerType> items = data;
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labels);
    binding.ownerTypeLayout.spinner.setAdapter(adapter);
    // When exactly one real option exists, it is preselected. Otherwise the placeholder is
    // selected.
    int selectedIndex = (data.size() == 2) ? 1 : 0;
    binding.ownerTypeLayout.spinner.setSelection(selectedIndex);
    binding.ownerTypeLayout.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Setting the selection triggers this listener, so the preselected value, or null for
            // the placeholder, also reaches the view model.
            viewModel.setOwnerType(items.get(position));
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        });
  }

  /**
   * Same placeholder and auto-select rule as the owner type spinner. Example: [A, B] becomes
   * [null, A, B], size 3, so index 0 is selected and the site type stays null until the user picks
   * one.
   */
  private void populateSiteTypeSpinner(List<SiteType> data) {
    if (data == null) data = new ArrayList<>();
    if (data.isEmpty() || data.get(0) != null) data.add(0, null);
    List<String> labels = new ArrayList<>();
    for (SiteType st : data) {
      String item =
          (st == null)
              ? getResources().getString(R.string.common_please_select)
              : DialogUtils.getDisplayText(context, st.getName());
      labels.add(item);
    }
    final List<SiteType> items = data;
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labels);
    binding.siteTypeLayout.spinner.setAdapter(adapter);
    int selectedIndex = (data.size() == 2) ? 1 : 0;
    binding.siteTypeLayout.spinner.setSelection(selectedIndex);
    binding.siteTypeLayout.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            viewModel.setSiteType(items.get(position));
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        });
  }

  private void setupInputTypes() {
    binding.mobileLayout.editText.setInputType(InputType.TYPE_CLASS_PHONE);
    binding.ownerMobileLayout.editText.setInputType(InputType.TYPE_CLASS_PHONE);
    binding.ownerEmailLayout.editText.setInputType(
        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    // Also embeds the market picker. It is called from onActivityCreated after the view model
    // exists, which the picker's listener needs.
    showMarketFragment();
  }

  /**
   * Runs only after validateInput passes, so name, address, mobile, types, owner fields, market
   * and image are all present. The code is required only when the view model says so. Text values
   * are trimmed before they are sent.
   */
  private void submitSite() {
    SiteDTO dto = new SiteDTO();
    dto.setGuid(guid);
    dto.setName(StringUtils.trim(viewModel.getName().getValue()));
    dto.setCode(StringUtils.trim(viewModel.getCode().getValue()));
    dto.setAddress(StringUtils.trim(viewModel.getAddress().getValue()));
    dto.setMobile(StringUtils.trim(viewModel.getMobile().getValue()));
    dto.setSiteType(SiteTypeMapper.toDto(viewModel.getSiteType().getValue()));
    dto.setOwnerType(OwnerTypeMapper.toDto(viewModel.getOwnerType().getValue()));
    dto.setOwnerName(StringUtils.trim(viewModel.getOwnerName().getValue()));
    dto.setOwnerMobile(StringUtils.trim(viewModel.getOwnerMobile().getValue()));
    dto.setOwnerEmail(StringUtils.trim(viewModel.getOwnerEmail().getValue()));
    dto.setLatitude(viewModel.getLatitude());
    dto.setLongitude(viewModel.getLongitude());

    // A site always gets exactly one market entry, wrapped as a singleton list.
    SiteMarketDTO sMarket = new SiteMarketDTO();
    sMarket.setMarket(MarketMapper.toDto(viewModel.getMarket().getValue()));
    dto.setSiteMarketList(Collections.singletonList(sMarket));

    // setting site product line
    List<FilterOption> productList = viewModel.getSelectedProductLines().getValue();
    // The product line list is set only when the selection is non-empty. Each entry carries only
    // the id of its FilterOption, and null options are dropped.
    if (StringUtils.isNotEmpty(productList)) {
      List<SiteProductLineDTO> spList = new ArrayList<>();
      for (FilterOption fo : productList) {
        if (fo != null) {
          SiteProductLineDTO siteProductLine = new SiteProductLineDTO();
          ProductLineDTO pl = new ProductLineDTO();
          pl.setId(fo.getId());
          siteProductLine.setProductLine(pl);
          spList.add(siteProductLine);
        }
      }
      dto.setSiteProductLineList(spList);
    }
    if (viewModel.getImage() != null) {
      dto.setImage(viewModel.getImage().getImage());
    }
    // The response comes back through onApiResponse, tagged with SiteAdder.requestCode.
    SiteAdder adder = new SiteAdder(context, this);
    adder.addSite(dto);
  }

  /**
   * Despite its name, this asks SiteLoader for the site with the given id. onApiResponse
   * caches the result. id may be null when the add response did not carry a Long.
   */
  private void requestSiteSave(Long id) {
    SiteLoader loader = new SiteLoader(context, this);
    loader.loadSite(id);
  }

  /**
   * The selection listener is attached after show is called. Choices reach the caller through the
   * listener.
   */
  private void showProductLineDialog(
      String tag,
      boolean multipleChoiceMode,
      List<FilterOption> itemsChecked,
      List<FilterOption> filteredItems,
      MarketPickerDialogFragment.PickerSelectionListener listener) {
    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
    final MarketPickerDialogFragment dialogFragment =
        MarketPickerDialogFragment.newInstance(itemsChecked, filteredItems, multipleChoiceMode);
    dialogFragment.show(ft, tag);
    dialogFragment.setSelectionListener(listener);
  }

  /* item selection for product line  */
  private void openProductLineDialog() {
    // Single-choice mode. The complete product line list from the view model is passed as the
    // first list and the current selection as the second.
    String tag = "product_line";
    List<FilterOption> selectedItems =
        ProductLineMapper.toFilterOptions(viewModel.getProductLineList());
    List<FilterOption> filteredProductLines = viewModel.getSelectedProductLines().getValue();
    showProductLineDialog(
        tag,
        false,
        selectedItems,
        filteredProductLines,
        (selectedIds, lookupId) -> onProductLinesChosen(selectedIds, lookupId));
  }

  /**
   * Each LiveData is observed with the view lifecycle owner, so observers are dropped when the
   * view is destroyed and added again on the next onActivityCreated.
   */
  private void observeViewModel() {
    observeSiteTypes(viewModel.getSiteTypes());
    observeOwnerTypes(viewModel.getOwnerTypes());
    observeProductLines(viewModel.getSelectedProductLines());
  }

  private void observeProductLines(LiveData<List<FilterOption>> productLines) {
    productLines.observe(getViewLifecycleOwner(), this::populateProductLines);
  }

  private void observeOwnerTypes(LiveData<List<OwnerType>> ownerTypes) {
    ownerTypes.observe(getViewLifecycleOwner(), this::populateOwnerTypeSpinner);
  }

  private void observeSiteTypes(LiveData<List<SiteType>> siteTypes) {
    siteTypes.observe(getViewLifecycleOwner(), this::populateSiteTypeSpinner);
  }

  /**
   * The checks run in the order the form is laid out, and only the first failure is shown. msgId
   * stays 0 when every check passes. Example: if both name and market are missing, only the name
   * warning appears.
   */
  private boolean validateInput() {
    int msgId = 0;
    if (StringUtils.isEmpty(viewModel.getName().getValue())) {
      msgId = R.string.name_select_warning;
    } else if (StringUtils.isTrue(viewModel.isCodeRequired())
        && StringUtils.isEmpty(viewModel.getCode().getValue())) {
      msgId = R.string.code_select_warning;
    } else if (StringUtils.isEmpty(viewModel.getAddress().getValue())) {
      msgId = R.string.address_select_warning;
    } else if (StringUtils.isEmpty(viewModel.getMobile().getValue())) {
      msgId = R.string.mobile_select_warning;
    } else if (viewModel.getSiteType().getValue() == null) {
      msgId = R.string.validation_site_type;
    } else if (viewModel.getOwnerType().getValue() == null) {
      msgId = R.string.validation_site_owner_type;
    } else if (StringUtils.isEmpty(viewModel.getOwnerName().getValue())) {
      msgId = R.string.owner_name_select_warning;
    } else if (StringUtils.isEmpty(viewModel.getOwnerMobile().getValue())) {
      msgId = R.string.owner_mobile_select_warning;
    } else if (StringUtils.isEmpty(viewModel.getOwnerEmail().getValue())) {
      msgId = R.string.owner_email_select_warning;
    } else if (viewModel.getMarket().getValue() == null) {
      msgId = R.string.market_select_warning;
    } else if (viewModel.getImage() == null || StringUtils.isEmpty(viewModel.getImage().getImage())) {
      msgId = R.string.image_validation;
    }
    if (msgId != 0) {
      DialogUtils.showWarning(context, msgId);
      return false;
    }
    return true;
  }

  private void capturePhoto() {
    photoHelper.openCamera();
  }

  private void pickPhoto() {
    photoHelper.openGallery();
  }

  private void onSubmit() {
    if (validateInput()) {
      submitSite();
    }
  }

  private void setupClickListeners() {
    binding.productLineLayout.selectButton.setOnClickListener(view -> onProductLineClick(view));
    binding.imageLayout.cameraButton.setOnClickListener(view -> onCameraClick(view));
    binding.imageLayout.galleryButton.setOnClickListener(view -> onGalleryClick(view));
    binding.submitButton.setOnClickListener(view -> onSubmitClick(view));
  }

  /**
   * Responses are matched by tag. An ApiException payload jumps to the catch block, so a failed
   * add shows no success dialog and starts no reload.
   */
  @Override
  public void onApiResponse(ApiResponse response) {
    if (response == null) return;
    if (StringUtils.isEqual(response.getRequestCode(), SiteAdder.requestCode)) {
      try {
        if (response.getData() instanceof ApiException) throw new Exception();
        Long responseData = null;
        if (response.getData() instanceof Long) responseData = (Long) response.getData();
        // The reload request is sent before the dialog is shown. The id is null when the payload
        // is not a Long.
        requestSiteSave(responseData);
        DialogUtils.showDialog(
            context, binding.getRoot(), R.string.dialog_title_success, R.string.submit_successful);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (StringUtils.isEqual(response.getRequestCode(), SiteLoader.requestCode)) {
      try {
        // Only a SiteDTO payload is cached. Any other type is silently ignored.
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

  private void startLocationUpdates() {
    // High accuracy, with both the normal and the fastest update interval at 10,000 ms.
    locationRequest = LocationRequest.create();
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    locationRequest.setInterval(10 * 1000);
    locationRequest.setFastestInterval(10 * 1000);

    // setup location listener
    if (context != null && googleApiClient == null)
      googleApiClient =
          new GoogleApiClient.Builder(context)
              .addApi(LocationServices.API)
              .addConnectionCallbacks(this) // Register a callback interface that will be called when location services are connected or disconnected.
              .addOnConnectionFailedListener(this) // Register a callback interface that will be called when location services failed to connect
              .build();
    // connect runs asynchronously, and the location request itself is made in onConnected.
    if (googleApiClient != null) {
      googleApiClient.connect();
    }
  }

  @Override
  public void onConnectionSuspended(int i) {}

  @Override
  public void onConnected(Bundle bundle) {
    // Either fine or coarse permission is enough. Without either, no updates are requested and the
    // coordinates stay unset. No permission request is made here.
    boolean isLocationEnabled =
        (ContextCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
            || (ContextCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED);
    if (isLocationEnabled) {
      fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
      locationCallback =
          new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
              if (locationResult == null) return;
              List<Location> locationList = locationResult.getLocations();
              // Use the last reported location in the list
              for (Location location : locationList) {
                if (location != null) {
                  double latitude = location.getLatitude();
                  double longitude = location.getLongitude();
                  if (StringUtils.isNotEqual(latitude, 0.0)
                      && StringUtils.isNotEqual(longitude, 0.0)) {
                    viewModel.setLatitude(latitude);
                    viewModel.setLongitude(longitude);
                  }
                }
              }
            }
          };
      // A null looper argument means callbacks arrive on the calling thread's looper.
      fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
    }
  }

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {}

  @Override
  public void onResume() {
    super.onResume();
    ((HomeActivity) requireActivity()).onFragmentResumed();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // locationCallback is non-null whenever fusedLocationClient is, since both are set together in
    // onConnected.
    if (fusedLocationClient != null) {
      fusedLocationClient.removeLocationUpdates(locationCallback);
    }
    if (googleApiClient != null && (googleApiClient.isConnected() || googleApiClient.isConnecting())) {
      googleApiClient.disconnect();
    }
  }
}
