/*
 * Shows one image full screen in a dialog fragment. newInstance packs the image path and
 * transition name into the fragment arguments. onCreate picks the full-screen style, onStart
 * stretches the window, and onViewCreated reads the arguments, starts loading through
 * GlideImageLoader, wires the taps and fades the content in. The background tap and the close
 * button both go through dismissWithAnimation, which fades out before dismissing.
 */
package image.viewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;

import com.dalveno.generic.GlideImageLoader;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;

import util.StringUtils;

/**
 * Full-screen dialog for viewing images with pinch-to-zoom and pan.
 * Features:
 * - PhotoView for pinch-to-zoom
 * - Tap background to dismiss
 * - Close button
 * - ProgressBar loading indicator
 */
public class ImageViewerDialog extends DialogFragment {

  /**
   * Keys shared by newInstance and onViewCreated; the two sides must use the same constants.
   */
  private static final String ARG_IMAGE_PATH = "image_path";
  private static final String ARG_TRANSITION_NAME = "transition_name";

  /**
   * Creates a new instance of ImageViewerDialog
   *
   * @param imagePath      Path/URL of the image to display
   * @param transitionName Transition name for shared element transition
   * @return New ImageViewerDialog instance
   */
  public static ImageViewerDialog newInstance(String imagePath, String transitionName) {
    ImageViewerDialog dialog = new ImageViewerDialog();
    Bundle args = new Bundle();
    args.putString(ARG_IMAGE_PATH, imagePath);
    args.putString(ARG_TRANSITION_NAME, transitionName);
    // Values go into the arguments bundle rather than fields, so they are still there when the
    // framework recreates the fragment.
    dialog.setArguments(args);
    return dialog;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Use the full-screen dialog style
    setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_image_viewer, container, false);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Ensure dialog fills the screen
    if (getDialog() != null && getDialog().getWindow() != null) {
      // Done in onStart, when the dialog window exists; both dimensions are set to MATCH_PARENT so
      // the window covers the whole screen.
      getDialog()
          .getWindow()
          .setLayout(
              android.view.ViewGroup.LayoutParams.MATCH_PARENT,
              android.view.ViewGroup.LayoutParams.MATCH_PARENT);
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    PhotoView photoView = view.findViewById(R.id.photo_view);
    ProgressBar progressBar = view.findViewById(R.id.progress);
    ImageButton closeButton = view.findViewById(R.id.close_button);
    View rootLayout = view.findViewById(R.id.root_layout);

    // Get image path and transition name from arguments
    String imagePath = getArguments() != null ? getArguments().getString(ARG_IMAGE_PATH, "") : "";
    // An absent transition name stays null and skips setTransitionName below, while the path above
    // falls back to an empty string before it reaches StringUtils.getImageUrl.
    String transitionName = getArguments() != null ? getArguments().getString(ARG_TRANSITION_NAME) : null;

    // Set transition name for shared element animation
    if (transitionName != null) {
      // Gives the PhotoView the same transition name as the calling view, so a shared-element
      // transition can pair the two.
      ViewCompat.setTransitionName(photoView, transitionName);
    }

    // Load image with Glide
    RequestOptions requestOptions = new RequestOptions().fitCenter().priority(Priority.HIGH);

    // The loader is given the progress bar together with the PhotoView that receives the image.
    GlideImageLoader imageLoader = new GlideImageLoader(photoView, progressBar);
    // The path is passed through StringUtils.getImageUrl before loading, so callers may hand in
    // the path in whatever form that method accepts.
    imageLoader.load(StringUtils.getImageUrl(imagePath), requestOptions);

    // Set up tap-to-dismiss on background
    rootLayout.setOnClickListener(v -> onBackgroundClick(v));

    // Set up close button
    closeButton.setOnClickListener(v -> onCloseButtonClick(v));

    // Taps on the image are consumed and do not dismiss
    photoView.setOnClickListener(v -> onImageClick(v));

    // Fade in animation
    rootLayout.setAlpha(0f);
    // Starts from the alpha 0 set just above and reaches full opacity in 250 ms;
    // dismissWithAnimation runs the reverse in 200 ms.
    rootLayout.animate().alpha(1f).setDuration(250).start();
  }

  /**
   * Handles background tap to dismiss dialog
   */
  private void onBackgroundClick(View view) {
    // rootLayout receives this tap only where no child with its own click listener sits, which is
    // why photoView gets the empty onImageClick.
    dismissWithAnimation();
  }

  /**
   * Consumes image taps so they do not reach the background
   */
  private static void onImageClick(View view) {
  }

  /**
   * Handles close button tap to dismiss dialog
   */
  private void onCloseButtonClick(View view) {
    dismissWithAnimation();
  }

  /**
   * Dismisses the dialog with a fade-out animation
   */
  private void dismissWithAnimation() {
    View rootView = getView();
    if (rootView != null) {
      // dismissNow runs only when the fade ends; without a view there is nothing to animate, so
      // the dialog is dismissed at once.
      rootView.animate().alpha(0f).setDuration(200).withEndAction(() -> dismissNow()).start();
    } else {
      dismiss();
    }
  }

  /**
   * Immediately dismisses the dialog
   */
  private void dismissNow() {
    // Kept as a separate method so the end action of the fade has a single call to run.
    dismiss();
  }
}
