/*
 * Mutable criteria for the target and achievement rows: a year and month, one market and one
 * product line, lists of product and brand ids, and paging by page number and records per page.
 */
package com.dalveno.generic.dto.targetAndAchievementV2;

import java.io.Serializable;
import java.util.List;

/** The criteria of the market-product target and achievement report. */
public class MarketProductTargetAchievementRequestDto implements Serializable {

    private Integer year;
    private Integer month;
    private Long marketId;
    /**
     * Market and product line are single ids, while products and brands come as lists of ids.
     */
    private Long productLineId;
    private List<Long> productIds;
    private List<Long> brandIds;
    /**
     * pageNumber and recordsPerPage are boxed, so either can be null, and this class does not fix
     * whether pages count from zero or one.
     */
    private Integer pageNumber;
    private Integer recordsPerPage;

    public Integer getYear() { return year; }
    public void setYear(Integer year) { this.year = year; }
    public Integer getMonth() { return month; }
    public void setMonth(Integer month) { this.month = month; }
    public Long getMarketId() { return marketId; }
    public void setMarketId(Long marketId) { this.marketId = marketId; }
    public Long getProductLineId() { return productLineId; }
    public void setProductLineId(Long productLineId) { this.productLineId = productLineId; }
    public List<Long> getProductIds() { return productIds; }
    public void setProductIds(List<Long> productIds) { this.productIds = productIds; }
    public List<Long> getBrandIds() { return brandIds; }
    public void setBrandIds(List<Long> brandIds) { this.brandIds = brandIds; }
    public Integer getPageNumber() { return pageNumber; }
    public void setPageNumber(Integer pageNumber) { this.pageNumber = pageNumber; }
    public Integer getRecordsPerPage() { return recordsPerPage; }
    public void setRecordsPerPage(Integer recordsPerPage) { this.recordsPerPage = recordsPerPage; }
}
