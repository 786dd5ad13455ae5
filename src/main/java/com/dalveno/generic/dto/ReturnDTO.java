/*
 * Holds one return record: distributor, product, quantity and reason, a status String and approval
 * flag, the creator, a note, an image with its type, the quantity still outstanding and a refund
 * amount. Each accessor reads or writes one field without checks.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** A product return to a distributor: the product, how many, why, its state and whether it was approved. */
public class ReturnDTO implements Serializable {

    private Long id;
    private DistributorDTO distributor;
    private ProductDTO product;
    /**
     * quantity and remainingQuantity are stored separately; nothing here subtracts one from the
     * other or keeps remaining within quantity.
     */
    private Double quantity;
    private String returnReason;
    /**
     * Free text; no set of allowed values is enforced here.
     */
    private String status;
    private Boolean isApproved;
    private UserDTO createdBy;
    private String note;
    /**
     * image and imageType are set independently, so a caller replacing the image must also update
     * its type.
     */
    private String image;
    private String imageType;
    private Double remainingQuantity;
    /**
     * A boxed Double that is null until set.
     */
    private Double refundAmount;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public DistributorDTO getDistributor() { return distributor; }
    public ProductDTO getProduct() { return product; }
    public Double getQuantity() { return quantity; }
    public String getReturnReason() { return returnReason; }
    public String getStatus() { return status; }
    public Boolean getIsApproved() { return isApproved; }
    public void setIsApproved(Boolean isApproved) { this.isApproved = isApproved; }
    public void setDistributor(DistributorDTO distributor) { this.distributor = distributor; }
    public void setProduct(ProductDTO product) { this.product = product; }
    public void setQuantity(Double quantity) { this.quantity = quantity; }
    public void setReturnReason(String returnReason) { this.returnReason = returnReason; }
    public UserDTO getCreatedBy() { return createdBy; }
    public void setNote(String note) { this.note = note; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public void setImageType(String imageType) { this.imageType = imageType; }
    /** How much of the return is still to be replaced. */
    public Double getRemainingQuantity() { return remainingQuantity; }
    public void setRefundAmount(Double refundAmount) { this.refundAmount = refundAmount; }
}
