/*
 * Manages one process-wide floating buoy. It builds window layout parameters, creates a
 * FloatWindow, and sends every add, refresh, red-point, toast and removal step as a message code
 * to a Handler on the main looper. showBuoy either first asks for display info or calls
 * showSmallBuoy, which creates the window once and posts the add message; later calls only post
 * refreshes. Remote calls for the big dialog and red-point info go through RequestTaskQueue and
 * BuoyRemoteApi, and their callbacks write gameboxShown or redState before posting, so view
 * changes happen on the main thread. Handlers registered in BuoyCallbackRegistry send
 * dialog-finish and account-switch results back here.
 */
package app.buoy.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import app.api.GameAccountListener;
import app.buoy.remote.BindTask;
import app.buoy.remote.BuoyCallbackRegistry;
import app.buoy.remote.BuoyEventListener;
import app.buoy.remote.BuoyRemoteApi;
import app.buoy.remote.RequestTask;
import app.buoy.remote.RequestTaskQueue;
import app.buoy.report.BuoyAnalytics;
import app.buoy.screen.ScreenCompatDelegate;
import app.buoy.screen.ScreenCompatManager;
import app.buoy.storage.BuoyPreferences;
import app.buoy.util.DensityUtil;
import app.floatwindow.buoy.FloatWindow;
import app.resource.ResourceLookup;

import com.huawei.appmarket.component.buoycircle.impl.delegete.BuoyBridgeActivity;
import com.huawei.gamebox.plugin.gameservice.service.RequestInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 浮窗管理器
 *
 */
public class FloatWindowManager {
    private static final String TAG = "FloatWindowManager";

    /**
     * Guards the check-and-create of smallWindow in showSmallBuoy, so concurrent callers cannot
     * both build a window; the Handler's later writes to smallWindow happen outside this lock.
     */
    public final Object lock = new Object();

    /**
     * Created lazily by getInstance; several callbacks reach shared state through this singleton
     * rather than through the enclosing instance.
     */
    public static FloatWindowManager instance = null;

    /**
     * Built only while null and then reused by later shows; the remove message sets it back to
     * null, so the next show recomputes type, flags and position.
     */
    public WindowManager.LayoutParams layoutParams;

    /**
     * Non-null from creation in showSmallBuoy until an add failure or the remove message clears
     * it; every Handler branch that uses it checks for null first.
     */
    public FloatWindow smallWindow;

    /**
     * Used for package checks, preferences, the window service and the Handler's looper. Until it
     * is set, getMsgHandler hands out a plain Handler that has none of the message handling below.
     */
    public Context context;

    /**
     * Read through getMsgHandler, which creates and caches it on first use.
     */
    public Handler msgHandler;

    /**
     * True while the big dialog is reported open; set by the dialog callbacks and
     * updateVisibility, and read by hideListener.
     */
    public boolean gameboxShown = false;

    public GameAccountListener accountListener;

    // 创建/更新浮标消息
    private static final int MSG_REFRESH_BUOY = 1;

    // 获取浮标小红点信息信息消息
    private static final int MSG_GET_RED_INFO = 2;

    // 绑定服务失败，提示点击失败
    private static final int MSG_BIND_SVC_FAIL = 3;

    // 添加悬浮球消息
    private static final int MSG_ADD_BUOY_CIRCLE = 1001;

    // 删除悬浮球消息
    private static final int MSG_REMOVE_BUOY_CIRCLE = 1002;

    // 红点状态：未获取
    private static final int RED_STATE_UNKNOWN = -1;
    // 红点状态：不展示：0
    private static final int RED_STATE_NOT_SHOW = 0;

    /**
     * Only RED_STATE_NOT_SHOW hides the red point; unknown and any other value returned by the
     * query leave it visible.
     */
    public int redState = RED_STATE_UNKNOWN;

    /**
     * Sent in each remote request together with appId and appCode; showBuoyDialog also reads this
     * package's versionCode.
     */
    public String packageName;

