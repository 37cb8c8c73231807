package com.solsavio.sdk.bean;

/**
 * Agent report handed to BaseSDK.reportAgentSDK. No fields are read by the app yet.
 */
public class GrAgentReportBean {
}
