/*
 * Reply envelope whose data part holds one InstituteDTO.
 */
package com.dalveno.generic.response;

public class InstituteDetailsResponse extends BaseResponse<InstituteDetailsResponseData> {
}
