/*
 * Converts tour types to and from the server's TourTypeDTO by id and name; null maps to null in
 * both directions.
 */
package mapper;

import com.dalveno.generic.dto.TourTypeDTO;

import entity.TourType;

public class TourTypeMapper {

    public static TourTypeDTO toDto(TourType tourType) {
        if (tourType == null) return null;
        TourTypeDTO dto = new TourTypeDTO();
        dto.setId(tourType.getId());
        dto.setName(tourType.getName());
        return dto;
    }

    public static TourType toEntity(TourTypeDTO dto) {
        return dto == null ? null : new TourType(dto.getId(), dto.getName());
    }
}
