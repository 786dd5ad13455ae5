/*
 * Reply envelope whose data part is a page of IxvoTixDTO items.
 */
package com.dalveno.generic.response;

public class IxvoTixListResponse extends BaseResponse<IxvoTixListResponseData> {
}
