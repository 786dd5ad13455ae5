/*
 * Binds the generic reply's data to the chemist details wrapper.
 */
package com.dalveno.generic.response;

public class ChemistDetailsResponse extends BaseResponse<ChemistDetailsResponseData> {
}
