package com.dalveno.generic.response;

import com.dalveno.generic.dto.targetAndAchievementV2.MarketProductTargetAchievementDto;

/** One page of the market-product target and achievement report. */
public class MarketProductTargetAchievementResponseData extends PageResponseData<MarketProductTargetAchievementDto> {
}
