package com.solsavio.sdk.utils;

import android.content.res.Resources;

public class ScreenUtils {
    /**
     * dp to pixels with the system display density, rounded.
     */
    public static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
