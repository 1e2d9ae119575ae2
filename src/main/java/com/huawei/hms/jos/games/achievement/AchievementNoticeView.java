/*
 * Builds the achievement notice content by inflating a layout, found by name, into this
 * FrameLayout. It writes the achievement name into the text through a formatted string resource
 * and keeps the child that the manager animates.
 */
package com.huawei.hms.jos.games.achievement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.utils.ResourceLoaderUtil;

public class AchievementNoticeView extends FrameLayout {
    public View topNoticeView;

    public AchievementNoticeView(Context context, String achievementName) {
        super(context);
        int layoutId = ResourceLoaderUtil.getLayoutId("hms_game_achievement_finish");
        int achievementNoticeId = ResourceLoaderUtil.getIdId("achievemnet_notice_view");
        // Because this view is passed as the root, the layout is attached to it and the returned
        // rootView is this container.
        View rootView = LayoutInflater.from(context).inflate(getResources().getLayout(layoutId), this);
        topNoticeView = rootView.findViewById(achievementNoticeId);
        int achievementFinishText = ResourceLoaderUtil.getIdId("achievement_finish_text");
        TextView text = rootView.findViewById(achievementFinishText);
        String finishStr = ResourceLoaderUtil.getString("hms_game_achievement_finish_notice", achievementName);
        text.setText(finishStr);
    }

    public View getTopNoticeView() {
        return topNoticeView;
    }
}
