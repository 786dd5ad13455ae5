/*
 * Binds the generic reply's data to the chemist balance wrapper.
 */
package com.dalveno.generic.response;

public class ChemistBalanceResponse extends BaseResponse<ChemistBalanceResponseData> {
}
