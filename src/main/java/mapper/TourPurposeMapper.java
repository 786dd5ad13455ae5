/*
 * Converts tour purposes both ways, carrying the entity's name in the DTO's purpose field; null
 * maps to null in each direction.
 */
package mapper;

import com.dalveno.generic.dto.SolteTorDTO;

import entity.TourPurpose;

public class TourPurposeMapper {

    public static SolteTorDTO toDto(TourPurpose purpose) {
        if (purpose == null) return null;
        SolteTorDTO dto = new SolteTorDTO();
        dto.setId(purpose.getId());
        dto.setPurpose(purpose.getName());
        return dto;
    }

    public static TourPurpose toEntity(SolteTorDTO dto) {
        return dto == null ? null : new TourPurpose(dto.getId(), dto.getPurpose());
    }
}
