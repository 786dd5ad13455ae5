/*
 * Holds one UserAttendanceReportDTO, named report, for the user attendance report details reply.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserAttendanceReportDTO;

public class UserAttendanceReportDetailsResponseData {

    private UserAttendanceReportDTO report;

    public UserAttendanceReportDTO getReport() {
        return report;
    }
}
