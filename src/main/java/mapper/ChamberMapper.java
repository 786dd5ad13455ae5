/*
 * Copies a server chamber field by field into the device entity, flattening its SoltaZo into an id
 * and a name, and maps whole lists the same way.
 */
package mapper;

import com.dalveno.generic.dto.ChamberDTO;

import java.util.ArrayList;
import java.util.List;

import entity.Chamber;

/** Chambers as the server sends them, as the device keeps them. */
public class ChamberMapper {

    public static Chamber toChamber(ChamberDTO dto) {
        Chamber chamber = new Chamber();
        chamber.setId(dto.getId());
        chamber.setName(dto.getName());
        chamber.setAddress(dto.getAddress());
        chamber.setPhone(dto.getPhone());
        chamber.setPracticeDayCount(dto.getPracticeDayCount());
        chamber.setRemarks(dto.getRemarks());
        // Without a SoltaZo, both its id and its name stay unset on the entity.
        if (dto.getSoltaZo() != null) {
            chamber.setSoltaZoId(dto.getSoltaZo().getId());
            chamber.setSoltaZoName(dto.getSoltaZo().getName());
        }
        chamber.setImage(dto.getImage());
        chamber.setLatitude(dto.getLatitude());
        chamber.setLongitude(dto.getLongitude());
        return chamber;
    }

    public static List<Chamber> toChambers(List<ChamberDTO> list) {
        List<Chamber> chambers = new ArrayList<>();
        // Null entries are dropped, so the result can be shorter than the input. The list itself
        // must not be null, because the loop would throw NullPointerException.
        for (ChamberDTO dto : list) {
            if (dto != null) chambers.add(toChamber(dto));
        }
        return chambers;
    }
}
