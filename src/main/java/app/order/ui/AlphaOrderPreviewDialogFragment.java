/*
 * Shows a server-computed preview of an order and lets the user confirm or cancel it. The request
 * arrives through the fragment arguments and is put into a view model shared with the parent
 * fragment. Observing that request starts a fetch through AlphaOrderPreviewService, whose result
 * comes back in onApiResponse and is stored as the preview in the same view model. Observing the
 * preview then redraws the line items, discounts, optional campaigns and totals. The call order
 * matters: onAttach stores the context, onCreateView creates the binding, and onActivityCreated
 * obtains the view model and starts the observers.
 */
package app.order.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import bindings.AlphaOrderGeneralDiscountListItemBinding;
import bindings.AlphaOrderListItemLayoutBinding;
import bindings.AlphaOrderPreviewDialogFragmentBinding;
import databinding.SelectedOptionalCampaignLayoutBinding;
import app.orders.AlphaOrderPreviewService;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.alphaOrder.AlphaOrderPreviewDto;
import com.dalveno.generic.dto.dms.OrderPreviewRequest;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

/**
 * Dialog to show preview before placing an order
 */
public class AlphaOrderPreviewDialogFragment extends DialogFragment implements ResponseListener {

    /**
     * Sent as the screen class in the screen-view analytics event logged in onResume.
     */
    private final String screenName = "AlphaOrderPreviewDialogFragment";

    /**
     * Set in onAttach and used for every inflation, toast and service call, so it is null until
     * the fragment is attached.
     */
    private Context context;
    /**
     * Obtained from the parent fragment's scope, so the preview, the totals and the confirmed flag
     * set here stay readable by the parent after this dialog is dismissed.
     */
    private AlphaOrderPreviewViewModel viewModel;
    private FirebaseAnalytics analytics;

    /**
     * Created in onCreateView; every render method writes into it, so rendering must only happen
     * while the view exists.
     */
    private AlphaOrderPreviewDialogFragmentBinding binding;

    /**
     * Clears old rows before each render so a new preview does not append to the previous one; on
     * a null preview or list it returns before setting the total, leaving the previous total
     * bound.
     */
    private void renderLineItems(AlphaOrderPreviewDto previewDto) {
        binding.lineItemsContainer.removeAllViews();
        if (previewDto == null || previewDto.getLineItems() == null) {
            return;
        }
        List<AlphaOrderPreviewDto.LineItem> items = previewDto.getLineItems();
        double total = 0;
        int len = items.size();
        for (int i = 0; i < len; i++) {
            AlphaOrderPreviewDto.LineItem li = items.get(i);
            if (li == null) continue;
            double price = StringUtils.amountOf(li.getPrice(), true);
            double discount = StringUtils.amountOf(li.getItemDiscount(), false);
            double vat = StringUtils.amountOf(li.getVat(), false);
            // Each row's total is price minus item discount plus VAT; for example price 100,
            // discount 10 and VAT 5 give 95.
            double lineTotal = price - discount + vat;
            total += lineTotal;
            // The divider is hidden only on the row at the final list index, counted over the raw
            // list including null entries.
            boolean isLast = i == len - 1;
            View v = createLineItemView(li, isLast, lineTotal);
            if (v != null) {
                binding.lineItemsContainer.addView(v);
            }
        }
        // Sum of all non-null line totals; an empty list yields 0.
        binding.setTotalAmount(total);
    }

