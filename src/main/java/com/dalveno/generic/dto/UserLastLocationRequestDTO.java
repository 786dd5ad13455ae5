package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/** Which users' last known positions to fetch. */
public class UserLastLocationRequestDTO implements Serializable {

    private List<Long> userIdList;

    public void setUserIdList(List<Long> userIdList) { this.userIdList = userIdList; }
}
