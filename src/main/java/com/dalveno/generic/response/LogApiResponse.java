package com.dalveno.generic.response;

import com.dalveno.generic.dto.logViewer.LogViewerDto;

import java.util.List;

/** The log service's reply: the matching log entries. */
public class LogApiResponse extends BaseResponse<List<LogViewerDto>> {
}
