/*
 * Keeps product records on the device as Gson JSON keyed by product id, through the record DAO
 * from the application's database, and turns them back into ProductDTO objects.
 */
package database;

import android.content.Context;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.RecordDao;
import com.dalveno.generic.dto.ProductDTO;
import com.google.gson.Gson;

/** The product catalogue kept on the device, as the product picker last downloaded it. */
public class ProductRepository {

    private static final Gson GSON = new Gson();
    private final RecordDao dao;

    public ProductRepository(Context context) {
        dao = DalveNoApplication.getInstance().getDatabase().productDao();
    }

    public void save(ProductDTO product) {
        // A null product or one without an id is dropped, since the id is the storage key.
        if (product != null && product.getId() != null) dao.put(product.getId(), GSON.toJson(product));
    }

    public ProductDTO getProductById(Long id) {
        // A null id or a missing row yields null rather than an error.
        String json = id == null ? null : dao.get(id);
        return json == null ? null : GSON.fromJson(json, ProductDTO.class);
    }
}
