/*
 * Runs a CameraX preview with a capture button and collects every saved photo into a CameraXData
 * holder, which is returned when the user leaves. Startup checks the camera permission. When it is
 * granted, startCamera obtains the ProcessCameraProvider asynchronously and bindCameraUseCases
 * binds preview, analysis and capture to the activity lifecycle, wiring the capture button only at
 * that point. Each capture writes a JPEG to app storage from a single background executor,
 * optionally copies it, appends both paths to the holder and updates the on-screen count on the UI
 * thread. Intent extras choose the lens and whether copies are made.
 */
package com.dalveno.generic.ui.camerax;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaActionSound;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import util.StringUtils;
import util.DateUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.chip.Chip;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import base.BaseActivity;

import model.CameraXData;
import model.CameraXImage;

public class CameraXActivity extends BaseActivity {

    /**
     * With a single thread, save callbacks run one at a time off the main thread. That is why view
     * updates inside them go through runOnUiThread.
     */
    private Executor executor = Executors.newSingleThreadExecutor();
    private MediaActionSound shutterSound = new MediaActionSound();

    private PreviewView previewView;
    private ImageView captureButton;
    private LottieAnimationView animationView;

    private Context context = this;
    private final String[] requiredPermissions = new String[]{Manifest.permission.CAMERA,};
    /**
     * The same value is checked in onRequestPermissionsResult to recognise this activity's own
     * request.
     */
    private int requestCode = 1001;

    private Chip doneChip;
    private TextView imageCountText;
    /**
     * Accumulates every captured image for the whole session. onBackPressed returns it under
     * CAMERAX_DATA.
     */
    private CameraXData imageHolder = new CameraXData();

    /**
     * Returns true only when every entry in requiredPermissions is granted, and the array holds
     * just CAMERA.
     */
    private boolean hasCameraPermission() {
        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Places the copy beside the original with a copy_of_ prefix and returns the path that
     * StringUtils.copyFile gives. Returns null when the source file does not exist.
     */
    private String copyImageFile(String imageFilePath) {
        File file = new File(imageFilePath);
        if (file.exists()) {
            String parent = file.getParent();
            File destination = new File(parent, "copy_of_" + file.getName());
            return StringUtils.copyFile(file, destination);
        }
        return null;
    }

    /**
     * The name combines a fixed prefix, DateUtils' timestamp and the epoch seconds, and
     * createTempFile appends its own random part plus .jpg, so repeated captures in the same
     * second still get distinct files. The file goes to external app storage when available and to
     * internal storage otherwise. Returns null on IOException.
     */
    private File createImageFile() {
        try {
            String imageFileName = "Acme_" + DateUtils.getTimestamp() + "_";
            String name = Long.toString(System.currentTimeMillis() / 1000);
            File storageDir = StringUtils.isExternalStorageAvailable() ? context.getExternalFilesDir(null) : context.getFilesDir();
            File image = File.createTempFile(imageFileName + name, ".jpg", storageDir);
            String mCurrentPhotoPath = image.getAbsolutePath();
            return image;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Path of the most recently saved photo. onActivityResult returns it.
     */
    private String imagePath;
    private CameraXImage createImageItem(String originalImageFilePath, String copyImageFilePath) {
        CameraXImage item = new CameraXImage();
        item.setOriginalImagePath(originalImageFilePath);
        item.setCopyImagePath(copyImageFilePath);
        return item;
    }

    /**
     * Without any extras this stays false and the front lens is used. With extras but no
     * IS_BACK_CAMERA key, initialize sets it to true.
     */
    private boolean useBackCamera;
    private boolean shouldCopyImage;

    /**
     * Makes the animation view visible, starts it, and hides it again when the animation
     * ends.
     */
    private void showCaptureAnimation() {
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animationView.setVisibility(View.GONE);
                animationView.removeAnimatorListener(this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void takePicture(ImageCapture imageCapture) {
        File photoFile = createImageFile();

        if (photoFile == null || (!photoFile.exists() && !photoFile.mkdir())) {
            return;
        }
        ImageCapture.OutputFileOptions outputOptions =
                new ImageCapture.OutputFileOptions.Builder(photoFile).build();

        imageCapture.takePicture(outputOptions, executor, new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
                // Runs on the executor thread. The copy is made here; on the UI thread the holder's
                // list is created on first use, both paths are appended, and the new size is shown.
                // On the third capture, for example, the count shows 3.
                String output = "Pic captured at " + photoFile.getAbsolutePath();
                String savedPath = photoFile.getAbsolutePath();
                String copyImageFilePath = shouldCopyImage ? copyImageFile(savedPath) : null;
                Log.d("asdImagePath", output);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imagePath = savedPath;
                        List<CameraXImage> imageList = imageHolder.getImageList();
                        if (imageList == null) {
                            imageList = new ArrayList<>();
                        }
                        imageList.add(createImageItem(savedPath, copyImageFilePath));
                        imageHolder.setImageList(imageList);
                        imageCountText.setText("" + imageList.size());
                    }
                });
            }

            @Override
            public void onError(ImageCaptureException exception) {
                exception.printStackTrace();
                Log.d("asdImage", "Image saved error");
            }
        });
    }