    /**
     * Also keys the stored player entry written by SwitchAccountHandler.
     */
    public String appId;

    public String appCode;

    /**
     * Passed to FloatWindow and analytics; it must be non-null before showSmallBuoy runs on a
     * screen that ScreenCompatManager supports, because its c_4 field is read there.
     */
    public com.huawei.appmarket.component.buoycircle.a.a_2 buoyInfo;

    /**
     * Set true only when ScreenCompatManager has applied its settings to layoutParams; this class
     * never sets it back to false.
     */
    public boolean buoyAdded;

    public int buoyState;

    /**
     * Synchronized so that threads racing on first use get the same instance.
     */
    public static synchronized FloatWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    /**
     * 发浮窗刷新Msg
     *
     * @param msgType 消息类型
     */
    public void postRefresh(int msgType) {
        // Dropping any queued message of the same type merges bursts into one. Any pending removal
        // is also cancelled, so a later post of any type stops an earlier remove request from
        // tearing down the buoy.
        getMsgHandler().removeMessages(msgType);
        getMsgHandler().removeMessages(MSG_REMOVE_BUOY_CIRCLE);

        // handleMessage runs later on the main looper, so callers on other threads never touch the
        // view directly.
        Message message = new Message();
        message.what = msgType;
        getMsgHandler().sendMessage(message);
    }

    /**
     * 处理打开大浮窗结果回调
     *
     * @param resultCode 请求结果码
     * @param data       返回信息
     */
    public void onBigBuoyResult(int resultCode, String data) {
        // Acts only on a zero resultCode with a non-empty JSON body. A retCode of 0 releases the
        // callback registry; a retCode of 2 posts a refresh and clears gameboxShown. Other
        // retCodes do nothing, and a body without an integer retCode is only logged.
        Log.i(TAG, "finishBigBuoy onResult result:" + resultCode + ", data:" + data);
        if (resultCode == 0 && !TextUtils.isEmpty(data)) {
            try {
                JSONObject dataObject = new JSONObject(data);
                int retCode = dataObject.getInt("retCode");
                if (retCode == 0) {
                    BuoyCallbackRegistry.instance.release();
                } else if (retCode == 2) {
                    postRefresh(MSG_REFRESH_BUOY);
                    gameboxShown = false;
                }
            } catch (JSONException e) {
                Log.e(TAG, "finishBigBuoy onResult JSONException:");
            }
        }
    }

    /**
     * 获取游戏盒子信息回调类
     */
    public class GameboxResultCallback implements RequestTaskQueue.Callback {

        /**
         * Handles the reply to showBuoyDialog. A zero result with a JSON body reports retCode to
         * analytics. retCode 0 then marks the dialog shown and retCode 2 marks it hidden, and both
         * post a refresh so the small buoy can update. A result of 10, logged as a bind failure,
         * posts the toast message instead.
         */
        @Override
        public void onResult(int result, String data) {
            Log.i(TAG, "showGameboxBuoyWindow onResult:" + result + ", data:" + data);
            if (result == 0 && !TextUtils.isEmpty(data)) {
                try {
                    JSONObject dataObject = new JSONObject(data);
                    int retCode = dataObject.getInt("retCode");
                    // Reported for every parsed retCode, including values that cause no state
                    // change below.
                    BuoyAnalytics.getInstance().reportShowResult(FloatWindowManager.this.context, FloatWindowManager.this.buoyInfo, retCode);
                    if (retCode == 0) {
                        // The flag is written before the refresh is queued, so the refresh reads
                        // the new value.
                        gameboxShown = true;
                        postRefresh(MSG_REFRESH_BUOY);
                    } else if (retCode == 2) {
                        gameboxShown = false;
                        postRefresh(MSG_REFRESH_BUOY);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "showGameboxBuoyWindow onResult JSONException");
                }
            }

            // Checked apart from the JSON branch above; the toast the message produces needs
            // context.
            if (result == 10) {
                Log.e(TAG, "Bind higame failed.");
                if (FloatWindowManager.this.context != null) {
                    postRefresh(MSG_BIND_SVC_FAIL);
                }
            }
        }
    }

