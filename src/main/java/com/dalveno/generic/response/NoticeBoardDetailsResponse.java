/*
 * Types the BaseResponse data as NoticeBoardDetailsResponseData, one notice board's details.
 */
package com.dalveno.generic.response;

public class NoticeBoardDetailsResponse extends BaseResponse<NoticeBoardDetailsResponseData> {
}
