/*
 * Shows a short-lived overlay window over an activity announcing a finished achievement. show
 * builds window layout params, creates an AchievementNoticeView and posts adding it to the main
 * looper, where the inner notice view slides in from the left. When the slide-in ends, the notice
 * waits two seconds, slides back out, is hidden and is removed from the window manager. The
 * singleton keeps one noticeView slot that show, removeView and the slide-out listener all read,
 * and a new show first removes any notice still attached.
 */
package com.huawei.hms.jos.games.achievement;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.huawei.hms.support.api.game.util.GameUtils;
import com.huawei.hms.support.log.HMSLog;

public class AchievementNoticeManager {
    /**
     * Created eagerly when the class loads; every caller, including the slide-out listener, works
     * on this one instance and its noticeView slot.
     */
    public static AchievementNoticeManager instance = new AchievementNoticeManager();
    public boolean portrait;
    /**
     * The notice currently handed to the window manager, or null. removeView always resets it to
     * null, whether removal succeeds or throws.
     */
    public AchievementNoticeView noticeView;

    public static AchievementNoticeManager getInstance() {
        return instance;
    }

    public void show(final Activity activity, String achievementName) {
        // A null or empty name still shows a notice, with an empty string formatted into the text;
        // only an unusable activity stops the notice.
        if (TextUtils.isEmpty(achievementName)) {
            HMSLog.e("AchievementFinishNotice", "achievementName is null");
            achievementName = "";
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            HMSLog.e("AchievementFinishNotice", "activity is invalid");
            return;
        }
        // A notice still attached from an earlier call is taken down first, so a new show replaces
        // it instead of stacking a second overlay.
        if (noticeView != null) {
            HMSLog.e("AchievementFinishNotice", "achievementNotice is not null");
            removeView(activity);
        }
        try {
            final LayoutParams achievementLayoutParams = createLayoutParams(activity);
            noticeView = new AchievementNoticeView(activity, achievementName);
            // START|TOP anchors the window at the top-start corner, so x and y below are offsets
            // from that corner.
            achievementLayoutParams.gravity = Gravity.START | Gravity.TOP;
            // Offsets from the anchored corner are 8dp horizontally and 24dp vertically, or 32dp
            // vertically in portrait.
            achievementLayoutParams.x = GameUtils.dpToPx(activity, 8.0F);
            achievementLayoutParams.y = GameUtils.dpToPx(activity, 24.0F);
            // Orientation is read once at show time and only picks the y offset; the params are
            // not updated afterwards.
            portrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            if (portrait) {
                achievementLayoutParams.y = GameUtils.dpToPx(activity, 32.0F);
            }
            final WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            // Only this inner view is animated; the window holding the container stays at its
            // position while the child slides.
            final View topNoticeView = noticeView.getTopNoticeView();
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // Adding the window and starting the slide run later on the main thread, so show can
            // be called from any thread; anything thrown inside run happens after show has
            // returned, outside this try block.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (windowManager != null) {
                        windowManager.addView(noticeView, achievementLayoutParams);
                        slideInNotice(activity, topNoticeView);
                    }
                }
            });
        } catch (Throwable e) {
            // On failure the view is hidden and detached, leaving noticeView null so the next show
            // starts with an empty slot.
            HMSLog.e("AchievementFinishNotice", "show Async achievementNotice exception");
            if (noticeView != null) {
                noticeView.setVisibility(View.GONE);
            }
            removeView(activity);
        }
    }

    /**
     * Detaches noticeView using the given context's window manager. An exception, such as removing
     * a view that was never added, is logged, and the finally block still clears the slot.
     */
    private void removeView(Context activity) {
        if (activity == null || noticeView == null) {
            return;
        }
        try {
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.removeView(noticeView);
            }
        } catch (Exception e) {
            HMSLog.e("AchievementFinishNotice", "remove achievementNotice exception");
        } finally {
            noticeView = null;
        }
    }

    /**
     * Moves x from -1.0 to 0 of the view's own width over 500 ms with acceleration, so a 300 px
     * wide notice starts at -300 px and ends in place. The end listener then schedules the
     * slide-out.
     */
    private void slideInNotice(Context activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        HMSLog.i("AchievementFinishNotice", "showAchievementNotice start.");
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        long ANIM_TIME_SHOW = 500;
        animation.setDuration(ANIM_TIME_SHOW);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new SlideInEndListener(this, activity, view));
        view.startAnimation(animation);
    }

    /**
     * The reverse move, 0 to -1.0 of the view's own width over 500 ms. A view already GONE is not
     * animated again, and the end listener hides the view and removes the window.
     */
    private void slideOutNotice(Context activity, View view) {
        if (view == null || view.getVisibility() == View.GONE) {
            return;
        }
        HMSLog.i("AchievementFinishNotice", "hideAchievementNotice start.");
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        long ANIM_TIME_HIDE = 500;
        animation.setDuration(ANIM_TIME_HIDE);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new SlideOutEndListener(this, view, activity));
        view.startAnimation(animation);
    }

    /**
     * Before Android O this builds a toast window that lets touches outside it pass through. From
     * O on, an Activity context gets an application window instead, and a non-Activity context
     * keeps the toast type. Every variant is non-focusable, so key input stays with the game.
     */
    private LayoutParams createLayoutParams(Context activity) {
        LayoutParams achievementLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_TOAST, LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (activity instanceof Activity) {
                achievementLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_APPLICATION, LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            } else {
                achievementLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_TOAST, LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSPARENT);
            }
        }
        return achievementLayoutParams;
    }

    /**
     * No-op implementation of all three callbacks, so the subclasses override only onAnimationEnd.
     */
    public class AnimationListenerBase implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Captures the manager, context and view from slideInNotice so the delayed slide-out can use
     * them.
     */
    private class SlideInEndListener extends AnimationListenerBase {
        private final AchievementNoticeManager manager;
        private final Context context;
        private final View view;

        SlideInEndListener(AchievementNoticeManager manager, Context context, View view) {
            this.manager = manager;
            this.context = context;
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // keep the notice on screen for two seconds before sliding it out
            Handler handler = new Handler();
            handler.postDelayed(new HideDelayRunnable(this), 2000L);
        }
    }

    private class SlideOutEndListener extends AnimationListenerBase {
        private final AchievementNoticeManager manager;
        private final View view;
        private final Context context;

        SlideOutEndListener(AchievementNoticeManager manager, View view, Context context) {
            this.manager = manager;
            this.view = view;
            this.context = context;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Without an explicit fill-after, the view returns to its resting position once the
            // animation ends. Hiding it first keeps it from flashing back into view before the
            // window is removed.
            view.setVisibility(View.GONE);
            // Removes whatever noticeView the singleton holds at this moment.
            AchievementNoticeManager.getInstance().removeView(context);
        }
    }

    /**
     * Runs once the 2000 ms delay has passed and starts the slide-out with the state the slide-in
     * listener captured.
     */
    private class HideDelayRunnable implements Runnable {
        private final SlideInEndListener listener;

        public HideDelayRunnable(SlideInEndListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.manager.slideOutNotice(listener.context, listener.view);
        }
    }
}
