/*
 * Collects the filters, paging and sort settings of one search request in a single object. Every
 * field starts null and changes only through its own setter. No getters are declared, and no
 * setter checks or combines values, so callers set just the criteria they need. The ids, id lists,
 * date and month fields and Boolean switches are independent of one another.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class SearchCriteriaDTO implements Serializable {

    private String deliveryStatus;
    /**
     * Every flag is a boxed Boolean, so each has three states: null (unset), true and false.
     */
    private Boolean active;
    /**
     * pageNumber and recordsPerPage are separate boxed Integers; nothing here checks that they are
     * positive or supplies a default page size.
     */
    private Integer pageNumber;
    private Integer recordsPerPage;
    private Long competitorId;
    /**
     * A single String; nothing here splits or validates it.
     */
    private String responseFields;
    private Long userId;
    /**
     * userId and notUserId are independent, so both may be set at once, even to the same id, and
     * nothing here prevents that.
     */
    private Long notUserId;
    private String approveFilter;
    private Long userRoleId;
    private String sortOrder;
    private Long chemistId;
    /**
     * The list setters store the caller's list by reference, so adding to that list after the call
     * also changes these criteria.
     */
    private List<Long> marketIdList;
    private Long doctorId;
    private Long siteId;
    private Long employeeId;
    private Boolean subOrdinatesOnly;
    private Boolean customerRequired;
    private Boolean siteRequired;
    private Boolean doctorRequired;
    private Boolean employeeRequired;
    /**
     * month and year are plain Integers with no range check.
     */
    private Integer month;
    private Integer year;
    private Boolean sample;
    private Boolean gift;
    private Boolean pPM;
    private Boolean byOthers;
    private Boolean showAll;
    private Long marketLevelId;
    /**
     * Two pairs of range bounds are held. fromDate and toDate are Strings stored as given.
     * fromDateTime and toDateTime also accept a Calendar, converted by util.DateUtils.toApiDate.
     */
    private String fromDate;
    private String toDate;
    private String fromDateTime;
    private String toDateTime;
    private String examFromDate;
    private String examToDate;
    /**
     * fromMonth and toMonth are independent; nothing here checks that fromMonth is not after
     * toMonth.
     */
    private Integer fromMonth;
    private Integer toMonth;
    private String searchKey;
    private Boolean showAllUsers;
    private Boolean only;
    private String orderType;
    private Boolean isComplete;
    private List<Long> productIdList;
    private Long torbeViaId;
    private Long shiftId;
    private Long distributorId;
    private Long customerId;
    private Long orderId;
    private Long productLineId;
    private Long surveyTypeId;
    private List<Long> brandIdList;
    private Long chemistTypeId;
    private Boolean withAccompany;
    private Long prescriptionTypeId;
    private List<Long> degreeIdList;
    private Long id;

    public void setActive(Boolean active) { this.active = active; }
    public void setPageNumber(Integer pageNumber) { this.pageNumber = pageNumber; }
    public void setRecordsPerPage(Integer recordsPerPage) { this.recordsPerPage = recordsPerPage; }
    public void setCompetitorId(Long competitorId) { this.competitorId = competitorId; }
    public void setResponseFields(String responseFields) { this.responseFields = responseFields; }
    public void setUserId(Long userId) { this.userId = userId; }
    public void setNotUserId(Long notUserId) { this.notUserId = notUserId; }
    public void setApproveFilter(String approveFilter) { this.approveFilter = approveFilter; }
    public void setUserRoleId(Long userRoleId) { this.userRoleId = userRoleId; }
    public void setSortOrder(String sortOrder) { this.sortOrder = sortOrder; }
    public void setChemistId(Long chemistId) { this.chemistId = chemistId; }
    public void setMarketIdList(List<Long> marketIdList) { this.marketIdList = marketIdList; }
    public void setDoctorId(Long doctorId) { this.doctorId = doctorId; }
    public void setSiteId(Long siteId) { this.siteId = siteId; }
    public void setEmployeeId(Long employeeId) { this.employeeId = employeeId; }
    public void setSubOrdinatesOnly(Boolean subOrdinatesOnly) { this.subOrdinatesOnly = subOrdinatesOnly; }
    public void setCustomerRequired(Boolean customerRequired) { this.customerRequired = customerRequired; }
    public void setSiteRequired(Boolean siteRequired) { this.siteRequired = siteRequired; }
    public void setDoctorRequired(Boolean doctorRequired) { this.doctorRequired = doctorRequired; }
    public void setEmployeeRequired(Boolean employeeRequired) { this.employeeRequired = employeeRequired; }
    public void setMonth(Integer month) { this.month = month; }
    public void setYear(Integer year) { this.year = year; }
    public void setSample(Boolean sample) { this.sample = sample; }
    public void setGift(Boolean gift) { this.gift = gift; }
    public void setPPM(Boolean pPM) { this.pPM = pPM; }
    public void setByOthers(Boolean byOthers) { this.byOthers = byOthers; }
    public void setShowAll(Boolean showAll) { this.showAll = showAll; }
    public void setMarketLevelId(Long marketLevelId) { this.marketLevelId = marketLevelId; }
    public void setFromDate(String fromDate) { this.fromDate = fromDate; }
    public void setDeliveryStatus(String deliveryStatus) { this.deliveryStatus = deliveryStatus; }
    public void setToDate(String toDate) { this.toDate = toDate; }
    /**
     * Converts the Calendar through util.DateUtils.toApiDate and keeps the resulting String. The
     * String overload below writes the same field, so whichever is called last wins. Both
     * overloads take a reference type, so setFromDateTime(null) will not compile as ambiguous; a
     * cast such as (String) null picks one.
     */
    public void setFromDateTime(java.util.Calendar from) { this.fromDateTime = util.DateUtils.toApiDate(from); }
    /**
     * The end bound works like the start: the Calendar and String overloads share toDateTime, and
     * the last call wins.
     */
    public void setToDateTime(java.util.Calendar to) { this.toDateTime = util.DateUtils.toApiDate(to); }
    public void setExamFromDate(String examFromDate) { this.examFromDate = examFromDate; }
    public void setExamToDate(String examToDate) { this.examToDate = examToDate; }
    public void setFromMonth(Integer fromMonth) { this.fromMonth = fromMonth; }
    public void setToMonth(Integer toMonth) { this.toMonth = toMonth; }
    public void setSearchKey(String searchKey) { this.searchKey = searchKey; }
    public void setShowAllUsers(Boolean showAllUsers) { this.showAllUsers = showAllUsers; }
    public void setOnly(Boolean only) { this.only = only; }
    public void setOrderType(String orderType) { this.orderType = orderType; }
    public void setIsComplete(Boolean isComplete) { this.isComplete = isComplete; }
    public void setProductIdList(List<Long> productIdList) { this.productIdList = productIdList; }
    public void setTorbeViaId(Long torbeViaId) { this.torbeViaId = torbeViaId; }
    public void setShiftId(Long shiftId) { this.shiftId = shiftId; }
    public void setDistributorId(Long distributorId) { this.distributorId = distributorId; }
    public void setCustomerId(Long customerId) { this.customerId = customerId; }
    public void setOrderId(Long orderId) { this.orderId = orderId; }
    public void setProductLineId(Long productLineId) { this.productLineId = productLineId; }
    public void setSurveyTypeId(Long surveyTypeId) { this.surveyTypeId = surveyTypeId; }
    public void setBrandIdList(List<Long> brandIdList) { this.brandIdList = brandIdList; }
    public void setChemistTypeId(Long chemistTypeId) { this.chemistTypeId = chemistTypeId; }
    public void setWithAccompany(Boolean withAccompany) { this.withAccompany = withAccompany; }
    public void setPrescriptionTypeId(Long prescriptionTypeId) { this.prescriptionTypeId = prescriptionTypeId; }
    public void setDegreeIdList(List<Long> degreeIdList) { this.degreeIdList = degreeIdList; }
    public void setId(Long id) { this.id = id; }
    /**
     * Stores the String as passed, with none of the conversion the Calendar overload applies.
     */
    public void setFromDateTime(String fromDateTime) { this.fromDateTime = fromDateTime; }
    /**
     * Stores the String as passed; the Calendar overload of setToDateTime writes the same field.
     */
    public void setToDateTime(String toDateTime) { this.toDateTime = toDateTime; }
}
