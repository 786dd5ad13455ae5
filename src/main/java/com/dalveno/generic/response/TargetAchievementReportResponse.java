package com.dalveno.generic.response;

/** The reply to a target and achievement report. */
public class TargetAchievementReportResponse extends BaseResponse<TargetAchievementReportResponseData> {
}
