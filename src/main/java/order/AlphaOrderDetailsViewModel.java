/*
 * Holds the Alpha order shown on the details screen and its net payable as two separate LiveData
 * values, and passes amount rounding on to StringUtils.
 */
package order;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.alphaOrder.AlphaOrderDetailsDto;

import util.StringUtils;

/** The Alpha order on the details screen and its net payable. */
public class AlphaOrderDetailsViewModel extends ViewModel {

    private final MutableLiveData<AlphaOrderDetailsDto> details = new MutableLiveData<>();
    private final MutableLiveData<Double> netPayable = new MutableLiveData<>();

    public LiveData<AlphaOrderDetailsDto> getDetails() { return details; }
    public void setDetails(AlphaOrderDetailsDto value) { details.setValue(value); }
    public LiveData<Double> getNetPayable() { return netPayable; }
    /**
     * The parameter is a primitive double, so this never stores null; the LiveData is null only
     * before the first call.
     */
    public void setNetPayable(double value) { netPayable.setValue(value); }

    /**
     * Hands the rounding to StringUtils.round, always with true as the second argument.
     */
    public double roundAmount(double amount) {
        return StringUtils.round(amount, true);
    }
}
