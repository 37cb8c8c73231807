/*
 * Builds loading indicators in code rather than from XML. The three custom constructors each
 * create an ImageView that spins a full turn around its centre every 1200 ms, linearly and without
 * end. Two of them place it beside or above a message inside a backing LinearLayout, nested in a
 * RelativeLayout that is added to this view. Resource ids of 0 or below are skipped, so the icon
 * or background is left blank. The AttributeSet constructor adds no children.
 */
package com.solsavio.sdk.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.ScreenUtils;

public class ProgressDialogView extends LinearLayout {

    /**
     * Used by layout inflation; the view stays empty unless children are added later.
     */
    public ProgressDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Nesting: this view holds loadingLayout, which holds the linearBack box; the box holds the
     * icon and the message side by side, since a LinearLayout without an orientation is
     * horizontal.
     */
    @SuppressWarnings("deprecation")
    public ProgressDialogView(Context context, int resBack, int resIcon, String strMessage) {
        super(context);
        LinearLayout.LayoutParams linLayoutParamWW = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linLayoutParamWW.gravity = Gravity.CENTER;
        RelativeLayout loadingLayout = new RelativeLayout(context);
        LinearLayout.LayoutParams linearLayoutParamFW = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        loadingLayout.setLayoutParams(linearLayoutParamFW);
        // The box is fixed at 220 by 80 dp, converted through ScreenUtils.dip2px, and centred
        // horizontally; the BELOW rule names id 100000001, and no child with that id is added to
        // loadingLayout here.
        RelativeLayout.LayoutParams relativeLayoutParamWW = new RelativeLayout.LayoutParams(
                ScreenUtils.dip2px(220), ScreenUtils.dip2px(80));
        relativeLayoutParamWW.addRule(RelativeLayout.BELOW, 100000001);
        relativeLayoutParamWW.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        LinearLayout linearBack = new LinearLayout(context);
        LogUtil.i("resBack: " + resBack);
        // A resBack of 0 leaves the box without a background instead of calling
        // setBackgroundResource.
        if (resBack > 0) {
            linearBack.setBackgroundResource(resBack);
        }
        // The icon is 45 dp square and inset 10 dp from the box's left edge; the message gets a 20
        // dp gap after it.
        LinearLayout.LayoutParams linearLayoutParamWW1 = new LinearLayout.LayoutParams(
                ScreenUtils.dip2px(45), ScreenUtils.dip2px(45));
        linearLayoutParamWW1.gravity = Gravity.CENTER;
        linearLayoutParamWW1.leftMargin = ScreenUtils.dip2px(10);
        LinearLayout.LayoutParams linearLayoutParamWW2 = null;
        ImageView imageView = new ImageView(context);
        // Pivot values of 0.5 relative to the view itself put the rotation centre in the middle of
        // the icon.
        Animation rotateAnim = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setDuration(1200);
        rotateAnim.setFillAfter(true);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        if (resIcon > 0) {
            imageView.setImageResource(resIcon);
        }
        // The animation is started even when resIcon is 0, so it then spins an empty ImageView.
        imageView.startAnimation(rotateAnim);
        linearBack.addView(imageView, linearLayoutParamWW1);
        linearLayoutParamWW2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParamWW2.gravity = Gravity.CENTER;
        linearLayoutParamWW2.leftMargin = ScreenUtils.dip2px(20);
        TextView loadingMessageView = new TextView(context);
        loadingMessageView.setText(strMessage);
        loadingMessageView.setTextSize(18);
        loadingMessageView.setTextColor(0xff313431);
        linearBack.addView(loadingMessageView, linearLayoutParamWW2);
        loadingLayout.addView(linearBack, relativeLayoutParamWW);
        this.addView(loadingLayout, linLayoutParamWW);
    }

