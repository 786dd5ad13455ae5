package com.dalveno.generic.response;

import com.dalveno.generic.dto.TransportDTO;

/** The means of transport. */
public class TransportListResponseData extends PageResponseData<TransportDTO> {
}
