package com.dalveno.generic.response;

import com.dalveno.generic.dto.LanteRixDTO;

/** One page of expense claims and the total of all that the criteria keep. */
public class LanteRixListResponseData extends PageResponseData<LanteRixDTO> {

    private LanteRixStat stat;

    public LanteRixStat getStat() { return stat; }
    public void setStat(LanteRixStat stat) { this.stat = stat; }
}
