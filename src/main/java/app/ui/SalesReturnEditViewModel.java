/*
 * State for editing a sales return. setInvoice stores the invoice and indexes its lines into maps:
 * product id to line, remaining quantity, remaining bonus, and "productId|batchNo" to remaining
 * batch quantity. adjustQuantities subtracts when a line is added and restoreQuantities adds it
 * back, while getAvailableItems and getBatchItems offer only entries whose remaining value is
 * above zero. The return lines sit in returnItems, and the repository stock list answers whether a
 * product is batch-managed. Call setInvoice before any adjustment, because it clears all remaining
 * amounts.
 */
package app.ui;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import util.StringUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.dms.InvoiceDetailsForSalesReturnDto;

import model.StockProduct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.menu.FeatureFlagReader;

import repository.StockProductRepository;

import enums.FeatureFlag;

import data.SalesReturnItem;

public class SalesReturnEditViewModel extends AndroidViewModel {

  private Long customerId;
  private Long depotId;
  private Long invoiceId;
  /**
   * Added to the invoice's max return amount, but only when an invoice id is set.
   */
  private double invoiceAdjustment;
  private boolean returnAllowed;
  private boolean editable;
  private boolean batchEnabled;

  private Long productId;
  private ObservableField<String> batchNoText = new ObservableField<>();

  private MutableLiveData<InvoiceDetailsForSalesReturnDto> invoiceDetails = new MutableLiveData<>();
  private MediatorLiveData<List<SalesReturnItem>> returnItems = new MediatorLiveData<>();
  /**
   * Read once from the repository in the constructor; isProductBatchManaged reads its current
   * value.
   */
  private LiveData<List<StockProduct>> stockList;

  /**
   * Lines of the indexed invoice, keyed by product id.
   */
  private Map<Long, InvoiceDetailsForSalesReturnDto.ItemDto> productItems = new HashMap<>();
  /**
   * Remaining returnable quantity per product, lowered as lines are added.
   */
  private Map<Long, Double> productQuantities = new HashMap<>();
  private Map<Long, Double> productBonuses = new HashMap<>();
  /**
   * Remaining quantity per product and batch, keyed by batchKey.
   */
  private Map<String, Double> batchQuantities = new HashMap<>();

  private AppDatabase database;

  public SalesReturnEditViewModel(@NonNull Application application) {
    super(application);
    // The cast requires the application to be a DalveNoApplication.
    this.database = ((DalveNoApplication) application).getDatabase();
    this.stockList = StockProductRepository.getInstance(database).getAll();

    // returnItems is given an empty ArrayList at construction.
    this.returnItems.setValue(new ArrayList<>());
    loadBatchSetting(application.getApplicationContext());
  }

  /**
   * For example, product 42 with batch "B7" gives "42|B7"; a null product id becomes "null|B7" by
   * string concatenation.
   */
  public static String batchKey(Long productId, String batchNo) {
    return productId + "|" + batchNo;
  }

  /**
   * Treats a missing amount as zero, so absent map entries read as nothing left.
   */
  private static double toDoubleOrZero(Double value) {
    return value != null ? value : 0D;
  }

  private void indexInvoiceItems(InvoiceDetailsForSalesReturnDto invoice) {
    // Cleared first, so amounts from a previous invoice never survive; a null or empty invoice
    // leaves every lookup at 0.
    productItems.clear();
    productQuantities.clear();
    productBonuses.clear();
    batchQuantities.clear();

    if (invoice == null) return;

    if (StringUtils.isEmpty(invoice.getItems())) return;

    for (InvoiceDetailsForSalesReturnDto.ItemDto item : invoice.getItems()) {
      // Lines without a product id are skipped; a repeated product id overwrites the earlier line
      // and its amounts.
      if (item == null || item.getProduct() == null || item.getProduct().getId() == null)
        continue;

      Long pid = item.getProduct().getId();
      productItems.put(pid, item);

      productQuantities.put(pid, toDoubleOrZero(item.getTotalAvailableQuantity()));
      productBonuses.put(pid, toDoubleOrZero(item.getTotalAvailableBonus()));

      if (StringUtils.isNotEmpty(item.getBatchItems())) {
        for (InvoiceDetailsForSalesReturnDto.BatchItemDto batch : item.getBatchItems()) {
          // Blank batch numbers are skipped, so such a line still counts at product level but
          // offers no batches.
          if (batch == null || !StringUtils.isNotBlank(batch.getBatchNo())) continue;
          batchQuantities.put(
              batchKey(pid, batch.getBatchNo()), toDoubleOrZero(batch.getAvailableQuantity()));
        }
      }
    }
  }

