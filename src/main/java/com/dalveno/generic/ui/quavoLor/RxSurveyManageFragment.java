/*
 * Runs one of two flows, chosen by whether a draft came in the arguments. In capture mode only the
 * photo button shows: the camera result is saved as one draft per image, and then the saved list
 * opens. In form mode the survey types load first. The product picker replaces the product map,
 * and submit turns that map into numbered detail lines. onApiResponse tells the two server replies
 * apart by request code: types fill the spinner, and a stored survey deletes the draft, raises the
 * shared refresh flag and goes back.
 */
package com.dalveno.generic.ui.quavoLor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.RxSurveyDraftDao;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.QuavoLorDTO;
import com.dalveno.generic.dto.QuavoLorDetailDTO;
import com.dalveno.generic.dto.QuavoLorTypeDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.camerax.CameraXActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.menu.UserSession;
import app.quavolor.QuavoLorTypeListService;
import model.CameraXData;
import model.CameraXImage;
import model.RxSurveySavedItem;
import product.ProductItem;
import quavolor.QuavoLorAddRequest;
import quavolor.ui.QuavoLorSharedViewModel;
import util.DialogUtils;
import util.StringUtils;

/**
 * A new Rx survey. Without a draft it takes photos with the camera screen and keeps each as a
 * draft; with a draft (DRAFT_KEY) the user picks the survey type and the products the
 * prescription names, and submits it, after which the draft leaves the device.
 */
public class RxSurveyManageFragment extends Fragment implements ResponseListener {

