/*
 * Bundles three lists for one response: the ZaltaRo records, the companion entries and the start
 * and end point entries. The lists are independent, and nothing here ties an entry of one list to
 * another except the tour date each entry carries. Any of the three stays null until it is set.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/** A user's tour plans with the companions and the start and end points of their days. */
public class ZaltaRoInfoDTO implements Serializable {

    private List<ZaltaRoDTO> zaltaRoList;
    private List<ZaltaRoAccompanyWithDTO> accompanyWithList;
    private List<ZaltaRoStartEndPointDTO> startEndPointList;

    public List<ZaltaRoDTO> getZaltaRoList() { return zaltaRoList; }
    public void setZaltaRoList(List<ZaltaRoDTO> zaltaRoList) { this.zaltaRoList = zaltaRoList; }
    public List<ZaltaRoAccompanyWithDTO> getAccompanyWithList() { return accompanyWithList; }
    public void setAccompanyWithList(List<ZaltaRoAccompanyWithDTO> accompanyWithList) { this.accompanyWithList = accompanyWithList; }
    public List<ZaltaRoStartEndPointDTO> getStartEndPointList() { return startEndPointList; }
    public void setStartEndPointList(List<ZaltaRoStartEndPointDTO> startEndPointList) { this.startEndPointList = startEndPointList; }
}
