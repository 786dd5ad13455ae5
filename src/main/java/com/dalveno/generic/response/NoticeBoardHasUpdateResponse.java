/*
 * Types the BaseResponse data as NoticeBoardHasUpdateResponseData, the notice board update flag.
 */
package com.dalveno.generic.response;

public class NoticeBoardHasUpdateResponse extends BaseResponse<NoticeBoardHasUpdateResponseData> {
}
