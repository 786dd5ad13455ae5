/*
 * Pairs exam list data with an upcoming flag that isUpcoming reports; getServerTimeStamp reads
 * straight through to the wrapped data.
 */
package com.dalveno.generic.response.customResponse;

import com.dalveno.generic.response.MyExamListResponseData;

/** The user's upcoming or past exams as the exam schedule screen receives them. */
public class MyExamListCustomResponse {

    private final MyExamListResponseData responseData;
    private final boolean upcoming;

    public MyExamListCustomResponse(MyExamListResponseData responseData, boolean upcoming) {
        this.responseData = responseData;
        this.upcoming = upcoming;
    }

    public MyExamListResponseData getResponseData() { return responseData; }
    public boolean isUpcoming() { return upcoming; }
    /**
     * Throws NullPointerException if the object was built with null data.
     */
    public String getServerTimeStamp() { return responseData.getServerTimeStamp(); }
}
