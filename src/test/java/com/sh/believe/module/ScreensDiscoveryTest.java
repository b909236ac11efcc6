/*
 * Builds one launch Intent for each discovery and live screen, carrying the extras that screen is
 * given on start, and hands the whole list to Screens.assertEachStarts, which runs the checks.
 * Before building the list it points the server URL property at a loopback port and seeds two
 * SPUtils preference files. Screens that read a node id or a charge rate while starting then find
 * a value. Each table row pairs a screen class with its Intent, and the loop puts that class onto
 * the Intent as its component.
 */
package com.sh.believe.module;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.blankj.utilcode.util.SPUtils;
import com.sh.believe.Screens;
import com.sh.believe.live.ChatRoomTestActivity;
import com.sh.believe.live.StartLiveActivity;
import com.sh.believe.live.WatchLiveActivity;
import com.sh.believe.module.discovery.activity.BusinessCircleActivity;
import com.sh.believe.module.discovery.activity.BusinessRechargeActivity;
import com.sh.believe.module.discovery.activity.BusinessReleaseActivity;
import com.sh.believe.module.discovery.activity.BusinessReportActivity;
import com.sh.believe.module.discovery.activity.DetailsDataActivity;
import com.sh.believe.module.discovery.activity.FriendCircleActivity;
import com.sh.believe.module.discovery.activity.ImagePagerActivity;
import com.sh.believe.module.discovery.activity.PeopleNearbyActivity;
import com.sh.believe.module.discovery.activity.ShakeActivity;
import com.sh.believe.module.discovery.activity.TransactionRecordActivity;
import com.sh.believe.module.discovery.activity.TrimVideoActivity;
import com.sh.believe.module.discovery.activity.VideoCameraActivity;
import com.sh.believe.module.discovery.activity.VideoPreviewActivity;
import com.sh.believe.module.discovery.activity.VideoSelectActivity;
import com.sh.believe.module.discovery.bean.BusinessCircleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every screen of discovery and live starts (create → resume) with the extras its callers put,
 * its layout is inflated and every @BindView field holds the view of its id.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensDiscoveryTest {

    @Test
    public void eachScreenInflatesWithItsViewsBound() {
        // Any request a screen makes while starting is aimed at port 9 on the local machine. The
        // property has to be set before the class that reads it loads; StubServerTest notes that
        // RetrofitFactory reads it once per class loader.
        System.setProperty("believe.server.url", "http://localhost:9/");
        Context app = RuntimeEnvironment.getApplication();
        // The node id is stored as the string "1" in the user-info preference file.
        SPUtils.getInstance("believe_user_info").put("node_id", "1");
        // The rate is written Base64-encoded with NO_WRAP, so the stored value has no trailing
        // newline.
        SPUtils.getInstance("believe_other_info").put("sp_config_chargerate", Base64.encodeToString("1".getBytes(), Base64.NO_WRAP));

        // Rows whose Intent is empty start the screen with no extras. The paths /none.png and
        // /none.mp4 name files that this test never creates.
        Object[][] screens = {
                {BusinessCircleActivity.class, new Intent()},
                {BusinessRechargeActivity.class, new Intent().putExtra("chargeType", 0)},
                {BusinessReleaseActivity.class, new Intent()},
                {BusinessReportActivity.class, new Intent().putExtra("intent_report_businessCircleBean", new BusinessCircleBean())},
                {DetailsDataActivity.class, new Intent().putExtra("nodeid", "1")},
                {FriendCircleActivity.class, new Intent().putExtra("userNodeId", 1)},
                {ImagePagerActivity.class, new Intent().putStringArrayListExtra("imgurls", new ArrayList<>(Collections.singletonList("/none.png")))},
                {PeopleNearbyActivity.class, new Intent()},
                {ShakeActivity.class, new Intent()},
                {TransactionRecordActivity.class, new Intent().putExtra("chargeType", 0)},
                {TrimVideoActivity.class, new Intent().putExtra("videoPath", "/none.mp4")},
                {VideoCameraActivity.class, new Intent()},
                {VideoPreviewActivity.class, new Intent().putExtra("video_path", "/none.mp4").putExtra("video_type", "trimVideo")},
                {VideoSelectActivity.class, new Intent()},
                {ChatRoomTestActivity.class, new Intent()},
                {StartLiveActivity.class, new Intent()},
                {WatchLiveActivity.class, new Intent().putExtra("room_id", "1").putExtra("play_url", "rtmp://localhost/live/1")
                        .putExtra("live_config_room_name", "room").putExtra("live_config_room_pic", "")},
        };
        List<Intent> intents = new ArrayList<>();
        // setClass returns the same Intent, so the row's extras stay on it and it gains the screen
        // as its component. The list keeps the table's order.
        for (Object[] screen : screens) intents.add(((Intent) screen[1]).setClass(app, (Class<?>) screen[0]));
        Screens.assertEachStarts(intents);
    }
}
