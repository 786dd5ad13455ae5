/*
 * Stores customers as Gson JSON keyed by id in the application database's customer DAO and reads
 * them back as CustomerDTO objects.
 */
package database;

import android.content.Context;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.RecordDao;
import com.dalveno.generic.dto.CustomerDTO;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/** The customers kept on the device: each customer whose details the app fetched. */
public class CustomerStore {

    private static final Gson GSON = new Gson();
    private final RecordDao dao;

    public CustomerStore(Context context) {
        dao = DalveNoApplication.getInstance().getDatabase().customerDao();
    }

    public void save(CustomerDTO customer) {
        // A null customer, or one without an id, is skipped silently.
        if (customer != null && customer.getId() != null) dao.put(customer.getId(), GSON.toJson(customer));
    }

    public List<CustomerDTO> getCustomers() {
        List<CustomerDTO> customers = new ArrayList<>();
        // Every record is parsed on each call, in the order dao.all returns them.
        for (String json : dao.all()) customers.add(GSON.fromJson(json, CustomerDTO.class));
        return customers;
    }

    public CustomerDTO getCustomer(Long id) {
        // A null id, or an id with no record, gives null.
        String json = id == null ? null : dao.get(id);
        return json == null ? null : GSON.fromJson(json, CustomerDTO.class);
    }
}
