package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/** A survey's or exam's answer set: who answered it, for whom, the answered questions and its approvals. */
public class ElviLioDTO implements Serializable {

    private Long id;
    private SurveyDTO survey;
    private UserDTO createdBy;
    private String createdAt;
    private BaseEntityDTO chemist;
    private BaseEntityDTO site;
    private BaseEntityDTO doctor;
    private BaseEntityDTO employee;
    private List<Object> questionList;
    private Double achievedScore;
    private Double examScore;
    private Boolean isApproved;
    private List<ApprovalDTO> approvalList;
    private Boolean canEdit;
    private Boolean canApprove;

    public Long getId() { return id; }
    public SurveyDTO getSurvey() { return survey; }
    public UserDTO getCreatedBy() { return createdBy; }
    public String getCreatedAt() { return createdAt; }
    public BaseEntityDTO getChemist() { return chemist; }
    public BaseEntityDTO getSite() { return site; }
    public BaseEntityDTO getDoctor() { return doctor; }
    public BaseEntityDTO getEmployee() { return employee; }
    public List<Object> getQuestionList() { return questionList; }
    public Double getAchievedScore() { return achievedScore; }
    public Double getExamScore() { return examScore; }
    public Boolean getIsApproved() { return isApproved; }
    public List<ApprovalDTO> getApprovalList() { return approvalList; }
    public Boolean getCanEdit() { return canEdit; }
    public Boolean getCanApprove() { return canApprove; }
}
