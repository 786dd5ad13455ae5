/*
 * Checks DistributorAdapter's search in a Robolectric application context: it filters by name,
 * ignores case, orders matches best first, labels the code, and restores the full list on an empty
 * query.
 */
package app.distributor;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DistributorAdapterTest {

    private static DistributorDTO distributor(String name, String code) {
        return new Gson().fromJson("{'name':'" + name + "','code':'" + code + "'}", DistributorDTO.class);
    }

    @Test
    public void searchKeepsTheMatchingDistributorsBestMatchFirst() {
        List<DistributorDTO> all = new ArrayList<>(List.of(
                distributor("South Traders", "D-2"),
                distributor("Central North Depot", "D-3"),
                distributor("Lake Agency", "D-4"),
                distributor("North Star", "D-1")));
        DistributorAdapter adapter = new DistributorAdapter(RuntimeEnvironment.getApplication(), all);
        // "north" matches "North Star" and "Central North Depot" regardless of case. North Star
        // was added last yet comes first, so a name starting with the query outranks one
        // containing it later.
        adapter.getFilter().filter("north");
        ShadowLooper.idleMainLooper();
        assertEquals(2, adapter.getCount());
        assertEquals("North Star", adapter.getItem(0).getName());
        assertEquals("Central North Depot", adapter.getItem(1).getName());
        // getView accepts a null parent here, and the code row reads "Code: " plus the code.
        TextView code = adapter.getView(0, null, null).findViewById(R.id.tv_distributor_code);
        assertEquals("Code: D-1", code.getText().toString());
        // An empty query brings back all four distributors.
        adapter.getFilter().filter("");
        ShadowLooper.idleMainLooper();
        assertEquals(4, adapter.getCount());
    }
}
