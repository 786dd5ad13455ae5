/*
 * Holds all competitor brands in one list, without the paging of PageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.CompetitorBrandDTO;

import java.util.List;

public class CompetitorBrandListResponseData {

    private List<CompetitorBrandDTO> list;

    public List<CompetitorBrandDTO> getList() {
        return list;
    }
}
