/*
 * Copies the id, name, code and trade price of a server competitor product into the device entity.
 */
package mapper;

import com.dalveno.generic.dto.CompetitorProductDTO;

import entity.CompetitorProduct;

/** A competitor product from the server, as the device keeps it. */
public class CompetitorProductMapper {

    public static CompetitorProduct toEntity(CompetitorProductDTO dto) {
        CompetitorProduct entity = new CompetitorProduct();
        entity.setId(dto.getId());
        entity.setName(dto.getName());
        entity.setCode(dto.getCode());
        entity.setTradePrice(dto.getTradePrice());
        // The brand is flattened into an id and a name. With no brand, both stay unset and no
        // exception is thrown.
        if (dto.getCompetitorBrand() != null) {
            entity.setBrandId(dto.getCompetitorBrand().getId());
            entity.setBrandName(dto.getCompetitorBrand().getName());
        }
        return entity;
    }
}
