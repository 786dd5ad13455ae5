package launcher;

import android.os.StrictMode;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.DalveNoApplication;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The app's Application as Robolectric runs it: a device has one Application for the life of the
 * process, while Robolectric makes a new one for each test. The lifecycle library keeps the first
 * one in its shared AndroidViewModelFactory, so this drops that factory and view models of the
 * next test get that test's Application. The file provider likewise keeps the first test's
 * folders, which this clears. As on a device for an app that targets Android 7 or later, a file
 * URI handed to another app throws.
 */
public class TestApplication extends DalveNoApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectFileUriExposure().penaltyDeathOnFileUriExposure().build());
        try {
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
