/*
 * Mutable holder for one user's MonthlyTaDaAndMileageSummaryDTO under the name
 * monthlyTaDaAndMileageOfUser. A getter and a setter pair over that single field.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.MonthlyTaDaAndMileageSummaryDTO;

/** A user's monthly TA/DA and mileage summary. */
public class LanteRixSummaryResponseData {

    private MonthlyTaDaAndMileageSummaryDTO monthlyTaDaAndMileageOfUser;

    public MonthlyTaDaAndMileageSummaryDTO getMonthlyTaDaAndMileageOfUser() { return monthlyTaDaAndMileageOfUser; }
    /**
     * Overwrites the summary; null leaves the reply with no summary.
     */
    public void setMonthlyTaDaAndMileageOfUser(MonthlyTaDaAndMileageSummaryDTO monthlyTaDaAndMileageOfUser) { this.monthlyTaDaAndMileageOfUser = monthlyTaDaAndMileageOfUser; }
}