    /**
     * Lets onBigBuoyResult serve as a RequestTaskQueue callback.
     */
    public class BigBuoyResultCallback implements RequestTaskQueue.Callback {
        @Override
        public void onResult(int result, String data) {
            onBigBuoyResult(result, data);
        }
    }

    /**
     * 请求展示大浮标，并注册切换账号的回调
     */
    public void showBuoyDialog(Context context, int orientation) {
        // Builds a request that names showBuoyDialog, queues a bind task ahead of the request
        // task, and runs the queue with GameboxResultCallback. The account-switch handler is
        // registered as soon as execute has been called, without waiting for the reply.
        GameboxResultCallback gameboxResultCallback = new GameboxResultCallback();
        PackageManager packageManager = context.getPackageManager();
        // Stays 0 if packageName is not installed; the exception is swallowed and 0 is sent as the
        // version string.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName,
                    PackageManager.GET_INSTRUMENTATION);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        RequestInfo requestInfo = new RequestInfo();
        requestInfo.b = appId;
        requestInfo.c_4 = appCode;
        requestInfo.e = "7.3.1.300";
        requestInfo.d = "70301300";
        requestInfo.a = "showBuoyDialog";
        requestInfo.f = packageName;
        requestInfo.i = String.valueOf(versionCode);
        JSONObject jsonParam = new JSONObject();
        try {
            // If put fails, the message is logged and j is still set to the string of the empty
            // JSON object.
            jsonParam.put("screentOrient", orientation);
        } catch (JSONException e) {
            Log.e("RemoteApiManager", "showBuoyDialog，put param meet exception");
        }
        requestInfo.j = jsonParam.toString();

