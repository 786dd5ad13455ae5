/*
 * Holds the state for assigning stock batches to a record's item: the record detail, its stock
 * items and stock status, the depot stocks of the item, the available batches and the lines the
 * user has chosen. load hooks the record, item and status repositories into MediatorLiveData
 * fields and then asks for depot stocks, which depend on the detail or the selected item already
 * holding a value. Depot stocks are also mapped by id into stockByBatch, which the find methods
 * read, and batchCache holds batches by stock id for getBatch.
 */
package app.ui;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import util.Utils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import entity.Batch;
import entity.Depot;
import entity.DepotStock;
import entity.Item;
import entity.RecordDetail;

import model.StockBatchLine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import access.AccessControl;

import repository.BatchRepository;
import repository.DepotRepository;
import repository.ItemRepository;
import repository.RecordRepository;
import repository.StockRepository;
import repository.StockStatusRepository;

import enums.Permission;

public class StockBatchViewModel extends AndroidViewModel {
    private AppDatabase database;

    private int selectedIndex = 0;

    private MediatorLiveData<RecordDetail> detail;
    private MediatorLiveData<List<StockBatchLine>> selectedLines;
    private MutableLiveData<Item> selectedItem;
    private MediatorLiveData<List<Item>> stockItems;
    private MediatorLiveData<Boolean> stockStatus;
    private MediatorLiveData<List<Batch>> batches;
    private MediatorLiveData<List<DepotStock>> depotStocks;
    /**
     * Derived from depotStocks with Transformations.map; it computes only while it has an active
     * observer, so findStockById sees null until something observes it.
     */
    private LiveData<Map<Long, DepotStock>> stockByBatch;
    private MutableLiveData<Long> selectedBatchId;
    /* batches cached by stock id */
    private HashMap<Long, Batch> batchCache;

    private Long depotId;
    private MutableLiveData<Double> totalValue;

    private LiveData<List<Depot>> depotList;

    /**
     * Data-binding field for the batch number text, set through setBatchNo.
     */
    private ObservableField<String> batchNoInput;
    /**
     * Set once in the constructor from the MANAGE_DEPOT_STOCK_WITH_BATCH_NO permission and not
     * refreshed afterwards.
     */
    private boolean batchNoEnabled;


    public StockBatchViewModel(@NonNull Application application) {
        super(application);
        /* initialise variables */
        detail = new MediatorLiveData<>();

        stockItems = new MediatorLiveData<>();
        stockStatus = new MediatorLiveData<>();
        selectedLines = new MediatorLiveData<>();
        selectedItem = new MutableLiveData<>();
        batches = new MediatorLiveData<>();
        depotStocks = new MediatorLiveData<>();
        stockByBatch = Transformations.map(depotStocks, StockBatchViewModel::toMapById);
        selectedBatchId = new MutableLiveData<>();
        batchCache = new HashMap<>();

        totalValue = new MutableLiveData<>();
        batchNoInput = new ObservableField<>();

        database = ((DalveNoApplication) application).getDatabase();

        DepotRepository depotRepository = DepotRepository.getInstance(database);
        // The depot list is fetched once here; hasStock reads its current value.
        depotList = depotRepository.getDepots();

        loadBatchFlag(application.getApplicationContext());
    }

    /**
     * Skips null entries; if two stocks share an id, the later one in the list replaces the
     * earlier.
     */
    private static Map<Long, DepotStock> toMapById(List<DepotStock> list) {
        Map<Long, DepotStock> map = new HashMap<>();
        DepotStock stock;
        for (int i = 0; i < list.size(); i++) {
            stock = list.get(i);
            if (stock == null) continue;
            map.put(stock.getId(), stock);
        }
        return map;
    }

    /**
     * Loads the stock items of a record
     */
    private void loadStock(Long id) {
        ItemRepository itemRepository = ItemRepository.getInstance(database);
        Context context = this.getApplication().getApplicationContext();
        // postValue lets the value be set from any thread; it is delivered on the main thread
        // later.
        stockItems.addSource(itemRepository.getStockItems(context, id), stockItems::postValue);
    }

