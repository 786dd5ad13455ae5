/*
 * Holds a planned doctor call with its schedule date, approval flag, and planned brand and product
 * lists, plus planList, which nests further DoctorVisitPlanDTO objects. Accessors are partial:
 * scheduleDate has both a getter and a setter, user and planList can only be set, and the other
 * fields can only be read.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/** A planned call on a doctor for a day; planList carries the plans of a month when submitted. */
public class DoctorVisitPlanDTO implements Serializable {

    private Long id;
    private String scheduleDate;
    private Long visitId;
    private DoctorDTO doctor;
    private UserDTO user;
    private Boolean isApproved;
    private List<VisitPlanBrandDTO> visitPlanBrandList;
    private List<VisitPlanProductDTO> visitPlanProductList;
    /**
     * Same type as its owner, so a plan can contain plans, and each contained plan may carry its
     * own planList.
     */
    private List<DoctorVisitPlanDTO> planList;

    public Long getId() { return id; }
    public String getScheduleDate() { return scheduleDate; }
    public void setScheduleDate(String scheduleDate) { this.scheduleDate = scheduleDate; }
    public Long getVisitId() { return visitId; }
    public DoctorDTO getDoctor() { return doctor; }
    public void setUser(UserDTO user) { this.user = user; }
    public Boolean getIsApproved() { return isApproved; }
    public List<VisitPlanBrandDTO> getVisitPlanBrandList() { return visitPlanBrandList; }
    public List<VisitPlanProductDTO> getVisitPlanProductList() { return visitPlanProductList; }
    public void setPlanList(List<DoctorVisitPlanDTO> planList) { this.planList = planList; }
}
