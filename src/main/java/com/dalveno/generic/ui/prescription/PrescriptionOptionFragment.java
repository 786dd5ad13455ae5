/*
 * Turns photos into draft prescription records by three routes: the gallery picker, an external
 * still-image camera app, or the in-app CameraX screen, which opens at once when the "TYPE"
 * argument is 1. Every route ends in onActivityResult, which branches on the request code (901,
 * 903 or cameraRequestCode) and passes each image path to savePrescription, which builds a
 * SavedPrescription and stores it through PrescriptionRepository. For the external camera,
 * launchStillCamera records the MediaStore image count in the view model before the app starts.
 * saveGalleryImages later treats every row beyond the count from getSavedImageCount as new. After
 * a CameraX or still-camera batch is handled, the fragment navigates up.
 */
package com.dalveno.generic.ui.prescription;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import model.CameraXData;
import model.CameraXImage;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.ui.camerax.CameraXActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import menu.MenuFragment;

import bindings.PrescriptionOptionFragmentBinding;

import entities.SavedPrescription;

import enums.LogCategory;

import helpers.ImageCompressor;
import app.menu.ImagePicker;
import app.menu.UserSession;
import helpers.MenuItems;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import logging.ErrorLogger;

import repository.PrescriptionRepository;

import util.DialogUtils;
import util.StringUtils;

import viewmodels.PrescriptionOptionViewModel;

public class PrescriptionOptionFragment extends Fragment {

