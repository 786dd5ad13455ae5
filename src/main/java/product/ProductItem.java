/*
 * Holds one surveyed product's fields as a plain bean with no logic; being Serializable lets it be
 * put into a Bundle or Intent extra.
 */
package product;

import java.io.Serializable;

/** A product (or a competitor's) picked for an Rx survey, with how many times it was prescribed. */
public class ProductItem implements Serializable {

    private Long id;
    private Long detailId;
    private String name;
    private String code;
    /**
     * Boxed, so it is null until set; unboxing an unset count into an int throws a
     * NullPointerException.
     */
    private Integer count;
    /**
     * Boolean rather than boolean, because null marks the company's own product; test it with
     * Boolean.TRUE.equals instead of unboxing.
     */
    private Boolean competitor;
    private String companyName;
    private String image;
    /**
     * Kept as plain strings with no parsing or checks here, so they hold whatever the setter was
     * given.
     */
    private String mandatory;
    private String highlight;
    private String selectionData;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public Long getDetailId() { return detailId; }
    public void setDetailId(Long detailId) { this.detailId = detailId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public Integer getCount() { return count; }
    public void setCount(Integer count) { this.count = count; }
    /** TRUE for a competitor's product, null for the company's own. */
    public Boolean isCompetitor() { return competitor; }
    public void setCompetitor(Boolean competitor) { this.competitor = competitor; }
    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getMandatory() { return mandatory; }
    public void setMandatory(String mandatory) { this.mandatory = mandatory; }
    public String getHighlight() { return highlight; }
    public void setHighlight(String highlight) { this.highlight = highlight; }
    public String getSelectionData() { return selectionData; }
    public void setSelectionData(String selectionData) { this.selectionData = selectionData; }
}
