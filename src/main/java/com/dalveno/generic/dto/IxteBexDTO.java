/*
 * Carries one order's doctor, institute, user, text timestamp, amounts, image reference, extra
 * string fields and detail lines; every field can only be read.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** A doctor order: the doctor, where and by whom it was taken, its amounts and product lines. */
public class IxteBexDTO implements Serializable {

    private Long id;
    private DoctorDTO doctor;
    private InstituteDTO institute;
    private UserDTO user;
    private String orderTime;
    /**
     * The three amounts are stored independently and netPayable is not computed here, so a
     * subTotalSum of 500.0 with a discountAmount of 50.0 need not give 450.0.
     */
    private Double subTotalSum;
    private Double discountAmount;
    private Double netPayable;
    private String image;
    private Map<String, String> additionalFields;
    private List<IxteBexDetailDTO> detailList;

    public Long getId() { return id; }
    public DoctorDTO getDoctor() { return doctor; }
    public InstituteDTO getInstitute() { return institute; }
    public UserDTO getUser() { return user; }
    public String getOrderTime() { return orderTime; }
    public Double getSubTotalSum() { return subTotalSum; }
    public Double getDiscountAmount() { return discountAmount; }
    public Double getNetPayable() { return netPayable; }
    public String getImage() { return image; }
    public Map<String, String> getAdditionalFields() { return additionalFields; }
    public List<IxteBexDetailDTO> getDetailList() { return detailList; }
}
