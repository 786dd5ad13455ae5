/*
 * Binds the generic reply's data to the success-only payload type.
 */
package com.dalveno.generic.response;

public class BaseSuccessResponse extends BaseResponse<BaseSuccessResponseData> {
}
