/*
 * Shows the signed-in user's profile screen: the profile picture, each assigned market with up to
 * three parent markets, a vehicle list gated by permission, a credit-limit block and an action
 * menu. Once the activity is created, a view model is bound, the credit-limit and vehicle requests
 * are fired, and the static sections are built from the user the view model already holds. Every
 * server reply comes back through onApiResponse, which routes by request code and stores results in
 * the view model. The vehicle list then reaches the screen through a LiveData observer. Changing
 * the picture runs from the options dialog to an ImagePicker, then onActivityResult, the picker
 * callback and finally the upload request, with the imagePicker field shared by those steps.
 */
package com.dalveno.generic.ui.profile;

import viewmodel.ProfileViewModel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.CircleTransform;
import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.CreditLimitDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.MarketLevelDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserMarketDTO;
import com.dalveno.generic.dto.vehicle.UserVehicleDTO;
import com.dalveno.generic.dto.vehicle.UserVehicleSearchCriteriaDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import databinding.ProfileImageOptionDialogBinding;
import databinding.ProfileInfoFragmentBinding;
import databinding.ProfileInfoParentMarketNameListItemBinding;
import databinding.ProfileInfoV2MarketItemBinding;
import databinding.ProfileInfoVehicleItemBinding;

import app.user.api.CreditLimitRequest;
import app.user.api.ProfileImageUploadRequest;
import app.user.api.VehicleService;

import app.menu.ImagePicker;
import app.menu.ImagePickCallback;
import app.menu.ImageUtils;
import app.menu.PermissionChecker;
import app.menu.UserSession;

import enums.Permission;

import menu.ProfileMenuItem;
import model.ImageItem;

import profile.ProfileActionAdapter;

public class ProfileInfoFragment extends Fragment implements ResponseListener {

    /**
     * Captured in onAttach; every inflation, request, toast and dialog uses it, so none of the
     * methods below may run before the fragment is attached.
     */
    private Context context;
    private ProfileInfoFragmentBinding binding;
    /**
     * Holds the user, profile image URL, credit limit and vehicle list. It is only created in
     * onActivityCreated, so anything that touches it must run after that.
     */
    private ProfileViewModel viewModel;
    /**
     * Stays null until the user picks camera or gallery, and is replaced on every launch;
     * onActivityResult always forwards to the most recently created picker.
     */
    private ImagePicker imagePicker;