    /**
     * Loads stock status
     */
    private void loadStockStatus(Long id) {
        StockStatusRepository stockStatusRepository = StockStatusRepository.getInstance(database);
        stockStatus.addSource(stockStatusRepository.getStatus(id), stockStatus::postValue);
    }

    /* ======================================
     * UTILITIES
     * ====================================== */
    private void reset() {

    }
    private void loadBatchFlag(Context context) {
        /* batch No is enabled if permission is granted */
        batchNoEnabled = AccessControl.hasPermission(
                context, Permission.MANAGE_DEPOT_STOCK_WITH_BATCH_NO);
    }

    public boolean hasMissingBatch() {
        List<StockBatchLine> lines = getSelectedLines().getValue();
        // A null or empty list counts as missing, so an empty selection never passes; otherwise a
        // single null line or blank batch number is enough to return true.
        if (Utils.isNullOrEmpty(lines)) return true;
        for (StockBatchLine line: lines) {
            if (line == null) return true;
            if (Utils.isBlank(line.getBatchNo())) return true;
        }
        return false;
    }

    public boolean hasDepotId() {
        return depotId != null;
    }

    /**
     * Returns the active flag of the first depot in the loaded list whose id matches under
     * Utils.isSameId; false for a null id, an empty or unloaded list, or no match.
     */
    public boolean hasStock(Long depotId) {
        if (depotId == null) return false;
        List<Depot> depots = getDepotList().getValue();
        if (Utils.isNotEmpty(depots)) {
            for (Depot element : depots) {
                if (element == null) continue;
                if (Utils.isSameId(element.getId(), depotId)) return Utils.isTrue(element.isActive());

            }
        }
        return false;
    }

    public boolean isBatchNoEnabled() {
        return batchNoEnabled;
    }

    public void load(Long recordId) {
        RecordRepository recordRepository = RecordRepository.getInstance(database);
        detail.addSource(recordRepository.getRecord(recordId), detail::setValue);
        loadStock(recordId);
        loadStockStatus(recordId);
        // Runs right after the detail source is added, so it loads depot stocks only if detail
        // already holds a value; otherwise it returns and has to be called again later.
        loadDepotStocks();
    }

    /**
     * Loads batches of the selected batch id if filterByStock is true, otherwise all batches
     */
    public void loadBatchList(Boolean filterByStock) {
        BatchRepository batchRepository = BatchRepository.getInstance(database);
        // The stock-filtered branch queries with the selectedBatchId value read once at call time.
        if (Utils.isTrue(filterByStock))
            batches.addSource(
                    batchRepository.getBatchesByStockId(selectedBatchId.getValue()),
                    batches::setValue);
        /* load all batches */
        else
            batches.addSource(batchRepository.getAllBatches(), batches::setValue);
    }

    /**
     * Loads depot stock
     */
    public void loadDepotStocks() {
        StockRepository stockRepository = StockRepository.getInstance(database);

        RecordDetail detail = getDetail().getValue();
        // Nothing is loaded until the detail LiveData has emitted a record.
        if (detail == null) return;

        // When the record carries an item, stocks are queried by the record's item id; otherwise
        // the item picked by the user is used.
        if (detail.getItem() != null)
            depotStocks.addSource(stockRepository.getStocksOfItem(detail.getItemId()), depotStocks::postValue);

        /* if item is manually selected from the list */
        else {
            Item selectedItem = getSelectedItem().getValue();
            // A picked item without a code is treated as no selection.
            if (selectedItem == null || selectedItem.getCode() == null) return;
            depotStocks.addSource(
                    stockRepository.getStocksOfSelectedItem(selectedItem.getId()),
                    depotStocks::postValue);
        }
    }

    /* ======================================
     * SETTERS
     * ====================================== */
    public void setSelectedBatchId(Long id) {
        // setValue may only run on the main thread, so calls from other threads go through
        // postValue instead.
        if (Looper.myLooper() == Looper.getMainLooper())
            selectedBatchId.setValue(id);
        else
            selectedBatchId.postValue(id);
    }

