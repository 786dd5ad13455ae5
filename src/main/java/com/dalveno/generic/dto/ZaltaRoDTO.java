/*
 * Carries one ZaltaRo record for a user on a tour date, linking it to a market, an IxvoTix entry
 * held as shift, a tour type and a SolteTor entry, with a free note, a place of work and an
 * approval flag. The date is kept as a String, so its format is set by whoever fills it.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

public class ZaltaRoDTO implements Serializable {

    /**
     * The user can be written through a setter but has no getter here.
     */
    private UserDTO user;
    private Long id;
    private String tourDate;
    private MarketDTO market;
    private IxvoTixDTO shift;
    private TourTypeDTO tourType;
    private SolteTorDTO solteTor;
    private String note;
    private String placeOfWork;
    /**
     * This has a getter but no setter, so code using the setters cannot change it.
     */
    private Boolean isApproved;

    public void setUser(UserDTO user) { this.user = user; }
    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getTourDate() { return tourDate; }
    public void setTourDate(String tourDate) { this.tourDate = tourDate; }
    public MarketDTO getMarket() { return market; }
    public void setMarket(MarketDTO market) { this.market = market; }
    public IxvoTixDTO getShift() { return shift; }
    public void setShift(IxvoTixDTO shift) { this.shift = shift; }
    public TourTypeDTO getTourType() { return tourType; }
    public void setTourType(TourTypeDTO tourType) { this.tourType = tourType; }
    public SolteTorDTO getSolteTor() { return solteTor; }
    public void setSolteTor(SolteTorDTO solteTor) { this.solteTor = solteTor; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public String getPlaceOfWork() { return placeOfWork; }
    public void setPlaceOfWork(String placeOfWork) { this.placeOfWork = placeOfWork; }
    public Boolean getIsApproved() { return isApproved; }
}
