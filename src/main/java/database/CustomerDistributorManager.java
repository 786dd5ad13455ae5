/*
 * Finds the distributors that serve a customer by matching market ids. It reads every distributor
 * that DistributorManager keeps and returns those that share at least one market id with the
 * customer.
 */
package database;

import android.content.Context;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The distributors that serve a customer: the kept distributors that share a market with it. */
public class CustomerDistributorManager {

    private final DistributorManager distributors;

    public CustomerDistributorManager(Context context) {
        distributors = new DistributorManager(context);
    }

    public List<DistributorDTO> getDistributorList(CustomerDTO customer) {
        Set<Long> markets = new HashSet<>();
        // A customer without a market list gets an empty set, and so no distributors are returned.
        if (customer.getMarketList() != null) for (MarketDTO market : customer.getMarketList()) markets.add(market.getId());
        List<DistributorDTO> found = new ArrayList<>();
        // Every call parses every stored distributor. Results keep the order of
        // DistributorManager's list.
        for (DistributorDTO distributor : distributors.getDistributorList()) {
            if (distributor.getMarketList() == null) continue;
            for (MarketDTO market : distributor.getMarketList()) {
                // The break stops at the first shared market, so each distributor is added at most
                // once. For example, customer markets {1, 2} and distributor markets [2, 1] add
                // the distributor once.
                if (markets.contains(market.getId())) {
                    found.add(distributor);
                    break;
                }
            }
        }
        return found;
    }
}
