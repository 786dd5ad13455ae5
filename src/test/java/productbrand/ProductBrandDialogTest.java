/*
 * Shows ProductBrandDialog over HomeActivity with three brands, one already chosen, narrows its
 * list through the search box, checks one more row and confirms, then reads what the confirm
 * listener received. Showing and filtering each need the main looper idled, and the list needs an
 * explicit measure and layout, before any row can be inspected.
 */
package productbrand;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import entity.Brand;

/** The brand picker a filter opens: search the brands, check some, confirm. */
@RunWith(RobolectricTestRunner.class)
public class ProductBrandDialogTest {

    /**
     * Sets only id and name; every other field of the Brand keeps its default.
     */
    private static Brand brand(long id, String name) {
        Brand brand = new Brand();
        brand.setId(id);
        brand.setName(name);
        return brand;
    }

    @Test
    public void handsOnTheBrandsCheckedWithThoseChosenBefore() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Brand napa = brand(1, "Napa");
        List<Brand> chosen = new ArrayList<>();
        ProductBrandDialog dialog = ProductBrandDialog.newInstance(
                List.of(napa, brand(2, "Seclo"), brand(3, "Sergel")), List.of(napa));
        dialog.setConfirmListener((selected, index) -> chosen.addAll(selected));
        dialog.show(activity.getSupportFragmentManager(), "brands");
        ShadowLooper.idleMainLooper();

        RecyclerView list = dialog.getView().findViewById(R.id.rvBrands);
        ((SearchView) dialog.getView().findViewById(R.id.searchView)).setQuery("Se", false);
        ShadowLooper.idleMainLooper();
        // Measuring and laying the RecyclerView out at 1000 by 1000 makes it create its row views,
        // so getChildAt can find them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Query Se keeps Seclo and Sergel and hides Napa, so Sergel is the second row.
        assertEquals(2, list.getAdapter().getItemCount());
        CheckBox sergel = list.getChildAt(1).findViewById(R.id.cbBrand);
        assertEquals("Sergel", sergel.getText().toString());
        sergel.setPressed(true);
        sergel.setChecked(true);
        dialog.getView().findViewById(R.id.btnConfirm).performClick();

        // Napa was hidden by the search yet stays in the confirmed choice, ahead of the newly
        // checked Sergel.
        assertEquals(List.of("Napa", "Sergel"), chosen.stream().map(Brand::getName).toList());
    }
}
