/*
 * Types the BaseResponse data as OrderApproveResponseData, the approval or rejection outcome.
 */
package com.dalveno.generic.response;

public class OrderApproveResponse extends BaseResponse<OrderApproveResponseData> {
}
