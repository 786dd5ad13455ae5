package com.dalveno.generic.response;

import java.util.List;

/** One page of a list handed to a paginated caller: the records, whether all pages are in, and who asked. */
public class CustomPaginatedListResponse<T> {

    private List<T> list;
    private boolean allDataFetched;
    private String requestFrom;

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setAllDataFetched(boolean allDataFetched) {
        this.allDataFetched = allDataFetched;
    }

    public void setRequestFrom(String requestFrom) {
        this.requestFrom = requestFrom;
    }
}
