package app.buoy.floatwindow;

/**
 * The constructor keeps no reference to floatWindowManager.
 */
public class WindowCallbackBinder implements MultiWindowAdapter.StateListener {
    public WindowCallbackBinder(final FloatWindowManager floatWindowManager) {
    }
}
