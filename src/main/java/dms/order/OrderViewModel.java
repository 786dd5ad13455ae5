/*
 * Holds the state of one order-entry screen as an AndroidViewModel, so it outlives the fragments
 * that observe it. The constructor reads permissions and feature flags once and uses them to
 * decide whether cash or credit can be chosen and which payment option is preset. Loading an order
 * by id connects repository LiveData streams (order detail, outlets, validity, prices) to mediator
 * fields the UI observes. Prices are also indexed by product id so rows can look them up. A saved
 * order is restored by parsing its JSON payload with Gson and pushing each part into its matching
 * field, while note, VAT and adjustment are plain fields read back without notification.
 */
package dms.order;

import android.app.Application;
import android.content.Context;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.dto.OrderOfferDTO;
import com.dalveno.generic.dto.dms.PricePreviewDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import entity.CustomerDto;
import entity.PriceGroup;
import entity.OrderDetailDto;
import entity.OrderSummary;
import entity.ProductDto;
import entity.ProductPrice;

import model.OrderItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.menu.FeatureFlagReader;
import app.menu.PermissionChecker;

import repository.ChemistRepository;
import repository.ChemistDetailRepository;
import repository.OrderSummaryRepository;
import repository.OrderValidationRepository;
import repository.OutletRepository;
import repository.ProductRepository;

import enums.FeatureFlag;
import enums.Permission;
import constant.PaymentOption;

import payload.SavedOrderPayload;

public class OrderViewModel extends AndroidViewModel {

    /**
     * Raw text typed for the amount; the constructor's callback re-parses it into amountValue on
     * every change, so the two stay in step.
     */
    private final ObservableField<String> amountText;
    private final ObservableField<Double> amountValue;

    /**
     * Assigned only in loadFeatureFlags at construction, so within this class these flags do not
     * change afterwards.
     */
    private boolean calculateVat;
    private boolean applyAdjustment;
    private boolean viewPaymentCashCredit;
    private MutableLiveData<Boolean> cashEnabled = new MutableLiveData<>();
    private MutableLiveData<String> paymentOption = new MutableLiveData<>();
    /**
     * Drives the editable state through setOrderType; 0 is the starting value and is one of the
     * editable types.
     */
    private int orderType = 0;
    private MutableLiveData<Long> distributorId = new MutableLiveData<>();
    private MutableLiveData<Calendar> deliveryDate = new MutableLiveData<>();
    private MutableLiveData<Calendar> collectionDate = new MutableLiveData<>();
    private boolean deliveryDateRequired;
    private boolean collectionDateRequired;
    private Calendar orderDate;
    private MediatorLiveData<List<CustomerDto>> outletList = new MediatorLiveData<>();
    private MutableLiveData<List<OrderOfferDTO>> offers = new MutableLiveData<>();
    private MutableLiveData<List<CampaignDTO>> campaigns = new MutableLiveData<>();
    private MutableLiveData<List<CampaignDTO>> filteredCampaigns = new MutableLiveData<>();
    private boolean viewCampaign;
    private MediatorLiveData<Boolean> orderValid = new MediatorLiveData<>();
    private MutableLiveData<List<List<CampaignDTO>>> campaignGroups = new MutableLiveData<>();
    private MediatorLiveData<PriceGroup> orderDetail = new MediatorLiveData<>();
    private MediatorLiveData<List<ProductDto>> obbeTec = new MediatorLiveData<>();
    private MediatorLiveData<List<ProductPrice>> productList = new MediatorLiveData<>();
    private MediatorLiveData<List<OrderItem>> orderItems = new MediatorLiveData<>();
    private MediatorLiveData<List<OrderItem>> selectedItems = new MediatorLiveData<>();
    private Long selectedId;
    private Double vatAmount;
    private Double adjustmentAmount;
    private String currency;
    private MutableLiveData<PricePreviewDto> pricePreview = new MutableLiveData<>();
    private MutableLiveData<OrderSummary> orderSummary = new MutableLiveData<>();
    private MutableLiveData<List<String>> customerLabels = new MutableLiveData<>();
    private MutableLiveData<Boolean> saving = new MediatorLiveData<>();
    private MutableLiveData<Boolean> editable = new MutableLiveData<>();
    private Long orderId;
    private boolean viewInvoiceType;

