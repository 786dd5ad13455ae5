/*
 * Shows one training: it reads the training from the fragment arguments, refreshes it from the
 * server, renders it in a WebView and lists its activities, and it lets the user post comments and
 * mark the training seen or not seen. Server replies arrive through onApiResponse, which writes
 * into the view model, and LiveData observers then push the data to the adapter. A single tap on
 * an embedded base64 data-URI image opens a preview from a cache file. A long press asks whether
 * to save the image to Downloads, and older platforms first request storage permission. The image
 * waiting for that decision is kept in pendingImageDataUri across the dialog, the permission
 * callback and the save.
 */
package com.dalveno.generic.ui.training;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.TrainingActivityDTO;
import com.dalveno.generic.dto.TrainingDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import databinding.TrainingDetailsFragmentBinding;
import app.training.TrainingActivityAdapter;
import app.training.TrainingDetailsViewModel;
import image.viewer.ImageViewerDialog;
import training.TrainingAddRequest;
import training.TrainingDetailsRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class TrainingDetailsFragment extends Fragment implements ResponseListener {

    /**
     * Created in onCreateView, so the setup steps in onActivityCreated and setupWebView can reach
     * the views only after that point.
     */
    private TrainingDetailsFragmentBinding binding;
    private TrainingDetailsViewModel viewModel;
    /**
     * Set in onAttach and used for requests, toasts, dialogs and file access, so it is null before
     * the fragment is attached.
     */
    private Context context;
    /**
     * Main activity list adapter, null until setupRecycler runs; setActivities and
     * onSeenStatusChanged check it for that reason.
     */
    private TrainingActivityAdapter adapter;
    /**
     * Registered in onCreate because activity result launchers must be registered before the
     * fragment starts; its answer is delivered to onPermissionResult.
     */
    private ActivityResultLauncher<String> permissionLauncher;
    /**
     * Data URI chosen by a long press and still waiting for confirmation or permission. It is
     * cleared on cancel, on denial, or when it is handed to saveImage, so each download starts
     * from a fresh hit test.
     */
    private String pendingImageDataUri;

    /**
     * isCommentValid shows its own warning toast, so an empty comment simply sends nothing.
     */
    private void validateAndSubmit() {
        if (isCommentValid()) {
            submitComment();
        }
    }

    private void confirmImageDownload() {
        // The hit test reflects the long-pressed element. It is null for anything that is not an
        // inline data-URI image, such as an image loaded from a remote URL, and then only a
        // failure toast appears.
        String imageUrl = getHitImageUrl();
        if (imageUrl == null) {
            DialogUtils.showToast(this.context, R.string.image_download_failed);
            return;
        }
        // Stored before the dialog opens, because the confirmation arrives later and
        // asynchronously in onDownloadConfirmed.
        pendingImageDataUri = imageUrl;
        DialogUtils.showConfirmDialog(
                this.context,
                R.string.download_image_title,
                R.string.download_image_confirm_message,
                true,
                R.string.action_dialog_ok,
                this::onDownloadConfirmed,
                R.string.action_dialog_cancel,
                this::onDownloadCancelled
        );
    }

    private void previewHitImage() {
        // Unlike the long-press path, a tap on something that is not a data-URI image is ignored
        // without a toast.
        String imageUrl = getHitImageUrl();
        if (imageUrl == null) {
            return;
        }
        showImagePreview(imageUrl);
    }

    private boolean hasStoragePermission() {
        // saveImage writes through MediaStore from API 29 (Q) on, so the write permission is only
        // checked on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return androidx.core.content.ContextCompat.checkSelfPermission(
                this.context,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED;
    }

    private void loadTrainingArgument() {
        Bundle args = getArguments();
        // Without arguments the view model gets no training, and fetchTraining later returns
        // without sending a request.
        if (args == null) {
            return;
        }
        // A missing "TRAINING" key yields null, which reaches setTraining unchanged.
        TrainingDTO training = (TrainingDTO) args.getSerializable("TRAINING");
        this.viewModel.setTraining(training);
    }

    private void setupClickListeners() {
        binding.btnSeen.setOnClickListener(this::markSeen);
        binding.btnNotSeen.setOnClickListener(this::markNotSeenAndShowList);
        binding.btnComment.setOnClickListener(this::onCommentButtonClicked);
    }

    private void fetchTrainingDetails() {
        fetchTraining();
    }

    private void setupWebView() {
        // Wide view port together with overview mode scales the page to the screen width;
        // JavaScript is turned on for the rendered content.
        WebSettings settings = this.binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A single tap on an embedded image opens it in the image viewer
        GestureDetector gestureDetector = new GestureDetector(this.context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                previewHitImage();
                // The return value is ignored, because onWebTouch discards the detector's result.
                return false;
            }
        });
        // Every touch event is fed to the detector, but false is returned so the WebView still
        // scrolls and still fires its long-click listener.
        this.binding.webView.setOnTouchListener((v, event) -> onWebTouch(gestureDetector, v, event));
        // onWebLongClick returns true, which consumes the long press after the download prompt is
        // started.
        this.binding.webView.setOnLongClickListener(this::onWebLongClick);
    }

    private void onDownloadConfirmed(DialogInterface dialog, int which) {
        downloadPendingImage();
    }

    private void onDownloadCancelled(DialogInterface dialog, int which) {
        // Dropping the pending URI means a later permission result or confirmation cannot save
        // this image.
        pendingImageDataUri = null;
    }

    private void markSeen(View view) {
        viewModel.setSeenStatus(true);
    }

    private void markNotSeenAndShowList(View view) {
        viewModel.setSeenStatus(false);
        // The seen-by dialog reads activityUpdates, not the activities list shown on screen.
        showSeenByDialog();
    }

    private void onCommentButtonClicked(View view) {
        validateAndSubmit();
    }

    private static boolean onWebTouch(GestureDetector gestureDetector, View view, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // false keeps the touch flowing to the WebView's own handling.
        return false;
    }

    private boolean onWebLongClick(View view) {
        confirmImageDownload();
        return true;
    }

    private void onPermissionResult(Boolean granted) {
        // granted is the boxed result from RequestPermission. On grant, pendingImageDataUri is
        // still set, so downloadPendingImage now passes hasStoragePermission and saves.
        if (granted) {
            downloadPendingImage();
            return;
        }
        pendingImageDataUri = null;
        DialogUtils.showToast(context, R.string.storage_permission_required);
    }

    private void onSeenStatusChanged(Boolean seen) {
        // Whenever the seen status changes, the main list is refilled from the current activities
        // value.
        setActivities(viewModel.getActivities().getValue());
        if (adapter != null) {
            adapter.setSelected(true);
        }
    }

    private static void onActivitiesLoaded(List<TrainingActivityDTO> activities) {
    }

    private static void onActivitiesUpdated(List<TrainingActivityDTO> activities) {
    }

    private void onTrainingLoaded(TrainingDTO training) {
        // Runs on every training emission, including the one from setTraining after a details
        // response.
        this.viewModel.updateTraining(training);
    }

    private void openImage(Uri openUri, String mimeType) {
        try {
            Intent openIntent = new Intent(Intent.ACTION_VIEW);
            openIntent.setDataAndType(openUri, mimeType);
            // Lets the viewer app read a FileProvider or MediaStore URI it has no access to on its
            // own.
            openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(openIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            DialogUtils.showToast(this.context, R.string.image_download_failed);
        }
    }

    private void setupRecycler() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        // The divider follows the layout manager's vertical orientation.
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(context, ((LinearLayoutManager) layoutManager).getOrientation());
        binding.rvActivities.setLayoutManager(layoutManager);
        binding.rvActivities.addItemDecoration(itemDecoration);
        adapter = new TrainingActivityAdapter(context);
        binding.rvActivities.setAdapter(adapter);
    }

    private void setupList() {
        setupRecycler();
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // A null response is ignored. Otherwise the tag decides which request answered. An
        // ApiException payload is turned into a thrown exception, so the catch only logs it and
        // the view model stays unchanged.
        if (response == null) {
            return;
        }
        try {
            if (StringUtils.isEqual(response.getRequestCode(), TrainingDetailsRequest.requestTag)) {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                }
                TrainingDTO training = (TrainingDTO) response.getData();
                // Goes through the training observer into onTrainingLoaded.
                viewModel.setTraining(training);
            }
            else if (StringUtils.isEqual(response.getRequestCode(), TrainingAddRequest.requestTag)) {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                }
                // After a successful add the input is cleared and the details are requested again,
                // so the screen shows the server's updated training.
                viewModel.setComment("");
                fetchTraining();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showImagePreview(String dataUri) {
        try {
            DecodedImage image = decodeDataUri(dataUri);
            // The millisecond timestamp keeps names distinct, e.g. "training_preview_<millis>.png"
            // for a PNG.
            String fileName = "training_preview_" + System.currentTimeMillis() + image.extension;
            File cacheFile = new File(this.context.getCacheDir(), fileName);
            try (OutputStream outputStream = new FileOutputStream(cacheFile)) {
                // Quality 100 is the maximum for JPEG; PNG ignores the quality value.
                image.bitmap.compress(image.format, 100, outputStream);
            }
            // The viewer gets a file: path into the app's cache directory instead of the raw data
            // URI.
            ImageViewerDialog.newInstance("file:" + cacheFile.getAbsolutePath(), null).show(getChildFragmentManager(), "training_image_viewer");
        }
        catch (Exception e) {
            e.printStackTrace();
            DialogUtils.showToast(this.context, R.string.image_download_failed);
        }
    }

    private void submitComment() {
        TrainingActivityDTO activity = new TrainingActivityDTO();
        // The untrimmed value passed isCommentValid, and the trimmed text is what gets sent.
        activity.setComment(StringUtils.trimToEmpty(viewModel.getComment().getValue()));
        activity.setTraining(TrainingDTO.getMinimal(viewModel.getTraining().getValue()));
        // The answer returns to onApiResponse under TrainingAddRequest's tag.
        new TrainingAddRequest(context, this).addTraining(activity);
    }

    private void fetchTraining() {
        TrainingDetailsRequest request = new TrainingDetailsRequest(context, this);
        TrainingDTO training = viewModel.getTraining().getValue();
        // No request is sent when there is no training or its id is null, for example when the
        // arguments lacked "TRAINING".
        if (training == null || (training != null && training.getId() == null)) {
            return;
        }
        // The answer arrives in onApiResponse under TrainingDetailsRequest's tag.
        request.loadTraining(training.getId());
    }

    private void saveImage(String dataUri) {
        try {
            DecodedImage image = decodeDataUri(dataUri);
            String fileName = "training_" + System.currentTimeMillis() + image.extension;
            Uri openUri;
            // From Q on, the image goes into the MediaStore Downloads collection. Older versions
            // write a file into the public Downloads folder, which needed the permission checked
            // earlier.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                openUri = saveToMediaStore(image.bitmap, fileName, image.mimeType, image.format);
            }
            else {
                openUri = saveToDownloads(image.bitmap, fileName, image.format);
            }
            // A null URI means the folder or the MediaStore row could not be created, and only the
            // failure toast is shown.
            if (openUri != null) {
                DialogUtils.showToast(this.context, R.string.image_downloaded);
                openImage(openUri, image.mimeType);
            }
            else {
                DialogUtils.showToast(this.context, R.string.image_download_failed);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            DialogUtils.showToast(this.context, R.string.image_download_failed);
        }
    }

    private Uri saveToDownloads(Bitmap bitmap, String fileName, Bitmap.CompressFormat format) throws IOException {
        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // A missing Downloads folder that cannot be created gives null, which saveImage reports as
        // a failure.
        if (!downloadsDir.exists() && !downloadsDir.mkdirs()) {
            return null;
        }
        File outFile = new File(downloadsDir, fileName);
        try (OutputStream outputStream = new FileOutputStream(outFile)) {
            bitmap.compress(format, 100, outputStream);
        }
        // Registers the new file with the media scanner so other apps can list it; no completion
        // callback is used.
        MediaScannerConnection.scanFile(
                this.context,
                new String[]{outFile.getAbsolutePath()},
                null,
                null
        );
        // The authority is the package name plus ".provider". It must match a declared
        // FileProvider whose paths include this folder, or getUriForFile throws, and saveImage
        // catches that as a failure.
        return androidx.core.content.FileProvider.getUriForFile(
                this.context,
                this.context.getPackageName() + ".provider",
                outFile
        );
    }

    private Uri saveToMediaStore(Bitmap bitmap, String fileName, String mimeType, Bitmap.CompressFormat format) throws IOException {
        ContentValues values = new ContentValues();
        values.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(android.provider.MediaStore.MediaColumns.MIME_TYPE, mimeType);
        // RELATIVE_PATH places the row inside the Downloads folder.
        values.put(android.provider.MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
        Uri uri = this.context.getContentResolver().insert(
                android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                values
        );
        // insert returns null when the row cannot be created.
        if (uri == null) {
            return null;
        }
        try (OutputStream outputStream = this.context.getContentResolver().openOutputStream(uri)) {
            if (outputStream == null) {
                return null;
            }
            bitmap.compress(format, 100, outputStream);
        }
        // The content URI itself is returned, so openImage needs no FileProvider on this path.
        return uri;
    }

    private void showSeenByDialog() {
        List<TrainingActivityDTO> activityList = viewModel.getActivityUpdates().getValue();
        // Nothing is shown for a null or empty list.
        if (StringUtils.isEmpty(activityList)) {
            return;
        }
        View dialogView = LayoutInflater.from(context).inflate(R.layout.common_dialog_fragment, null);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recycler_view);
        // The shared dialog layout is reused with its cancel, done and search controls hidden, so
        // only the list and the OK button remain.
        dialogView.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        dialogView.findViewById(R.id.btn_done).setVisibility(View.GONE);
        dialogView.findViewById(R.id.search_view).setVisibility(View.GONE);
        dialogView.setPadding(0, 0, 0, 0);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(context, RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        TrainingActivityAdapter seenAdapter = new TrainingActivityAdapter(context);
        seenAdapter.setSelected(false);
        seenAdapter.setAllItems(activityList);
        recyclerView.setAdapter(seenAdapter);
        new androidx.appcompat.app.AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.seen_by_number_of_user_tv, String.valueOf(activityList.size())))
                .setView(dialogView)
                .setPositiveButton(R.string.action_dialog_ok, null)
                .show();
    }

    /**
     * All observers use the view lifecycle owner, so they are removed when the view is destroyed.
     */
    private void observeViewModel() {
        observeTraining(viewModel.getTraining());
        observeActivities(viewModel.getActivities());
        observeActivityUpdates(viewModel.getActivityUpdates());
        observeSeenStatus(viewModel.getSeenStatus());
    }

    private void observeSeenStatus(LiveData<Boolean> seenStatus) {
        seenStatus.observe(getViewLifecycleOwner(), this::onSeenStatusChanged);
    }

    private void observeActivities(LiveData<List<TrainingActivityDTO>> activities) {
        activities.observe(getViewLifecycleOwner(), TrainingDetailsFragment::onActivitiesLoaded);
    }

    private void observeActivityUpdates(LiveData<List<TrainingActivityDTO>> updates) {
        updates.observe(getViewLifecycleOwner(), TrainingDetailsFragment::onActivitiesUpdated);
    }

    private void observeTraining(LiveData<TrainingDTO> training) {
        training.observe(getViewLifecycleOwner(), this::onTrainingLoaded);
    }

    private void setActivities(List<TrainingActivityDTO> activities) {
        if (adapter != null) {
            // Called from onSeenStatusChanged; the adapter check covers the time before
            // setupRecycler.
            adapter.setAllItems(activities);
        }
    }

    private boolean isCommentValid() {
        // Checks the raw, untrimmed value; submitComment trims it afterwards.
        if (StringUtils.isEmpty(viewModel.getComment().getValue())) {
            DialogUtils.showToast(this.context, R.string.comment_warning);
            return false;
        }
        return true;
    }

    // Decodes a base64 "data:image/..." URI into a bitmap with its mime type and output format
    private DecodedImage decodeDataUri(String dataUri) {
        // For "data:image/png;base64,<payload>" the ';' is at index 14, so substring(5, 14) skips
        // "data:" and yields "image/png", and the text after the comma is the base64 payload.
        int separatorIndex = dataUri.indexOf(';');
        int commaIndex = dataUri.indexOf(',');
        if (separatorIndex < 0 || commaIndex < 0) {
            // Thrown exceptions are caught by showImagePreview and saveImage and shown as a
            // failure toast.
            throw new IllegalArgumentException("Malformed data URI");
        }
        String mimeType = dataUri.substring(5, separatorIndex);
        byte[] imageBytes = Base64.decode(dataUri.substring(commaIndex + 1), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        if (bitmap == null) {
            throw new IllegalArgumentException("Unable to decode image");
        }
        // Any type without "png" in it, such as JPEG or GIF, is re-encoded as JPEG with a ".jpg"
        // extension.
        boolean isPng = mimeType.contains("png");
        Bitmap.CompressFormat compressFormat = isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        String extension = isPng ? ".png" : ".jpg";
        return new DecodedImage(bitmap, mimeType, compressFormat, extension);
    }

    private void downloadPendingImage() {
        // Returns without action once the URI has been taken or cancelled, e.g. after a repeated
        // confirmation.
        if (pendingImageDataUri == null) {
            return;
        }
        if (hasStoragePermission()) {
            // The field is copied and cleared before saving, so it only ever holds an image that
            // is still undecided.
            String dataUri = pendingImageDataUri;
            pendingImageDataUri = null;
            saveImage(dataUri);
            return;
        }
        // The URI stays pending so that onPermissionResult can finish or cancel the download.
        permissionLauncher.launch(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // Returns the data URI of the image under the last touch, or null if there is none
    private String getHitImageUrl() {
        // getHitTestResult describes the most recently touched element, which is why it is read
        // inside the touch callbacks.
        WebView.HitTestResult result = this.binding.webView.getHitTestResult();
        if (result == null) {
            return null;
        }
        int type = result.getType();
        // SRC_IMAGE_ANCHOR_TYPE covers images wrapped in a link as well as plain images.
        if (type != WebView.HitTestResult.IMAGE_TYPE && type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            return null;
        }
        String extra = result.getExtra();
        // Only inline data URIs pass; decodeDataUri cannot handle remote URLs.
        if (StringUtils.isEmpty(extra) || !extra.startsWith("data:image")) {
            return null;
        }
        return extra;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: the view model must exist before the argument is loaded, and the
        // training must be set before fetchTrainingDetails reads its id. The adapter is created
        // before the observers, which receive the current LiveData values as soon as they attach.
        this.viewModel = new ViewModelProvider(this).get(TrainingDetailsViewModel.class);
        this.binding.setViewModel(viewModel);
        loadTrainingArgument();
        setupClickListeners();
        setupList();
        fetchTrainingDetails();
        observeViewModel();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The contract asks for one permission and delivers a Boolean grant result.
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                this::onPermissionResult
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.training_details_fragment, container, false);
        // Lets layout binding expressions observe the view model's LiveData.
        binding.setLifecycleOwner(this);
        // The WebView is configured here, before onActivityCreated runs any setup that depends on
        // it.
        setupWebView();
        return binding.getRoot();
    }

    /**
     * Immutable result of decodeDataUri. The mime type, compress format and extension are kept
     * together so the save and preview paths name and encode the file consistently.
     */
    private static class DecodedImage {
        final Bitmap bitmap;
        final String mimeType;
        final Bitmap.CompressFormat format;
        final String extension;

        DecodedImage(Bitmap bitmap, String mimeType, Bitmap.CompressFormat format, String extension) {
            this.bitmap = bitmap;
            this.mimeType = mimeType;
            this.format = format;
            this.extension = extension;
        }
    }
}
