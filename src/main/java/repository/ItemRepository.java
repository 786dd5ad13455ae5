package repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.UserDTO;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.menu.UserSession;
import domain.MarketOption;
import entity.Item;

/** The markets a return may be made in for a chemist (the signed-in user's markets), and the items its stock is picked for. */
public class ItemRepository {

    private final AppDatabase database;

    private ItemRepository(AppDatabase database) {
        this.database = database;
    }

    public static ItemRepository getInstance(AppDatabase database) {
        return new ItemRepository(database);
    }

    public LiveData<List<MarketOption>> getItems(Context context, Long chemistId) {
        List<MarketOption> markets = new ArrayList<>();
        UserDTO user = UserSession.getUser(context);
        if (user != null && user.getMarketList() != null) {
            for (MarketDTO market : user.getMarketList()) markets.add(new MarketOption(market.getId(), market.getName()));
        }
        return new MutableLiveData<>(markets);
    }

    /** The products kept on the device, as items a record's return stock is picked for. */
    public LiveData<List<Item>> getStockItems(Context context, Long recordId) {
        List<Item> items = new ArrayList<>();
        for (String json : database.productDao().all()) items.add(new Gson().fromJson(json, Item.class));
        return new MutableLiveData<>(items);
    }
}
