/*
 * Reply screen for a single comment, built on NewsReplyNewsDetailActivity. It marks the comment
 * results for request code 1, replaces the success toast, and sets up its own view.
 */
package com.pribevan.xsb_news.activity;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.presenter.NewsCommentPresenter;

/**
 * 回复具体评论
 * 详见 NewsReplyNewsDetailActivity
 *
 */
@Deprecated
public class NewsReplyCommentActivity extends NewsReplyNewsDetailActivity {
    @BindView(R.id.cv_card)
    CardView cv_card;

    @Override
    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void commentFail(String msg, int code) {
        // Both result handlers only delegate to the parent; what differs is the @MvpNetResult
        // annotation, with isSuccess = false on the failure handler.
        super.commentFail(msg, code);
    }

    @Override
    @MvpNetResult(netRequestCode = 1)
    public void commentSuccess(BaseResponse baseResponse) {
        super.commentSuccess(baseResponse);
    }

    @Override
    public void showSuccessMsg() {
        // The toast means "reply succeeded".
        ToastUtils.d(this, "回复成功");
    }

    @Override
    public void initView(NewsCommentPresenter newsCommentPresenter) {
        setView_bg();
        type = JumpUtils.getInt("TYPE_KEY", getIntent());
        initCommentLength();
        Utils.w0(cv_card, View.GONE);
        initView(true);
        String userName = JumpUtils.getString("userName", getIntent());
        // The hint addresses the user being replied to: "abc" gives "回复abc:", and a missing name
        // gives "回复:".
        et_content.setHint("回复" + (userName == null ? "" : userName) + ":");
        NewsReplyNewsDetailActivity.showSoftInputFromWindow(this, et_content);
        initEmoji();

    }
}
