package model;

import java.util.List;

import com.dalveno.generic.dto.ElviLioDTO;

/** A page of survey answer sets, with the list mode and respondent type it was loaded for. */
public class GroupedList {

    private int viewMode;
    private int requiredType;
    private List<ElviLioDTO> content;

    public int getViewMode() { return viewMode; }
    public void setViewMode(int viewMode) { this.viewMode = viewMode; }
    public int getRequiredType() { return requiredType; }
    public void setRequiredType(int requiredType) { this.requiredType = requiredType; }
    public List<ElviLioDTO> getContent() { return content; }
    public void setContent(List<ElviLioDTO> content) { this.content = content; }
}
