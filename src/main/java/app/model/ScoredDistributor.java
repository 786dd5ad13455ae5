/*
 * Pairs a distributor with its search score so that sorting puts the highest scores first.
 */
package app.model;

import com.dalveno.generic.dto.DistributorDTO;

/** A distributor with its search score; the best score sorts first. */
public class ScoredDistributor implements Comparable<ScoredDistributor> {

    private final DistributorDTO distributor;
    private final double score;

    public ScoredDistributor(DistributorDTO distributor, double score) {
        this.distributor = distributor;
        this.score = score;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    @Override
    public int compareTo(ScoredDistributor other) {
        // The arguments are swapped to get descending order. With scores 5 and 3, compare(3, 5) is
        // negative, so 5 comes first.
        return Double.compare(other.score, score);
    }
}
