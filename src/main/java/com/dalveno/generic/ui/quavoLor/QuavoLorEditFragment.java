/*
 * Lets the user edit the product lines of an existing Rx survey passed in under "RX_SURVEY" and
 * send them back to the server. The survey's detail list is sorted by serial and turned into
 * ProductItem rows held by the view model. The products LiveData drives a list of inflated rows in
 * which counts are typed and rows are reordered or removed, and the picker dialog replaces the
 * product map as a whole. Saving rebuilds detail DTOs numbered by current position, marks original
 * lines no longer present as deleted, and posts an update whose success raises the activity-scoped
 * refresh event. readArguments and the observers need the view model, so they run only after
 * onActivityCreated creates it.
 */
package com.dalveno.generic.ui.quavoLor;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.GlideImageLoader;
import com.dalveno.generic.dto.CompetitorProductDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.QuavoLorAccompanyWithDTO;
import com.dalveno.generic.dto.QuavoLorDTO;
import com.dalveno.generic.dto.QuavoLorDetailDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import model.FieldForceItem;

import quavolor.QuavoLorUpdateRequest;
import quavolor.ui.QuavoLorEditViewModel;
import quavolor.ui.QuavoLorSharedViewModel;

import mapper.UserItemMapper;

import databinding.ProductWithCompititorNameListItemBinding;
import databinding.RxSurveyEditFragmentBinding;
import databinding.UserAndRoleListItemBinding;

import app.menu.ImageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import product.ProductItem;

/**
 * Receives update results through ResponseListener.onApiResponse, because saveSurvey passes the
 * fragment itself to QuavoLorUpdateRequest.
 */
public class QuavoLorEditFragment extends Fragment implements ResponseListener {

    private RxSurveyEditFragmentBinding binding;
    private Context context;
    private QuavoLorEditViewModel viewModel;
    private QuavoLorSharedViewModel sharedViewModel;
    /**
     * The survey's original detail list, sorted by serial. It is kept so that saveSurvey can tell
     * which existing lines were removed on screen.
     */
    private List<QuavoLorDetailDTO> detailList;

    /**
     * Turns one row into a detail DTO, copying the existing detail id and the given serial. Any
     * non-null competitor flag, true or false, produces a CompetitorProductDTO, and a null flag
     * produces a ProductDTO. A null item returns null.
     */
    private static QuavoLorDetailDTO toDetailDto(int serial, ProductItem item) {
        if (item == null) return null;
        QuavoLorDetailDTO dto = new QuavoLorDetailDTO();
        dto.setId(item.getDetailId());
        dto.setSerial(serial);
        if (item.isCompetitor() != null) {
            CompetitorProductDTO product = new CompetitorProductDTO();
            product.setName(item.getName());
            product.setId(item.getId());
            dto.setCompetitorProduct(product);
        } else {
            ProductDTO product = new ProductDTO();
            product.setName(item.getName());
            product.setId(item.getId());
            dto.setProduct(product);
        }
        dto.setCount(item.getCount());
        return dto;
    }

    private void saveSurvey() {
        List<QuavoLorDetailDTO> detailDTOList = null;
        // Validation runs first, so an empty product list shows a warning and sends nothing; past
        // this point detailDTOList is always built.
        if (!validateProducts()) return;
        Set<Long> productIdSet = new HashSet<>();
        if (StringUtils.isNotEmpty(viewModel.getProducts().getValue())) {
            // Serials follow the current screen order starting at 1, so moving rows changes the
            // saved serials.
            int serial = 1;
            detailDTOList = new ArrayList<>();
            for (ProductItem item : viewModel.getProducts().getValue()) {
                productIdSet.add(item.getId());
                detailDTOList.add(toDetailDto(serial, item));
                serial++;
            }
        }
        // Original lines whose product or competitor id is no longer among the current ids are
        // sent back flagged deleted with a null serial. Example: originals with ids 5 and 7 and
        // current rows 7 then 9 give 7 serial 1, 9 serial 2, then 5 deleted.
        List<QuavoLorDetailDTO> deletedDetailList = new ArrayList<>();
        if (StringUtils.isNotEmpty(detailList)) {
            for (QuavoLorDetailDTO dto : detailList) {
                // -1 marks a detail that has neither a product nor a competitor product; such
                // lines are never flagged deleted.
                Long key = -1L;
                if (dto.getProduct() != null) {
                    key = dto.getProduct().getId();
                } else if (dto.getCompetitorProduct() != null) {
                    key = dto.getCompetitorProduct().getId();
                }
                if (!productIdSet.contains(key)&&!key.equals(-1L)){
                    dto.setDeleted(Boolean.TRUE);
                    dto.setSerial(null);
                    deletedDetailList.add(dto);
                }
            }
        }
        if(detailDTOList!=null){
            detailDTOList.addAll(deletedDetailList);
        }
        // Without a loaded survey there is no id to update, so nothing is sent.
        if(viewModel.getSurvey().getValue() == null) return;
        QuavoLorDTO dto = new QuavoLorDTO();
        dto.setId(viewModel.getSurvey().getValue().getId());
        dto.setDetailList(detailDTOList);
        // The outcome arrives later through onApiResponse on this fragment.
        QuavoLorUpdateRequest request = new QuavoLorUpdateRequest(context,this);
        request.update(dto);
    }

