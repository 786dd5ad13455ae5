/*
 * Turns the form's market into the server's MarketDTO by id and name; a null market gives null.
 */
package mapper;

import com.dalveno.generic.dto.MarketDTO;

import model.Market;

public class MarketMapper {

    public static MarketDTO toDto(Market market) {
        if (market == null) return null;
        MarketDTO dto = new MarketDTO();
        dto.setId(market.getId());
        dto.setName(market.getName());
        return dto;
    }
}
