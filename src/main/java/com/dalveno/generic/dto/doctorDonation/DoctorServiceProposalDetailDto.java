/*
 * Carries everything shown for one service proposal: the main fields, the approval status, a
 * canApprove flag, the chamber with its practice days, and lists of brands, chemists, targets,
 * doctors, monthly performance and donations. Each nested type is a small read-only record. Only
 * getters exist, so any field, list or nested record may be null and needs checking before use.
 */
package com.dalveno.generic.dto.doctorDonation;

import com.dalveno.generic.dto.ProductBrandDTO;

import java.io.Serializable;
import java.util.List;

import enums.WeekDay;

/** A service proposal in full: the doctor, the chamber, the brands and chemists around it, and the record behind it. */
public class DoctorServiceProposalDetailDto implements Serializable {

    private Long id;
    private String doctorName;
    private String typeName;
    private String paymentMethodName;
    /**
     * yearMonth is plain text, so its format is whatever the server sends.
     */
    private String yearMonth;
    private Double amount;
    private String note;
    private String approvalStatus;
    /**
     * canApprove is a boxed Boolean: Boolean.TRUE.equals(getCanApprove()) treats null as false,
     * while unboxing a null value throws.
     */
    private Boolean canApprove;
    private ChamberDto chamber;
    private List<ItemDto> rxHabitBrands;
    private List<AdjacentChemistDto> adjacentObbeTec;
    /**
     * Each RxTargetDto pairs a ProductBrandDTO with an Integer target.
     */
    private List<RxTargetDto> rxBrandTargets;
    private List<SpecialSupportDoctorDto> specialSupportDoctors;
    private List<PreviousPerformanceDto> previousPerformances;
    private List<OtherDonationDoctorDto> otherDonationDoctors;

    public Long getId() { return id; }
    public String getDoctorName() { return doctorName; }
    public String getTypeName() { return typeName; }
    public String getPaymentMethodName() { return paymentMethodName; }
    public String getYearMonth() { return yearMonth; }
    public Double getAmount() { return amount; }
    public String getNote() { return note; }
    public String getApprovalStatus() { return approvalStatus; }
    public Boolean getCanApprove() { return canApprove; }
    public ChamberDto getChamber() { return chamber; }
    public List<ItemDto> getRxHabitBrands() { return rxHabitBrands; }
    public List<AdjacentChemistDto> getAdjacentObbeTec() { return adjacentObbeTec; }
    public List<RxTargetDto> getRxBrandTargets() { return rxBrandTargets; }
    public List<SpecialSupportDoctorDto> getSpecialSupportDoctors() { return specialSupportDoctors; }
    public List<PreviousPerformanceDto> getPreviousPerformances() { return previousPerformances; }
    public List<OtherDonationDoctorDto> getOtherDonationDoctors() { return otherDonationDoctors; }

    /**
     * ItemDto holds an id but has a getter only for the name, so callers can read the name but not
     * the id.
     */
    public static class ItemDto implements Serializable {
        private Long id;
        private String name;

        public String getName() { return name; }
    }

    public static class ChamberDto implements Serializable {
        private String name;
        private List<DoctorPracticeDayDto> doctorPracticeDays;

        public String getName() { return name; }
        public List<DoctorPracticeDayDto> getDoctorPracticeDays() { return doctorPracticeDays; }

        /**
         * Each entry pairs a WeekDay constant with start and end times kept as text, so a chamber
         * open on two weekdays holds two entries, and ordering them by time means parsing the
         * text.
         */
        public static class DoctorPracticeDayDto implements Serializable {
            private WeekDay day;
            private String startTime;
            private String endTime;

            public WeekDay getDay() { return day; }
            public String getStartTime() { return startTime; }
            public String getEndTime() { return endTime; }
        }
    }

    public static class AdjacentChemistDto implements Serializable {
        private String name;
        private String code;
        private String address;

        public String getName() { return name; }
        public String getCode() { return code; }
        public String getAddress() { return address; }
    }

    public static class RxTargetDto implements Serializable {
        private ProductBrandDTO brand;
        private Integer target;

        public ProductBrandDTO getBrand() { return brand; }
        public Integer getTarget() { return target; }
    }

    /**
     * SpecialSupportDoctorDto and OtherDonationDoctorDto have the same name and amount fields but
     * are separate types, so a list of one can't be passed where the other is expected.
     */
    public static class SpecialSupportDoctorDto implements Serializable {
        private String name;
        private Double amount;

        public String getName() { return name; }
        public Double getAmount() { return amount; }
    }

    /**
     * Each entry is one month's record: yearMonth as text, an Integer rxCount and a Double sales
     * figure.
     */
    public static class PreviousPerformanceDto implements Serializable {
        private String yearMonth;
        private Integer rxCount;
        private Double sales;

        public String getYearMonth() { return yearMonth; }
        public Integer getRxCount() { return rxCount; }
        public Double getSales() { return sales; }
    }

    public static class OtherDonationDoctorDto implements Serializable {
        private String name;
        private Double amount;

        public String getName() { return name; }
        public Double getAmount() { return amount; }
    }
}