    // Image picker callback
    private final ImagePickCallback imagePickerCallback = new ImagePickCallback() {
        @Override
        public void onImageSelected(String base64, String contentType, String path) {
            try {
                // A site image entry is recorded only when the current picker reports a photo
                // file; any failure here is only logged, so the upload below still runs.
                if (imagePicker != null && imagePicker.getPhotoFile() != null) {
                    ImageItem image = new ImageItem();
                    image.setPath(path);
                    viewModel.addSiteImage(image);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The upload is attempted whether or not the site image step succeeded;
            // updateProfileImage itself ignores an empty payload.
            updateProfileImage(base64);
        }

        @Override
        public void onBitmapReady(Bitmap bitmap) {
            // The picked bitmap is shown at once in rounded form, before the upload completes,
            // replacing whatever Picasso loaded earlier.
            binding.ivProfileImage.setImageBitmap(new CircleTransform().transform(bitmap));
        }
    };

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The lifecycle owner is set so that LiveData expressions in the layout refresh while the
        // fragment is alive.
        binding = DataBindingUtil.inflate(inflater, R.layout.profile_info_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    /**
     * Only registered as the avatar's click handler when a profile image URL exists.
     */
    private void showProfileImage(View view) {
        ImageUtils.showImage(context, viewModel.getProfileImageUrl());
    }

    /**
     * Called on every vehicle LiveData emission; clearing the container first keeps repeated
     * emissions from stacking duplicate rows. A null or empty list hides both the title and the
     * container.
     */
    private void showVehicles(List<UserVehicleDTO> vehicleList) {
        binding.llVehicleList.removeAllViews();
        if (StringUtils.hasItems(vehicleList)) {
            binding.tvVehicleTitle.setVisibility(View.VISIBLE);
            binding.vehicleListContainer.setVisibility(View.VISIBLE);
            for (UserVehicleDTO item : vehicleList) {
                ProfileInfoVehicleItemBinding showVehicleDetailsBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.profile_info_vehicle_item,
                        binding.llVehicleList,
                        false
                );
                showVehicleDetailsBinding.setItem(item);
                binding.llVehicleList.addView(showVehicleDetailsBinding.getRoot());
            }
        } else {
            binding.tvVehicleTitle.setVisibility(View.GONE);
            binding.vehicleListContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the picker before dismissing, so the dialog stays visible until the camera or gallery
     * activity is launched.
     */
    private void onGalleryOptionClick(Dialog dialog, View view) {
        startGallery();
        dialog.dismiss();
    }

    private void onCameraOptionClick(Dialog dialog, View view) {
        startCamera();
        dialog.dismiss();
    }

    /**
     * Static because it needs no fragment state.
     */
    private static void onCancelOptionClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void onActivityCreated(
            @Nullable Bundle savedInstanceState
    ) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the same instance survives configuration changes while the
        // fragment exists.
        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        binding.setViewModel(viewModel);
        // The order matters: the view model must exist before any of these calls. Requests fired
        // by loadData answer later through onApiResponse. The vehicle observer is registered
        // afterwards, and LiveData still hands it the latest value.
        setupListeners();
        loadData();
        loadProfileImage();
        showMarkets();
        observeVehicles();
        showMenu();
    }

    private void loadProfileImage() {
        if (StringUtils.isNotEmpty(viewModel.getProfileImageUrl())) {
            // The profile icon serves as both placeholder and error image. When the URL is empty
            // nothing is loaded and the avatar gets no click handler.
            Picasso.get()
                    .load(StringUtils.getImageUrl(viewModel.getProfileImageUrl()))
                    .placeholder(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_profile_new, null))
                    .error(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_profile_new, null))
                    .transform(new CircleTransform())
                    .into(binding.ivProfileImage);
            binding.ivProfileImage.setOnClickListener(this::showProfileImage);
        }
    }

    private void showMarkets() {
        if (viewModel.getUserLiveData() != null) {
            // The user is read once, not observed, so the market list reflects whatever user value
            // is present at this moment.
            UserDTO user = viewModel.getUserLiveData().getValue();
            if (user != null) {
                List<UserMarketDTO> userMarketList = user.getUserMarketList();
                if (StringUtils.hasItems(userMarketList)) {
                    View v;
                    for (UserMarketDTO item : userMarketList) {
                        if (item != null) {
                            MarketDTO market = item.getMarket();
                            // A market is shown only when both it and its level are present;
                            // anything missing skips that entry silently.
                            if (market != null) {
                                MarketLevelDTO marketLevel = market.getMarketLevel();
                                if (marketLevel != null) {
                                    // This local binding shadows the field, which is why the outer
                                    // container is reached through this.binding.
                                    ProfileInfoV2MarketItemBinding binding = DataBindingUtil.inflate(
                                            LayoutInflater.from(context),
                                            R.layout.profile_info_v2_market_item,
                                            this.binding.llMarketList,
                                            false
                                    );
                                    binding.setTitle(
                                            DialogUtils.getNameAndCode(
                                                    context,
                                                    R.string.profile_market_name_and_market_code_tv,
                                                    market.getName(),
                                                    market.getCode()
                                            )
                                    );
                                    binding.setLevel(marketLevel.getName());
                                    List<MarketDTO> parentMarketList = market.getParentList();
                                    if (StringUtils.hasItems(parentMarketList)) {
                                        // Counts parents actually added, so null parents and
                                        // parents without a level do not use up one of the three
                                        // slots. Example: parents [A without level, B, C, D, E]
                                        // show B, C and D.
                                        int i = 0;
                                        for (MarketDTO parentItem : parentMarketList) {
                                            if (i >= 3)
                                                break;
                                            if (parentItem != null) {
                                                MarketLevelDTO parentMarketLevel = parentItem.getMarketLevel();
                                                if (parentMarketLevel != null) {
                                                    v = createParentMarketView(
                                                            parentMarketLevel.getName(),
                                                            parentItem.getName(),
                                                            parentItem.getCode()
                                                    );
                                                    binding.llParentMarketList.addView(v);
                                                    i++;
                                                }
                                            }
                                        }
                                    }
                                    this.binding.llMarketList.addView(binding.getRoot());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void showMenu() {
        // The user id is null when no user is loaded, and UserSession.getMenuItems receives it as
        // null in that case.
        UserDTO user = viewModel.getUserLiveData().getValue();
        Long userId = user == null ? null : user.getId();
        List<ProfileMenuItem> menuItemList = UserSession.getMenuItems(context, userId);
        if (PermissionChecker.hasPermission(context, Permission.ADD_USER_VEHICLE)) {
            // The add-vehicle entry is appended after the session items, so it always appears last
            // when the permission is held.
            menuItemList.add(new ProfileMenuItem(R.string.profile_menu_add_vehicle_title, R.drawable.ic_plus_circle, R.id.dest_add_vehicle));
        }
        ProfileActionAdapter adapter = new ProfileActionAdapter(context, menuItemList);
        // The list lives in a RecyclerView created in code with wrap-content height. Clearing
        // llMenu first means a repeated call replaces the menu instead of adding a second one.
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        recyclerView.setAdapter(adapter);
        binding.llMenu.removeAllViews();
        binding.llMenu.addView(recyclerView);
    }

    private void observeVehicles() {
        // Without view permission the section stays hidden and no observer is attached.
        // fetchUserVehicles checks the same permission, so no request is sent either.
        if (!PermissionChecker.hasPermission(context, Permission.VIEW_USER_VEHICLE)) {
            binding.tvVehicleTitle.setVisibility(View.GONE);
            binding.vehicleListContainer.setVisibility(View.GONE);
            return;
        }
        // Bound to the view lifecycle so the observer stops once the view is destroyed.
        viewModel.getVehiclesLiveData().observe(getViewLifecycleOwner(), this::showVehicles);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are matched by literal code: 901 goes to the picker's camera handler and 902 to
        // its gallery handler. A non-OK result, a null picker or, for the gallery, null data drops
        // the result.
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
    public void onApiResponse(ApiResponse response) {
        // Throwing on an ApiException only jumps into the catch, which logs it; a failed call
        // therefore shows no message to the user.
        if (response == null)
            return;
        if (StringUtils.isEqual(response.getRequestCode(), ProfileImageUploadRequest.requestCode)) {
            try {
                if (response.getData() instanceof ApiException) throw new Exception();
                DialogUtils.showSuccessDialog(context, binding.getRoot(), R.string.dialog_title_success, R.string.profile_image_update_successful);
            } catch (Exception e) {
                e.printStackTrace();
                // The picked picture was not saved, so the previous one is shown again.
                binding.ivProfileImage.setImageResource(R.drawable.ic_profile_new);
                loadProfileImage();
            }
        } else if (StringUtils.isEqual(response.getRequestCode(), CreditLimitRequest.requestCode)) {
            // The spinner is hidden before parsing, so it also disappears when the call fails.
            binding.creditLimitProgress.setVisibility(View.GONE);
            try {
                if (response.getData() instanceof ApiException) throw new Exception();
                if (response.getData() instanceof CreditLimitDTO) {
                    CreditLimitDTO creditLimit = (CreditLimitDTO) response.getData();
                    if (creditLimit != null) {
                        // Missing amounts default to zero before storage. Example: limit 5000 with
                        // due and booked amount null is stored as 5000, 0 and 0.
                        if (creditLimit.getCreditLimit() == null)
                            creditLimit.setCreditLimit(0D);
                        if (creditLimit.getDue() == null)
                            creditLimit.setDue(0D);
                        if (creditLimit.getBookedAmount() == null)
                            creditLimit.setBookedAmount(0D);
                    }
                    viewModel.setCreditLimit(creditLimit);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getRequestCode(), VehicleService.listRequestCode)) {
            try {
                if (response.getData() instanceof ApiException) throw new Exception();
                if (response.getData() instanceof List) {
                    // Unchecked cast; only the list type is tested, not the element type.
                    List<UserVehicleDTO> vehicleList = ((List<UserVehicleDTO>) response.getData());
                    viewModel.setVehicles(vehicleList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    private View createParentMarketView(String marketLevelName, String marketName, String marketCode) {
        // Inflated without a parent; the caller adds the returned view to a market row's parent
        // list.
        ProfileInfoParentMarketNameListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.profile_info_parent_market_name_list_item,
                null,
                false);
        binding.setName(marketLevelName);
        binding.setNameAndCode(
                DialogUtils.getNameAndCode(
                        context,
                        R.string.profile_market_name_and_market_code_tv,
                        marketName,
                        marketCode
                )
        );
        return binding.getRoot();
    }

    private void startCamera() {
        // A new picker is built on every launch, so a result always reaches the picker that
        // started it.
        imagePicker = new ImagePicker(context, this, imagePickerCallback);
        imagePicker.openCamera();
    }

    private void startGallery() {
        imagePicker = new ImagePicker(context, this, imagePickerCallback);
        imagePicker.openGallery();
    }

    private void setupListeners() {
        binding.btnChangeImage.setOnClickListener(this::onEditImageClick);
    }

    private void loadData() {
        fetchCreditLimit();
        fetchUserVehicles();
    }

    private void onEditImageClick(View view) {
        showImageOptionsDialog();
    }

    private void fetchCreditLimit() {
        if (viewModel.isCreditLimitRequired()) {
            // The inline spinner replaces the request's own progress dialog, which is turned off
            // below, and is hidden again in onApiResponse.
            binding.creditLimitProgress.setVisibility(View.VISIBLE);
            CreditLimitRequest requestApi = new CreditLimitRequest(context, this);
            requestApi.setProgressDialogVisibility(false);
            requestApi.request();
        }
    }

    private void updateProfileImage(String base64) {
        if (StringUtils.isEmpty(base64))
            return;
        if (viewModel.getUserLiveData().getValue() == null)
            return;
        // A fresh UserDTO carrying only the id and the base64 image is sent, not the cached user
        // object. Uploads are skipped for an empty image or when no user is loaded.
        UserDTO user = new UserDTO();
        user.setId(viewModel.getUserLiveData().getValue().getId());
        user.setImage(base64);
        new ProfileImageUploadRequest(context, this).uploadProfileImage(user);
    }

    private void fetchUserVehicles() {
        if (!PermissionChecker.hasPermission(context, Permission.VIEW_USER_VEHICLE))
            return;
        UserDTO user = viewModel.getUserLiveData().getValue();
        // Only ACTIVE vehicles of the loaded user are requested; without a user id no request is
        // made and the list stays empty.
        if (user != null && user.getId() != null) {
            UserVehicleSearchCriteriaDTO criteria = new UserVehicleSearchCriteriaDTO();
            criteria.setStatusFilter("ACTIVE");
            VehicleService service = new VehicleService(context, this);
            service.setProgressDialogVisibility(false);
            service.fetchVehiclesByUser(user.getId(), criteria);
        }
    }

    // ===============================
    // Image Options Dialog
    // ===============================

    private void showImageOptionsDialog() {
        Dialog dialog = new Dialog(context);
        ProfileImageOptionDialogBinding dialogBinding = ProfileImageOptionDialogBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(dialogBinding.getRoot());

        if (dialog.getWindow() != null) {
            // The dialog is 95% of the screen width; on a 1080-pixel-wide screen that is (int)
            // 1026.0 = 1026 pixels.
            dialog.getWindow().setLayout(
                    (int) (requireContext().getResources().getDisplayMetrics().widthPixels * 0.95),
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }

        // Set listeners
        dialogBinding.btnGallery.setOnClickListener(v -> onGalleryOptionClick(dialog, v));
        dialogBinding.btnCamera.setOnClickListener(v -> onCameraOptionClick(dialog, v));
        dialogBinding.btnCancel.setOnClickListener(v -> onCancelOptionClick(dialog, v));

        dialog.show();
    }

}
