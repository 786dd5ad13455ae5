/*
 * Converts between the site form's SiteType and the server's SiteTypeDTO by id and name. A null
 * type gives a null DTO.
 */
package mapper;

import com.dalveno.generic.dto.SiteTypeDTO;

import java.util.ArrayList;
import java.util.List;

import model.SiteType;

/** SiteTypes as the server sends them, as the site form keeps them. */
public class SiteTypeMapper {

    public static SiteTypeDTO toDto(SiteType type) {
        if (type == null) return null;
        SiteTypeDTO dto = new SiteTypeDTO();
        dto.setId(type.getId());
        dto.setName(type.getName());
        return dto;
    }

    public static List<SiteType> toSiteTypes(List<SiteTypeDTO> list) {
        List<SiteType> types = new ArrayList<>();
        // Null entries are dropped; a null list throws NullPointerException in the loop.
        for (SiteTypeDTO dto : list) {
            if (dto != null) types.add(new SiteType(dto.getId(), dto.getName()));
        }
        return types;
    }
}
