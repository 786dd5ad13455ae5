package com.dalveno.generic.response;

import com.dalveno.generic.dto.ZaltaRoInfoDTO;

/** A user's tour plans of a month or a day, with the approvals the month's plan went through. */
public class ZaltaRoListV2ResponseData {

    private ZaltaRoInfoDTO zaltaRoInfo;
    private ZaltaRoListOthers others;

    public ZaltaRoInfoDTO getZaltaRoInfo() {
        return zaltaRoInfo;
    }

    public ZaltaRoListOthers getOthers() {
        return others;
    }
}
