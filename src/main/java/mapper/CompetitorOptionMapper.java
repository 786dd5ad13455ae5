/*
 * Turns competitors into picker options holding id, name and code, keeping their order; a null
 * list gives an empty list.
 */
package mapper;

import com.dalveno.generic.dto.CompetitorDTO;

import java.util.ArrayList;
import java.util.List;

import model.FilterOption;

/** Competitors as the options of a picker. */
public class CompetitorOptionMapper {

    public static List<FilterOption> toOptions(List<CompetitorDTO> competitors) {
        List<FilterOption> options = new ArrayList<>();
        if (competitors == null) return options;
        for (CompetitorDTO competitor : competitors) {
            // The code is set separately because the constructor used here takes only the id and
            // the name.
            FilterOption option = new FilterOption(competitor.getId(), competitor.getName());
            option.setCode(competitor.getCode());
            options.add(option);
        }
        return options;
    }
}
