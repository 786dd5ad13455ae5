/*
 * Stand-in for androidx.databinding.ObservableField of the data binding runtime, which is not
 * served: a value holder that tells its callbacks when the value changes.
 */
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ObservableField<T> implements Observable {

    private final List<OnPropertyChangedCallback> callbacks = new ArrayList<>();
    private T value;

    public ObservableField() {
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (!Objects.equals(this.value, value)) {
            this.value = value;
            notifyChange();
        }
    }

    /** Tells the callbacks that the value changed. */
    public void notifyChange() {
        for (OnPropertyChangedCallback callback : new ArrayList<>(callbacks)) {
            callback.onPropertyChanged(this, 0);
        }
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }
}
