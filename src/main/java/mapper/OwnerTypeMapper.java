/*
 * Converts between the site form's OwnerType and the server's OwnerTypeDTO by id and name. A null
 * type gives a null DTO.
 */
package mapper;

import com.dalveno.generic.dto.OwnerTypeDTO;

import java.util.ArrayList;
import java.util.List;

import model.OwnerType;

/** OwnerTypes as the server sends them, as the site form keeps them. */
public class OwnerTypeMapper {

    public static OwnerTypeDTO toDto(OwnerType type) {
        if (type == null) return null;
        OwnerTypeDTO dto = new OwnerTypeDTO();
        dto.setId(type.getId());
        dto.setName(type.getName());
        return dto;
    }

    public static List<OwnerType> toOwnerTypes(List<OwnerTypeDTO> list) {
        List<OwnerType> types = new ArrayList<>();
        for (OwnerTypeDTO dto : list) {
            // Null entries are skipped, so the result may be shorter; the list itself must not be
            // null.
            if (dto != null) types.add(new OwnerType(dto.getId(), dto.getName()));
        }
        return types;
    }
}