    /**
     * Argument key whose value is a serialized RxSurveySavedItem; without it the screen stays in
     * capture mode.
     */
    public static final String DRAFT_KEY = "RX_SURVEY_DRAFT";
    /**
     * Only camera results carrying this code are handled in onActivityResult.
     */
    private static final int CAMERA_REQUEST = 106;
    private RxSurveySavedItem draft;
    private Spinner typeSpinner;
    private TextView productsText;
    /**
     * Filled in the same loop as the spinner's names, so a spinner position indexes the matching
     * type in submit.
     */
    private final List<QuavoLorTypeDTO> types = new ArrayList<>();
    /**
     * Replaced as a whole by each picker result; submit numbers the detail lines in this map's
     * iteration order.
     */
    private Map<Long, ProductItem> products = new LinkedHashMap<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rx_survey_manage_fragment, container, false);
        Bundle args = getArguments();
        // No arguments, or no entry under the key, leaves draft null and puts the screen in
        // capture mode.
        draft = args == null ? null : (RxSurveySavedItem) args.getSerializable(DRAFT_KEY);
        typeSpinner = view.findViewById(R.id.rx_survey_type_spinner);
        productsText = view.findViewById(R.id.rx_survey_products_text);
        ((TextView) view.findViewById(R.id.rx_survey_manage_title)).setText(draft == null ? "" : draft.getTitle());
        view.findViewById(R.id.rx_survey_photo_button).setOnClickListener(v -> takePhotos());
        view.findViewById(R.id.rx_survey_products_button).setOnClickListener(v -> pickProducts());
        view.findViewById(R.id.rx_survey_submit_button).setOnClickListener(v -> submit());
        // The type, product and submit controls are hidden without a draft; the photo button stays
        // visible in both modes.
        int formVisibility = draft == null ? View.GONE : View.VISIBLE;
        for (int id : new int[]{R.id.rx_survey_type_spinner, R.id.rx_survey_products_button, R.id.rx_survey_submit_button}) {
            view.findViewById(id).setVisibility(formVisibility);
        }
        // Types are only needed to submit, so they are fetched only with a draft; the reply
        // arrives in onApiResponse.
        if (draft != null) new QuavoLorTypeListService(requireContext(), this).request();
        return view;
    }

    private void takePhotos() {
        Intent intent = new Intent(requireContext(), CameraXActivity.class);
        intent.putExtra("IS_BACK_CAMERA", true);
        // Pairs with getCopyImagePath in onActivityResult, which is preferred whenever it is set.
        intent.putExtra("SHOULD_COPY_IMAGE", true);
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled camera and a missing intent.
        if (requestCode != CAMERA_REQUEST || resultCode != Activity.RESULT_OK || data == null) return;
        CameraXData result = (CameraXData) data.getSerializableExtra("CAMERAX_DATA");
        if (result == null || result.getImageList() == null) return;
        for (CameraXImage image : result.getImageList()) {
            RxSurveySavedItem item = new RxSurveySavedItem();
            // Falls back to the original path when the copy path is empty.
            String path = StringUtils.isNotEmpty(image.getCopyImagePath()) ? image.getCopyImagePath() : image.getOriginalImagePath();
            item.setImagePath(path);
            // This title is what the header shows when the draft is later opened in form mode.
            item.setTitle(StringUtils.getFileName(path));
            item.setCreatedDate(Calendar.getInstance());
            // Each image becomes its own draft, so three photos give three separate entries in the
            // saved list.
            drafts().save(item);
        }
        // Runs after the loop even if the image list was empty.
        Navigation.findNavController(requireView()).navigate(R.id.dest_rx_survey_saved_list);
    }

    private void pickProducts() {
        // Only reachable in form mode, because the button is hidden otherwise, so draft is set
        // here.
        ProductPickerDialog dialog = ProductPickerDialog.newInstance(products, draft.getImagePath());
        dialog.setListener(picked -> {
            products = picked;
            StringBuilder text = new StringBuilder();
            // Builds one line per product, e.g. "Name: 2"; trim drops the final newline.
            for (ProductItem item : picked.values()) text.append(item.getName()).append(": ").append(item.getCount()).append('\n');
            productsText.setText(text.toString().trim());
        });
        dialog.show(getChildFragmentManager(), "product");
    }

    private void submit() {
        // At least one product must be picked before anything is sent.
        if (products.isEmpty()) {
            DialogUtils.showWarning(requireContext(), R.string.product_validation);
            return;
        }
        QuavoLorDTO survey = new QuavoLorDTO();
        survey.setImage(draft.getImagePath());
        survey.setUser(UserSession.getUser(requireContext()));
        int position = typeSpinner.getSelectedItemPosition();
        // With no selection, or types not yet loaded, the survey goes out with a null type rather
        // than failing on the index.
        survey.setQuavoLorType(position >= 0 && position < types.size() ? types.get(position) : null);
        List<QuavoLorDetailDTO> details = new ArrayList<>();
        // Serials start at 1 and follow map order, so three picked products get serials 1, 2 and
        // 3.
        int serial = 1;
        for (ProductItem item : products.values()) {
            QuavoLorDetailDTO detail = new QuavoLorDetailDTO();
            ProductDTO product = new ProductDTO();
            product.setId(item.getId());
            product.setName(item.getName());
            detail.setProduct(product);
            detail.setCount(item.getCount());
            detail.setSerial(serial++);
            details.add(detail);
        }
        survey.setDetailList(details);
        // A stored survey comes back through onApiResponse as a Long.
        new QuavoLorAddRequest(requireContext(), this).add(survey);
    }

    private RxSurveyDraftDao drafts() {
        // Needs the fragment to be attached to an activity whose application is
        // DalveNoApplication.
        return ((DalveNoApplication) requireActivity().getApplication()).getDatabase().rxSurveyDraftDao();
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // Replies that arrive after the view is gone are dropped, since they would touch the
        // spinner or navigate.
        if (response == null || getView() == null) return;
        Object data = response.getData();
        // The request code and the data's type must both match; a list reply from elsewhere is
        // ignored.
        if (QuavoLorTypeListService.requestCode.equals(response.getRequestCode()) && data instanceof List) {
            List<String> names = new ArrayList<>();
            for (Object type : (List<?>) data) {
                types.add((QuavoLorTypeDTO) type);
                names.add(((QuavoLorTypeDTO) type).getName());
            }
            typeSpinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, names));
        } else if (QuavoLorAddRequest.requestCode.equals(response.getRequestCode()) && data instanceof Long) {
            // The draft is removed only after the server accepted the survey, so a failed submit
            // keeps it.
            drafts().delete(draft.getId());
            // Activity-scoped, so another screen of the same activity that observes this view
            // model sees the refresh flag.
            new ViewModelProvider(requireActivity()).get(QuavoLorSharedViewModel.class).setRefreshEvent(true);
            DialogUtils.showToast(requireContext(), R.string.rx_survey_submitted);
            Navigation.findNavController(requireView()).navigateUp();
        }
    }
}
