package listener;

/** The screen host that signs the user out when the server has accepted the logout. */
public interface LogoutListener {

    void onLogout();
}
