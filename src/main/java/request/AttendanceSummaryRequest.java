package request;

import android.content.Context;

import attendance.AttendanceSummaryService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;

/** The attendance summary by market, as the summary screen asks for it; its replies carry SUCCESS. */
public class AttendanceSummaryRequest extends AttendanceSummaryService {

    public static final Integer SUCCESS = requestKey;

    public AttendanceSummaryRequest(Context context, ResponseListener listener) {
        super(context, listener);
    }
}
