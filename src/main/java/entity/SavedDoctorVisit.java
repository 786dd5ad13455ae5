package entity;

import com.dalveno.generic.dto.DoctorVisitDTO;

import java.io.Serializable;

/** A doctor visit kept on the device to be finished and sent later: the doctor's name, the day and the visit as entered. */
public class SavedDoctorVisit implements Serializable {

    private Long id;
    private String name;
    private String date;
    private DoctorVisitDTO visit;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public DoctorVisitDTO getVisit() { return visit; }
    public void setVisit(DoctorVisitDTO visit) { this.visit = visit; }
}
