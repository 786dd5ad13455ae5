package app.menu;

import com.dalveno.generic.dto.BankAccountDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.BankAccountMatch;

/** How well a text matches the words of a search: the share of the words it contains, ignoring case. */
public class SimilarityScorer {

    private final String text;
    private final String[] words;

    public SimilarityScorer(String text, String[] words) {
        this.text = text == null ? "" : text.toLowerCase(Locale.ROOT);
        this.words = words;
    }

    public double score() {
        int found = 0;
        int total = 0;
        for (String word : words) {
            if (word.isEmpty()) continue;
            total++;
            if (text.contains(word.toLowerCase(Locale.ROOT))) found++;
        }
        return total == 0 ? 0 : (double) found / total;
    }

    /** The items of the scored list, in its order. */
    public static List<BankAccountDTO> toItems(List<BankAccountMatch> scored) {
        List<BankAccountDTO> items = new ArrayList<>();
        for (BankAccountMatch mapper : scored) items.add(mapper.getItem());
        return items;
    }
}
