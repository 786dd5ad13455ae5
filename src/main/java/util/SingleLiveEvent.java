package util;

import androidx.lifecycle.MutableLiveData;

/** A value posted once for whoever observes it, such as a filter just chosen. */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
}
