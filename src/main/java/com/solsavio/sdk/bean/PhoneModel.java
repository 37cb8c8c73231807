package com.solsavio.sdk.bean;

import android.os.Build;

/**
 * Device fields BaseService.getBaseMap sends. Model, brand and system come from Build; the others
 * stay "" until something sets them.
 */
public class PhoneModel {
    public static String baseband = "";
    public static String device_id = "";
    public static String device_model = Build.MODEL;
    public static String device_brand = Build.BRAND;
    public static String system = Build.VERSION.RELEASE;
    public static String memory = "";
    public static String cpu_count = "";
    public static String remain_memory = "";
    public static String processor_model = "";
    public static String cpu_max_frequency = "";
    public static String disk_size = "";
    public static String remain_disk_size = "";
    public static String screen_resolution = "";
    public static String network = "";
    public static String app_version = "";
}
