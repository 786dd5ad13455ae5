/*
 * Shows one doctor order in detail. The order passed in the arguments is placed in the view model
 * and then fetched again from the server by its id. Every order the view model holds is bound into
 * the detail rows, the additional-field lines and the image. Each bound order is also written back
 * into the shared list view model at the position the list supplied, so the list keeps the latest
 * copy. Server replies reach onApiResponse and are matched by request tag.
 */
package com.dalveno.generic.ui.ixteBex;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import databinding.DoctorOrderDetailsFragmentBinding;
import databinding.DoctorOrderDetailsListItemBinding;
import app.ixtebex.IxteBexDetailsRequest;
import app.menu.ImageUtils;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.IxteBexDTO;
import com.dalveno.generic.dto.IxteBexDetailDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

import ixtebex.IxteBexDetailsViewModel;
import ixtebex.IxteBexViewModel;

public class IxteBexDetailsFragment extends Fragment implements ResponseListener {

  private DoctorOrderDetailsFragmentBinding binding;
  private IxteBexDetailsViewModel viewModel;
  private Context context;

  public IxteBexDetailsFragment() {}

  /**
   * Reads the position and the order that IxteBexAdapter puts in the bundle, so the keys must
   * match the adapter's. The order is set only when a bundle exists, and the position stays -1
   * when the bundle or the key is missing.
   */
  private void loadArguments() {
    Bundle bundle = getArguments();
    int position = -1;
    if (bundle != null) {
      position = bundle.getInt("POSITION_KEY", -1);

      IxteBexDTO dto = (IxteBexDTO) bundle.getSerializable("DOCTOR ORDER");
      viewModel.setOrder(dto);
    }
    viewModel.setPosition(position);
  }

  private void loadDetails() {
    requestOrderDetail();
  }

  private void onImageClick(IxteBexDTO dto, View view) {
    ImageUtils.loadImage(context, dto.getImage());
  }

  private void bindOrder(IxteBexDTO dto) {
    updateOrderInList(dto);
    bindDetails(dto);
    bindImage(dto);
  }

  private void bindAdditionalFields(IxteBexDTO dto) {
    binding.additionalFields.removeAllViews();
    if (dto == null) return;
    Map<String, String> additionalFields = dto.getAdditionalFields();
    // Cleared first, so an order with no additional fields shows no lines rather than the previous
    // order's lines.
    if (!StringUtils.isNotEmpty(additionalFields)) return;
    // Each non-null key with a non-blank value becomes one TextView, formatted by the
    // additional_fields string resource with key and value as its arguments; lines appear in the
    // map's iteration order.
    for (String key : additionalFields.keySet()) {
      if (key == null) continue;
      String value = additionalFields.get(key);
      if (StringUtils.isNotBlank(value)) {
        TextView textView = new TextView(context);
        String text = DialogUtils.getFormattedString(context, R.string.additional_fields, key, value);
        textView.setText(text);
        binding.additionalFields.addView(textView);
      }
    }
  }

  private void bindDetailList(IxteBexDTO dto) {
    // Cleared before the null check so that a null order shows no rows rather than the previous
    // order's rows.
    binding.detailList.removeAllViews();
    if (dto == null) return;
    List<IxteBexDetailDTO> detailList = dto.getDetailList();
    if (!StringUtils.isNotEmpty(detailList)) return;
    for (IxteBexDetailDTO detailDto : detailList) {
      if (detailDto == null) continue;
      // Inflated with no parent, and addView then attaches the root; every detail gets its own
      // binding.
      DoctorOrderDetailsListItemBinding itemBinding =
          DataBindingUtil.inflate(
              LayoutInflater.from(context), R.layout.doctor_order_details_list_item, null, false);
      itemBinding.setDetail(detailDto);
      binding.detailList.addView(itemBinding.getRoot());
    }
  }

  private void bindImage(IxteBexDTO dto) {
    if (dto != null && StringUtils.isNotEmpty(dto.getImage())) {

      // A load failure shows the sync-problem drawable in place of the image, and a tap on the
      // image opens it through ImageUtils.
      Picasso.get()
          .load(StringUtils.getImageUrl(dto.getImage()))
          .error(R.drawable.baseline_sync_problem_24)
          .into(binding.imageLayout.image);

      binding.imageLayout.image.setOnClickListener(view -> onImageClick(dto, view));
      binding.imageLayout.getRoot().setVisibility(View.VISIBLE);

    } else {
      binding.imageLayout.getRoot().setVisibility(View.GONE);
    }
  }

  private void bindDetails(IxteBexDTO dto) {
    bindDetailList(dto);
    bindAdditionalFields(dto);
  }

  private void requestOrderDetail() {
    IxteBexDetailsRequest request = new IxteBexDetailsRequest(context, this);
    // No request is sent when no order came in the arguments, because only that order carries the
    // id to fetch.
    if(viewModel.getOrder().getValue() == null) return;
    IxteBexDTO dto = viewModel.getOrder().getValue();
    Long id = dto.getId();
    request.loadDetails(id);
  }

  private void observeOrder() {
    LiveData<IxteBexDTO> data = viewModel.getOrder();
    observeOrderData(data);
  }

  private void observeOrderData(LiveData<IxteBexDTO> data) {
    // Tied to the view lifecycle, so binding stops when the view is destroyed; LiveData delivers
    // its current value on start, so the argument order is bound before the server reply arrives.
    data.observe(getViewLifecycleOwner(), dto -> bindOrder(dto));
  }

  /**
   * Uses the activity-scoped IxteBexViewModel, the same instance the list fragment observes,
   * and replaces the entry in place. A position of -1 or past the end throws, and the exception is
   * caught and printed. list.set does not set the LiveData again, so observers are not notified.
   */
  private void updateOrderInList(IxteBexDTO dto) {
    try {
      IxteBexViewModel listViewModel = new ViewModelProvider(requireActivity()).get(IxteBexViewModel.class);
      List<IxteBexDTO> list = listViewModel.getList().getValue();
      if(list != null)
        list.set(viewModel.getPosition(), dto);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onApiResponse(ApiResponse response) {
    if (response == null) return;
    if (StringUtils.isEqual(response.getRequestCode(), IxteBexDetailsRequest.tag)) {
      try {
        // An ApiException payload is turned into a thrown exception so it takes the same catch as
        // a failed cast, and the order shown stays unchanged.
        if (response.getData() instanceof ApiException) throw new Exception();
        IxteBexDTO dto = (IxteBexDTO) response.getData();
        viewModel.setOrder(dto);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Scoped to this fragment, unlike the list view model, which is scoped to the activity.
    viewModel = new ViewModelProvider(this).get(IxteBexDetailsViewModel.class);
    binding.setViewModel(viewModel);
    // Must run before observing and requesting, because requestOrderDetail reads the order from
    // the view model.
    loadArguments();
    observeOrder();
    loadDetails();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.doctor_order_details_fragment, container, false);
    // Lets layout expressions observe LiveData held in the view model.
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The cast throws ClassCastException if the host activity is not a HomeActivity.
    HomeActivity homeActivity = (HomeActivity) requireActivity();
    homeActivity.onFragmentResumed();
  }
}
