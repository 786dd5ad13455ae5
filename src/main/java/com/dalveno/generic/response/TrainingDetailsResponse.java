/*
 * Types the BaseResponse data as TrainingDetailsResponseData, one training's details.
 */
package com.dalveno.generic.response;

public class TrainingDetailsResponse extends BaseResponse<TrainingDetailsResponseData> {
}
