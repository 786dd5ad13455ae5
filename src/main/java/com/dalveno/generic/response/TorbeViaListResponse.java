/*
 * Types the BaseResponse data as TorbeViaListResponseData, a page of TorbeVia records.
 */
package com.dalveno.generic.response;

public class TorbeViaListResponse extends BaseResponse<TorbeViaListResponseData> {
}