  public boolean isEditable() {
    return editable;
  }

  public boolean hasInvoiceId() {
    return this.invoiceId != null;
  }

  public boolean isReturnAllowed() {
    return returnAllowed;
  }

  /**
   * The first stock entry with a matching product id decides the answer; a null id, a missing
   * stock list or no match gives false.
   */
  public boolean isProductBatchManaged(Long productId) {
    if (productId == null) return false;

    final List<StockProduct> allStockData = this.getStockList().getValue();
    if (StringUtils.isNotEmpty(allStockData)) {
      for (StockProduct stockData : allStockData) {
        if (stockData == null || !StringUtils.isEqual(stockData.getProductId(), productId)) continue;
        return StringUtils.isTrue(stockData.getBatchManaged());
      }
    }
    return false;
  }

  public boolean isBatchEnabled() {
    return batchEnabled;
  }

  /**
   * Lists only batches of the product's invoice line with remaining quantity above zero, so a
   * batch used up by adjustQuantities drops out.
   */
  public List<InvoiceDetailsForSalesReturnDto.BatchItemDto> getBatchItems(Long productId) {
    final List<InvoiceDetailsForSalesReturnDto.BatchItemDto> returnValue = new ArrayList<>();
    final InvoiceDetailsForSalesReturnDto.ItemDto item = getItemById(productId);
    if (item == null || StringUtils.isEmpty(item.getBatchItems())) return returnValue;

    for (InvoiceDetailsForSalesReturnDto.BatchItemDto batch : item.getBatchItems()) {
      if (batch == null || !StringUtils.isNotBlank(batch.getBatchNo())) continue;

      double batchQty = this.getBatchQuantity(productId, batch.getBatchNo());
      if (batchQty > 0) returnValue.add(batch);
    }
    return returnValue;
  }

  /**
   * Walks the invoice lines in order and keeps those whose remaining product quantity is above
   * zero.
   */
  public List<InvoiceDetailsForSalesReturnDto.ItemDto> getAvailableItems() {
    final List<InvoiceDetailsForSalesReturnDto.ItemDto> returnValue = new ArrayList<>();
    final InvoiceDetailsForSalesReturnDto invoice = this.getInvoiceLiveData().getValue();
    if (invoice == null || StringUtils.isEmpty(invoice.getItems())) return returnValue;

    for (InvoiceDetailsForSalesReturnDto.ItemDto item : invoice.getItems()) {
      if (item == null || item.getProduct() == null || item.getProduct().getId() == null)
        continue;

      final double availableQty = this.getProductQuantity(item.getProduct().getId());
      if (availableQty > 0) returnValue.add(item);
    }

    return returnValue;
  }

  /**
   * Example: quantity 10, bonus 2 and batch 12 remaining, then adding quantity 3 and bonus 1
   * leaves 7, 1 and 12 - (3 + 1) = 8. The batch is reduced by quantity and bonus together, nothing
   * stops a value from going below zero, and an unknown product starts from 0.
   */
  public void adjustQuantities(Long productId, String batchNo, double quantity, double bonus) {
    if (productId == null) return;

    productQuantities.put(productId, this.getProductQuantity(productId) - quantity);
    productBonuses.put(productId, this.getProductBonus(productId) - bonus);
    if (StringUtils.isNotBlank(batchNo)) {
      String key = batchKey(productId, batchNo);
      double currentQty = this.getBatchQuantity(productId, batchNo);
      batchQuantities.put(key, currentQty - (quantity + bonus));
    }
  }

  public void refreshItems() {
    // force LiveData observers to re-render
    this.setReturnItems(returnItems.getValue());
  }

  public void removeItem(int position) {
    List<SalesReturnItem> list = returnItems.getValue();
    // Out-of-range positions are ignored; the list is changed in place and set again, and the
    // remaining amounts are left as they were.
    if (list != null && position >= 0 && position < list.size()) {
      list.remove(position);
      this.setReturnItems(list);
    }
  }

