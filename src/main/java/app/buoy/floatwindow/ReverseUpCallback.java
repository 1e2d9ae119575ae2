/*
 * Reacts to a reverse-up gesture from DragHideManager. If buoyInfo is set and
 * BuoyUtil.isInSoftKeyRect returns false for its c_4 value, it reports the event. It then clears
 * the hidden state and shows the buoy again when it was hidden, and resets the drag manager.
 */
package app.buoy.floatwindow;

import android.util.Log;

import app.buoy.report.BuoyAnalytics;
import app.buoy.util.BuoyUtil;

public class ReverseUpCallback implements DragHideManager.ReverseUpListener {

    public final FloatWindowManager floatWindowManager;

    public ReverseUpCallback(FloatWindowManager floatWindowManager) {
        this.floatWindowManager = floatWindowManager;
    }

    @Override
    public void onReverseUp() {
        // When buoyInfo is null or the soft-key check is true, nothing happens, and the drag
        // manager is not reset.
        if (this.floatWindowManager.buoyInfo != null && !BuoyUtil.isInSoftKeyRect(this.floatWindowManager.context,
                this.floatWindowManager.buoyInfo.c_4)) {
            BuoyAnalytics.getInstance().reportReverseUp(this.floatWindowManager.context, this.floatWindowManager.buoyInfo);
            if (BuoyHideStateManager.getInstance().isHidden(this.floatWindowManager.context, this.floatWindowManager.buoyInfo)) {
                BuoyHideStateManager.getInstance()
                        .clearHidden(this.floatWindowManager.context, this.floatWindowManager.buoyInfo);
                // Shows through the singleton manager, not through the manager passed to the
                // constructor.
                FloatWindowManager.getInstance().showBuoy();
                Log.i("FloatWindowManager", "onReverseUp re-showBuoy success");
            }
            // The reset runs whether or not the buoy was hidden.
            DragHideManager.instance.reset();
        }
    }
}
