/*
 * Describes a product campaign: its name, its start and end dates as Strings, text terms, the
 * distributor or customer types it applies to, the product and quantity it concerns, and the
 * offered products. Every member is a getter, so nothing here changes these values.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

public class ProductCampaignDTO implements Serializable {

    private String name;
    private String startDate;
    private String endDate;
    private String description;
    private String conditions;
    /**
     * The two applicability flags and the two type references are independent; nothing here checks
     * that a type is present when its flag is true.
     */
    private Boolean applicableForDistributor;
    private Boolean applicableForCustomer;
    private DistributorTypeDTO distributorType;
    private CustomerTypeDTO customerType;
    private ProductDTO product;
    /**
     * quantity and applicableQuantity are separate Doubles; neither is computed from the other
     * here.
     */
    private Double quantity;
    private List<OfferProductDTO> offerProductList;
    private Long id;
    private Double applicableQuantity;

    public String getName() { return name; }
    public String getStartDate() { return startDate; }
    public String getEndDate() { return endDate; }
    public String getDescription() { return description; }
    public String getConditions() { return conditions; }
    public Boolean getApplicableForDistributor() { return applicableForDistributor; }
    public Boolean getApplicableForCustomer() { return applicableForCustomer; }
    public DistributorTypeDTO getDistributorType() { return distributorType; }
    public CustomerTypeDTO getCustomerType() { return customerType; }
    public ProductDTO getProduct() { return product; }
    public Double getQuantity() { return quantity; }
    public List<OfferProductDTO> getOfferProductList() { return offerProductList; }
    public Long getId() { return id; }
    public Double getApplicableQuantity() { return applicableQuantity; }
}
