/*
 * Stores segments and their sub-segments through the segment DAO, with one instance per database
 * object. Segment reads return a plain list; sub-segment reads come in a new live value that is
 * read once and never updated.
 */
package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.database.SegmentDao;

import java.util.List;

import model.Segment;
import model.SubSegment;

/** The segments and sub-segments kept on the device. */
public class SegmentRepository {

    private static SegmentRepository instance;
    private final AppDatabase database;
    private final SegmentDao dao;

    private SegmentRepository(AppDatabase database) {
        this.database = database;
        dao = database.segmentDao();
    }

    public static synchronized SegmentRepository getInstance(AppDatabase database) {
        if (instance == null || instance.database != database) instance = new SegmentRepository(database);
        return instance;
    }

    public void save(List<Segment> segments, List<SubSegment> subSegments) {
        dao.saveSegments(segments);
        // Segments are written first, then sub-segments, in two separate DAO calls.
        dao.saveSubSegments(subSegments);
    }

    public List<Segment> getSegments(boolean forDoctor, boolean forChemist) {
        // Both flags go straight to the DAO query, which decides how doctor and chemist segments
        // are selected.
        return dao.getSegments(forDoctor, forChemist);
    }

    public LiveData<List<SubSegment>> getSubSegments(Long segmentId) {
        return new MutableLiveData<>(dao.getSubSegments(segmentId));
    }
}
