package mapper;

import com.dalveno.generic.dto.TransportDTO;

import domain.Transport;

/** Turns the form's means of transport into the one the server takes. */
public class TransportMapper {

    public static TransportDTO toTransportDto(Transport transport) {
        if (transport == null) return null;
        TransportDTO dto = new TransportDTO();
        dto.setId(transport.getId());
        dto.setName(transport.getName());
        return dto;
    }
}
