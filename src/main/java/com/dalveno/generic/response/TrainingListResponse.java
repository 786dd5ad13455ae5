/*
 * Types the BaseResponse data as TrainingListResponseData, a page of trainings.
 */
package com.dalveno.generic.response;

public class TrainingListResponse extends BaseResponse<TrainingListResponseData> {
}