    /**
     * Set in onAttach and used for dialogs, toasts, the picker and the CameraX intent, so it is
     * null until the fragment is attached.
     */
    private Context context;
    private PrescriptionOptionViewModel viewModel;
    private PrescriptionOptionFragmentBinding binding;
    /**
     * A new picker is created on each gallery click and kept so the 901 result can ask it for the
     * chosen path. It stays null until the first click, which is why the result branch checks it.
     */
    private ImagePicker imagePicker;
    /**
     * Request code for CameraXActivity, distinct from 901 and 903 so onActivityResult can tell the
     * three routes apart.
     */
    private final int cameraRequestCode = 105;
    /**
     * Launch mode from the "TYPE" argument: 1 opens CameraX as soon as the view is ready, and any
     * other value, including the default 0 when no arguments are passed, waits for a button tap.
     */
    private int type = 0;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.prescription_option_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.type = bundle.getInt("TYPE", 0);
        }
        // The view model must exist before either button or CameraX can produce a result, because
        // every save path logs or counts through it.
        viewModel = ViewModelProviders.of(this).get(PrescriptionOptionViewModel.class);
        binding.galleryButton.setOnClickListener(this::onGalleryClick);
        binding.cameraButton.setOnClickListener(this::onCameraClick);
        MenuFragment menuFragment = MenuFragment.newInstance((ArrayList) MenuItems.getMenuItems(context));
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.menu_fragment_container, menuFragment);
        transaction.commit();
        // CameraX is launched only after the view model and listeners are in place, so its result
        // can be handled.
        if (this.type == 1) {
            launchCameraX();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery pick is saved only on RESULT_OK with a live picker, and it has no copied file,
        // so only a title is derived from its path.
        if (requestCode == 901) {
            if (resultCode == Activity.RESULT_OK) {
                if (imagePicker != null) {
                    savePrescriptionFromPath(imagePicker.getPhotoFile().getPath());
                }
            }
        } else if (requestCode == 903) {
            saveGalleryImages();
        } else if (requestCode == cameraRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        CameraXData cameraXResult = (CameraXData) extras.getSerializable("CAMERAX_DATA");
                        if (cameraXResult != null) {
                            List<CameraXImage> items = cameraXResult.getImageList();
                            if (items != null) {
                                // The count shown is the whole list size, including null entries
                                // that the loop skips. For example, 3 captured images format the
                                // message with 3.
                                DialogUtils.showMessage(context, String.format(getResources().getString(R.string.prescription_saving_tv), items.size()));
                                // Log entries are collected per image and written in one saveLogs
                                // call after the loop, rather than one call per image.
                                List errorLogs = new ArrayList<>();
                                for (CameraXImage item : items) {
                                    if (item != null) {
                                        errorLogs.add(viewModel.log(LogCategory.PRESCRIPTION, "Rx Saved. ImagePath:  " + item.getOriginalImagePath() + ". copiedFilePath: " + item.getCopyImagePath()));
                                        // The original path supplies the title, and the copied
                                        // path is used for the stored image.
                                        savePrescription(item.getOriginalImagePath(), item.getCopyImagePath());
                                    }
                                }
                                viewModel.saveLogs(errorLogs);
                            } else {
                                DialogUtils.showToast(context, R.string.nothing_to_save);
                            }
                            // Runs whether items was null or not, as long as a CameraXData came
                            // back.
                            Navigation.findNavController(binding.getRoot()).navigateUp();
                        }
                    }
                }
            }
        }
    }

    /**
     * On gallery button click
     *
     * @param view view
     */
    private void onGalleryClick(View view) {
        startImagePicker();
    }

    /**
     * Start image picker
     */
    private void startImagePicker() {
        imagePicker = new ImagePicker(context, this, null);
        imagePicker.openCamera();
    }

    /**
     * On camera button click
     *
     * @param view view
     */
    private void onCameraClick(View view) {
        launchStillCamera();
    }

    /**
     * Remembers the current image count and launches a still image camera app
     */
    private void launchStillCamera() {
        Cursor cursor = queryImages();
        // The count is taken before the camera starts, so any rows added while it runs fall past
        // this count.
        viewModel.setImageCount(cursor.getCount());
        cursor.close();
        Intent intent = new Intent("android.media.action.STILL_IMAGE_CAMERA");
        // The activity is started only if at least one installed app resolves the still-image
        // intent; otherwise a toast explains that no camera app exists.
        List<ResolveInfo> list = requireActivity().getPackageManager().queryIntentActivities(intent, 0);
        if (list.size() > 0) {
            startActivityForResult(intent, 903);
        } else {
            DialogUtils.showToast(context, R.string.no_camera_app);
        }
    }

    /**
     * Query all external images ordered by date added
     *
     * @return Cursor
     */
    private Cursor queryImages() {
        // Only the file path (DATA) and _ID are read. Sorting by DATE_ADDED with no direction is
        // ascending, so the newest images are the last rows, and skipping a leading block of rows
        // leaves just the recent ones.
        String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
        ContentResolver cr = requireActivity().getContentResolver();
        return cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null, null,
                MediaStore.Images.Media.DATE_ADDED);
    }

    private void saveGalleryImages() {
        Cursor cursor = queryImages();
        // Example: 40 images before launch and 42 now gives skipCount 40 and two paths, from rows
        // 40 and 41.
        int skipCount = viewModel.getSavedImageCount();
        String[] paths = getImagePathsFrom(cursor, skipCount);
        if (paths != null) {
            DialogUtils.showMessage(context, String.format(getResources().getString(R.string.prescription_saving_tv), paths.length));
            for (String path : paths) {
                savePrescriptionFromPath(path);
            }
        } else {
            DialogUtils.showToast(context, R.string.nothing_to_save);
        }
        // Closed only after all paths have been read and saved, because the paths array was filled
        // from this cursor.
        cursor.close();
        Navigation.findNavController(binding.getRoot()).navigateUp();
    }

    /**
     * @param cursor    cursor
     * @param skipCount skipCount
     * @return image paths after the skipped rows, or null if there are none
     */
    private String[] getImagePathsFrom(Cursor cursor, int skipCount) {
        String[] paths = null;
        // A size of zero or less, meaning nothing new or images deleted since the count, returns
        // null, which the caller reports as nothing to save.
        int size = cursor.getCount() - skipCount;
        if (size > 0) {
            paths = new String[size];
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // Rows are read by absolute position from skipCount to the end and written starting at
            // index 0. For example, with skipCount 5 and 7 rows, rows 5 and 6 go to paths[0] and
            // paths[1].
            for (int i = skipCount; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                paths[i - skipCount] = cursor.getString(columnIndex);
            }
        }
        return paths;
    }

    /**
     * Saves image as prescription
     *
     * @param path image path
     */
    private void savePrescriptionFromPath(String path) {
        // Gallery and still-camera images have no copied file, so no compression is attempted for
        // them.
        savePrescription(path, null);
    }

    /**
     * Saves image as prescription
     *
     * @param path           image path
     * @param copiedFilePath path of the copied image, may be null
     */
    private void savePrescription(String path, String copiedFilePath) {
        try {
            // Requires the hosting activity's application to be a DalveNoApplication. The
            // repository is looked up again on every save.
            PrescriptionRepository repository = PrescriptionRepository.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase());
            SavedPrescription item = new SavedPrescription();
            item.setUserCode(UserSession.getCode(context));
            item.setCreatedDate(Calendar.getInstance());
            item.setImagePath(StringUtils.isNotEmpty(copiedFilePath) ? copiedFilePath : path);
            // Compression, with the argument 100, is tried only when a copied file exists. A null
            // or missing result keeps the uncompressed image path.
            if (StringUtils.isNotEmpty(copiedFilePath)) {
                File file = new File(copiedFilePath);
                file = ImageCompressor.compressImage(file, 100);
                if (file != null && file.exists()) {
                    item.setImagePath(file.getAbsolutePath());
                }
            }
            item.setTitle(StringUtils.getFileName(path));
            // Every record created here is saved as a draft and stamped with the current user code
            // and time.
            item.setDraft(true);
            repository.save(item);
            DialogUtils.showToast(context, R.string.prescription_saved);
        } catch (Exception e) {
            ErrorLogger.log(e, "PrescriptionOptionFragment > savePrescription");
            e.printStackTrace();
        }
    }

    /**
     * Launches CameraX
     */
    private void launchCameraX() {
        Intent intent = new Intent(context, CameraXActivity.class);
        // Both flags are passed as named extras, which CameraXActivity reads when it starts.
        intent.putExtra("IS_BACK_CAMERA", true);
        intent.putExtra("SHOULD_COPY_IMAGE", true);
        startActivityForResult(intent, cameraRequestCode);
    }
}