    /**
     * Same nesting as the four-argument version, but textColor is a colour resource id and
     * isportrait picks the layout: true lays icon and text side by side, false stacks them.
     */
    @SuppressWarnings("deprecation")
    public ProgressDialogView(Context context, int resBack, int resIcon, String strMessage, int textColor, boolean isportrait) {
        super(context);
        LinearLayout.LayoutParams linLayoutParamWW = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linLayoutParamWW.gravity = Gravity.CENTER;
        RelativeLayout loadingLayout = new RelativeLayout(context);
        LinearLayout.LayoutParams linearLayoutParamFW = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        loadingLayout.setLayoutParams(linearLayoutParamFW);
        // Width now wraps the content while the height stays 80 dp. In the stacked case the fixed
        // parts take 10 + 35 + 5 + 5 = 55 dp, leaving 25 dp for the 14 sp message line.
        RelativeLayout.LayoutParams relativeLayoutParamWW = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dip2px(80));
        relativeLayoutParamWW.addRule(RelativeLayout.BELOW, 100000001);
        relativeLayoutParamWW.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        LinearLayout linearBack = new LinearLayout(context);
        LogUtil.i("resBack: " + resBack);
        if (resBack > 0) {
            linearBack.setBackgroundResource(resBack);
        }
        LinearLayout.LayoutParams linearLayoutParamWW1 = null;
        // Portrait gives a horizontal row with a 45 dp icon inset 10 dp from the left; otherwise a
        // vertical column with a smaller 35 dp icon 10 dp below the top.
        if (isportrait) {
            linearBack.setOrientation(LinearLayout.HORIZONTAL);
            linearLayoutParamWW1 = new LinearLayout.LayoutParams(
                    ScreenUtils.dip2px(45), ScreenUtils.dip2px(45));

            linearLayoutParamWW1.gravity = Gravity.CENTER;
            linearLayoutParamWW1.leftMargin = ScreenUtils.dip2px(10);
        } else {
            linearBack.setOrientation(LinearLayout.VERTICAL);
            linearLayoutParamWW1 = new LinearLayout.LayoutParams(
                    ScreenUtils.dip2px(35), ScreenUtils.dip2px(35));

            linearLayoutParamWW1.gravity = Gravity.CENTER;
            linearLayoutParamWW1.topMargin = ScreenUtils.dip2px(10);
        }
        LinearLayout.LayoutParams linearLayoutParamWW2 = null;
        ImageView imageView = new ImageView(context);
        Animation rotateAnim = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setDuration(1200);
        rotateAnim.setFillAfter(true);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        if (resIcon > 0) {
            imageView.setImageResource(resIcon);
        }
        imageView.startAnimation(rotateAnim);
        linearBack.addView(imageView, linearLayoutParamWW1);
        linearLayoutParamWW2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParamWW2.gravity = Gravity.CENTER;
        // 10 dp on each side of the text in both modes; only the stacked layout adds 5 dp above
        // and below.
        linearLayoutParamWW2.leftMargin = ScreenUtils.dip2px(10);
        linearLayoutParamWW2.rightMargin = ScreenUtils.dip2px(10);
        if (!isportrait) {
            linearLayoutParamWW2.topMargin = ScreenUtils.dip2px(5);
            linearLayoutParamWW2.bottomMargin = ScreenUtils.dip2px(5);
        }


        TextView loadingMessageView = new TextView(context);
        loadingMessageView.setText(strMessage);
        loadingMessageView.setTextSize(14);
        // textColor is resolved through ContextCompat.getColor, so it must be a colour resource id
        // and not a packed ARGB value like the one used in the four-argument constructor.
        loadingMessageView.setTextColor(ContextCompat.getColor(context,textColor));
        linearBack.addView(loadingMessageView, linearLayoutParamWW2);
        loadingLayout.addView(linearBack, relativeLayoutParamWW);
        this.addView(loadingLayout, linLayoutParamWW);
    }

    /**
     * Minimal spinner: only the 45 dp rotating icon is added directly to this view, with no
     * background box or text.
     */
    public ProgressDialogView(Context context, int resIcon) {
        super(context);
        ImageView imageView = new ImageView(context);
        Animation rotateAnim = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setDuration(1200);
        rotateAnim.setFillAfter(true);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        LinearLayout.LayoutParams lpImageView = new LinearLayout.LayoutParams(
                ScreenUtils.dip2px(45), ScreenUtils.dip2px(45));
        // These params are set on the view itself because addView below is called without params
        // of its own.
        imageView.setLayoutParams(lpImageView);
        if (resIcon  > 0) {
            imageView.setImageResource(resIcon);
        }
        imageView.startAnimation(rotateAnim);
        this.addView(imageView);
    }

}
