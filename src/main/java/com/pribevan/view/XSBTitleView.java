/*
 * Builds a horizontal title bar in code. It has a back label that finishes the hosting screen, a
 * centred title that takes the spare width, and a right-hand container holding one icon. Screens
 * set the title and icon, and attach their click handler to the container through getLl_right.
 */
package com.pribevan.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏：返回按钮、标题和右侧按钮
 */
public class XSBTitleView extends LinearLayout {
    private final TextView title;
    private final LinearLayout ll_right;
    private final ImageView rightOne;

    public XSBTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(context);
        back.setText("返回");
        back.setPadding(24, 0, 24, 0);
        // The context must be an Activity, since the click casts it in order to finish that
        // screen.
        back.setOnClickListener(v -> ((Activity) context).finish());
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        ll_right = new LinearLayout(context);
        rightOne = new ImageView(context);
        // The icon is a fixed 96 by 96 pixels, with no density scaling.
        ll_right.addView(rightOne, 96, 96);
        addView(back, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Zero width with weight 1 lets the title fill whatever the back label and right container
        // leave.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(ll_right);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setRightOneImge(int resId) {
        rightOne.setImageResource(resId);
    }

    public LinearLayout getLl_right() {
        return ll_right;
    }
}
