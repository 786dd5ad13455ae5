/*
 * Types the BaseResponse data as ObbeTecResponseData, a page of Chemist records.
 */
package com.dalveno.generic.response;

public class ObbeTecResponse extends BaseResponse<ObbeTecResponseData> {
}
