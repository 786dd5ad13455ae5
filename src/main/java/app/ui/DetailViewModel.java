/*
 * Keeps the data for a record's detail screen: the record and its market options, pulled once from
 * repositories, plus a date, an id list, a selected option and a record id that the screen sets.
 * load wires repository LiveData into two MediatorLiveData fields, which forward each new value
 * while they are observed. The remaining fields are plain MutableLiveData written through the
 * setters.
 */
package app.ui;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import domain.MarketOption;
import entity.RecordDetail;

import java.util.Calendar;
import java.util.List;

import repository.ItemRepository;
import repository.RecordRepository;

public class DetailViewModel extends AndroidViewModel {

    private AppDatabase database;

    private MediatorLiveData<RecordDetail> detail;
    /**
     * Only set through setRecordId; load takes its id as an argument and leaves this field
     * unchanged.
     */
    private Long recordId;
    private MediatorLiveData<List<MarketOption>> items;
    private MutableLiveData<MarketOption> selectedItem;
    private MutableLiveData<List<Long>> ids;
    private MutableLiveData<Calendar> date;

    /**
     * Turns true only once load receives a non-null id, so later load calls add no second sources;
     * a call with null leaves it false and a later call can still load.
     */
    private boolean loaded;

    public DetailViewModel(@NonNull Application application) {
        super(application);
        detail = new MediatorLiveData<>();
        items = new MediatorLiveData<>();
        selectedItem = new MutableLiveData<>();
        date = new MutableLiveData<>();
        ids = new MutableLiveData<>();
        loaded = false;
        // The Application must be a DalveNoApplication, or this cast throws ClassCastException.
        database = ((DalveNoApplication) application).getDatabase();
    }

    public LiveData<RecordDetail> getDetail() {
        return detail;
    }

    public Long getRecordId() {
        return recordId;
    }

    public LiveData<List<MarketOption>> getItems() {
        return items;
    }

    public LiveData<Calendar> getDate() {
        return date;
    }

    public LiveData<List<Long>> getIds() {
        return ids;
    }

    public LiveData<MarketOption> getSelectedItem() {
        return selectedItem;
    }

    public void load(Long recordId) {
        if (!loaded) {
            if (recordId != null) {
                loaded = true;
                RecordRepository recordRepository = RecordRepository.getInstance(database);
                // setValue is enough here because MediatorLiveData delivers source changes on the
                // main thread.
                detail.addSource(recordRepository.getRecord(recordId), detail::setValue);

                ItemRepository itemRepository = ItemRepository.getInstance(database);
                Context context = getApplication().getApplicationContext();
                items.addSource(itemRepository.getItems(context, recordId), items::setValue);
            }
        }
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setDate(Calendar date) {
        this.date.setValue(date);
    }

    public void setIds(List<Long> salesReturnIds) {
        this.ids.setValue(salesReturnIds);
    }

    public void setSelectedItem(MarketOption item) {
        this.selectedItem.setValue(item);
    }
}
