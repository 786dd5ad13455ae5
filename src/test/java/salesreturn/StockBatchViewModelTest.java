/*
 * Checks StockBatchViewModel against data written straight into the app's local Room database
 * through its DAOs: a chemist, a product, two depots, two stock rows and a batch for each. The
 * test then calls the view model in the order its screen would: load the chemist, pick an item,
 * load that item's depot stocks, load the batch list, attach a batch to a stock and select the
 * resulting line. Each LiveData is observed before loading, and the main looper is idled after
 * each asynchronous step so that posted values are in place before they are read.
 */
package salesreturn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ChemistFullSyncDTO;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.menu.UserSession;
import app.ui.StockBatchViewModel;
import entity.Batch;
import model.StockBatchLine;

/** Picking a chemist's return stock by batch, as its screen drives the view model, from the stock kept on the device. */
@RunWith(RobolectricTestRunner.class)
public class StockBatchViewModelTest {

    @Test
    public void aBatchIsPickedFromTheDepotStockOfTheChosenItem() {
        DalveNoApplication app = (DalveNoApplication) RuntimeEnvironment.getApplication();
        // This permission is what makes isBatchNoEnabled return true below.
        UserSession.savePermissions(app, Set.of("MANAGE_DEPOT_STOCK_WITH_BATCH_NO"));
        AppDatabase db = app.getDatabase();
        db.chemistDao().insertAll(List.of(new Gson().fromJson("{'id': 7, 'name': 'City Pharmacy'}", ChemistFullSyncDTO.class)));
        db.productDao().put(5, "{'id': 5, 'code': 'P-5', 'name': 'Syrup'}");
        db.depotDao().put(1, "{'id': 1, 'name': 'Main', 'active': true}");
        // Depot 2 is inactive and has no stock rows, so hasStock(2L) is expected to be false.
        db.depotDao().put(2, "{'id': 2, 'name': 'Old', 'active': false}");
        db.depotStockDao().put(10, "{'id': 10, 'depotId': 1, 'itemId': 5, 'quantity': 40}");
        // This stock row belongs to item 6, so it and its batch 101 must not appear once item 5 is
        // chosen. That is why one stock and one batch are expected.
        db.depotStockDao().put(11, "{'id': 11, 'depotId': 1, 'itemId': 6, 'quantity': 9}");
        db.batchDao().put(100, "{'id': 100, 'stockId': 10, 'batchNo': 'B-1', 'quantity': 25}");
        db.batchDao().put(101, "{'id': 101, 'stockId': 11, 'batchNo': 'B-2', 'quantity': 9}");

        StockBatchViewModel model = new StockBatchViewModel(app);
        // A LiveData derived from another source only updates while it has an active observer, so
        // an empty observer is attached to each one before load.
        model.getDetail().observeForever(d -> { });
        model.getStockItems().observeForever(d -> { });
        model.getStockStatus().observeForever(d -> { });
        model.getBatches().observeForever(d -> { });
        model.getStockByBatch().observeForever(d -> { });
        model.load(7L);
        // Runs the tasks queued on the main looper, so values posted by load are set before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(model.isBatchNoEnabled());
        assertEquals("City Pharmacy", model.getDetail().getValue().getName());
        assertEquals(true, model.getStockStatus().getValue());
        assertEquals("P-5", model.getStockItems().getValue().get(0).getCode());
        // hasStock takes a depot id. Depot 1 holds stock row 10 for the chosen chemist's item.
        assertTrue(model.hasStock(1L));
        assertFalse(model.hasStock(2L));

        // the chemist names no item: stock is listed once the user picks one
        assertNull(model.getDepotStocks().getValue());
        model.setSelectedItem(model.getStockItems().getValue().get(0));
        model.loadDepotStocks();
        // The value passed is the stock row's id 10. findStockOfBatch later maps batch 100 back to
        // this same stock.
        model.setSelectedBatchId(10L);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, model.getDepotStocks().getValue().size());
        // The batches are read with no looper idle in between, so this call must set its value on
        // the calling thread.
        model.loadBatchList(true);
        List<Batch> batches = model.getBatches().getValue();
        assertEquals(1, batches.size());
        // Batch 100 has stockId 10, so the stock found for it is row 10.
        assertEquals(Long.valueOf(10), model.findStockOfBatch(batches.get(0)).getId());

        // Before any batch is attached to the stock, a missing batch is reported. After putBatch
        // and selecting the line, it no longer is.
        assertTrue(model.hasMissingBatch());
        model.putBatch(10L, batches.get(0));
        StockBatchLine line = model.getBatch(10L);
        // The list is wrapped in an ArrayList so the view model receives a mutable list, not the
        // immutable one List.of returns.
        model.setSelectedLines(new ArrayList<>(List.of(line)));
        assertEquals("B-1", model.getSelectedLines().getValue().get(0).getBatchNo());
        assertFalse(model.hasMissingBatch());
        // No batch was put under key 11, so getBatch returns null.
        assertNull(model.getBatch(11L));
    }
}