  public void restoreQuantities(Long productId, String batchNo, double quantity, double bonus) {
    // Runs the subtraction with negated amounts, so restoring quantity 3 and bonus 1 adds back
    // exactly what adjustQuantities took.
    this.adjustQuantities(productId, batchNo, -1.0 * quantity, -1.0 * bonus);
  }

  private void loadBatchSetting(Context context) {
    this.batchEnabled =
        FeatureFlagReader.isEnabled(context, FeatureFlag.MANAGE_DEPOT_STOCK_WITH_BATCH_NO);
  }

  // getter setter
  public Long getProductId() {
    return productId;
  }

  public void setProductId(Long productId) {
    this.productId = productId;
  }

  public ObservableField<String> getBatchNoInput() {
    return this.batchNoText;
  }

  public void setBatchNo(String batchNo) {
    this.batchNoText.set(batchNo);
  }

  public void setEditable(boolean editable) {
    this.editable = editable;
  }

  public double getMaxReturnAmount() {
    InvoiceDetailsForSalesReturnDto invoice = invoiceDetails.getValue();
    double maxReturn =
        invoice == null || invoice.getMaxReturnAmount() == null
            ? 0D
            : invoice.getMaxReturnAmount();
    // Example: an invoice max of 1000 with an adjustment of 150 gives 1150 when an invoice id is
    // set and 1000 when it is not; no invoice or no max counts as 0.
    return this.hasInvoiceId() ? maxReturn + this.invoiceAdjustment : maxReturn;
  }

  public void setInvoiceAdjustment(double adjustment) {
    this.invoiceAdjustment = adjustment;
  }

  public LiveData<InvoiceDetailsForSalesReturnDto> getInvoiceLiveData() {
    return this.invoiceDetails;
  }

  public void setInvoice(InvoiceDetailsForSalesReturnDto invoice) {
    this.invoiceDetails.setValue(invoice);
    // Stores the invoice, then rebuilds the lookup maps from it, which discards every earlier
    // adjustment.
    indexInvoiceItems(invoice);
  }

  public Long getCustomerId() {
    return customerId;
  }

  public void setReturnAllowed(boolean returnAllowed) {
    this.returnAllowed = returnAllowed;
  }

  public void setCustomerId(Long customerId) {
    this.customerId = customerId;
  }

  public InvoiceDetailsForSalesReturnDto.ItemDto getItemById(Long productId) {
    if (productId == null) return null;
    return productItems.get(productId);
  }

  public Long getDepotId() {
    return depotId;
  }

  public void setDepotId(Long depotId) {
    this.depotId = depotId;
  }

  public double getBatchQuantity(Long productId, String batchNo) {
    // Uses the same key as indexInvoiceItems, so an unknown batch reads as 0.
    Double qty = batchQuantities.get(batchKey(productId, batchNo));
    return toDoubleOrZero(qty);
  }

  public double getProductQuantity(Long productId) {
    Double qty = productQuantities.get(productId);
    return toDoubleOrZero(qty);
  }

  public double getProductBonus(Long productId) {
    Double value = productBonuses.get(productId);
    return toDoubleOrZero(value);
  }

  public LiveData<List<StockProduct>> getStockList() {
    return stockList;
  }

  public Long getInvoiceId() {
    return invoiceId;
  }

  public void setInvoiceId(Long invoiceId) {
    this.invoiceId = invoiceId;
  }

  public LiveData<List<SalesReturnItem>> getReturnItemsLiveData() {
    return returnItems;
  }

  public void setReturnItems(List<SalesReturnItem> list) {
    this.returnItems.setValue(list);
  }

  /**
   * Appends to the held list in place, or to a new list when none is held, then sets it again.
   */
  public void addReturnItem(SalesReturnItem item) {
    List<SalesReturnItem> current = returnItems.getValue();
    if (current == null) {
      current = new ArrayList<>();
    }
    current.add(item);
    setReturnItems(current);
  }

  public double calculateReturnTotal() {
    double total = 0D;
    List<SalesReturnItem> current = returnItems.getValue();
    if (StringUtils.isNotEmpty(current)) {
      for (SalesReturnItem item : current) {
        if (item == null) continue;
        // Only quantity times unit price is summed, with bonus not counted; for example quantity 3
        // at 25.5 adds 76.5, and a null value counts as 0.
        total += toDoubleOrZero(item.getQuantity()) * toDoubleOrZero(item.getUnitPrice());
      }
    }
    return total;
  }
}
