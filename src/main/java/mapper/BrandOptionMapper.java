/*
 * Turns brands into picker options carrying each brand's id and name, in the same order; a null
 * list gives an empty list.
 */
package mapper;

import java.util.ArrayList;
import java.util.List;

import entity.Brand;
import model.FilterOption;

/** Brands as the options of a picker. */
public class BrandOptionMapper {

    public static List<FilterOption> toOptions(List<Brand> brands) {
        List<FilterOption> options = new ArrayList<>();
        if (brands == null) return options;
        for (Brand brand : brands) {
            options.add(new FilterOption(brand.getId(), brand.getName()));
        }
        return options;
    }
}