    private void onCaptureClicked(ImageCapture imageCapture, View view) {
        // The shutter sound and the animation start before the capture request is made. The
        // animation is posted to the UI thread because it touches views.
        shutterSound.play(MediaActionSound.SHUTTER_CLICK);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showCaptureAnimation();
            }
        });
        takePicture(imageCapture);
    }

    private void onCancelClicked(View view) {
        onBackPressed();
    }

    private void requestCameraPermission() {
        ActivityCompat.requestPermissions(this, requiredPermissions, requestCode);
    }

    /**
     * The listener runs on the main executor. If getting the provider fails, a message is
     * shown and nothing is bound, so the capture button gets no listener.
     */
    private void startCamera() {
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        future.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    ProcessCameraProvider cameraProvider = future.get();
                    bindCameraUseCases(cameraProvider);
                } catch (ExecutionException | InterruptedException e) {
                    Log.e("asdCamera", "Camera provider unavailable", e);
                    Toast.makeText(context, R.string.camera_start_failed, Toast.LENGTH_SHORT).show();
                }
            }
        }, ContextCompat.getMainExecutor(this));
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_camerax);
    }

    void bindCameraUseCases(ProcessCameraProvider cameraProvider) {
        Preview previewUseCase = (new Preview.Builder().build());
        int lensFacing = useBackCamera ? CameraSelector.LENS_FACING_BACK : CameraSelector.LENS_FACING_FRONT;
        CameraSelector cameraSelector = (new CameraSelector.Builder()).requireLensFacing(lensFacing).build();
        ImageAnalysis imageAnalysisUseCase = (new ImageAnalysis.Builder()).build();
        // Uses the display rotation at bind time, so saved image orientation follows how the
        // device was held when the camera started.
        ImageCapture imageCapture = (new ImageCapture.Builder()).setTargetRotation(getWindowManager().getDefaultDisplay().getRotation()).build();
        previewUseCase.setSurfaceProvider(previewView.getSurfaceProvider());
        // Binding to this lifecycle makes CameraX start and stop with the activity. The analysis
        // use case is bound without an analyzer.
        cameraProvider.bindToLifecycle(this, cameraSelector, previewUseCase, imageAnalysisUseCase, imageCapture);
        // The capture button becomes active only here, so taps before binding do nothing.
        captureButton.setOnClickListener(view -> onCaptureClicked(imageCapture, view));
    }

    @Override
    protected void initialize() {
        super.initialize();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The defaults apply only when a bundle exists: back camera and no copies.
            useBackCamera = bundle.getBoolean("IS_BACK_CAMERA", true);
            shouldCopyImage = bundle.getBoolean("SHOULD_COPY_IMAGE", false);
        }
    }

    @Override
    public void bindListeners() {
        // The done chip goes through onBackPressed, so the collected images are returned.
        doneChip.setOnClickListener((v) -> onCancelClicked(v));
    }

    @Override
    protected void bindViews() {
        previewView = (PreviewView) findViewById(R.id.camera);
        captureButton = (ImageView) findViewById(R.id.iv_capture);
        animationView = (LottieAnimationView) findViewById(R.id.animation_view);
        imageCountText = (TextView) findViewById(R.id.tv_image_count);
        doneChip = (Chip) findViewById(R.id.btn_done);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 6501 and IS_OK true is handled. It returns just the last
        // imagePath under IMAGE_PATH, not the whole holder.
        if (requestCode == 6501 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                boolean isOk = bundle.getBoolean("IS_OK");
                if (isOk) {
                    Intent intent = new Intent();
                    intent.putExtra("IMAGE_PATH", imagePath);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK with the holder, even when no picture was taken.
        Intent intent = new Intent();
        intent.putExtra("CAMERAX_DATA", imageHolder);
        setResult(Activity.RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The count starts at 0. The camera starts now if permission is already held, and
        // otherwise after the permission callback.
        imageCountText.setText("0");
        if (hasCameraPermission()) {
            startCamera();
        } else {
            requestCameraPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reacts only to this activity's own request. It rechecks the permission instead of
        // reading grantResults, and on denial it shows a toast and closes without setting a
        // result.
        if (requestCode == this.requestCode) {
            if (hasCameraPermission()) {
                startCamera();
            } else {
                Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((ExecutorService) executor).shutdown();
        shutterSound.release();
    }
}
