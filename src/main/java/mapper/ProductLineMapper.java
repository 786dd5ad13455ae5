/*
 * Turns product lines into picker options by id and name, in the same order.
 */
package mapper;

import com.dalveno.generic.dto.ProductLineDTO;

import java.util.ArrayList;
import java.util.List;

import model.FilterOption;

/** Product lines as the pickers list them. */
public class ProductLineMapper {

    public static List<FilterOption> toFilterOptions(List<ProductLineDTO> list) {
        List<FilterOption> options = new ArrayList<>();
        // A null list gives an empty list and null entries are skipped below, so the result never
        // holds null.
        if (list == null) return options;
        for (ProductLineDTO dto : list) {
            if (dto == null) continue;
            FilterOption option = new FilterOption();
            option.setId(dto.getId());
            option.setName(dto.getName());
            options.add(option);
        }
        return options;
    }
}
