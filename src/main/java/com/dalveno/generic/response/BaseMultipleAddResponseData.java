package com.dalveno.generic.response;

import java.util.List;

/** The ids of the records added. */
public class BaseMultipleAddResponseData {

    private List<Long> idList;

    public List<Long> getIdList() {
        return idList;
    }
}
