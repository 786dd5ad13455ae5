package com.dalveno.generic.response;

import java.util.List;

/** One page of a list reply: its records and whether it is the last page. */
public class PageResponseData<T> {

    private List<T> content;
    private Boolean last;
    private Integer pageNumber;
    private Integer totalPages;

    public List<T> getContent() {
        return content;
    }

    public Boolean getLast() {
        return last;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public Integer getTotalPages() {
        return totalPages;
    }
}
