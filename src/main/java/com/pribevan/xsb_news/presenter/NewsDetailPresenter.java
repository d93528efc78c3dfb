package com.pribevan.xsb_news.presenter;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;

/**
 * The attachment screen's presenter; the screen asks nothing of it.
 */
public class NewsDetailPresenter implements IBasePresenter {
    @Override
    public void attachView(BaseActivity<?> view) {
    }
}
