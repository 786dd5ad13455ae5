package model;

import com.dalveno.generic.dto.BankAccountDTO;

/** A bank account with how well it matches a search; sorting puts the best match first. */
public class BankAccountMatch implements Comparable<BankAccountMatch> {

    private final BankAccountDTO item;
    private final double similarity;

    public BankAccountMatch(BankAccountDTO item, double similarity) {
        this.item = item;
        this.similarity = similarity;
    }

    public BankAccountDTO getItem() { return item; }
    public double getSimilarity() { return similarity; }

    @Override
    public int compareTo(BankAccountMatch other) {
        return Double.compare(other.similarity, similarity);
    }
}
