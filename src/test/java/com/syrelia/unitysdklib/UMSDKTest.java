/*
 * Drives one simulated game session under Robolectric. It fakes the Unity activity and settings,
 * runs the SDK setup calls in order, and fires events, sign-in and page calls. It then polls the
 * Android log for each expected text fragment and checks the stored policy-grant flag.
 */
package com.syrelia.unitysdklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UMSDKTest
{
    @Test
    public void PlaysOneSession() throws Exception
    {
        // Sends Android log output to the console so that a failed wait can be read.
        ShadowLog.stream = System.out;
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).create();
        Activity activity = game.get();
        UnityPlayer.currentActivity = activity;
        Tools.Debug = true;
        Tools.Channel = "ch1";
        UMSDK.Appkey = "5f660d349f661e2b5226f00e";
        UMSDK sdk = UMSDK.Instance();
        sdk.PreInit(activity.getApplication());
        sdk.AgreeSubmitPolicyGrant(activity);
        sdk.Init(activity);
        game.start().resume();
        UMSDK.OnEvent("level_start");
        UMSDK.OnEventObject("buy", "{\"item\":\"sword\"}");
        UMSDK.OnEventObject("bad", "not json");
        sdk.OnProfileSignIn("wx", "u1");
        // Runs any tasks queued or delayed on the main looper, including ones posted by the calls
        // above.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        sdk.OnPageStart("shop");
        sdk.OnPageEnd("shop");
        game.pause();
        for (String logged : new String[] {"current appkey is " + UMSDK.Appkey, "channel is ch1",
                "\"id\":\"level_start\"", "\"item\":\"sword\"", "\"provider\":\"wx\",\"puid\":\"u1\"", "\"page_name\":\"shop\""})
        {
            // Polls for each fragment up to 200 times, 100 ms apart, so a fragment that never
            // appears fails after about 20 seconds.
            for (int i = 0; !ShadowLog.getLogs().toString().contains(logged); i++)
            {
                assertTrue(logged, i < 200);
                Thread.sleep(100);
            }
        }
        // Mode 0 is MODE_PRIVATE, and the default of 0 makes a missing key fail the check.
        assertEquals(1, activity.getSharedPreferences("um_policy_grant", 0).getInt("policyGrantResult", 0));
        sdk.OnProfileSignOff();
        sdk.OnKillProcess();
    }
}
