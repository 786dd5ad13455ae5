/*
 * Pages NoticeBoardDTO records through the shared PageResponseData fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.NoticeBoardDTO;

public class NoticeBoardListResponseData extends PageResponseData<NoticeBoardDTO> {
}