    private String note;
    private final MutableLiveData<Integer> selectedTab = new MutableLiveData<>();
    private final MutableLiveData<Integer> selectedOutlet = new MutableLiveData<>();
    private final MutableLiveData<Integer> selectedProduct = new MutableLiveData<>();
    private MutableLiveData<CustomerDto> customer = new MutableLiveData<>();
    private ObservableField<String> customerSearch;
    private AppDatabase appDatabase;

    /**
     * Derived from productList by Transformations.map and rebuilt whenever productList emits a new
     * list.
     */
    private LiveData<Map<Long, ProductPrice>> productMap;
    private LiveData<List<OrderSummary>> orderSummaryList;

    private boolean defaultPaymentCash;

    public OrderViewModel(Application application) {
        super(application);
        currency = StringUtils.getCurrency(application.getApplicationContext());
        amountText = new ObservableField<>();
        amountValue = new ObservableField<>();
        orderDate = Calendar.getInstance();
        appDatabase = ((DalveNoApplication) application).getDatabase();
        // Both loaders must run before the next lines, which read viewInvoiceType,
        // viewPaymentCashCredit and defaultPaymentCash; until then those booleans are still false.
        loadCampaignSettings(application.getApplicationContext());
        loadFeatureFlags(application.getApplicationContext());
        // Cash is offered only when invoice type is hidden and the cash/credit flag is on, e.g.
        // viewInvoiceType false and the flag true gives true, while any visible invoice type gives
        // false.
        setCashEnabled(!viewInvoiceType && viewPaymentCashCredit);
        // When the user is shown neither choice, a fixed option is preset: CASH if the
        // default-cash flag is on, otherwise CREDIT. If either choice is visible, paymentOption
        // stays empty until the user picks one.
        if (!viewInvoiceType && !viewPaymentCashCredit) {
            PaymentOption paymentOption = defaultPaymentCash ? PaymentOption.CASH : PaymentOption.CREDIT;
            setPaymentOption(paymentOption.getName());
        }
        amountText.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Double amount = StringUtils.toDouble(amountText.get());
                amountValue.set(amount);
            }
        });
        customerSearch = new ObservableField<>();
        // Transformations.map only computes while the result has an active observer, so
        // getProductById sees no map until something observes getProductMap and productList has
        // emitted.
        productMap = Transformations.map(productList, list -> toMapById(list));
        // Fetched once here, so every caller of getOrderSummaryList shares this single stream.
        orderSummaryList = OrderSummaryRepository.getInstance(appDatabase).getAll();
    }

    /**
     * Reads six flags a single time; a flag changed later is not seen by this instance.
     */
    private void loadFeatureFlags(Context context) {
        calculateVat = FeatureFlagReader.isEnabled(context, FeatureFlag.CALCULATE_VAT);
        applyAdjustment = FeatureFlagReader.isEnabled(context, FeatureFlag.APPLY_ADJUSTMENT);
        viewPaymentCashCredit = FeatureFlagReader.isEnabled(context, FeatureFlag.ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION);
        defaultPaymentCash = FeatureFlagReader.isEnabled(context, FeatureFlag.ORDER_DEFAULT_PAYMENT_OPTION_IS_CASH);
        deliveryDateRequired = FeatureFlagReader.isEnabled(context, FeatureFlag.DELIVERY_DATE_IS_REQUIRED);
        collectionDateRequired = FeatureFlagReader.isEnabled(context, FeatureFlag.COLLECTION_DATE_IS_REQUIRED);
    }

    private void loadCampaignSettings(Context context) {
        boolean viewCampaign = PermissionChecker.hasPermission(context, Permission.VIEW_CAMPAIGN);
        boolean viewInvoiceType = PermissionChecker.hasPermission(context, Permission.VIEW_INVOICE_TYPE);
        this.viewCampaign = viewCampaign;
        this.viewInvoiceType = viewInvoiceType;
    }

    /**
     * Keys each price by its product id and skips null entries; when two entries share an id the
     * later one wins, e.g. [A(id 5), null, B(id 5)] gives {5: B}. A null list would throw
     * NullPointerException in the loop.
     */
    private static Map toMapById(List<ProductPrice> products) {
        Map map = new HashMap();
        for (ProductPrice product : products) {
            if (product != null) {
                map.put(product.getProductId(), product);
            }
        }
        return map;
    }

    /**
     * Recomputing editable here keeps the editable LiveData in agreement with the stored order
     * type.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
        updateEditableState();
    }

    private void updateEditableState() {
        // Based on order type
        boolean editable = orderType == 1 || orderType == 4 || orderType == 3 || orderType == 0;
        setEditable(editable);
    }

    public LiveData<List<OrderSummary>> getOrderSummaryList() {
        return orderSummaryList;
    }

    /**
     * The one id is used for the order detail, the outlets and the validity stream.
     */
    public void loadOrderDetail(Long id) {
        ChemistDetailRepository chemistRepository = ChemistDetailRepository.getInstance(appDatabase);
        orderDetail.addSource(
                chemistRepository.getById(id),
                orderDetail::setValue
        );
        loadOutlets(id);
        loadOrderValidity(id);
        // loadProducts reads the current value of orderDetail, which may not have arrived yet
        // right after addSource; in that case it loads nothing and has to be called again once the
        // detail is present.
        loadProducts();
    }

    private void loadOutlets(Long outletId) {
        OutletRepository outletRepository = OutletRepository.getInstance(appDatabase);
        outletList.addSource(
                outletRepository.getOutlets(getApplication().getApplicationContext(), outletId),
                outletList::postValue
        );
    }

    private void loadOrderValidity(Long orderId) {
        OrderValidationRepository orderRepository = OrderValidationRepository.getInstance(appDatabase);
        orderValid.addSource(
                orderRepository.getValidity(orderId),
                orderValid::postValue
        );
    }

    /**
     * A null DTO is ignored. Id, order date and distributor are always applied; everything else is
     * applied only when the payload parses to a non-null object.
     */
    public void applySavedOrder(OrderDetailDto orderDetailDto) {
        if (orderDetailDto == null) return;

        setOrderId(orderDetailDto.getId());
        setOrderDate(orderDetailDto.getOrderDate());
        setDistributorId(orderDetailDto.getDistributorId());
        String payload = orderDetailDto.getPayload();

        SavedOrderPayload savedOrder = null;
        // Gson returns null for an empty payload, which skips the block below, and throws
        // JsonSyntaxException for malformed JSON, which this method does not catch.
        if (payload != null) {
            Gson gson = new Gson();
            savedOrder = gson.fromJson(payload, new TypeToken<SavedOrderPayload>() {
            }.getType());
        }

        if (savedOrder != null) {
            setOrderItems(savedOrder.getOrderItems());
            setCurrency(savedOrder.getCurrency());
            setPricePreview(savedOrder.getPricePreview());
            setNote(savedOrder.getNote());
            setPaymentOption(savedOrder.getPaymentOption());
            setOrderSummary(savedOrder.getOrderSummary());

            // Only the customer id is stored in the payload, so the restored customer is a fresh
            // CustomerDto carrying nothing but that id.
            Long customerId = savedOrder.getCustomerId();
            if (customerId != null) {
                CustomerDto customerDto = new CustomerDto();
                customerDto.setId(customerId);
                setCustomer(customerDto);
            }

            // The collection date comes from the DTO rather than the payload, yet it is still set
            // only when the payload parsed.
            setCollectionDate(orderDetailDto.getCollectionDate());
        }
    }

    public LiveData<CustomerDto> getCustomer() {
        return customer;
    }

    public void setOffers(List<OrderOfferDTO> offers) {
        this.offers.postValue(offers);
    }

    public LiveData<PriceGroup> getOrderDetail() {
        return orderDetail;
    }

    public void setDistributorId(Long distributorId) {
        this.distributorId.postValue(distributorId);
    }

    public LiveData<List<ProductPrice>> getProductList() {
        return productList;
    }

    public LiveData<Long> getDistributorId() {
        return distributorId;
    }

    public void setAdjustmentAmount(Double adjustmentAmount) {
        this.adjustmentAmount = adjustmentAmount;
    }

    public LiveData<List<CustomerDto>> getOutletList() {
        return outletList;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * With share true, chemists are filtered by the distributor id held at this moment; a
     * distributor set later is not followed, and an unset distributor passes null to the
     * repository.
     */
    public void loadChemists(Boolean share) {
        ChemistRepository chemistRepository = ChemistRepository.getInstance(appDatabase);
        LiveData<List<ProductDto>> liveData = null;
        if (StringUtils.isTrue(share)) {
            Long distributorId = this.distributorId.getValue();
            liveData = chemistRepository.getByDistributorId(distributorId);
            obbeTec.addSource(liveData, obbeTec::setValue);
        } else {
            liveData = chemistRepository.getAll();
            obbeTec.addSource(liveData, obbeTec::setValue);
        }
    }

    public LiveData<List<ProductDto>> getObbeTec() {
        return obbeTec;
    }

    /**
     * Picks the price source: the order detail's group when it has one, otherwise the customer's
     * group. It returns without loading when there is no order detail yet, or when it falls back
     * to a customer that is missing or has no group.
     */
    public void loadProducts() {
        ProductRepository repository = ProductRepository.getInstance(appDatabase);
        LiveData<List<ProductPrice>> liveData = null;

        PriceGroup orderDetail = getOrderDetail().getValue();
        if (orderDetail != null) {
            if (orderDetail.getGroup() != null) {
                liveData = repository.getPrices(orderDetail.getGroupId());
                productList.addSource(liveData, productList::postValue);
            } else {
                CustomerDto customer = getCustomer().getValue();
                if (customer == null || customer.getGroup() == null) {
                    return;
                }
                liveData = repository.getPricesForCustomer(customer.getGroupId());
                productList.addSource(liveData, productList::postValue);
            }
        }
    }

    public void setDeliveryDate(Calendar deliveryDate) {
        this.deliveryDate.postValue(deliveryDate);
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPaymentOption(String option) {
        paymentOption.setValue(option);
    }

    public ObservableField<String> getCustomerSearch() {
        return customerSearch;
    }

    public ObservableField<Double> getAmountValue() {
        return amountValue;
    }

    /**
     * Builds one "name and code" label per non-null product using the shared format string; a null
     * or empty list posts an empty list rather than null.
     */
    public void buildCustomerLabels(List<ProductDto> products) {
        Context context = getApplication().getApplicationContext();
        List<String> customerLabels = new ArrayList<>();
        if (StringUtils.isNotEmpty(products)) {
            for (ProductDto product : products) {
                if (product != null) {
                    String productName = product.getName();
                    String productCode = product.getCode();
                    // Locale.US fixes the formatting locale so the label does not change with the
                    // device language.
                    String label = String.format(
                            Locale.US,
                            context.getString(R.string.name_and_code_tv),
                            DialogUtils.getDisplayText(context, productName),
                            DialogUtils.getDisplayText(context, productCode)
                    );
                    customerLabels.add(label);
                }
            }
        }
        this.customerLabels.postValue(customerLabels);
    }

    public LiveData<List<String>> getCustomerLabels() {
        return customerLabels;
    }

    public LiveData<List<CampaignDTO>> getCampaigns() {
        return campaigns;
    }

    public void setCampaigns(List<CampaignDTO> campaigns) {
        this.campaigns.setValue(campaigns);
    }

    public LiveData<Boolean> getSaving() {
        return saving;
    }

    public void setSaving(Boolean saving) {
        this.saving.postValue(saving);
    }

    public void setCampaignGroups(List<List<CampaignDTO>> campaignGroups) {
        this.campaignGroups.postValue(campaignGroups);
    }

    public LiveData<List<List<CampaignDTO>>> getCampaignGroups() {
        return campaignGroups;
    }

    public LiveData<String> getPaymentOption() {
        return paymentOption;
    }

    public void setCollectionDate(Calendar collectionDate) {
        this.collectionDate.postValue(collectionDate);
    }

    public LiveData<Calendar> getCollectionDate() {
        return collectionDate;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public LiveData<Calendar> getDeliveryDate() {
        return deliveryDate;
    }

    public void setSelectedItems(List<OrderItem> selectedOrderItems) {
        this.selectedItems.postValue(selectedOrderItems);
    }

    public LiveData<List<OrderItem>> getSelectedItems() {
        return selectedItems;
    }

    public void setVatAmount(Double vatAmount) {
        this.vatAmount = vatAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public Long getSelectedId() {
        return selectedId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void onOrderSaved(OrderDTO order) {
    }

    /**
     * Clears only transient selection and preview state; order items, customer, dates and payment
     * option are kept.
     */
    public void resetForm() {
        setSaving(false);
        setSelectedItems(null);
        setSelectedOutlet(null);
        setSelectedProduct(null);
        setSelectedTab(null);
        setPricePreview(null);
    }

    public LiveData<Boolean> getOrderValid() {
        return orderValid;
    }

    public LiveData<Integer> getSelectedTab() {
        return selectedTab;
    }

    public void setSelectedTab(Integer selectedTab) {
        this.selectedTab.postValue(selectedTab);
    }

    public void setSelectedOutlet(Integer selectedOutlet) {
        this.selectedOutlet.postValue(selectedOutlet);
    }

    public LiveData<Integer> getSelectedProduct() {
        return selectedProduct;
    }

    public void setSelectedProduct(Integer selectedChemist) {
        this.selectedProduct.postValue(selectedChemist);
    }

    public int getOrderType() {
        return orderType;
    }

    public void setCustomer(CustomerDto customer) {
        this.customer.setValue(customer);
    }

    public void setOrderDate(Calendar orderDate) {
        this.orderDate = orderDate;
    }

    public Calendar getOrderDate() {
        return orderDate;
    }

    public void setEditable(Boolean editable) {
        this.editable.postValue(editable);
    }

    public LiveData<OrderSummary> getOrderSummary() {
        return orderSummary;
    }

    public void setOrderSummary(OrderSummary orderSummary) {
        this.orderSummary.postValue(orderSummary);
    }

    public LiveData<Map<Long, ProductPrice>> getProductMap() {
        return productMap;
    }

    /**
     * Returns null both when the map has not been computed yet and when the id is absent from it.
     */
    public ProductPrice getProductById(Long productId) {
        Map<Long, ProductPrice> productMap = getProductMap().getValue();
        if (productMap != null) {
            return productMap.get(productId);
        }
        return null;
    }

    /**
     * Null-tolerant chain: a null item, or a null order item in the next method, simply yields
     * null.
     */
    public ProductPrice getProductForItem(ProductDto item) {
        return item != null ? getProductById(item.getId()) : null;
    }

    public ProductPrice getProductForOrderItem(OrderItem orderItem) {
        return orderItem != null ? getProductForItem(orderItem.getProduct()) : null;
    }

    /**
     * The constructor sets this once from the invoice-type permission and the cash/credit flag.
     */
    public void setCashEnabled(Boolean cashEnabled) {
        this.cashEnabled.postValue(cashEnabled);
    }

    public LiveData<Boolean> getCashEnabled() {
        return cashEnabled;
    }

    public String getNote() {
        return note;
    }

    public void setPricePreview(PricePreviewDto pricePreview) {
        this.pricePreview.postValue(pricePreview);
    }

    public LiveData<PricePreviewDto> getPricePreview() {
        return pricePreview;
    }

    public void setOrderItems(List<OrderItem> orderItems) {
        this.orderItems.setValue(orderItems);
    }

    public LiveData<List<OrderItem>> getOrderItems() {
        return orderItems;
    }

    /**
     * Mirrors the VIEW_INVOICE_TYPE permission read at construction.
     */
    public boolean isInvoiceTypeVisible() {
        return viewInvoiceType;
    }
}
