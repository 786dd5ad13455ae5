package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserRoleDTO;

import java.util.List;

/** The roles under the signed-in user's role. */
public class UseRoleSubOrdinateListResponseData {

    private List<UserRoleDTO> list;

    public List<UserRoleDTO> getList() { return list; }
}
