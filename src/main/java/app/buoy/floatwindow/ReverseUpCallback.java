package app.buoy.floatwindow;

import android.util.Log;

import app.buoy.report.BuoyAnalytics;
import app.buoy.util.BuoyUtil;

/**
 * Outside the soft key area, a reverse-up gesture reports, clears a saved hidden state and shows
 * the buoy again, then resets drag-hide tracking.
 */
public class ReverseUpCallback implements DragHideManager.ReverseUpListener {

    public final FloatWindowManager floatWindow;

    public ReverseUpCallback(FloatWindowManager floatWindow) {
        this.floatWindow = floatWindow;
    }

    @Override
    public void onReverseUp() {
        if (this.floatWindow.buoyInfo != null && !BuoyUtil.isInSoftKeyRect(this.floatWindow.context,
                this.floatWindow.buoyInfo.c_4)) {
            BuoyAnalytics.getInstance().reportReverseUp(this.floatWindow.context, this.floatWindow.buoyInfo);
            if (BuoyHideStateManager.getInstance().isHidden(this.floatWindow.context, this.floatWindow.buoyInfo)) {
                BuoyHideStateManager.getInstance()
                        .clearHidden(this.floatWindow.context, this.floatWindow.buoyInfo);
                FloatWindowManager.getInstance().showBuoy();
                Log.i("FloatWindowManager", "onReverseUp re-showBuoy success");
            }
            DragHideManager.instance.reset();
        }
    }
}
