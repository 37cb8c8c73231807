package com.solsavio.sdk.bean;

/**
 * Payment report handed to the advertising plugin. No fields are read by the app yet.
 */
public class ReportBean {
}
