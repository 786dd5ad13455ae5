package app.menu;

import com.dalveno.generic.dto.DistributorDTO;

import java.util.ArrayList;
import java.util.List;

import app.model.ScoredDistributor;

/**
 * How well a record's texts match the words of a search: each word found in a text counts one,
 * two when the text starts with it; no word found gives 0.
 */
public class ScoreCalculator {

    private final String[] terms;
    private final List<String> values = new ArrayList<>();

    public ScoreCalculator(String[] terms) {
        this.terms = terms;
    }

    public void addValues(String... values) {
        for (String value : values) {
            if (value != null) this.values.add(value.toLowerCase());
        }
    }

    public double calculate() {
        double score = 0;
        for (String term : terms) {
            String word = term.trim().toLowerCase();
            if (word.isEmpty()) continue;
            for (String value : values) {
                if (value.startsWith(word)) score += 2;
                else if (value.contains(word)) score += 1;
            }
        }
        return score;
    }

    /** The distributors of a scored list, in its order. */
    public static List<DistributorDTO> extractDistributors(List<ScoredDistributor> scored) {
        List<DistributorDTO> list = new ArrayList<>();
        for (ScoredDistributor item : scored) list.add(item.getDistributor());
        return list;
    }
}
