package repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.UserDTO;

import java.util.ArrayList;
import java.util.List;

import app.menu.UserSession;
import domain.CustomerDto;

/** The markets a return may be made in for a chemist: the signed-in user's markets. */
public class ItemRepository {

    private ItemRepository() {
    }

    public static ItemRepository getInstance(AppDatabase database) {
        return new ItemRepository();
    }

    public LiveData<List<CustomerDto>> getItems(Context context, Long chemistId) {
        List<CustomerDto> markets = new ArrayList<>();
        UserDTO user = UserSession.getUser(context);
        if (user != null && user.getMarketList() != null) {
            for (MarketDTO market : user.getMarketList()) markets.add(new CustomerDto(market.getId(), market.getName()));
        }
        return new MutableLiveData<>(markets);
    }
}
