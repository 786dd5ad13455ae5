package com.dalveno.generic.response;

/** The reply to the market-product target and achievement report. */
public class MarketProductTargetAchievementResponse extends BaseResponse<MarketProductTargetAchievementResponseData> {
}
