/*
 * Forwards analytics calls from Unity to the Umeng SDK. PreInit configures logging and
 * pre-initialisation from the Application, and Init starts collection with automatic page
 * tracking. Both read Appkey and the channel from Tools. The static event methods use the Unity
 * activity from Tools as their context, while profile and page calls go through the singleton.
 */
package com.syrelia.unitysdklib;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import org.json.JSONException;

//友盟相关
public class UMSDK
{
    /**
     * Read by both PreInit and Init, so any change must happen before those calls.
     */
    public static String Appkey = "YOUR_UMENG_APPKEY";

    private static String TAG = "UnitySDKLib:UMSDK";

    private static volatile UMSDK sInstance = null;
    /**
     * Double-checked locking: the volatile field makes sure that other threads see a fully
     * constructed instance.
     */
    public static UMSDK Instance()
    {
        if (sInstance == null)
        {
            synchronized (UMSDK.class)
            {
                if (sInstance == null)
                {
                    sInstance = new UMSDK();
                }
            }
        }
        return sInstance;
    }

    public static void OnEvent(String event_id) {
        MobclickAgent.onEvent(Tools.Instance().GetUnityActivity(), event_id);
    }

    /**
     * If the JSON fails to parse, the stack trace is printed and the event is still sent, with a
     * null map.
     */
    public static void OnEventObject(String event_id, String json) {
        Map<String, Object> map = null;
        try {
            map = JsonUtil.jsonToMap(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MobclickAgent.onEventObject(Tools.Instance().GetUnityActivity(), event_id, map);
    }

    public void PreInit(Application application)
    {
        // 日志开关
        UMConfigure.setLogEnabled(Tools.Instance().IsDebug());
        UMConfigure.preInit(application.getApplicationContext(), Appkey,
                Tools.Instance().GetChannel());
        // 数据处理
        UMConfigure.setProcessEvent(true);
    }

    public void Init(Activity activity)
    {
        UMConfigure.init(activity.getApplicationContext(),
                Appkey,
                Tools.Instance().GetChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

	public void AgreeSubmitPolicyGrant(Activity activity)
	{
		// 通知友盟用户已同意隐私协议
		UMConfigure.submitPolicyGrantResult(activity.getApplicationContext(), true);
	}

    public void OnProfileSignIn(String provider, String ID)
    {
        // A Handler built with no arguments binds to the calling thread's Looper, so this must run
        // on a thread that has one. The sign-in is reported after 1000 ms.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                MobclickAgent.onProfileSignIn(provider, ID);
            }
        }, 1000);

    }

    public void OnProfileSignOff()
    {
        MobclickAgent.onProfileSignOff();
    }

    public void OnPageStart(String page_name)
    {
        MobclickAgent.onPageStart(page_name);
    }

    public void OnPageEnd(String page_name)
    {
        MobclickAgent.onPageEnd(page_name);
    }

    public void OnKillProcess() {
        MobclickAgent.onKillProcess(Tools.Instance().GetUnityActivity());
    }
}
