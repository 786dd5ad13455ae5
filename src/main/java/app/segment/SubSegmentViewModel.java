/*
 * Asks the server for segments and sub-segments in two independent requests, then stores both in
 * SegmentRepository once both have arrived. It then publishes the repository's segments, filtered
 * by the doctor and chemist flags. getSegments starts the requests only on its first call, and
 * onServerReply accepts the replies in either order. After the segments are shown,
 * onSegmentsLoaded sizes the picks array to match them. selectSubSegment then fills one slot per
 * segment index and publishes the non-null picks. forDoctor and forChemist are read when a reply
 * arrives, so they must be set before that.
 */
package app.segment;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.SegmentDTO;
import com.dalveno.generic.dto.SubSegmentDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import app.settings.subsegment.SubSegmentLoader;
import model.Segment;
import model.SubSegment;
import repository.SegmentRepository;
import segment.SegmentListService;

/**
 * The state of SubSegmentFragment: which segments it offers (for doctors, chemists or a filter),
 * the sub-segments chosen so far, one per segment. The segments and sub-segments come from the
 * server (SegmentListService, SubSegmentLoader) and are kept on the device; when the server can't
 * be reached the kept ones are offered.
 */
public class SubSegmentViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> visibleFlag = new MutableLiveData<>(true);
    private final MutableLiveData<Boolean> enabledFlag = new MutableLiveData<>(true);
    private final MutableLiveData<List<Segment>> segments = new MutableLiveData<>();
    private final MutableLiveData<List<SubSegment>> subSegments = new MutableLiveData<>();
    private final SegmentRepository repository;
    private boolean forDoctor;
    private boolean forChemist;
    private boolean forFilter;
    private boolean visible = true;
    private boolean enabled = true;
    private List<SubSegment> selectedSubSegments = new ArrayList<>();
    /**
     * One slot per offered segment, at the same index as in the segment list. The array is empty
     * until onSegmentsLoaded runs.
     */
    private SubSegment[] picks = new SubSegment[0];
    private List<SegmentDTO> segmentList;
    private List<SubSegmentDTO> subSegmentList;
    /**
     * Set before the requests are created, so any later getSegments call returns the same holder
     * without asking the server again.
     */
    private boolean requested;

    public SubSegmentViewModel(@NonNull Application application) {
        super(application);
        repository = SegmentRepository.getInstance(((DalveNoApplication) application).getDatabase());
    }

    public void setForDoctor(boolean forDoctor) { this.forDoctor = forDoctor; }
    public void setForChemist(boolean forChemist) { this.forChemist = forChemist; }
    public void setForFilter(boolean forFilter) { this.forFilter = forFilter; }
    public boolean isForFilter() { return forFilter; }

    public void setSelectedSubSegments(List<SubSegment> selected) {
        // A null argument becomes an empty list, so getSelectedSubSegments never returns null.
        selectedSubSegments = selected == null ? new ArrayList<>() : selected;
    }

    public List<SubSegment> getSelectedSubSegments() { return selectedSubSegments; }

    public LiveData<Boolean> getVisibleFlag() { return visibleFlag; }
    public LiveData<Boolean> getEnabledFlag() { return enabledFlag; }
    /**
     * Null and false both store false. These methods write only the plain fields, not the
     * visibleFlag or enabledFlag holders.
     */
    public void onVisibleFlagChanged(Boolean visible) { this.visible = Boolean.TRUE.equals(visible); }
    public void onEnabledFlagChanged(Boolean enabled) { this.enabled = Boolean.TRUE.equals(enabled); }

    /** The segments to offer; the first call asks the server for them. */
    public LiveData<List<Segment>> getSegments() {
        if (!requested) {
            requested = true;
            // Both requests report to the same callback. onServerReply tells the replies apart by
            // request code.
            new SegmentListService(getApplication(), this::onServerReply).request();
            new SubSegmentLoader(getApplication(), this::onServerReply).request();
        }
        return segments;
    }

    /** The sub-segments chosen so far. */
    public LiveData<List<SubSegment>> getSubSegments() { return subSegments; }

    /** A new set of segments starts with nothing chosen. */
    public void onSegmentsLoaded() {
        List<Segment> list = segments.getValue();
        // Replaces every earlier pick with null; for example, three segments give three empty
        // slots. A null list gives length 0, so every later selectSubSegment call is ignored.
        picks = new SubSegment[list == null ? 0 : list.size()];
    }

    /** The pick of the spinner at this index (null: none). */
    public void selectSubSegment(SubSegment subSegment, int index) {
        // An out-of-range index is ignored, which includes any call made before onSegmentsLoaded.
        if (index < 0 || index >= picks.length) return;
        picks[index] = subSegment;
        // The published list keeps index order and skips empty slots. For example, picks [A, null,
        // C] publish [A, C], and passing null for index 0 then publishes [C].
        List<SubSegment> chosen = new ArrayList<>();
        for (SubSegment pick : picks) {
            if (pick != null) chosen.add(pick);
        }
        subSegments.setValue(chosen);
    }

    @SuppressWarnings("unchecked")
    private void onServerReply(ApiResponse response) {
        // Any reply whose data is not a List, including null data, counts as a failure and leaves
        // the stored lists unchanged.
        boolean failed = !(response.getData() instanceof List);
        // A successful reply tagged with SegmentListService.CLASS_TAG fills segmentList. Every
        // other successful reply is taken to be the sub-segment list.
        if (!failed && SegmentListService.CLASS_TAG.equals(response.getRequestCode())) {
            segmentList = (List<SegmentDTO>) response.getData();
        } else if (!failed) {
            subSegmentList = (List<SubSegmentDTO>) response.getData();
        }
        // Nothing is saved until both lists are present. For example, if segments arrive first,
        // nothing is published; when the sub-segments arrive, both are saved and the segments are
        // published.
        if (segmentList != null && subSegmentList != null) {
            repository.save(toSegments(segmentList), toSubSegments(subSegmentList));
            segments.setValue(repository.getSegments(forDoctor, forChemist));
        } else if (failed) {
            segments.setValue(repository.getSegments(forDoctor, forChemist));
        }
    }

    private static List<Segment> toSegments(List<SegmentDTO> list) {
        List<Segment> result = new ArrayList<>();
        for (SegmentDTO dto : list) {
            Segment segment = new Segment();
            segment.setId(dto.getId());
            segment.setName(dto.getName());
            segment.setForDoctor(dto.getForDoctor());
            segment.setForChemist(dto.getForChemist());
            result.add(segment);
        }
        return result;
    }

    private static List<SubSegment> toSubSegments(List<SubSegmentDTO> list) {
        List<SubSegment> result = new ArrayList<>();
        for (SubSegmentDTO dto : list) {
            SubSegment subSegment = new SubSegment();
            subSegment.setId(dto.getId());
            subSegment.setName(dto.getName());
            // A sub-segment with no segment gets a null segment id.
            subSegment.setSegmentId(dto.getSegment() == null ? null : dto.getSegment().getId());
            result.add(subSegment);
        }
        return result;
    }
}
