package com.pribevan.mvp.presenter;

import com.pribevan.mvp.BaseActivity;

public interface IBasePresenter {
    /**
     * Hands the presenter its screen, right after it is made.
     */
    void attachView(BaseActivity<?> view);
}
