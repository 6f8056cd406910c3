/*
 * Static helpers that forward app analytics calls to Baidu's StatService and log each call to
 * logcat under one tag. setStatParam sets the session timeout, exception capture and upload
 * timing. getAppRuntimeStart and getAppRuntimeEnd bracket one timed "appRunTime" event, onResume
 * and onPause pass page lifecycle through, and onEvent counts named events.
 */
package com.oblaria.service;

import android.content.Context;
import android.util.Log;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;

/**
 * @comment: 百度统计
 */
public class BDStatService {

    private static String TAG = "BDStatService";

    /**
     * 设置参数
     */
    public static void setStatParam(Context context) {
        Log.v(TAG, "start 设置AppKey以及appChannel ..." + context.getClass().getName());

        StatService.setSessionTimeOut(30); // 设置sessionTimeOut时长(30s)
        StatService.setOn(context, 1); // 开启异常错误打印
        StatService.setLogSenderDelayed(10);
        StatService.setSendLogStrategy(context,
                SendStrategyEnum.APP_START, 1, false);

        Log.v(TAG, "end 设置AppKey以及AppChannel ..." + context.getClass().getName());
    }

    /**
     * 统计应用运行时长：开始
     */
    public static void getAppRuntimeStart(Context context) {
        // Uses the application context and the fixed label "pass", which getAppRuntimeEnd repeats,
        // so the start and end calls pair up even when they come from different components.
        StatService.onEventStart(context.getApplicationContext(), "appRunTime",
                "pass");
        Log.v(TAG, "appRunTime start");
    }

    public static void getAppRuntimeEnd(Context context) {
        StatService.onEventEnd(context.getApplicationContext(), "appRunTime",
                "pass");
        Log.v(TAG, "appRunTime end..." + context.getClass().getName());
    }

    /**
     * 页面统计
     */
    public static void onResume(Context c) {
        StatService.onResume(c);
        Log.v(TAG, "StatService.onResume() : " + c.getClass().getName());
    }

    public static void onPause(Context c) {
        StatService.onPause(c);
        Log.v(TAG, "StatService.onPause() : " + c.getClass().getName());
    }

    // 事件统计
    public static void onEvent(final Context c, final String eventId) {
        Log.d(TAG, "eventId = " + eventId);
        // Each call records one occurrence of eventId under the label "pass".
        StatService.onEvent(c, eventId,
                "pass", 1);
    }
    
}
