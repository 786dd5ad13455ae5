package entity;

import java.io.Serializable;

/** A competitor's product as the device keeps it: name, code, trade price and its brand. */
public class CompetitorProduct implements Serializable {

    private Long id;
    private String name;
    private String code;
    private Double tradePrice;
    private Long brandId;
    private String brandName;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public Double getTradePrice() { return tradePrice; }
    public void setTradePrice(Double tradePrice) { this.tradePrice = tradePrice; }
    public Long getBrandId() { return brandId; }
    public void setBrandId(Long brandId) { this.brandId = brandId; }
    public String getBrandName() { return brandName; }
    public void setBrandName(String brandName) { this.brandName = brandName; }

    /** The brand as the search matches it: its name. */
    public String getBrand() { return brandName; }
}
