/*
 * Shows a single notice board entry from a serialized notice passed in the fragment arguments,
 * then asks the server for a fresh copy by id. The view model holds the current notice, and the
 * layout is bound to it through data binding, so storing a new value updates the screen. The image
 * is loaded once from the argument copy, and tapping it opens the full image. Server replies come
 * back through onApiResponse, which replaces the stored notice only on success.
 */
package com.dalveno.generic.ui.notice;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.NoticeBoardDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.squareup.picasso.Picasso;

import databinding.NoticeDetailsFragmentBinding;
import app.menu.ImageUtils;
import notice.NoticeDetailsViewModel;
import notice.board.NoticeBoardDetails;
import util.StringUtils;

public class NoticeDetailsFragment extends Fragment implements ResponseListener {
  private NoticeDetailsFragmentBinding binding;
  private NoticeDetailsViewModel viewModel;
  private Context context;

  /**
   * A missing bundle leaves the view model empty, which later stops both the image load and the
   * detail request because each checks for a null notice.
   */
  private void loadArguments() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      NoticeBoardDTO notice = (NoticeBoardDTO) bundle.getSerializable("notice");
      viewModel.setNotice(notice);
    }
  }

  private void fetchNoticeDetails() {
    requestNoticeDetails();
  }

  private void openImage(NoticeBoardDTO notice, View view) {
    ImageUtils.showImage(context, notice.getImage());
  }

  /**
   * Reads the notice already in the view model, so it must run after loadArguments; a null notice
   * or empty image path leaves the image view untouched and without a click listener.
   */
  private void loadImage() {
    NoticeBoardDTO notice = viewModel.getNoticeLiveData().getValue();
    if (notice != null) {
      if (StringUtils.isNotEmpty(notice.getImage())) {
        Picasso.get()
            .load(StringUtils.getFullUrl(notice.getImage()))
            .error(R.drawable.baseline_sync_problem_24)
            .into(binding.ivNoticeImage);
        binding.ivNoticeImage.setOnClickListener(v -> openImage(notice, v));
      }
    }
  }

  private void setupImage() {
    loadImage();
  }

  /** API CALL */
  private void requestNoticeDetails() {
    // The request is sent only when the argument notice carries a non-null id; otherwise nothing
    // is fetched and the screen keeps the argument copy.
    NoticeBoardDetails service = new NoticeBoardDetails(context, this);
    NoticeBoardDTO notice = viewModel.getNoticeLiveData().getValue();
    if (notice != null && notice.getId() != null) {
      service.fetchNoticeBoard(notice.getId());
    }
  }

  @Override
  public void onApiResponse(ApiResponse apiResponse) {
    if (apiResponse == null) {
      return;
    }
    /* FETCH NOTICE BOARD DETAILS */
    if (StringUtils.isEqual(apiResponse.getRequestCode(), NoticeBoardDetails.requestTag)) {
      try {
        // An ApiException payload is turned into a thrown exception so that failures and bad casts
        // share one catch block, which prints the trace and leaves the current notice unchanged.
        if (apiResponse.getData() instanceof ApiException) {
          throw new Exception();
        }
        NoticeBoardDTO notice = (NoticeBoardDTO) apiResponse.getData();
        viewModel.setNotice(notice);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /*****************/
  /** UI OVERRIDE */
  /*****************/

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    /* INITIALIZE VIEW MODEL */
    viewModel = new ViewModelProvider(this).get(NoticeDetailsViewModel.class);
    /* BIND VIEW MODEL TO BINDING */
    binding.setViewModel(viewModel);

    // The view model is created just above because loadArguments writes into it, and setupImage
    // and fetchNoticeDetails both read the notice it stored.
    loadArguments();

    setupImage();

    fetchNoticeDetails();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    /* INFLATE USING DATA BINDING */
    binding =
        (NoticeDetailsFragmentBinding)
            DataBindingUtil.inflate(
                inflater, R.layout.notice_details_fragment, container, false);
    /* ATTACH LIFE-CYCLE-OWNER (REQUIRED FOR DATA BINDING WITH LIVE DATA) */
    binding.setLifecycleOwner(getViewLifecycleOwner());
    return binding.getRoot();
  }
}
