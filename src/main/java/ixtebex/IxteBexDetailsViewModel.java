package ixtebex;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.IxteBexDTO;

/** The doctor order the details screen shows, and its place in the list it was opened from. */
public class IxteBexDetailsViewModel extends ViewModel {

    private final MutableLiveData<IxteBexDTO> order = new MutableLiveData<>();
    private int position = -1;

    public LiveData<IxteBexDTO> getOrder() {
        return order;
    }

    public void setOrder(IxteBexDTO value) {
        order.setValue(value);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
