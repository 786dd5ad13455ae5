/*
 * Turns a stored shift into the server's IxvoTixDTO by id and name; a null shift gives null.
 */
package mapper;

import com.dalveno.generic.dto.IxvoTixDTO;

import entity.Shift;

public class ShiftMapper {

    public static IxvoTixDTO toDto(Shift shift) {
        if (shift == null) return null;
        IxvoTixDTO dto = new IxvoTixDTO();
        dto.setId(shift.getId());
        dto.setName(shift.getName());
        return dto;
    }
}
