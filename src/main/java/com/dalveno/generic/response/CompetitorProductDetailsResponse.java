/*
 * Binds the generic reply's data to one competitor product wrapper.
 */
package com.dalveno.generic.response;

public class CompetitorProductDetailsResponse extends BaseResponse<CompetitorProductDetailsResponseData> {
}
