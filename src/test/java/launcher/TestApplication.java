package launcher;

import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.DalveNoApplication;

import java.lang.reflect.Field;

/**
 * The app's Application as Robolectric runs it: a device has one Application for the life of the
 * process, while Robolectric makes a new one for each test. The lifecycle library keeps the first
 * one in its shared AndroidViewModelFactory, so this drops that factory and view models of the
 * next test get that test's Application.
 */
public class TestApplication extends DalveNoApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
