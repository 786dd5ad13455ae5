/*
 * Converts between the chamber form's ChamberType and the server's SoltaZoDTO: one type to a DTO
 * by id and name, and a list of DTOs to types.
 */
package mapper;

import com.dalveno.generic.dto.SoltaZoDTO;

import java.util.ArrayList;
import java.util.List;

import model.ChamberType;

/** Chamber types as the server sends them (SoltaZoDTO), as the chamber form keeps them. */
public class ChamberTypeMapper {

    public static SoltaZoDTO toDto(ChamberType type) {
        // A null type gives a null DTO.
        if (type == null) return null;
        SoltaZoDTO dto = new SoltaZoDTO();
        dto.setId(type.getId());
        dto.setName(type.getName());
        return dto;
    }

    public static List<ChamberType> toChamberTypes(List<SoltaZoDTO> list) {
        List<ChamberType> types = new ArrayList<>();
        // Null entries are skipped; a null list throws NullPointerException in the loop.
        for (SoltaZoDTO dto : list) {
            if (dto != null) types.add(new ChamberType(dto.getId(), dto.getName()));
        }
        return types;
    }
}
