/*
 * Collects a mileage claim (date, transport, mileage, meter reading, meter photo, market and
 * note), checks it, uploads a locally picked meter photo when needed, and then posts the claim.
 * The view model holds all form state. Data-binding fields and the child market picker write into
 * it, and observers turn date and transport changes into a claims fetch and a spinner rebuild.
 * Submission runs validateInputs, then uploadImageIfNeeded, then submitMileageClaim, either
 * directly or from the upload callback. Server answers come back through onApiResponse and are
 * matched by request code.
 */
package com.dalveno.generic.ui.mileageClaim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.MileageClaimDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.market.MarketSelectFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import model.Market;
import domain.Transport;

import mapper.MarketMapper;
import mapper.TransportMapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import databinding.MileageClaimAddFragmentBinding;

import helper.DatePickerHelper;
import app.menu.ImagePickCallback;
import app.menu.ImagePicker;

import app.connection.FileUploader;

import app.mileage.MileageClaimAddService;
import app.mileage.MileageClaimListService;

import model.ImageItem;

import filter.MileageClaimFilter;

import mileage.MileageClaimAddViewModel;

public class MileageClaimAddFragment extends Fragment implements ResponseListener {

    private Context context;
    /**
     * Obtained once in onCreate and sent as the guid of every claim submitted from this fragment
     * instance, so a repeated submit reuses the same value.
     */
    private String guid;
    private MileageClaimAddViewModel viewModel;
    private MileageClaimAddFragmentBinding binding;
    private ImagePicker imagePicker;
    /**
     * Receives the picker's result. onBitmapReady is ignored, and onImageSelected reads the bitmap
     * back from imagePicker instead. It stores a new ImageItem with only a local path and no URL,
     * which is what makes uploadImageIfNeeded upload it before submitting. A null picker or bitmap
     * returns early and leaves the previous image in place.
     */
    private ImagePickCallback imagePickerListener = new ImagePickCallback() {
        @Override
        public void onBitmapReady(Bitmap bitmap) {}

        @Override
        public void onImageSelected(String name, String mimeType, String path) {
            try {
                if(imagePicker==null) return;
                Bitmap bitmap = imagePicker.getBitmap();
                if(bitmap==null) return;
                ImageItem image = new ImageItem();
                image.setPath(path);
                viewModel.setMeterImage(image);
                binding.layoutMeterImage.ivMeterImage.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guid = StringUtils.generateGuid(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = (MileageClaimAddFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.mileage_claim_add_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    /**
     * Order matters here: the view model must exist before the binding, listeners and observers
     * use it, and the picker must exist before the camera or gallery buttons can be clicked.
     * Observers are tied to getViewLifecycleOwner, which is available because onCreateView has
     * already run.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(MileageClaimAddViewModel.class);
        binding.setViewModel(viewModel);
        initImagePicker();
        bindClickListeners();
        observeData();
        initMarketSelection();

        setupViews();
    }

    private void initImagePicker() {
        imagePicker = new ImagePicker(context, this, imagePickerListener);
    }

    private void onDateClick(View v) {
        // Opens a picker seeded with the current date. The chosen date goes to setDate, which the
        // date observer turns into a fresh fetchMileageData call.
        DatePickerHelper.show(context, viewModel.getDate().getValue(), viewModel::setDate);
    }

    private void onCameraClick(View v) {
        this.openCamera();
    }

    private void onGalleryClick(View v) {
        this.openGallery();
    }

    private void onSubmitClick(View v) {
        this.submit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 901: camera capture, 902: gallery pick
        if (requestCode == 901) {
            if(resultCode == Activity.RESULT_OK) {
                if(imagePicker != null) {
                    imagePicker.handleCameraResult();
                }
            }
        } else if (requestCode == 902) {
            if (resultCode == Activity.RESULT_OK) {
                if(imagePicker != null && data != null) {
                    imagePicker.handleGalleryResult(data);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes the host is HomeActivity; any other host makes this cast throw
        // ClassCastException.
        HomeActivity homeActivity = (HomeActivity) requireActivity();
        homeActivity.onFragmentResumed();
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // Each answer is routed by its request code. An ApiException payload is turned into a
        // thrown Exception so that it lands in the catch block, where it is only logged; no
        // success dialog is shown and no claim list is stored.
        if(response==null) return;
        try {
            if(StringUtils.isEqual(response.getRequestCode(), MileageClaimAddService.requestCode)) {
                if(response.getData() instanceof ApiException) throw new Exception();
                DialogUtils.showSuccessDialog(context, binding.getRoot(), R.string.dialog_title_success, R.string.submit_successful);
            } else if(StringUtils.isEqual(response.getRequestCode(), MileageClaimListService.requestCode)) {
                if(response.getData() instanceof ApiException) throw new Exception();
                // The list payload is cast unchecked, and the claims set here reach the observer
                // registered in observeClaims.
                List<MileageClaimDTO> claims = (List<MileageClaimDTO>) response.getData();
                viewModel.setClaims(claims);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void handleClaims(List<MileageClaimDTO> claims) {

    }

    /**
     * Called from the FileUploader callback. A Long payload is kept as the image id and the claim
     * is then submitted, so an error payload stops the flow after the upload and nothing is
     * posted.
     */
    private void onImageUploaded(ImageItem image, ApiResponse response) {
        try {
            if(response.getData() instanceof ApiException) throw new Exception();
            if(response.getData() instanceof Long) {
                image.setId((Long) response.getData());
            }
            submitMileageClaim();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seeds the picker with the market already chosen and routes its selection back into
     * viewModel.setMarket, which validateInputs and submitMileageClaim both read. The picker is
     * hosted by the child fragment manager inside market_fragment_container.
     */
    private void showMarketFragment() {
        MarketSelectFragment fragment = MarketSelectFragment.newInstance(viewModel.getMarket().getValue());
        fragment.setOnMarketSelectedListener(viewModel::setMarket);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.market_fragment_container, fragment);
        transaction.commit();
    }

    private void populateTransportSpinner(List<Transport> transports) {
        // A null list is treated as empty. Position 0 always holds a null placeholder shown as the
        // please-select label. The check skips the insert when the list already starts with null,
        // so a list delivered again does not get a second placeholder. The placeholder goes into
        // the given list itself, so spinner positions map one-to-one onto items.
        if(transports==null) transports = new ArrayList<>();
        if(transports.isEmpty() || transports.get(0)!=null) {
            transports.add(0, null);
        }
        List<String> labels = new ArrayList<>();
        for (Transport transport : transports) {
            String label = (transport==null) ? getResources().getString(R.string.common_please_select) : DialogUtils.getDisplayName(context, transport.getName());
            labels.add(label);
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labels);
        binding.layoutTransport.spinnerTransport.setAdapter(arrayAdapter);
        // With exactly one real transport, e.g. [null, Car], the size is 2 and position 1
        // preselects Car. With none ([null]) or several ([null, Car, Bus]), position 0 keeps the
        // placeholder selected.
        int pos = (transports.size()==2) ? 1 : 0;
        binding.layoutTransport.spinnerTransport.setSelection(pos);
        List<Transport> items = transports;
        binding.layoutTransport.spinnerTransport.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting the placeholder stores null, which validateInputs rejects with
                // validation_transport.
                viewModel.setTransport(items.get(position));
            }
            @Override public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    private void initMarketSelection() {
        showMarketFragment();
    }

    private void submitMileageClaim() {
        // Builds the request from the view model's current values. Mileage and meter reading are
        // text values converted with StringUtils.parseNumber.
        MileageClaimDTO claim = new MileageClaimDTO();
        claim.setGuid(guid);
        Calendar date = viewModel.getDate().getValue();
        String claimDate = DateUtils.formatDate(date);
        claim.setClaimDate(claimDate);
        claim.setTransport(TransportMapper.toTransportDto(viewModel.getTransport().getValue()));
        claim.setMileage(StringUtils.parseNumber(viewModel.getMileage().getValue()));
        claim.setMeterReading(StringUtils.parseNumber(viewModel.getMeterReading().getValue()));
        ImageItem image = viewModel.getMeterImage();
        // Only a meter image that the upload gave an id is sent; a path-only image contributes
        // nothing to meterImage.
        if(image!=null && image.getId()!=null) {
            claim.setMeterImage(image.getId().toString());
        }
        Market market = viewModel.getMarket().getValue();
        claim.setMarket(MarketMapper.toDto(market));
        String note = viewModel.getNote().getValue();
        claim.setNote(StringUtils.nonEmptyOrNull(note));
        // A new service is created for each submit. Its answer reaches onApiResponse under
        // MileageClaimAddService.requestCode and shows the success dialog.
        MileageClaimAddService service = new MileageClaimAddService(context, this);
        service.addMileageClaim(claim);
    }

    private void fetchMileageData(Calendar date) {
        // Queries claims for the given date using a fresh filter that carries only that date. The
        // list arrives in onApiResponse and is stored with setClaims.
        MileageClaimFilter filter = new MileageClaimFilter();
        filter.setDate(date);
        MileageClaimListService service = new MileageClaimListService(context, this);
        service.setMode(1);
        service.setFilter(filter);
        service.request();
    }

    private void setupViews() {

    }

    private void observeData() {
        observeDate(viewModel.getDate());
        observeClaims(viewModel.getClaims());
        observeTransports(viewModel.getTransports());
    }

    private void observeDate(LiveData<Calendar> data) {
        // Runs fetchMileageData on every date change, including any value already present when
        // observation starts.
        data.observe(getViewLifecycleOwner(), this::fetchMileageData);
    }

    private void observeClaims(LiveData<List<MileageClaimDTO>> data) {
        data.observe(getViewLifecycleOwner(), MileageClaimAddFragment::handleClaims);
    }

    private void observeTransports(LiveData<List<Transport>> data) {
        data.observe(getViewLifecycleOwner(), this::populateTransportSpinner);
    }

    private void uploadImageIfNeeded() {
        boolean upload = false;
        ImageItem image = viewModel.getMeterImage();
        // Uploads only an image that was picked locally and has no URL yet; the upload callback
        // then submits. In every other case the claim is submitted at once, so one submit posts at
        // most once, through one of the two paths.
        if(image!=null && image.getUrl()==null && StringUtils.isNotBlank(image.getPath())) {
            FileUploader uploader = new FileUploader(context, res -> onImageUploaded(image, res));
            uploader.uploadFile(image.getPath());
            upload = true;
        }
        if(!upload) {
            submitMileageClaim();
        }
    }

    private boolean validateInputs() {
        // Checks run in a fixed order and only the first failure is shown. For example, a missing
        // transport and a missing mileage together show only validation_transport.
        int msgId = 0;
        boolean valid = false;
        if(viewModel.getTransport().getValue()==null) {
            msgId = R.string.validation_transport;
        } else if(StringUtils.isBlank(viewModel.getMileage().getValue())) {
            msgId = R.string.validation_mileage;
        } else if(StringUtils.isBlank(viewModel.getMeterReading().getValue())) {
            msgId = R.string.validation_meter_reading;
        } else if(viewModel.getMeterImage() == null || ((StringUtils.isBlank(viewModel.getMeterImage().getPath())) && (viewModel.getMeterImage().getUrl()==null))) {
            msgId = R.string.validation_meter_image;
        } else if(viewModel.getMarket().getValue() == null) {
            msgId = R.string.market_select_warning;
        } else {
            valid = true;
        }
        if(!valid) {
            DialogUtils.showWarning(context, msgId);
        }
        return valid;
    }

    private void openCamera() {
        imagePicker.openCamera();
    }

    private void openGallery() {
        imagePicker.openGallery();
    }

    private void submit() {
        // Nothing is uploaded or posted unless every field passes validation.
        if(this.validateInputs()) {
            this.uploadImageIfNeeded();
        }
    }

    private void bindClickListeners() {
        binding.layoutDate.tvDate.setOnClickListener(this::onDateClick);
        binding.layoutMeterImage.btnCamera.setOnClickListener(this::onCameraClick);
        binding.layoutMeterImage.btnGallery.setOnClickListener(this::onGalleryClick);
        binding.btnSubmit.setOnClickListener(this::onSubmitClick);
    }
}
