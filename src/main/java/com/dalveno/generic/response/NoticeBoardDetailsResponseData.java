/*
 * Holds one NoticeBoardDTO for a notice board details reply, exposed only through a getter.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.NoticeBoardDTO;

public class NoticeBoardDetailsResponseData {

    private NoticeBoardDTO noticeBoard;

    public NoticeBoardDTO getNoticeBoard() {
        return noticeBoard;
    }
}
