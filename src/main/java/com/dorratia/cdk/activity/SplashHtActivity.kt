/*
 * On first launch, shows a dialog asking the user to accept the user agreement and privacy policy,
 * with two tappable links that open WebViewHtActivity. Otherwise it goes straight to the game's
 * own screen. Agreeing saves a flag and opens the game, so later launches skip the dialog.
 * Declining finishes this activity and ends the process.
 */
package com.dorratia.cdk.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.dorratia.cdk.R
import com.dorratia.cdk.util.SDKTools
import com.dorratia.cdk.util.SharedPreferencesUtil
import kotlin.system.exitProcess

//欢迎界面，进行隐私政策相关提示
class SplashHtActivity : Activity() {
    private var imageView: ImageView? = null
    /**
     * These stay empty when the config file or a key is missing. The link spans read them only
     * when tapped.
     */
    var user_agreement_url: String = ""
    var privacy_agreement_url: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // The no-title request has to come before setContentView, which fixes the window's
        // features.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ht_agreement)
        val configMap = SDKTools.getAssetPropConfig(this@SplashHtActivity,
            "ht_developer_config.properties")
        imageView = findViewById<ImageView>(R.id.htsd_cdk_splash)
        if (configMap != null) {
            user_agreement_url = configMap["user_agreement_url"] ?: ""
            privacy_agreement_url = configMap["privacy_agreement_url"] ?: ""
        }
        // The flag defaults to false, so a fresh install or cleared app data shows the dialog.
        val userAgreementResult =
            SharedPreferencesUtil.getInstance()
                .getSharedPreference("userAgreementResult", false) as Boolean

        if (!userAgreementResult) {
            showPrivacyDialog(this@SplashHtActivity)
        } else {
            openGameActivity()
        }
    }

    private fun showPrivacyDialog(context: Activity): Dialog {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_ht_agreement, null)
        val tvContent = dialogView.findViewById<TextView>(R.id.ht_tv_content)
        val btExit = dialogView.findViewById<Button>(R.id.ht_bt_exit)
        val btAgree = dialogView.findViewById<Button>(R.id.ht_bt_agree)
        //创建dialog
        val privacyDialog = Dialog(
            context,
            R.style.ht_dialog
        )
        privacyDialog.setContentView(dialogView)
        privacyDialog.setCancelable(false)

        //部分内容设置软连接，其他内容不可点击
        val spannableString = SpannableStringBuilder()
        spannableString.append(getString(R.string.ht_privacy_tip))
        val usClickableSpan: ClickableSpan = object : ClickableSpan() {
            //用户协议
            override fun onClick(widget: View) {
                //打开webView 显示
                WebViewHtActivity.startWebViewActivity(context, user_agreement_url)
            }
        }
        val prClickableSpan: ClickableSpan = object : ClickableSpan() {
            //隐私政策
            override fun onClick(widget: View) {
                //打开webView 显示
                WebViewHtActivity.startWebViewActivity(context, privacy_agreement_url)
            }
        }
        // The offsets are character positions in ht_privacy_tip, and the end index is exclusive.
        // Characters 16 to 21 become the user-agreement link and 22 to 27 the privacy link. The
        // text must be at least 28 characters long, or setSpan throws.
        spannableString.setSpan(
            usClickableSpan, 16, 22,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            prClickableSpan, 22, 28,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //设置蓝色
        spannableString.setSpan(
            ForegroundColorSpan(getResources().getColor(R.color.ht_blue)),
            16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(getResources().getColor(R.color.ht_blue)),
            22, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod passes taps to the ClickableSpans. Without it the links would show
        // but do nothing.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.text = spannableString

        //退出游戏
        btExit.setOnClickListener {
            this@SplashHtActivity.finish()
            // finish alone would leave the process running; exitProcess ends it at once.
            exitProcess(0)
        }

        //同意用户协议
        btAgree.setOnClickListener {
            privacyDialog.dismiss()
            // Saving the flag before leaving makes the next onCreate go straight to
            // openGameActivity.
            SharedPreferencesUtil.getInstance().put("userAgreementResult", true)
            openGameActivity()
        }
        val window = privacyDialog.getWindow()!!
        window.setBackgroundDrawable(ColorDrawable(0))
        privacyDialog.show()
        return privacyDialog
    }

    private fun openGameActivity() {
        val intent = Intent()
        // This is an implicit intent. The host app must declare an activity handling the action
        // "<package name>.GAME", or startActivity throws ActivityNotFoundException.
        intent.action = this@SplashHtActivity.getPackageName() + ".GAME"
        this@SplashHtActivity.startActivity(intent)
        this@SplashHtActivity.finish()
    }
}
