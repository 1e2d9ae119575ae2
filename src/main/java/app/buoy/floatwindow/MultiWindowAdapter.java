/*
 * Singleton around HwMultiWindowEx that checks BuoyConstant.EMUI_SDK_INT before each call. Below
 * level 14 it only logs, then returns early or returns false.
 */
package app.buoy.floatwindow;

import android.util.Log;

import app.buoy.util.BuoyConstant;

import com.huawei.android.app.HwMultiWindowEx;

import java.util.ArrayList;
import java.util.List;

/**
 * 多窗口适配器
 *
 */
public class MultiWindowAdapter {
    public static MultiWindowAdapter instance = null;

    /**
     * Holds each listener handed to setStateChangeListener, one per supported registerListener
     * call.
     */
    public List<HwMultiWindowEx.StateChangeListener> stateListeners = new ArrayList<>();

    public interface StateListener {
    }

    public static synchronized MultiWindowAdapter getInstance() {
        if (instance == null) {
            instance = new MultiWindowAdapter();
        }
        return instance;
    }

    /**
     * When supported, it installs a state listener whose callback is empty, so multi-window
     * changes trigger no action here; when unsupported, it only logs.
     */
    public void registerListener(final StateListener listener) {
        if (!isSupported()) {
            Log.w("MultiWindowAdapter", "register failed, not support multi window mode");
            return;
        }

        HwMultiWindowEx.StateChangeListener stateChangeListener = new HwMultiWindowEx.StateChangeListener() {
            @Override
            public void onMultiWindowStateChanged(boolean isCurrentInMultiWindow) {
            }
        };

        HwMultiWindowEx.setStateChangeListener(stateChangeListener);
        this.stateListeners.add(stateChangeListener);
    }

    public boolean isInMultiWindowMode() {
        if (!isSupported()) {
            Log.w("MultiWindowAdapter", "get isInMultiWindowMode failed, not support multi window mode");
            return false;
        }
        // The library's answer is returned only on supported levels; otherwise the result is
        // false.
        return HwMultiWindowEx.isInMultiWindowMode();
    }

    public boolean isSupported() {
        // Level 14 and above counts as supported; for example, level 13 logs and returns false.
        if (BuoyConstant.EMUI_SDK_INT < 14) {
            Log.i("MultiWindowAdapter", "emui version do not support hwsdk");
            return false;
        }
        return true;
    }

}
