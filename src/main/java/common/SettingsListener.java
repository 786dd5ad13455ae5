package common;

/** The host of the settings screen, which starts the app's update when asked. */
public interface SettingsListener {
    void requestUpdate(boolean update);
}
