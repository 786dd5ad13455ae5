/*
 * Holds one doctor's brand-wise prescription figures as read and written by Gson: the doctor, a
 * per-brand count list, a prebuilt summary string and two totals. The nested types carry the
 * parts. CountByBrandDaoDto rows feed the display text, DoctorDto carries the doctor with its
 * DoctorMarketDto list, and BrandDto is a separate id-and-name pair. getBrandCountDisplay is the
 * only logic; everything else is plain field access, and every type implements Serializable so
 * instances can go through Java serialization.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DoctorsBrandWiseRxDto implements Serializable{
	
	/**
	 * Fallback text that getBrandCountDisplay returns only when countByBrandList is null or empty;
	 * it is not consulted otherwise.
	 */
	@SerializedName("brandCountSummary") 
	private String brandCountSummary;
	/**
	 * Per-brand rows. When the list is non-empty, getBrandCountDisplay builds its text from these
	 * rows and ignores brandCountSummary.
	 */
	@SerializedName("countByBrandList") 
	private List<CountByBrandDaoDto> countByBrandList;
	@SerializedName("doctor") 
	private DoctorDto doctor;
	@SerializedName("rxCount") 
	private Integer rxCount;
	@SerializedName("totalCount") 
	private Integer totalCount;
	
	/**
	 * Joins name, colon and count with " , ", so rows (A, 3) and (B, null) give "A: 3 , B: 0". A
	 * null row is skipped, a null count prints as 0, and a null brand name is appended as the text
	 * null. A list holding only null rows yields an empty string, not the summary.
	 */
	public String getBrandCountDisplay() {
	    if (countByBrandList != null && !countByBrandList.isEmpty()) {
	        StringBuilder sb = new StringBuilder();
	        for (CountByBrandDaoDto item : countByBrandList) {
	            if (item == null) continue;
	            // The separator is decided by buffer length rather than loop index, so skipped
	            // null rows never leave a leading or doubled separator.
	            if (sb.length() > 0) sb.append(" , ");
	            sb.append(item.getBrandName())
	              .append(": ")
	              .append(item.getCount() == null ? 0 : item.getCount());
	        }
	        return sb.toString();
	    }
	    // Reached only for a null or empty list; the returned summary may itself be null.
	    return brandCountSummary;
	}
	public String getBrandCountSummary() { return brandCountSummary; }
	public List<CountByBrandDaoDto> getCountByBrandList() { return countByBrandList; }
	public DoctorDto getDoctor() { return doctor; }
	public Integer getRxCount() { return rxCount; }
	public Integer getTotalCount() { return totalCount; }
	public void setBrandCountSummary(String v) { this.brandCountSummary = v; }
	public void setCountByBrandList(List<CountByBrandDaoDto> v) { this.countByBrandList = v; }
	public void setDoctor(DoctorDto v) { this.doctor = v; }
	public void setRxCount(Integer v) { this.rxCount = v; }
	public void setTotalCount(Integer v) { this.totalCount = v; }
	
	/**
	 * Gson reads id and name under either the capitalised or the lower-case key, and writes them
	 * under the capitalised one.
	 */
	public static class BrandDto implements Serializable {

	  @SerializedName(value = "Id", alternate = {"id"})
	  private Long id;

	  @SerializedName(value = "Name", alternate = {"name"})
	  private String name;

	  public Long getId() { return id; }
	  public String getName() { return name; }
	  public void setId(Long v) { this.id = v; }
	  public void setName(String v) { this.name = v; }
	}

	/**
	 * One row of countByBrandList; getBrandCountDisplay reads only brandName and count from it.
	 */
	public static class CountByBrandDaoDto implements Serializable {

	  @SerializedName("brandId")
	  private Long brandId;

	  @SerializedName("brandName")
	  private String brandName;

	  @SerializedName("count")
	  private Integer count;

	  public Long getBrandId() { return brandId; }
	  public String getBrandName() { return brandName; }
	  public Integer getCount() { return count; }

	  public void setBrandId(Long v) { this.brandId = v; }
	  public void setBrandName(String v) { this.brandName = v; }
	  public void setCount(Integer v) { this.count = v; }
	}

	/**
	 * One entry of DoctorDto's market list, pairing a market's id, code and name with its level
	 * and level id.
	 */
	public static class DoctorMarketDto implements Serializable {

	  @SerializedName("marketCode")
	  private String marketCode;

	  @SerializedName("marketId")
	  private Long marketId;

	  @SerializedName("marketLevel")
	  private String marketLevel;

	  @SerializedName("marketLevelId")
	  private Long marketLevelId;

	  @SerializedName("marketName")
	  private String marketName;

	  public String getMarketCode() { return marketCode; }
	  public Long getMarketId() { return marketId; }
	  public String getMarketLevel() { return marketLevel; }
	  public Long getMarketLevelId() { return marketLevelId; }
	  public String getMarketName() { return marketName; }

	  public void setMarketCode(String v) { this.marketCode = v; }
	  public void setMarketId(Long v) { this.marketId = v; }
	  public void setMarketLevel(String v) { this.marketLevel = v; }
	  public void setMarketLevelId(Long v) { this.marketLevelId = v; }
	  public void setMarketName(String v) { this.marketName = v; }
	}
	
	/**
	 * brandNames, chamberAddresses and degreeNames arrive as single strings rather than lists;
	 * only the markets come as a structured list.
	 */
	public static class DoctorDto implements Serializable {

	  @SerializedName("brandNames")
	  private String brandNames;

	  @SerializedName("chamberAddresses")
	  private String chamberAddresses;

	  @SerializedName("code")
	  private String code;

	  @SerializedName("degreeNames")
	  private String degreeNames;

	  @SerializedName("doctorMarketList")
	  private List<DoctorMarketDto> doctorMarketList;

	  @SerializedName("id")
	  private Long id;

	  @SerializedName("name")
	  private String name;

	  public String getBrandNames() { return brandNames; }
	  public String getChamberAddresses() { return chamberAddresses; }
	  public String getCode() { return code; }
	  public String getDegreeNames() { return degreeNames; }
	  public List<DoctorMarketDto> getDoctorMarketList() { return doctorMarketList; }
	  public Long getId() { return id; }
	  public String getName() { return name; }

	  public void setBrandNames(String v) { this.brandNames = v; }
	  public void setChamberAddresses(String v) { this.chamberAddresses = v; }
	  public void setCode(String v) { this.code = v; }
	  public void setDegreeNames(String v) { this.degreeNames = v; }
	  public void setDoctorMarketList(List<DoctorMarketDto> v) { this.doctorMarketList = v; }
	  public void setId(Long v) { this.id = v; }
	  public void setName(String v) { this.name = v; }
	}
	
}
