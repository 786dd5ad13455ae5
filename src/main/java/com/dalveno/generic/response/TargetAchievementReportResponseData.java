package com.dalveno.generic.response;

import com.dalveno.generic.dto.TargetAchievementDTO;

/** One page of a target and achievement report. */
public class TargetAchievementReportResponseData extends PageResponseData<TargetAchievementDTO> {
}
