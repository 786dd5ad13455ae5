/*
 * Keeps the mileage claim form's state as LiveData that the screen observes and writes back, and
 * starts loading the transport choices as soon as the view model is created. The fetcher reports
 * through onApiResponse, which converts the server's TransportDTO list into Transport objects and
 * publishes them on transports. Mileage, meter reading and note are returned as MutableLiveData so
 * the view can write them directly; the meter photo is a plain field and is not observable.
 */
package mileage;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.MileageClaimDTO;
import com.dalveno.generic.dto.TransportDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import domain.Transport;
import model.Market;
import model.ImageItem;
import transport.TransportListFetcher;

/**
 * The mileage claim form: the day (today at first), the claims already made that day, the means
 * of transport (loaded from the server when the form opens), the distance, meter reading and
 * photo, the market and a note.
 */
public class MileageClaimAddViewModel extends AndroidViewModel implements ResponseListener {

    /**
     * Initialized to the moment the view model is created.
     */
    private final MutableLiveData<Calendar> date = new MutableLiveData<>(Calendar.getInstance());
    private final MutableLiveData<List<MileageClaimDTO>> claims = new MutableLiveData<>();
    private final MutableLiveData<List<Transport>> transports = new MutableLiveData<>();
    private final MutableLiveData<Transport> transport = new MutableLiveData<>();
    private final MutableLiveData<String> mileage = new MutableLiveData<>();
    private final MutableLiveData<String> meterReading = new MutableLiveData<>();
    private final MutableLiveData<Market> market = new MutableLiveData<>();
    private final MutableLiveData<String> note = new MutableLiveData<>();
    private ImageItem meterImage;

    public MileageClaimAddViewModel(@NonNull Application application) {
        super(application);
        // Passes this as the listener, so the result arrives in onApiResponse; the request is made
        // once per view model instance rather than each time the screen is drawn.
        new TransportListFetcher(application, this).request();
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // Any response whose data is not a List is ignored and leaves transports unchanged.
        if (!(response.getData() instanceof List)) return;
        List<Transport> list = new ArrayList<>();
        for (Object item : (List<?>) response.getData()) {
            // Each element is cast to TransportDTO, so an element of another type throws
            // ClassCastException; only the id and name are copied.
            TransportDTO dto = (TransportDTO) item;
            Transport t = new Transport();
            t.setId(dto.getId());
            t.setName(dto.getName());
            list.add(t);
        }
        // setValue must be called on the main thread, so this callback has to be delivered there.
        transports.setValue(list);
    }

    public LiveData<Calendar> getDate() { return date; }
    public void setDate(Calendar value) { date.setValue(value); }
    public LiveData<List<MileageClaimDTO>> getClaims() { return claims; }
    public void setClaims(List<MileageClaimDTO> value) { claims.setValue(value); }
    public LiveData<List<Transport>> getTransports() { return transports; }
    public LiveData<Transport> getTransport() { return transport; }
    public void setTransport(Transport value) { transport.setValue(value); }
    public MutableLiveData<String> getMileage() { return mileage; }
    public MutableLiveData<String> getMeterReading() { return meterReading; }
    public ImageItem getMeterImage() { return meterImage; }
    public void setMeterImage(ImageItem value) { meterImage = value; }
    public LiveData<Market> getMarket() { return market; }
    public void setMarket(Market value) { market.setValue(value); }
    public MutableLiveData<String> getNote() { return note; }
}
