/*
 * Holds one allowed promotion type as an id and a type string, with a getter and a setter for
 * each, and is Serializable.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class AllowedPromotionTypeDTO implements Serializable {

    private Long id;
    private String promotionType;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getPromotionType() { return promotionType; }
    public void setPromotionType(String promotionType) { this.promotionType = promotionType; }
}