    /**
     * Rebuilds the campaign rows from scratch; a null preview or an empty or missing campaign list
     * leaves the container empty.
     */
    private void renderOptionalCampaigns(AlphaOrderPreviewDto dto) {
        binding.optionalCampaignsContainer.removeAllViews();
        if(dto == null) return;

        List<AlphaOrderPreviewDto.BelviRel> belviRelList = dto.getBelviRelList();
        if(!StringUtils.hasItems(belviRelList)) {
            return;
        }

        for (AlphaOrderPreviewDto.BelviRel oc : belviRelList) {
            // Inflated without a parent, then added to the container below.
            SelectedOptionalCampaignLayoutBinding b = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.selected_optional_campaign_layout, null, false);
            b.setName(oc.getName());
            b.setDescription(oc.getDescription());
            binding.optionalCampaignsContainer.addView(b.getRoot());
        }
    }
    /**
     * Builds one unattached row view. Product name, code and unit are only set when a product is
     * present. The view shows the line total computed by renderLineItems rather than one taken
     * from the item.
     */
    private View createLineItemView(AlphaOrderPreviewDto.LineItem li, boolean isLast, double lineTotal) {
        if (li == null) return null;

        // Inflate binding and set fields for a single line item
        AlphaOrderListItemLayoutBinding b = DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.alpha_order_list_item_layout, null, false);

        // No-bonus mode applies only when the bonus is exactly zero.
        b.setNoBonus(li.getBonus() == 0);
        b.setSelectable(false);
        if (li.getProduct() != null) {
            b.setProductName(li.getProduct().getName());
            b.setProductCode(li.getProduct().getCode());
            String unitOfMeasurement = li.getProduct().getUnitOfMeasurement();
            // Falls back to the generic quantity label when the product has no unit.
            if (unitOfMeasurement == null) {
                unitOfMeasurement = getResources().getString(R.string.common_qty);
            }
            b.setUnitOfMeasurement(unitOfMeasurement);
        }
        b.setUnitPrice(li.getUnitPrice());
        b.setLineTotal(lineTotal);
        b.setQuantity(li.getQuantity());
        b.setPrice(li.getPrice());
        b.setItemDiscount(li.getItemDiscount());
        b.setVat(li.getVat());
        b.setBonus(li.getBonus());
        b.setShowDivider(!isLast);

        return b.getRoot();
    }

    /**
     * No network call is made for a null request or one without line items, so the preview stays
     * empty and confirming fails validation. Each call creates a new service with this fragment as
     * listener, and the result arrives in onApiResponse.
     */
    private void fetchPreview(OrderPreviewRequest orderRequest) {
        if (orderRequest == null) return;
        if (!StringUtils.hasItems(orderRequest.getLineItems())) {
            return;
        }

        AlphaOrderPreviewService service = new AlphaOrderPreviewService(context, this);
        service.fetchPreview(orderRequest);
    }

    /**
     * Sums bonus, quantity and total quantity over the non-null lines. A null preview or list
     * leaves the view model totals unchanged.
     */
    private void updateTotals(AlphaOrderPreviewDto dto) {
        if (dto == null || dto.getLineItems() == null) return;
        double totalBonus = 0.0;
        double totalQuantity = 0.0;
        double totalQty = 0.0;

        for (AlphaOrderPreviewDto.LineItem li : dto.getLineItems()) {
            if (li == null) continue;
            totalBonus += li.getBonus();
            totalQuantity += li.getQuantity();
            totalQty += li.getTotalQty();
        }

        // The casts truncate; for example summed quantities 2.5 and 1.2 give 3.7, which is stored
        // as 3.
        viewModel.setTotalBonus((int) totalBonus);
        viewModel.setTotalQuantity((int) totalQuantity);
        viewModel.setTotalQty((int) totalQty);
    }

    /**
     * Both observers are bound to the view lifecycle, so they stop when the view is destroyed. A
     * value already held in the LiveData is delivered on subscription, which means a stored
     * request triggers the fetch at once.
     */
    private void observeViewModel() {
        observePreview(viewModel.getPreviewData());
        observeRequest(viewModel.getRequestData());
    }

    private void observePreview(LiveData<AlphaOrderPreviewDto> data) {
        data.observe(getViewLifecycleOwner(), this::renderPreview);
    }

    private void observeRequest(LiveData<OrderPreviewRequest> data) {
        data.observe(getViewLifecycleOwner(), this::handleRequest);
    }

    /**
     * Passes only once a preview has been stored in the view model; until then it shows a toast
     * and blocks confirmation.
     */
    private boolean validatePreview() {
        if (viewModel.getPreviewData().getValue() == null) {
            DialogUtils.showToast(context, R.string.order_add_validation_preview_failed);
            return false;
        }
        return true;
    }

    /**
     * Inflates with the parent only to get matching layout params, without attaching, and adds the
     * row afterwards. If the params are not LinearLayout params they are replaced with full-width,
     * wrap-height ones. A null label leaves the binding's label unset.
     */
    private void addDiscountRow(LinearLayout parent, String labelText, double amount) {
        AlphaOrderGeneralDiscountListItemBinding ib = DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.alpha_order_general_discount_list_item, parent, false);
        if (labelText != null) ib.setLabel(labelText);
        ib.setAmount(amount);
        View row = ib.getRoot();
        if (!(row.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
            row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        parent.addView(row);
    }

    /**
     * The request is stored under a key that onActivityCreated reads back, so the two keys must
     * match.
     */
    public static AlphaOrderPreviewDialogFragment newInstance(OrderPreviewRequest orderRequest) {
        AlphaOrderPreviewDialogFragment f = new AlphaOrderPreviewDialogFragment();
        Bundle b = new Bundle();
        b.putSerializable("FRAGMENT_DATA_HOLDER", orderRequest);
        f.setArguments(b);
        return f;
    }

    private void closeDialog() {
        dismiss();
    }

    /**
     * The confirmed flag is set in the shared view model before dismissal, and only after
     * validation passes.
     */
    private void confirmPreview() {
        if (validatePreview()) {
            viewModel.setConfirmed(true);
            dismiss();
        }
    }

    /**
     * Rows are added in a fixed order: named campaign discounts (skipping null entries), then the
     * additional discount if its total is positive, then the flat discount if it is non-zero. The
     * container is cleared first so re-renders do not duplicate rows.
     */
    private void renderDiscounts(AlphaOrderPreviewDto preview) {
        LinearLayout dc = binding.discountsContainer;
        dc.removeAllViews();
        if (preview == null) {
            return;
        }

        // campaign discounts (general discounts list)
        if (preview.getGeneralDiscounts() != null) {
            for (AlphaOrderPreviewDto.Campaign c : preview.getGeneralDiscounts()) {
                if (c == null) continue;
                addDiscountRow(dc, c.getName(), c.getDiscount());
            }
        }

        // The additional discount label includes its formatted percentage.
        if (preview.getTotalAdditionalDiscount() > 0) {
            addDiscountRow(dc,
                    getString(R.string.alpha_order_details_additional_discount_tv,
                            DialogUtils.formatDecimal(context, preview.getAdditionalDiscountPercent())),
                    preview.getTotalAdditionalDiscount());
        }

        // Any non-zero flat discount is shown, negative values included.
        if (preview.getFlatDiscount() != 0) {
            addDiscountRow(dc, getString(R.string.alpha_order_details_flat_discount), preview.getFlatDiscount());
        }

        // Force re-layout and ensure dialog resizes to new size
        dc.post(() -> relayoutDialog(dc));
    }
    /**
     * Method references tie the buttons to the cancel and confirm handlers.
     */
    private void bindClickListeners() {
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
        binding.confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    private void onCancelClicked(View v) {
        closeDialog();
    }

    private void onConfirmClicked(View v) {
        confirmPreview();
    }

    /**
     * Runs from a posted callback so the newly added discount rows are measured. It also sets the
     * window to full width and full height, replacing the height chosen in onStart.
     */
    private void relayoutDialog(LinearLayout dc) {
        dc.requestLayout();
        dc.invalidate();
        dc.getRootView().requestLayout();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().getDecorView().requestLayout();
            getDialog().getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Called for every preview value the LiveData emits; each step handles a null preview on its
     * own.
     */
    private void renderPreview(AlphaOrderPreviewDto dto) {
        renderLineItems(dto);
        renderDiscounts(dto);
        renderOptionalCampaigns(dto);
        updateTotals(dto);
    }

    private void handleRequest(OrderPreviewRequest req) {
        fetchPreview(req);
    }

    /**
     * handles response events
     *
     * @param response set of data returned from web service
     */
    @Override
    public void onApiResponse(ApiResponse response) {
        // Responses with other request codes are ignored. An ApiException payload is turned into
        // an exception that is only printed, so no preview is stored; any other non-preview
        // payload is dropped silently.
        if (response == null) {
            return;
        }
        if (StringUtils.isEqual(response.getRequestCode(), AlphaOrderPreviewService.requestCode)) {
            try {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                }
                if (response.getData() instanceof AlphaOrderPreviewDto) {
                    AlphaOrderPreviewDto preview = (AlphaOrderPreviewDto) response.getData();
                    viewModel.setPreview(preview);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // requireParentFragment throws if this dialog was not shown from a fragment.
        viewModel = new ViewModelProvider(requireParentFragment()).get(AlphaOrderPreviewViewModel.class);
        // The binding already exists here because onCreateView runs before onActivityCreated.
        binding.setViewModel(viewModel);

        Bundle args = getArguments();
        OrderPreviewRequest req = null;
        // Without arguments no request is set, so no fetch ever starts.
        if (args != null) {
            req = (OrderPreviewRequest) args.getSerializable("FRAGMENT_DATA_HOLDER");
            viewModel.setRequest(req);
        }
        // Listeners and observers are attached only after the view model is assigned, because both
        // use it.
        bindClickListeners();
        observeViewModel();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (AlphaOrderPreviewDialogFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.alpha_order_preview_dialog_fragment, container, false);
        // Relies on the context stored in onAttach, which runs before onCreateView.
        analytics = FirebaseAnalytics.getInstance(context);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenName);
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // The height is 90% of the screen width, not its height; for example a 1080 px wide
            // screen gives a 972 px tall window.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (requireContext().getResources().getDisplayMetrics().widthPixels * 0.9f));
            // A transparent window background lets the layout's own background and shape show
            // through.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
