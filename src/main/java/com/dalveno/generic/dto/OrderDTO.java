/*
 * Holds one chemist order on top of what OrderBaseDTO carries. Only the chemist and the line list
 * have setters here, so Java callers can only read the offer list, the approval list and both
 * flags.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/** A chemist's order: who ordered it for which chemist, its lines, offers and approvals. */
public class OrderDTO extends OrderBaseDTO implements Serializable {

    private ChemistDTO chemist;
    /**
     * The list is stored and returned by reference, so edits made to the getter's result change
     * this order's lines.
     */
    private List<OrderDetailDTO> detailList;
    private List<OrderOfferDTO> orderOfferList;
    private List<ApprovalDTO> approvalList;
    /**
     * Both flags are boxed, so each starts null rather than false, and unboxing a null one in a
     * condition throws NullPointerException.
     */
    private Boolean hasCampaign;
    private Boolean canApprove;

    public ChemistDTO getChemist() { return chemist; }
    public void setChemist(ChemistDTO chemist) { this.chemist = chemist; }
    public List<OrderDetailDTO> getDetailList() { return detailList; }
    public void setDetailList(List<OrderDetailDTO> detailList) { this.detailList = detailList; }
    public List<OrderOfferDTO> getOrderOfferList() { return orderOfferList; }
    public List<ApprovalDTO> getApprovalList() { return approvalList; }
    public Boolean getHasCampaign() { return hasCampaign; }
    public Boolean getCanApprove() { return canApprove; }
}
