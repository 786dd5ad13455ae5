/*
 * Binds the generic reply's data to a page of contact types.
 */
package com.dalveno.generic.response;

public class ContactTypeListResponse extends BaseResponse<ContactTypeListResponseData> {
}
