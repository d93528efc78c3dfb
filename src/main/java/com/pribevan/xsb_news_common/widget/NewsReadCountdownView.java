/*
 * Shows a fixed 60dp square badge that counts down whole seconds as text like "5s" and hides
 * itself once the count runs out. setCountdownTime only stores a clamped total and keeps the view
 * hidden. startCountdown then shows that total and posts a Runnable on the view that decrements
 * once per second and re-posts itself. onPaused, stopCountdown and detaching from the window set
 * the remaining count to -1 and remove the pending Runnable. onReStart starts over from the stored
 * total, not from where the count stopped.
 */
package com.pribevan.xsb_news_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

/**
 * 描述 :倒计时浏览的时间控件
 */

public class NewsReadCountdownView extends FrameLayout {


    /**
     * Upper bound enforced in setCountdownTime; larger requests are cut down to this value.
     */
    private static final int MAX_COUNTDOWN_TIME = 100000000; //倒计时时间不允许超过这个时间
    private RoundTextView mCountdownView;

    /**
     * Ticking never changes this value, so every startCountdown restarts from the full total.
     */
    private int mReadCountdown = 0; //新闻列表传过来的最终倒计时时间，用于页面可见时重新倒计时
    /**
     * Set to -1 by onPaused and stopCountdown so the Runnable treats the countdown as finished.
     */
    private int mCountdownTime; //当前剩余倒计时时间

    public NewsReadCountdownView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public NewsReadCountdownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_read_countdown, this, true);
        mCountdownView = view.findViewById(R.id.rtv_read_countdown);
        setId(R.id.news_NewsReadCountdownView);
    }

    /**
     * A count of 5 shows "5s" and makes the view visible; 0 or -1 blanks the text and hides it.
     */
    private void updateCountdownTime() {
        if (mCountdownTime <= 0) {
            mCountdownView.setText("");
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            mCountdownView.setText(String.format("%ss", mCountdownTime));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticking so the Runnable is not left re-posting itself while the view is off the
        // window.
        stopCountdown();
    }

    /**
     * Starting from 3, the view shows 3s, then 2s and 1s one second apart, then hides at 0; one
     * more tick then runs the else branch and stops posting.
     */
    private Runnable mCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCountdownTime > 0) {
                mCountdownTime--;
                updateCountdownTime();
                postDelayed(this, 1000);
            } else {
                setVisibility(GONE);
                mCountdownView.setText("");
                NewsReadCountdownView.this.removeCallbacks(mCountdownRunnable);
            }
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's measure specs are overridden, so the badge is always a 60dp square.
        int commonMeasure = NewsCommonUtils.dp2px(60);
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(commonMeasure, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(commonMeasure, MeasureSpec.EXACTLY));
    }

    /**
     * 当前所属界面为暂停状态
     */
    public void onPaused() {
        mCountdownTime = -1;//终止倒计时
        removeCallbacks(mCountdownRunnable);
    }

    /**
     * 当前所属界面切换回到可见的前台activity
     */
    public void onReStart() {
        // A total of 0 means no countdown was set, or a negative one was clamped to 0.
        if (mReadCountdown == 0) {
            return;
        }
        mCountdownView.setText(String.format("%ss", mCountdownTime));
        startCountdown();
    }

    /**
     * 设置倒计时的时间 可以设置多次，只有最终会产生倒计时效果
     *
     * @param readCountdown
     */
    public void setCountdownTime(int readCountdown) {
        // A value of -5 becomes 0, and 200000000 becomes MAX_COUNTDOWN_TIME.
        if (readCountdown < 0) {
            readCountdown = 0;
        } else {
            if (readCountdown > MAX_COUNTDOWN_TIME) {
                readCountdown = MAX_COUNTDOWN_TIME;
            }
        }
        mReadCountdown = readCountdown;// 阅读满时间由倒计时控件端来计算，故先把倒计时时间保存到这里
        mCountdownTime = mReadCountdown;
        // Stays hidden until startCountdown is called.
        setVisibility(GONE);
    }


    /**
     * 当前控件类已绑定数据后，自己主动开始倒计时，一般用于所在的activity被暂停后切回前台界面时自动续接倒计时
     */
    public void startCountdown() {
        // Removing first keeps a second call from leaving two Runnables that would tick twice per
        // second.
        removeCallbacks(mCountdownRunnable);
        mCountdownTime = mReadCountdown;//设置剩余秒数
        if (mCountdownTime <= 0) {
            setVisibility(GONE);
        } else {
            mCountdownView.setText(String.format("%ss", mCountdownTime));
            setVisibility(VISIBLE);
            // The first decrement comes after one second, so the starting value is shown for a
            // full second.
            postDelayed(mCountdownRunnable, 1000);
        }
    }

    /**
     * 停止倒计时，控件显示为空
     */
    public void stopCountdown() {
        mCountdownTime = -1;//终止倒计时
        mCountdownView.setText("");
        removeCallbacks(mCountdownRunnable);
        setVisibility(GONE);
    }
}