        RequestTaskQueue requestTasks = new RequestTaskQueue();
        // The bind task goes into the list before the request task; each add locks the shared task
        // list.
        BindTask bindTask = new BindTask(context, true);
        RequestTask infoTask = new RequestTask(requestInfo);
        synchronized (requestTasks.tasks) {
            requestTasks.tasks.add(bindTask);
        }
        synchronized (requestTasks.tasks) {
            requestTasks.tasks.add(infoTask);
        }
        requestTasks.execute(gameboxResultCallback);
        BuoyCallbackRegistry.CallHandler switchAccountHandler =
                new SwitchAccountHandler(this.context, accountListener, appId);
        // Stored under the key switchGameSubAcct on every call. The handler gets this.context, the
        // manager's field, not the context parameter used for the request.
        BuoyCallbackRegistry.instance.handlers.put("switchGameSubAcct", switchAccountHandler);
    }

    /**
     * 更新游戏盒子展示状态，重置红点状态并刷新浮标
     */
    public void updateVisibility(boolean isLoading) {
        // isLoading true means the dialog is no longer shown. redState goes back to unknown,
        // discarding the last query's answer, and the buoy is refreshed.
        gameboxShown = !isLoading;
        redState = RED_STATE_UNKNOWN;
        postRefresh(MSG_REFRESH_BUOY);
    }

    /**
     * Returns at once with only a warning when context is null. If the running app's package
     * matches the first compared name, it always queries. Otherwise it queries only when the
     * market package's versionCode reaches the threshold; a missing package counts as version 0.
     * Below the threshold it hides the red point at once without any query.
     */
    public void checkBuoyRedInfo(Context context) {
        if (context == null) {
            Log.w(TAG, "get buoy red info, context is null");
            return;
        }
        PackageManager packageManager = context.getPackageManager();
        if ("com.huawei.gamebox".equals(context.getPackageName())) {
            Log.i(TAG, "small buoy is applied in gamebox h5");
            BuoyRemoteApi.instance.getBuoyRedInfo(context, redInfoCallback, appId, appCode, packageName);
        } else {
            int marketVersion = 0;
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(
                        "com.huawei.appmarket", PackageManager.GET_INSTRUMENTATION);
                if (packageInfo != null) {
                    marketVersion = packageInfo.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }

            // Example: an uninstalled package leaves marketVersion at 0, which is below the
            // threshold, so the else branch hides the red point.
            boolean isSupportRedPoint = marketVersion >= 90000000;

            if (isSupportRedPoint) {
                BuoyRemoteApi.instance.getBuoyRedInfo(context, redInfoCallback, appId, appCode, packageName);
            } else {
                // setRedPointHidden always receives true here, because redState has just been set
                // to RED_STATE_NOT_SHOW; with no window yet, only redState is stored.
                FloatWindowManager.getInstance().redState = RED_STATE_NOT_SHOW;
                if (FloatWindowManager.getInstance().smallWindow != null) {
                    FloatWindowManager.getInstance().smallWindow.setRedPointHidden(
                            FloatWindowManager.getInstance().redState == RED_STATE_NOT_SHOW);
                }
            }
        }
    }

    /**
     * 展示小浮标
     */
    public void showSmallBuoy() {
        // Builds layoutParams only while they are null, then, under lock, creates the window once
        // and queues its addition. If a window already exists, it only posts a refresh. context
        // and buoyInfo must be set first.
        Log.i(TAG, "start show small buoy window");
        // The static status bar height becomes 0 when the activity window has FLAG_FULLSCREEN
        // set, and -1 when context is not an activity. Otherwise it keeps its earlier value.
        if (context instanceof Activity) {
            int flags  = ((Activity) context).getWindow().getAttributes().flags;
            if ((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
                DensityUtil.statusBarHeight = 0;
            }
        } else {
            DensityUtil.statusBarHeight = -1;
        }

        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
            // An overlay window type is used when the app's package matches this name or the
            // context is not an Activity. FLAG_NOT_TOUCH_MODAL passes touches outside the buoy to
            // windows behind it, and FLAG_NOT_FOCUSABLE keeps key focus away from it.
            if ("com.huawei.hwid".equals(context.getPackageName()) || !(context instanceof Activity)) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            } else {
                // Inside an Activity, the buoy is an application window; being not focusable
                // leaves key input with the activity.
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            }

            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            // With LEFT|TOP gravity, x and y are pixel offsets from the top-left corner, taken
            // from getPositionX and getPositionY.
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.x = getPositionX();
            layoutParams.y = getPositionY();
            layoutParams.setTitle("com.huawei.hms.game.circle");

            // Compat settings are applied only when the context is supported and the check passes:
            // canApply for an Activity, or canApplyForPackage with buoyInfo.c_4 otherwise.
            if (ScreenCompatManager.getInstance().isSupported(context)) {
                ScreenCompatManager compatManager = ScreenCompatManager.getInstance();
                String accountId = buoyInfo.c_4;
                boolean canShowDragBuoy = false;
                if (context instanceof Activity) {
                    canShowDragBuoy = compatManager.canApply((Activity) context);
                } else {
                    canShowDragBuoy = compatManager.canApplyForPackage(context, accountId);
                }

                if (canShowDragBuoy) {
                    ScreenCompatManager.getInstance().applyTo(layoutParams);
                    buoyAdded = true;
                }
            }
        }

        synchronized (lock) {
            if (smallWindow != null) {
                Log.i(TAG, "small buoy window has exist, refresh visible");
                // A repeated show builds no second window; it only refreshes the existing one.
                postRefresh(MSG_REFRESH_BUOY);
                return;
            }

            smallWindow = new FloatWindow(context, buoyInfo);

            smallWindow.setWindowParams(layoutParams);
            smallWindow.refreshVisibility();

            // The window is only constructed here; WindowManager.addView runs later on the main
            // looper when this message is handled.
            postRefresh(MSG_ADD_BUOY_CIRCLE);
            // Routes finishBuoyDialog results through the singleton to onBigBuoyResult.
            BuoyCallbackRegistry.CallHandler bigBuoyClickHandler = new BuoyCallbackRegistry.CallHandler() {
                @Override
                public void onResult(int result, String data) {
                    FloatWindowManager.getInstance().onBigBuoyResult(result, data);
                }
            };
            BuoyCallbackRegistry.instance
                    .handlers.put("finishBuoyDialog", bigBuoyClickHandler);

            // Connects remote hide and refresh events to this manager; set again each time a
            // window is newly created.
            BuoyRemoteApi.instance.hideListener = hideListener;
            BuoyRemoteApi.instance.refreshListener = refreshListener;
        }
    }

    /**
     * Multiplies the saved percentage by the screen width; for example, 0.5 on a 1080 px wide
     * screen gives 540. A missing value (-1) or a saved 0 falls back to dp2px of 0 dp, or to 0
     * when there is no context.
     */
    public int getPositionX() {
        float percentX  = BuoyPreferences
                .getInstance(this.context).preferences.getFloat("buoy.positionxpercent.key.param", -1.0F);
        if (percentX > 0.0F) {
            return (int) (DensityUtil.getScreenWidth(this.context) * percentX);
        } else if (this.context == null) {
            return 0;
        } else {
            return DensityUtil.dp2px(this.context, 0.0F);
        }
    }

    /**
     * Multiplies the saved percentage by the screen height and subtracts the window's top bar
     * height once a window exists. For example, 0.25 on a 2000 px screen gives 500, or 440 with a
     * 60 px bar. Unlike X, a saved 0 is honored. With no saved value, the default fraction gives
     * 866 on a 2000 px screen.
     */
    public int getPositionY() {
        float percentY = BuoyPreferences
                .getInstance(this.context).preferences.getFloat("buoy.positionypercent.key.param", -1.0F);
        if (percentY >= 0.0F) {
            int positionY = (int) (DensityUtil.getScreenHeight(this.context) * percentY);
            return (this.smallWindow != null) ? (positionY - this.smallWindow.getTopBarHeight()) : positionY;
        } else if (this.context == null) {
            return 0;
        } else {
            int positionY = (int) (DensityUtil.getScreenHeight(this.context) * 0.43333334F);
            DensityUtil.getScreenHeight(this.context);
            return positionY;
        }
    }

    /**
     * 小浮标显示出来
     */
    public final void showBuoy() {
        // When compat is supported but display info is still unknown, it requests that info and
        // does not show the buoy. An Activity requests it directly; any other context starts a
        // bridge activity. showSmallBuoy runs only in the else branch.
        if (ScreenCompatManager.getInstance().isSupported(context)
                && ScreenCompatManager.getInstance().getDisplayInfo(context) == null) {
            if (context instanceof Activity) {
                ScreenCompatManager.getInstance().requestDisplayInfo((Activity) context);
            } else {
                Intent intent = BuoyBridgeActivity.b(context, ScreenCompatDelegate.class.getName());
                // NEW_TASK is required when startActivity is called from a context that is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else {
            showSmallBuoy();
        }
    }

    /**
     * Installed on BuoyRemoteApi by showSmallBuoy; each event posts a merged refresh.
     */
    public BuoyEventListener refreshListener = new BuoyEventListener() {
        @Override
        public void onEvent() {
            FloatWindowManager.this.postRefresh(FloatWindowManager.MSG_REFRESH_BUOY);
        }
    };

    /**
     * Acts only while the dialog is marked shown: it marks it hidden, resets redState and
     * refreshes.
     */
    public BuoyEventListener hideListener = new BuoyEventListener() {
        @Override
        public void onEvent() {
            if (FloatWindowManager.getInstance().gameboxShown) {
                FloatWindowManager.getInstance().updateVisibility(true);
            }
        }
    };

    /**
     * Ignores the result code and parses isNeedRed whenever data is non-null. The raw value goes
     * into redState before MSG_GET_RED_INFO is posted, so only a reply of 0 hides the red point. A
     * missing or non-integer field leaves redState unchanged.
     */
    public RequestTaskQueue.Callback redInfoCallback = new RequestTaskQueue.Callback() {
        @Override
        public void onResult(int result, String data) {
            if (data == null) {
                Log.e(TAG, "getBuoyRedInfo resp is null");
                return;
            }
            Log.i(TAG, "getBuoyRedInfo onResult result:" + result + ", data:" + data);
            try {
                int redResult = new JSONObject(data).getInt("isNeedRed");
                FloatWindowManager.getInstance().redState = redResult;
                FloatWindowManager.this.postRefresh(FloatWindowManager.MSG_GET_RED_INFO);
            } catch (JSONException e) {
                Log.e(TAG, "getBuoyRedInfo resp JSONException");
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "getBuoyRedInfo resp IllegalArgumentException");
            }
        }
    };

    /**
     * Once context is set, the first call creates the Handler on the context's main looper and
     * caches it. Before that, each call returns a new, uncached Handler on the calling thread's
     * looper, which handles none of the codes below.
     */
    public final Handler getMsgHandler() {
        if (msgHandler != null) {
            return msgHandler;
        }

        if (context == null) {
            Log.e(TAG, "mContext is null, getMsgHandler failed");
            return new Handler();
        }
        // 获取Looper对象
        msgHandler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A refresh redraws the view first and then reapplies visibility.
                if (MSG_REFRESH_BUOY == msg.what) {
                    if (smallWindow != null) {
                        smallWindow.refreshView();
                        smallWindow.refreshVisibility();
                    }
                } else if (MSG_GET_RED_INFO == msg.what) {
                    if (smallWindow != null) {
                        smallWindow.setRedPointHidden(redState == RED_STATE_NOT_SHOW);
                    }
                } else if (MSG_BIND_SVC_FAIL == msg.what) {
                    Toast.makeText(context,
                            ResourceLookup.getStringId("c_buoycircle_floatwindow_click_fail_toast"),
                            Toast.LENGTH_LONG)
                    .show();
                } else if (MSG_ADD_BUOY_CIRCLE == msg.what) {
                    // A failure while adding clears smallWindow, so the next showSmallBuoy builds and adds it again.
                    try {
                        if (smallWindow != null) {
                            // onAddBuoy is called before addView, so it has already run even if
                            // addView throws.
                            BuoyController.instance.onAddBuoy(context);
                            WindowManager windowManager =
                                    (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                            windowManager.addView(smallWindow, layoutParams);
                            BuoyAnalytics analytics = BuoyAnalytics.getInstance();
                            // The show event is sent only when analytics has not yet recorded a
                            // show for this buoyInfo.
                            if (!analytics.isShowReported(context, buoyInfo)) {
                                boolean isLandscape = ResourceLookup.isLandscape(context);
                                String event = analytics.newEvent(buoyInfo.c_4, buoyInfo.a, buoyInfo.d)
                                        .setLandscape(isLandscape).build();
                                analytics.reporter.onEvent("15151012", event);
                            }
                            Log.i(TAG, "end addSmallWindow");
                        } else {
                            Log.e(TAG, "smallWindow is null when add view!");
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "add small window exception");
                        smallWindow = null;
                    }
                } else if (MSG_REMOVE_BUOY_CIRCLE == msg.what) {
                    // The finally block clears smallWindow and layoutParams whether removal
                    // succeeded, threw or found no window, so the next showSmallBuoy rebuilds
                    // both.
                    try {
                        if (smallWindow != null) {
                            WindowManager windowManager =
                                    (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                            windowManager.removeView(smallWindow);
                            // Reached only after removeView returns without throwing.
                            BuoyController.instance.onRemoveBuoy(context);
                            Log.i(TAG, "end removeBuoyCircle");
                        }
                    } catch (Exception e) {
                        Log.w(TAG, "remove smallWindow failed");
                    } finally {
                        smallWindow = null;
                        layoutParams = null;
                    }
                }
            }
        };
        return msgHandler;
    }

}
