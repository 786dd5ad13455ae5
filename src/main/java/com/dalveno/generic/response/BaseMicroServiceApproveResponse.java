package com.dalveno.generic.response;

/** The micro-service's reply to an approval: whether it went through. */
public class BaseMicroServiceApproveResponse extends BaseResponse<BaseMicroServiceApproveResponse.Data> {

    public static class Data {

        private boolean success;

        public boolean isSuccess() {
            return success;
        }
    }
}
