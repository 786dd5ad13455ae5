/*
 * Holds a survey draft and never changes once built: every field is final, is set once by the
 * constructor and has only a getter.
 */
package entity;

import java.io.Serializable;

/** A survey answered on the device and kept as a draft: the survey as JSON, whom it is for, when it was saved. */
public class SavedSurvey implements Serializable {

    private final Long id;
    private final String name;
    /**
     * The survey is kept as raw JSON text; nothing here parses or checks it.
     */
    private final String surveyJson;
    /**
     * surveyFor is a plain int and cannot be null, while the chemist, site, doctor and employee
     * ids are boxed and each may be null.
     */
    private final int surveyFor;
    private final Long chemistId;
    private final Long siteId;
    private final Long doctorId;
    private final Long employeeId;
    /**
     * savedAt is plain text, so its format is whatever the caller passes.
     */
    private final String savedAt;

    /**
     * Arguments are positional: the four ids follow surveyFor in the order chemist, site, doctor,
     * employee. Swapping two Long arguments still compiles but stores the wrong id.
     */
    public SavedSurvey(Long id, String name, String surveyJson, int surveyFor, Long chemistId, Long siteId, Long doctorId, Long employeeId, String savedAt) {
        this.id = id;
        this.name = name;
        this.surveyJson = surveyJson;
        this.surveyFor = surveyFor;
        this.chemistId = chemistId;
        this.siteId = siteId;
        this.doctorId = doctorId;
        this.employeeId = employeeId;
        this.savedAt = savedAt;
    }

    public Long getId() { return id; }
    public String getName() { return name; }
    public String getSurveyJson() { return surveyJson; }
    public int getSurveyFor() { return surveyFor; }
    public Long getChemistId() { return chemistId; }
    public Long getSiteId() { return siteId; }
    public Long getDoctorId() { return doctorId; }
    public Long getEmployeeId() { return employeeId; }
    public String getSavedAt() { return savedAt; }
}
