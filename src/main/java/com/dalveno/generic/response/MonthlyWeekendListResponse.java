package com.dalveno.generic.response;

import com.dalveno.generic.dto.alriVia.MonthlyWeekendListDto;

/** A page of users' monthly weekends. */
public class MonthlyWeekendListResponse extends BaseResponse<PageResponseData<MonthlyWeekendListDto>> {
}
