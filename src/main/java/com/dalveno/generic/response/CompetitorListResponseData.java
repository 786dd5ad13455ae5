/*
 * Returns competitors as a single unpaged list read through getList.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.CompetitorDTO;

import java.util.List;

public class CompetitorListResponseData {

    private List<CompetitorDTO> list;

    public List<CompetitorDTO> getList() {
        return list;
    }
}
