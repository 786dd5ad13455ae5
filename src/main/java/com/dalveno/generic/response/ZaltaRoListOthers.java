/*
 * Holds the approval list that ZaltaRoListV2ResponseData carries beside its info, read-only here.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ApprovalDTO;

import java.util.List;

public class ZaltaRoListOthers {

    private List<ApprovalDTO> approvalList;

    public List<ApprovalDTO> getApprovalList() {
        return approvalList;
    }
}
