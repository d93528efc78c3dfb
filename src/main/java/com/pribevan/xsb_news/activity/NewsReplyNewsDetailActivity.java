/*
 * A base for comment input screens. Its setup helpers need the panel views, which BaseActivity
 * binds before calling initView(presenter). Send hands the text to NewsCommentPresenter, which
 * calls back into commentSuccess or commentFail by request code 1. type is read when
 * initCommentLength runs and again at every send, so it must be set before both.
 */
package com.pribevan.xsb_news.activity;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.presenter.NewsCommentPresenter;

/**
 * 评论输入面板：字数限制、表情，发送后结果回到 commentSuccess / commentFail
 */
public abstract class NewsReplyNewsDetailActivity extends BaseActivity<NewsCommentPresenter> {
    /**
     * The fields are package-private so the binding class in the same package can assign them.
     */
    @BindView(R.id.view_bg)
    View view_bg;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_length)
    TextView tv_length;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.ll_emoji)
    LinearLayout ll_emoji;

    /** 1 为回复评论 */
    int type;

    @Override
    public int layoutId() {
        // BaseActivity uses this only when the screen has no _LayoutAnn class.
        return R.layout.news_reply_comment;
    }

    /**
     * 输入面板背后变暗
     */
    public void setView_bg() {
        // An ARGB colour: black with alpha 0x80, about half opacity.
        view_bg.setBackgroundColor(0x80000000);
    }

    /**
     * A reply (type 1) takes 200 characters, anything else 500; the count shows "n/max".
     */
    public void initCommentLength() {
        // For example, type 1 with 12 characters typed shows "12/200".
        final int max = type == 1 ? 200 : 500;
        // setFilters replaces any filters set in XML. LengthFilter cuts typed or pasted text at
        // max, so the counter never goes past it.
        et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        tv_length.setText("0/" + max);
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the full text length after each edit, so deletions and pastes both update
                // the counter.
                tv_length.setText(s.length() + "/" + max);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Send posts the text, the type and the "id" extra as request code 1.
     */
    public void initView(boolean canSend) {
        // canSend only sets the starting enabled state; nothing here changes it later.
        tv_send.setEnabled(canSend);
        // Text, type and the id extra are read at tap time, not when the listener is set. The
        // presenter sends a missing id as an empty field.
        tv_send.setOnClickListener(v -> presenter.comment(et_content.getText().toString(), type,
                JumpUtils.getString("id", getIntent())));
    }

    /**
     * Focuses the field and tells the whole window to keep the soft keyboard visible.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 表情，点击插入到光标处
     */
    public void initEmoji() {
        // Adds one tappable label per entry of the news_emoji string array, in array order.
        for (final String emoji : getResources().getStringArray(R.array.news_emoji)) {
            TextView item = new TextView(this);
            item.setText(emoji);
            item.setTextSize(24);
            item.setPadding(12, 0, 12, 0);
            // Editable.insert does not replace a selection, so selected text stays and the emoji
            // goes before it.
            item.setOnClickListener(v -> et_content.getText().insert(et_content.getSelectionStart(), emoji));
            ll_emoji.addView(item);
        }
    }

    /**
     * The presenter calls this with (message, code). Network failures give -1, server refusals
     * give the server's code, and unreadable bodies give the HTTP status.
     */
    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void commentFail(String msg, int code) {
        ToastUtils.d(this, msg);
    }

    /**
     * Must stay public, because the presenter finds handlers through getMethods. It runs on the UI
     * thread only for a 2xx answer whose code is 0.
     */
    @MvpNetResult(netRequestCode = 1)
    public void commentSuccess(BaseResponse baseResponse) {
        showSuccessMsg();
        finish();
    }

    /**
     * Each subclass decides the success feedback, and it runs just before finish().
     */
    public abstract void showSuccessMsg();
}
