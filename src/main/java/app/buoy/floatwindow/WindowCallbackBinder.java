package app.buoy.floatwindow;

/**
 * The constructor keeps no reference to floatWindow.
 */
public class WindowCallbackBinder implements MultiWindowAdapter.StateListener {
    public WindowCallbackBinder(final FloatWindowManager floatWindow) {
    }
}