    private boolean validateProducts() {
        // A null list fails this check the same way an empty one does.
        if (StringUtils.isEmpty(viewModel.getProducts().getValue())) {
            DialogUtils.showWarning(context, R.string.product_validation);
            return false;
        }
        return true;
    }

    private void readArguments() {
        // With no arguments the survey stays unset and the screen shows nothing. Otherwise the
        // stored survey is rendered by showSurvey once observeViewModel attaches.
        Bundle bundle = getArguments();
        if (bundle == null) return;
        QuavoLorDTO dto = (QuavoLorDTO) bundle.getSerializable("RX_SURVEY");
        viewModel.setSurvey(dto);
    }

    private void setClickListeners() {
        binding.saveButton.setOnClickListener(this::observeSurveyClick);
        binding.addProductButton.setOnClickListener(this::onAddProductClick);
    }

    private void onAddProductClick(View view) {
        showProductPicker();
    }

    /**
     * Opens the picker with the current product map and the survey image, if there is one. The map
     * it returns replaces the view model's map as a whole.
     */
    private void showProductPicker() {
        String imageUrl = null;
        if (viewModel.getSurvey().getValue() != null) {
            imageUrl = viewModel.getSurvey().getValue().getImage();
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ProductPickerDialog dialog = ProductPickerDialog.newInstance(viewModel.getProductMap(), imageUrl);
        dialog.show(ft, "product");
        dialog.setListener(new ProductPickerDialog.ProductPickerListener() {
            @Override
            public void onProductsPicked(Map<Long, ProductItem> productMap) {
                viewModel.setProductMap(productMap);
            }
        });
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // Only the update request code is handled. An ApiException payload is thrown into the
        // catch, so a failure only logs and shows no dialog. On success, the refresh event in the
        // activity-scoped shared view model makes QuavoLorListFragment refetch.
        if(response == null) return;
        if(StringUtils.isEqual(response.getRequestCode(), QuavoLorUpdateRequest.requestCode)){
            try {
                if(response.getData() instanceof ApiException)  throw new Exception();
                DialogUtils.showSuccessDialog(context, binding.getRoot(), R.string.dialog_title_success, R.string.edit_successful);
                sharedViewModel.setRefreshEvent(true);
            }catch (Exception ex){
                ex.printStackTrace();
            }

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters: the view model must exist before readArguments stores the survey and
        // before the observers attach. The binding already exists from onCreateView.
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(QuavoLorEditViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(QuavoLorSharedViewModel.class);
        binding.setViewModel(viewModel);
        readArguments();
        setClickListeners();
        observeViewModel();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.rx_survey_edit_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Assumes the host activity is HomeActivity; the cast fails otherwise.
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    private void observeSurveyClick(View v) {
        saveSurvey();
    }

    private void showAccompanyWith(QuavoLorDTO survey) {
        // The container is cleared first so that a repeated survey emission does not duplicate
        // rows. Entries without a user are skipped, and each mapped FieldForceItem becomes one
        // inflated user_and_role row.
        binding.accompanyContainer.removeAllViews();
        if (survey == null || !StringUtils.isNotEmpty(survey.getAccompanyWithList())) return;
        List<QuavoLorAccompanyWithDTO> accompanyWithDTOList = survey.getAccompanyWithList();
        // creating users list
        List<UserDTO> userList = new ArrayList<>();
        if (StringUtils.isNotEmpty(accompanyWithDTOList)) {
            for (QuavoLorAccompanyWithDTO dto : accompanyWithDTOList) {
                if (dto.getAccompanyWith() != null) {
                    userList.add(dto.getAccompanyWith());
                }
            }
        }

        if (StringUtils.isNotEmpty(userList)) {
            UserAndRoleListItemBinding itemBinding;
            for (FieldForceItem item : UserItemMapper.map(userList)) {
                if (item == null) continue;
                itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.user_and_role_list_item, null, false);
                itemBinding.setItem(item);
                binding.accompanyContainer.addView(itemBinding.getRoot());
            }
        }
    }

    private void showSurvey(QuavoLorDTO survey) {
        // Each survey emission redraws the doctor, the products, the accompanying users and the
        // image, in that order.
        showDoctor(survey.getDoctor());
        setDetailList(survey.getDetailList());
        showAccompanyWith(survey);
        showImage(survey);
    }

    private void showDoctor(DoctorDTO dto) {
        // Builds "name  (code)" with both parts at 13sp in colorTextTitle. The single appended
        // space plus the space inside the bracketed text leaves two spaces. Example: name "Ab" and
        // code "X1" give "Ab  (X1)", with the second span running from index 2 to 8.
        if (dto != null) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(dto.getName());
            stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTextTitle)),
                    0, dto.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new AbsoluteSizeSpan(13, true),
                    0, dto.getName().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            int startIndex = stringBuilder.length();
            stringBuilder.append(" ");
            stringBuilder.append(" (" + dto.getCode() + ")");
            stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTextTitle)),
                    startIndex, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new AbsoluteSizeSpan(13, true),
                    startIndex, stringBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            binding.doctorText.setText(stringBuilder);
        }
    }

    private void setDetailList(List<QuavoLorDetailDTO> detailList) {
        // Sorts the caller's list in place by serial, so both the rows and the later delete
        // comparison follow the saved order. A null or empty list leaves the view model's products
        // untouched.
        List<ProductItem> productItems = new ArrayList<>();
        if (StringUtils.isNotEmpty(detailList)) {
            Collections.sort(detailList, new Comparator<QuavoLorDetailDTO>() {
                @Override
                public int compare(QuavoLorDetailDTO lhs, QuavoLorDetailDTO rhs) {
                    return Integer.compare(lhs.getSerial(), rhs.getSerial());
                }
            });
            viewModel.setDetailList(detailList);
            for (QuavoLorDetailDTO dto : detailList) {
                if (dto == null) continue;
                ProductItem item = new ProductItem();
                item.setDetailId(dto.getId());
                if (dto.getProduct() != null) {
                    item.setId(dto.getProduct().getId());
                    item.setName(dto.getProduct().getName());
                    item.setCode(dto.getProduct().getCode());
                    item.setCount(dto.getCount());
                } else if (dto.getCompetitorProduct() != null) {
                    item.setId(dto.getCompetitorProduct().getId());
                    item.setName(dto.getCompetitorProduct().getName());
                    item.setCode(dto.getCompetitorProduct().getCode());
                    item.setCompetitor(Boolean.TRUE);
                    item.setCount(dto.getCount());
                    if (dto.getCompetitorProduct().getCompetitor() != null) {
                        item.setCompanyName(dto.getCompetitorProduct().getCompetitor().getName());
                    }
                } else {
                    // A detail with neither a product nor a competitor product produces no row.
                    continue;
                }
                productItems.add(item);
            }
            this.detailList = detailList; // Assigning detail list to class field
            if (StringUtils.isNotEmpty(productItems)) {
                // The LinkedHashMap keeps serial order. A repeated id keeps its first position but
                // holds the last item put.
                Map<Long, ProductItem> productMap = new LinkedHashMap<>();
                for (ProductItem item : productItems) {
                    productMap.put(item.getId(), item);
                }
                viewModel.setProductMap(productMap);
            }
        }
    }

    private void showImage(QuavoLorDTO dto) {
        // Loads only when the survey has an image path, which StringUtils.getImageUrl turns into a
        // full URL. Tapping the image opens it through ImageUtils.
        if (dto != null && StringUtils.isNotEmpty(dto.getImage())) {
            RequestOptions options = new RequestOptions()
                    .fitCenter()
                    .priority(Priority.HIGH);
            new GlideImageLoader(binding.imageView, binding.imageProgress)
                    .load(StringUtils.getImageUrl(dto.getImage()), options);
            binding.imageView.setOnClickListener(v -> onImageClick(dto, v));
        }
    }

    private void onImageClick(QuavoLorDTO dto, View v) {
        ImageUtils.showImage(context, dto.getImage());
    }

    private void observeViewModel() {
        // Both observers are bound to the view lifecycle. When the view is recreated they attach
        // again and receive the latest value.
        observeSurvey(viewModel.getSurvey());
        observeProducts(viewModel.getProducts());
    }

    private void observeSurvey(LiveData<QuavoLorDTO> live) {
        live.observe(getViewLifecycleOwner(), this::showSurvey);
    }

    private void observeProducts(LiveData<List<ProductItem>> live) {
        live.observe(getViewLifecycleOwner(), this::onProductsChanged);
    }

    private void onProductsChanged(List<ProductItem> items) {
        // Every change to the product list both redraws the rows and rebuilds the map, so edits,
        // moves and removals keep the map in step.
        showProductList(items);
        updateProductMap(items);
    }

    private void updateProductMap(List<ProductItem> items) {
        // Clears the map in place and refills it through putProduct in list order, so its
        // iteration order matches the screen. Does nothing if the view model has no map yet.
        Map<Long, ProductItem> productMap = viewModel.getProductMap();
        if (productMap != null) {
            productMap.clear();
            if (items != null) {
                for (ProductItem item : items) {
                    if (item == null) continue;
                    viewModel.putProduct(item.getId(), item);
                }
            }
        }
    }

    private void showProductList(List<ProductItem> products) {
        binding.productContainer.removeAllViews();
        if (StringUtils.isNotEmpty(products)) {
            // The serial counts every list position, including skipped entries. Each row's
            // captured index therefore points at its own product in the list used by moveUp,
            // moveDown and removal.
            int serial = 0;
            for (ProductItem product : products) {
                sl:{
                    if (product == null) break sl;
                    ProductWithCompititorNameListItemBinding itemBinding = DataBindingUtil.inflate(
                            LayoutInflater.from(context), R.layout.product_with_compititor_name_list_item, null, false
                    );
                    // Every row is shown in competitor style, whatever the item's own flag is.
                    itemBinding.setCompetitor(true);
                    // A null count shows as an empty field.
                    itemBinding.setCount(product.getCount() != null ? product.getCount().toString() : "");
                    itemBinding.setName(product.getName());
                    itemBinding.setCode(product.getCode());
                    itemBinding.setCompanyName(product.getCompanyName());
                    String code = "(" + product.getCode() + ")";
                    itemBinding.setCompanyName(product.getCompanyName());
                    // Creating spannable text - Product name and code
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                    stringBuilder.append(product.getName());
                    stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTitleTextDarkBlack)),
                            0, product.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.setSpan(new AbsoluteSizeSpan(
                                    14,
                                    true),
                            0, product.getName().length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );

                    // The name is 14sp in dark black. The code part is 11sp gray: after name "Ab",
                    // " (X1)" spans index 2 to 7.
                    int startIndex = stringBuilder.length();
                    stringBuilder.append(" " + code);
                    stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTextGray)),
                            startIndex, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.setSpan(new AbsoluteSizeSpan(
                                    11,
                                    true),
                            startIndex, stringBuilder.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    itemBinding.nameText.setText(stringBuilder);
                    itemBinding.quantityInput.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Empty text is ignored, so clearing the field keeps the last count.
                            if (StringUtils.isNotEmpty(s.toString())) {
                                updateCount(product, Integer.parseInt(s.toString()));
                            }
                        }
                    });
                    // The lambdas need an effectively final copy of the loop counter.
                    int finalSerial = serial;
                    // Removal starts on a long press, not on a plain tap.
                    itemBinding.removeButton.setOnLongClickListener(v -> onProductLongClick(finalSerial, product, v));
                    itemBinding.moveUpButton.setOnClickListener(v -> moveUp(finalSerial, products, v));
                    itemBinding.moveDownButton.setOnClickListener(v -> moveDown(finalSerial, products, v));
                    binding.productContainer.addView(itemBinding.getRoot());
                }
                serial++;
            }
        }
    }

    /**
     * Changes the same ProductItem instance that the list holds and puts it back in the map, so
     * both see the new count without redrawing the rows.
     */
    private void updateCount(ProductItem item, int value) {
        if (item == null) return;
        item.setCount(value);
        viewModel.getProductMap().put(item.getId(), item);
    }

    private boolean onProductLongClick(int serial, ProductItem item, View v) {
        showRemoveDialog(serial, item);
        return true;
    }

    private void moveUp(int index, List<ProductItem> items, View v) {
        // At index 0 this passes -1, which swapItems ignores.
        swapItems(index - 1, index, items);
    }

    private void moveDown(int index, List<ProductItem> items, View v) {
        swapItems(index, index + 1, items);
    }

    /**
     * Swaps within the list object it was given and republishes it through setProducts.
     * Out-of-range pairs return early: with 3 items, moveDown on index 2 asks for index 3 and is
     * ignored.
     */
    private void swapItems(int first, int second, List<ProductItem> items) {
        try {
            if (first == -1 || second > items.size() - 1) return;
            ProductItem temp = items.get(first);
            items.set(first, items.get(second));
            items.set(second, temp);
            viewModel.setProducts(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showRemoveDialog(int serial, ProductItem item) {
        try {
            // The dialog shows the product name; the product is removed only inside its callback.
            DialogUtils.showConfirmDialog(
                    context,
                    item.getName(),
                    (dialog, which) -> removeProduct(item, serial, dialog, which)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the product from the map by id and from the current list by position. Because serial
     * is an int, List.remove(int) removes by index, not by object.
     */
    private void removeProduct(ProductItem item, int serial, DialogInterface dialog, int which) {
        List<ProductItem> items = viewModel.getProducts().getValue();
        viewModel.removeProductFromMap(item.getId());
        if (items != null) {
            items.remove(serial);
            viewModel.setProducts(items);
        }
    }
}
