package com.dalveno.generic.response;

import java.util.List;

/** The saved order's id, or the ids when the order was split into several. */
public class OrderAddResponseData {

    private Long id;
    private List<Long> idList;

    public Long getId() { return id; }
    public List<Long> getIdList() { return idList; }
}
