/*
 * Fragment form that creates or edits a doctor's chamber. It reads an operation type and ids from
 * its arguments into a view model, then binds the text fields, a chamber-type spinner and a site
 * photo, and tracks the device location through a Google API client. On submit it validates the
 * input, clears the saved draft and builds a ChamberDTO. Depending on the type, that DTO is either
 * sent to the server or written into an activity-scoped chamber list before navigating away.
 * Server replies arrive in onApiResponse. Before the camera or gallery opens, the form is saved to
 * DraftStorage as JSON, and onActivityCreated restores it later.
 */
package com.dalveno.generic.ui.doctor.chamber;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import databinding.ChamberManageFragmentBinding;
import menu.DraftStorage;
import app.menu.ImagePickCallback;
import app.menu.ImagePicker;
import chamber.ChamberManageViewModel;
import chamber.SubmitViewModel;
import chamberlist.ChamberListViewModel;
import util.DialogUtils;
import util.StringUtils;
import entity.Chamber;
import model.ChamberType;
import doctor.ChamberRemoteSave;
import doctor.ChamberSave;
import doctor.DoctorDetails;
import mapper.ChamberTypeMapper;
import repository.DoctorDetailRepository;
import model.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ChamberManageFragment extends Fragment
        implements ResponseListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Inflated in onCreateView and used from onActivityCreated onward, so no method that touches
     * it may run before the view exists.
     */
    private ChamberManageFragmentBinding binding;
    private Context context;
    /**
     * Scoped to this fragment, unlike the submit and chamber-list view models, which are scoped to
     * the activity so that other screens can see the submitted flag and the edited list.
     */
    private ChamberManageViewModel chamberViewModel;
    private SubmitViewModel submitViewModel;
    private ChamberListViewModel chamberListViewModel;
    /**
     * Generated once in onCreate and copied into every ChamberDTO this fragment builds.
     */
    private String guid;
    private LocationRequest locationRequest;
    private GoogleApiClient googleApiClient;
    /**
     * Assigned only in onConnected when a location permission is granted; onDestroy checks it for
     * null for that reason.
     */
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    private ImagePicker imageHelper;
    /**
     * Receives the picked image; the bitmap is read back from imageHelper rather than from the
     * path arguments, and nothing is stored when it is null.
     */
    private ImagePickCallback imageCallback =
            new ImagePickCallback() {
                @Override
                public void onImageSelected(String resultFileUri, String resultFilePath, String resultFileExt) {
                    try {
                        if (imageHelper != null) {
                            Bitmap bitmap = imageHelper.getBitmap();
                            if (bitmap != null) {
                                ImageItem chamberImage = new ImageItem();
                                chamberImage.setBitmap(bitmap);
                                chamberImage.setUri(resultFileUri);
                                // Storing the image in the view model lets buildChamberDTO prefer
                                // it over the chamber's existing image string.
                                chamberViewModel.setSiteImage(chamberImage);
                                binding.layoutImage.ivImage.setImageBitmap(bitmap);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onBitmapReady(Bitmap bitmap) {}
            };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept here because onCreate, which runs after onAttach, needs it to generate the guid.
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        chamberViewModel = new ViewModelProvider(this).get(ChamberManageViewModel.class);
        binding.setViewModel(chamberViewModel);
        submitViewModel = new ViewModelProvider(requireActivity()).get(SubmitViewModel.class);
        chamberListViewModel = new ViewModelProvider(requireActivity()).get(ChamberListViewModel.class);

        // restoreDraft runs before readArguments, so for type 4 the chamber passed in the
        // arguments replaces any restored draft chamber. setToolbarTitle and loadChamberImage run
        // after readArguments because they read the type and image it sets.
        restoreDraft();
        readArguments();
        initImageHelper();
        setupLocationClient();
        setToolbarTitle();
        loadChamberImage();
        setClickListeners();
        observeData();
    }

    private void setupLocationClient() {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Both the normal and the fastest update interval are 10 000 ms, so fixes arrive about
        // every ten seconds.
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(10 * 1000);
        // The client is built only when the fragment is attached. connect() leads to onConnected,
        // which starts the actual location updates.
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

    private void initImageHelper() {
        imageHelper = new ImagePicker(context, this, imageCallback);
    }

    private void onCameraClick(View view) {
        openCamera();
    }

    private void onGalleryClick(View view) {
        openGallery();
    }

    private void onSubmitClick(View view) {
        submitChamber();
    }

    private void setChamber(Chamber chamber) {
        // Observer of the chamber LiveData. It re-runs setChamberTypes so that the spinner
        // selection follows the loaded chamber's type when the type list is already present.
        chamberViewModel.setChamber(chamber);
        List<ChamberType> chamberTypes = chamberViewModel.getChamberTypes().getValue();
        setChamberTypes(chamberTypes);
    }

    private void setSelectedChamberId(Long chamberId) {
        // For type 4 the chamber comes whole from the arguments, so nothing is loaded. For other
        // types loadChamber fetches it, and the result reaches setChamber through the chamber
        // observer.
        if (chamberViewModel.getType() != 4) {
            chamberViewModel.loadChamber(chamberId);
        }
    }

    private void setChamberTypes(List<ChamberType> itemTypes) {
        if (itemTypes == null) {
            itemTypes = new ArrayList<>();
        }
        // A null entry at the top stands for the "please select" item
        if (itemTypes.isEmpty() || itemTypes.get(0) != null) {
            itemTypes.add(0, null);
        }
        List<Long> itemValues = new ArrayList<>();
        List<String> itemLabels = new ArrayList<>();
        for (ChamberType itemType : itemTypes) {
            itemLabels.add(
                    (itemType == null)
                            ? getResources().getString(R.string.common_please_select)
                            : DialogUtils.getDisplayName(context, itemType.getName()));
            itemValues.add((itemType == null) ? (null) : (itemType.getId()));
        }
        ArrayAdapter<String> adapterItems =
                new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, itemLabels);
        binding.layoutSoltaZo.spinner.setAdapter(adapterItems);
        // With one real type the list is [null, type], size 2, so index 1 is preselected because
        // it is the only real choice; otherwise the placeholder at index 0 is shown.
        int selected = (itemTypes.size() == 2) ? (1) : (0);
        // An already selected type wins: its id is looked up among itemValues, where index 0 holds
        // the placeholder's null id.
        if (chamberViewModel.getSelectedSoltaZo().getValue() != null) {
            selected =
                    DialogUtils.indexOf(itemValues, chamberViewModel.getSelectedSoltaZo().getValue().getId());
        }
        binding.layoutSoltaZo.spinner.setSelection(selected);
        // The listener indexes the same list the adapter labels came from. Choosing position 0
        // therefore sets the selected type to null, which validateInput rejects.
        final List<ChamberType> types = itemTypes;
        binding.layoutSoltaZo.spinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        chamberViewModel.setSelectedSoltaZo(types.get(position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {}
                });
    }

    private void loadChamberImage() {
        if (chamberViewModel.getImage() != null) {
            // The image string is first tried as an encoded bitmap. When StringUtils.decodeBitmap
            // returns null, the trimmed string is handed to Picasso instead, with a sync-problem
            // drawable passed to e.
            if (StringUtils.decodeBitmap(chamberViewModel.getImage()) != null) {
                binding.layoutImage.ivImage.setImageBitmap(StringUtils.decodeBitmap(chamberViewModel.getImage()));
            } else {
                Picasso.get()
                        .load(StringUtils.trim(chamberViewModel.getImage()))
                        .error(R.drawable.baseline_sync_problem_24)
                        .into(binding.layoutImage.ivImage);
            }
        }
    }

    private void setToolbarTitle() {
        // Types 1 and 4 show the edit title and every other type shows the create title. The cast
        // requires the fragment to be hosted by HomeActivity.
        if ((chamberViewModel.getType() == 1)
                || (chamberViewModel.getType() == 4)) {
            ((HomeActivity) requireActivity()).setToolbarTitle(R.string.navigation_chamber_edit);
        } else {
            ((HomeActivity) requireActivity()).setToolbarTitle(R.string.navigation_chamber_create);
        }
    }

    private void createChamberOnline() {
        ChamberDTO chamberDTO = buildChamberDTO();
        // The server reply comes back to onApiResponse under ChamberSave.requestCode.
        new ChamberSave(context, this).saveChamber(chamberDTO);
    }

    private void saveChamberLocal() {
        ChamberDTO chamberDTO = buildChamberDTO();
        List<ChamberDTO> chamberDtoList = chamberListViewModel.getChamberList().getValue();
        if (chamberDtoList == null) {
            chamberDtoList = new ArrayList<>();
        }
        // The DTO is appended and the list is set back, so observers of the activity-scoped list
        // see the new chamber after navigation.
        chamberDtoList.add(chamberDTO);
        chamberListViewModel.setChamberList(chamberDtoList);
        Navigation.findNavController(binding.getRoot()).popBackStack();
    }

    private void createChamberRemote() {
        ChamberDTO chamberDTO = buildChamberDTO();
        // Calls updateChamber on ChamberRemoteSave; its reply is handled in onApiResponse under
        // ChamberRemoteSave.TAG.
        new ChamberRemoteSave(context, this).updateChamber(chamberDTO);
    }

    private void updateChamber() {
        ChamberDTO chamberDTO = buildChamberDTO();
        List<ChamberDTO> chamberDtoList = chamberListViewModel.getChamberList().getValue();
        // The entry at the list view model's selected index is replaced in place. When the list is
        // null or not longer than that index, nothing is replaced, but the submitted flag is still
        // set and navigation still happens.
        int chamberIndex = chamberListViewModel.getSelectedIndex();
        if (chamberDtoList != null) {
            if (chamberDtoList.size() > chamberIndex) {
                chamberDtoList.set(chamberIndex, chamberDTO);
            }
        }
        submitViewModel.setSubmitted(true);
        Navigation.findNavController(binding.getRoot()).popBackStack();
    }

    private void fetchDoctor(Long doctorId) {
        // The loaded doctor arrives in onApiResponse under DoctorDetails.requestCode.
        new DoctorDetails(context, this).loadDetails(doctorId);
    }

    private void saveDraft() {
        // Only the form's text fields and chosen type go into the draft; the image and the
        // location are not saved.
        Chamber chamber = new Chamber();
        chamber.setId(chamberViewModel.getChamberId().getValue());
        chamber.setName(chamberViewModel.getName().getValue());
        chamber.setAddress(chamberViewModel.getAddress().getValue());
        if (chamberViewModel.getPracticeDayCount() != null) {
            String practiceDayCount = chamberViewModel.getPracticeDayCount().getValue();
            if (practiceDayCount != null) {
                // A practice day count that does not parse, such as "3a", is left out, so the rest
                // of the draft is still kept.
                try {
                    chamber.setPracticeDayCount(Integer.valueOf(practiceDayCount));
                } catch (NumberFormatException ignore) {
                }
            }
        }
        chamber.setPhone(chamberViewModel.getPhone().getValue());
        if (chamberViewModel.getSelectedSoltaZo().getValue() != null) {
            chamber.setSoltaZoId(chamberViewModel.getSelectedSoltaZo().getValue().getId());
            chamber.setSoltaZoName(chamberViewModel.getSelectedSoltaZo().getValue().getName());
        }
        chamber.setRemarks(chamberViewModel.getRemarks().getValue());
        final Gson gson = new Gson();
        String jsonChamber = gson.toJson(chamber);
        DraftStorage.setChamberDraft(context, jsonChamber);
    }

    private void observeData() {
        // The observers are bound to the view lifecycle, so they stop when the view is destroyed.
        observeChamberId(chamberViewModel.getChamberId());
        observeChamber(chamberViewModel.getChamber());
        observeChamberTypes(chamberViewModel.getChamberTypes());
    }

    private void observeChamber(LiveData<Chamber> chamberLiveData) {
        chamberLiveData.observe(getViewLifecycleOwner(), this::setChamber);
    }

    private void observeChamberTypes(LiveData<List<ChamberType>> chamberTypesLiveData) {
        chamberTypesLiveData.observe(getViewLifecycleOwner(), this::setChamberTypes);
    }

    private void observeChamberId(LiveData<Long> chamberId) {
        chamberId.observe(getViewLifecycleOwner(), this::setSelectedChamberId);
    }

    private boolean validateInput() {
        // Checks run in order, and the first failing one shows its warning and returns false. The
        // order is name, address, type, image, location, then phone.
        if (StringUtils.isEmpty(chamberViewModel.getName().getValue())) {
            DialogUtils.showWarning(context, R.string.chamber_name_select_warning);
            return false;
        }
        if (StringUtils.isEmpty(chamberViewModel.getAddress().getValue())) {
            DialogUtils.showWarning(context, R.string.chamber_address_select_warning);
            return false;
        }
        if (chamberViewModel.getSelectedSoltaZo().getValue() == null) {
            DialogUtils.showWarning(context, R.string.chamber_type_select_warning);
            return false;
        }
        // The image is demanded only when getImageRequired is true. For type 1 neither the image
        // nor the location is checked.
        boolean imageToUpload = StringUtils.isTrue(chamberViewModel.getImageRequired());
        boolean imageMissing = chamberViewModel.getType() != 1
                && (chamberViewModel.getSiteImage() == null
                        || StringUtils.isEmpty(chamberViewModel.getSiteImage().getImage()));
        if (imageToUpload) {
            if ((imageMissing)) {
                DialogUtils.showWarning(context, R.string.image_validation);
                return false;
            }
        }
        boolean isLocationNotSet =
                StringUtils.isInvalidLocation(chamberViewModel.getLatitude(), chamberViewModel.getLongitude());
        if ((chamberViewModel.getType() != 1)
                && (isLocationNotSet)) {
            DialogUtils.showWarning(context, R.string.location_validation);
            return false;
        }

        String mobileNo = chamberViewModel.getPhone().getValue();
        if (StringUtils.isNotEmpty(mobileNo)) {
            int mobileNoLength = chamberViewModel.getMobileDigitCount();
            // A digit count of 0 turns the length check off. With a count of 11, the 10-character
            // "0171234567" fails and the warning shows 11.
            if ((mobileNoLength != 0) && (mobileNo.length() != mobileNoLength)) {
                DialogUtils.showWarningText(
                        context,
                        String.format(
                                getResources().getString(R.string.customer_validation_mobile_digit),
                                chamberViewModel.getMobileDigitCount()));
                return false;
            }
        }
        if (StringUtils.isNotEmpty(mobileNo)) {
            // An empty phone skips both phone checks; a non-empty one must also start with "0".
            if (!mobileNo.startsWith("0")) {
                DialogUtils.showWarning(context, R.string.chamber_validation_mobile_number_starts_with);
                return false;
            }
        }

        return true;
    }

    private void restoreDraft() {
        String jsonChamber = DraftStorage.getChamberDraft(context);
        // A null draft means none was saved, and the form keeps whatever the view model already
        // holds.
        if (jsonChamber == null) {
            return;
        }
        final Gson gson = new Gson();
        Chamber chamber = gson.fromJson(jsonChamber, Chamber.class);
        // Setting the chamber fires the chamber observer, which fills the form through setChamber.
        chamberViewModel.setChamber(chamber);
    }

    private ChamberDTO buildChamberDTO() {
        DoctorDTO doctorDTO = new DoctorDTO();
        // The doctor is sent as a DTO carrying only its id.
        doctorDTO.setId(chamberViewModel.getDoctorId());

        ChamberDTO chamberDTO = new ChamberDTO();
        chamberDTO.setId(chamberViewModel.getChamberId().getValue());
        chamberDTO.setGuid(guid);
        chamberDTO.setDoctor(doctorDTO);

        String name = StringUtils.trim(chamberViewModel.getName().getValue());
        String address = StringUtils.trim(chamberViewModel.getAddress().getValue());
        String remarks = StringUtils.trim(chamberViewModel.getRemarks().getValue());
        String practiceDayCountText = StringUtils.trim(chamberViewModel.getPracticeDayCount().getValue());
        // Blank practice-day text is sent as null; otherwise the trimmed text is passed to
        // Integer.valueOf, and text that does not parse is also sent as null.
        Integer practiceDayCount = null;
        try {
            practiceDayCount =
                    StringUtils.isNotBlank(practiceDayCountText) ? Integer.valueOf(practiceDayCountText) : null;
        } catch (NumberFormatException ignore) {
        }
        // Unlike name, address and remarks, the phone is sent untrimmed, and blank text becomes
        // null.
        String phone =
                StringUtils.isNotBlank(chamberViewModel.getPhone().getValue())
                        ? chamberViewModel.getPhone().getValue()
                        : null;
        chamberDTO.setName(name);
        chamberDTO.setAddress(address);
        chamberDTO.setPracticeDayCount(practiceDayCount);
        chamberDTO.setRemarks(remarks);
        chamberDTO.setPhone(phone);
        chamberDTO.setSoltaZo(ChamberTypeMapper.toDto(chamberViewModel.getSelectedSoltaZo().getValue()));
        ImageItem chamberImage = chamberViewModel.getSiteImage();
        // A freshly picked site image wins. Without one, the chamber's existing image string is
        // sent unchanged.
        String image = (chamberImage != null) ? chamberImage.getImage() : chamberViewModel.getImage();
        chamberDTO.setImage(image);
        chamberDTO.setLatitude(chamberViewModel.getLatitude());
        chamberDTO.setLongitude(chamberViewModel.getLongitude());
        return chamberDTO;
    }

    private void openCamera() {
        // The draft is saved first so that restoreDraft can refill the form if the fragment is
        // recreated while the camera is open.
        saveDraft();
        imageHelper.openCamera();
    }

    private void openGallery() {
        saveDraft();
        imageHelper.openGallery();
    }

    private void submitChamber() {
        if (validateInput()) {
            // The draft is cleared only after validation passes and before the submission is
            // dispatched.
            DraftStorage.setChamberDraft(context, null);
            // Type 1 goes through ChamberRemoteSave, types 2 and 3 append to the local list, type
            // 4 replaces an entry in that list, and any other type, including 0, goes through
            // ChamberSave.
            if (chamberViewModel.getType() == 1) {
                createChamberRemote();
            } else {
                if (chamberViewModel.getType() == 2
                        || chamberViewModel.getType() == 3) {
                    saveChamberLocal();
                } else if (chamberViewModel.getType() == 4) {
                    updateChamber();
                } else {
                    createChamberOnline();
                }
            }
        }
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing TYPE argument counts as 0. Types 0 and 1 are marked online and types 2, 3
            // and 4 offline, each only when its own condition below matches.
            int operation = bundle.getInt("TYPE", 0);
            chamberViewModel.setType(operation);
            if ((operation == 1)
                    && (bundle.containsKey("CHAMBER_ID"))) {
                Long chamberId = bundle.getLong("CHAMBER_ID");
                chamberViewModel.setChamberId(chamberId);
                chamberViewModel.setOnline(true);
            }
            if ((operation == 4)
                    && (bundle.containsKey("CHAMBER"))) {
                // The chamber is read from the bundle and cast to Chamber. Its id is set before
                // the chamber itself so the view model holds both.
                Chamber chamber = (Chamber) bundle.get("CHAMBER");
                if (chamber != null) {
                    chamberViewModel.setChamberId(chamber.getId());
                    chamberViewModel.setChamber(chamber);
                    List<ChamberType> chamberTypes = chamberViewModel.getChamberTypes().getValue();
                    // The spinner is rebuilt right away so that it selects this chamber's type.
                    setChamberTypes(chamberTypes);
                }
                chamberViewModel.setOnline(false);
            }
            if ((operation == 0)
                    && (bundle.containsKey("DOCTOR_ID"))) {
                Long doctorId = bundle.getLong("DOCTOR_ID");
                chamberViewModel.setDoctorId(doctorId);
                chamberViewModel.setOnline(true);
            }
            if ((operation == 3)
                    && (bundle.containsKey("DOCTOR_ID"))) {
                Long doctorId = bundle.getLong("DOCTOR_ID");
                chamberViewModel.setDoctorId(doctorId);
                chamberViewModel.setOnline(false);
            }
            if (operation == 2) {
                chamberViewModel.setOnline(false);
            }
        }
    }

    private void setClickListeners() {
        binding.layoutImage.btnCamera.setOnClickListener(this::onCameraClick);
        binding.layoutImage.btnGallery.setOnClickListener(this::onGalleryClick);
        binding.btnSubmit.setOnClickListener(this::onSubmitClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is already set here, because onAttach runs before onCreate.
        guid = StringUtils.generateGuid(context);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =
                (ChamberManageFragmentBinding)
                        DataBindingUtil.inflate(inflater, R.layout.chamber_manage_fragment, container, false);
        // A lifecycle owner is needed for the layout's LiveData bindings to update.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) {
            return;
        }
        // Replies from both save paths are handled the same way.
        if (StringUtils.isEqual(response.getRequestCode(), ChamberSave.requestCode)
                || StringUtils.isEqual(response.getRequestCode(), ChamberRemoteSave.TAG)) {
            try {
                // A reply carrying ApiException jumps to the catch block, which only prints the
                // stack trace; an error answer has already shown the service's error dialog.
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                }
                // After an online create for a doctor (type 0), the success dialog waits for the
                // doctor reply below. Other types set the submitted flag and show it at once.
                if ((chamberViewModel.getType() == 0)) {
                    if (chamberViewModel.getDoctorId() != null) {
                        fetchDoctor(chamberViewModel.getDoctorId());
                    }
                } else {
                    submitViewModel.setSubmitted(true);
                    DialogUtils.showSuccessDialog(
                            context, binding.getRoot(), R.string.dialog_title_success, R.string.submit_successful);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getRequestCode(), DoctorDetails.requestCode)) {
            try {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                }
                // Any data that is not a DoctorDTO takes the catch path, which still reports
                // success, but with the sync-problem message.
                if (!(response.getData() instanceof DoctorDTO)) {
                    throw new Exception();
                }
                DoctorDTO doctor = (DoctorDTO) response.getData();
                DoctorDetailRepository doctorRepository =
                        DoctorDetailRepository.getInstance(
                                ((DalveNoApplication) requireActivity().getApplication()).getDatabase());
                // The fetched doctor is stored through the repository singleton on the
                // application's database.
                doctorRepository.saveDoctor(doctor);
                DialogUtils.showSuccessDialog(
                        context, binding.getRoot(), R.string.dialog_title_success, R.string.submit_successful);
            } catch (Exception e) {
                e.printStackTrace();
                DialogUtils.showSuccessDialog(
                        context,
                        binding.getRoot(),
                        R.string.dialog_title_success,
                        R.string.chamber_submit_successful_sync_problem);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Updates are removed only if onConnected started them, and the client is disconnected
        // only while it is connected.
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        if ((googleApiClient != null) && (googleApiClient.isConnected() || googleApiClient.isConnecting())) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 901: camera capture, 902: gallery pick
        if (requestCode == 901) {
            if (resultCode == Activity.RESULT_OK) {
                if (imageHelper != null) {
                    // The camera result needs no Intent, whereas the gallery result is passed the
                    // returned data. imageHelper then reports the image through imageCallback.
                    imageHelper.handleCameraResult();
                }
            }
        } else if (requestCode == 902) {
            if (resultCode == Activity.RESULT_OK) {
                if (imageHelper != null) {
                    if (data != null) {
                        imageHelper.handleGalleryResult(data);
                    }
                }
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {}

    @Override
    public void onConnected(Bundle bundle) {
        // With neither fine nor coarse location granted, no updates start and the location stays
        // unset, so validateInput blocks submission for every type except 1.
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION")
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION")
                != PackageManager.PERMISSION_GRANTED) {
            return;
        } else {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
            locationCallback =
                    new LocationCallback() {
                        @Override
                        public void onLocationResult(LocationResult locationResult) {
                            if (locationResult == null) {
                                return;
                            }
                            for (Location location : locationResult.getLocations()) {
                                if (location != null) {
                                    double latitude = location.getLatitude();
                                    double longitude = location.getLongitude();
                                    // A fix is skipped when StringUtils.isNotEqual finds its
                                    // latitude or longitude not different from 0.0. Each accepted
                                    // fix overwrites the previous one, so the last one in a batch
                                    // wins.
                                    if (StringUtils.isNotEqual(latitude, 0.0)
                                            && StringUtils.isNotEqual(longitude, 0.0)) {
                                        chamberViewModel.setLatitude(latitude);
                                        chamberViewModel.setLongitude(longitude);
                                    }
                                }
                            }
                        }
                    };
            // The updates keep coming until onDestroy removes this callback.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {}
}
