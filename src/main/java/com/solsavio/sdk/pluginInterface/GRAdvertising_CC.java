/*
 * Provides static bodies that each take the GRAdvertising instance first, followed by the
 * parameters of the matching default method. None of them reads its arguments or has any side
 * effect. Calling one therefore has the same result as an empty default method.
 */
package com.solsavio.sdk.pluginInterface;

import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.ReportBean;

import org.json.JSONObject;

/* Static bodies of GRAdvertising's default methods. */
public final class GRAdvertising_CC {
    public static void $default$addCart(GRAdvertising advertising, GrPayParams params) {
    }

    public static void $default$onDestory(GRAdvertising advertising) {
    }

    public static void $default$onPause(GRAdvertising advertising) {
    }

    public static void $default$onRequestPermissionsResult(GRAdvertising advertising, int requestCode, String[] permissions, int[] grantResults) {
    }

    public static void $default$onResume(GRAdvertising advertising) {
    }

    public static void $default$payReportEvent(GRAdvertising advertising, ReportBean reportBean) {
    }

    /**
     * The second parameter is named event here while the interface calls it oaid. The position and
     * type are the same.
     */
    public static void $default$submitMediaData(GRAdvertising advertising, String event, JSONObject jsonObject) {
    }
}