    public void setBatchNo(String batchNo) {
        batchNoInput.set(batchNo);
    }

    public void putBatch(Long stockId, Batch batch) {
        // Keyed by stock id; putting a second batch for the same id replaces the first.
        batchCache.put(stockId, batch);
    }

    public void setDepotId(Long depotId) {
        this.depotId = depotId;
    }

    public void setSelectedItem(Item item) {
        selectedItem.setValue(item);
    }

    public void setSelectedLines(List<StockBatchLine> lines) {
        selectedLines.setValue(lines);
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        reset();
    }

    /**
     * Republishes the lines if the line is already in the list,
     * else replaces the line with the same stock id.
     */
    public void updateLine(StockBatchLine line) {
        // Modifies the published list in place; setValue then tells observers it changed.
        List<StockBatchLine> lines = selectedLines.getValue();
        if (lines == null) return;
        for (int i = 0; i < lines.size(); i++) {
            // If this exact object is already in the list, its edits are already there and only a
            // new emission is needed.
            if (lines.get(i) == line) {
                /* new value must be fired */
                selectedLines.setValue(lines);
                return;
            }
        }
        for (int i = 0; i < lines.size(); i++) {
            // Otherwise the first line whose batch has the same stock id is replaced; if none
            // matches, the list and observers are left untouched.
            if (lines.get(i).getBatch().getStockId().equals(line.getBatch().getStockId())) {
                lines.set(i, line);
                selectedLines.setValue(lines);
                return;
            }
        }
    }

    public void clearBatches() {
        batchCache.clear();
    }

    /* ======================================
     * GETTERS
     * ====================================== */
    public LiveData<RecordDetail> getDetail() {
        return detail;
    }

    public LiveData<Long> getSelectedBatchId() {
        return selectedBatchId;
    }

    public LiveData<List<Item>> getStockItems() {
        return stockItems;
    }

    public ObservableField<String> getBatchNoInput() {
        return batchNoInput;
    }

    public LiveData<Boolean> getStockStatus() {
        return stockStatus;
    }

    /**
     * Returns null when no batch is cached for stockId; otherwise builds a new line on each call,
     * with the quantity copied from the cached batch.
     */
    public StockBatchLine getBatch(Long stockId) {
        StockBatchLine line = null;
        Batch batch = batchCache.get(stockId);

        if (batch != null) {
            line = new StockBatchLine();
            line.setBatch(batch);
            line.setQuantity(batch.getQuantity());
        }
        return line;
    }

    public LiveData<List<Batch>> getBatches() {
        return batches;
    }

    public LiveData<Map<Long, DepotStock>> getStockByBatch() {
        return stockByBatch;
    }

    public DepotStock findStockOfBatch(Batch batch) {
        DepotStock stock = null;
        if (batch != null)
            stock = findStockById(batch.getStockId());
        return stock;
    }

    /**
     * A null line, a null batch or an unknown stock id all end in null.
     */
    public DepotStock findStockOfLine(StockBatchLine line) {
        DepotStock stock = null;
        if (line != null)
            stock = findStockOfBatch(line.getBatch());
        return stock;
    }

    /**
     * Returns null if the stock map has not been computed yet or holds no stock with this id.
     */
    public DepotStock findStockById(Long stockId) {
        Map<Long, DepotStock> stockMap = getStockByBatch().getValue();
        return stockMap != null ? stockMap.get(stockId) : null;
    }

    public LiveData<List<DepotStock>> getDepotStocks() {
        return depotStocks;
    }

    public LiveData<List<Depot>> getDepotList() {
        return depotList;
    }

    public Long getDepotId() {
        return depotId;
    }

    public LiveData<Item> getSelectedItem() {
        return selectedItem;
    }

    public LiveData<List<StockBatchLine>> getSelectedLines() {
        return selectedLines;
    }

    public LiveData<Double> getTotalValue() {
        return totalValue;
    }
}
