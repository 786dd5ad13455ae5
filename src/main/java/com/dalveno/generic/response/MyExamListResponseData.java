package com.dalveno.generic.response;

import com.dalveno.generic.dto.examV2.ExamInfoDTO;

/** A page of the user's exams, with the server's clock at the time of the reply. */
public class MyExamListResponseData extends PageResponseData<ExamInfoDTO> {

    private String serverTimeStamp;

    public String getServerTimeStamp() {
        return serverTimeStamp;
    }
}
