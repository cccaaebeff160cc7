package notification;

/**
 * Receives the media buttons: "data_play", "data_pre" and "data_next".
 */
public interface ControlCallback {
    void onControlClick(String buttonID);
}
