/*
 * Full-screen host that places a new ServiceFragment into the serviceFragment container and passes
 * it a "style" argument of "activity".
 */
package com.pribevan.xsb_service.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.R2;
import com.pribevan.xsb_service.fragment.ServiceFragment;

/**
 * description: 服务栏目全屏显示
 */
public class ServiceActivity extends BaseActivity {
    @BindView(R2.id.serviceFragment)
    FrameLayout serviceFragment;

    @Override
    public int layoutId() {
        return R.layout.service_activity;
    }

    @Override
    public void initView(IBasePresenter presenter) {
        Fragment fragment = new ServiceFragment();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.add(R.id.serviceFragment, fragment);
        // This commit does not throw if the activity's state has already been saved; it tolerates
        // losing that state instead.
        beginTransaction.commitAllowingStateLoss();
        Bundle bundle = new Bundle();
        bundle.putString("style", "activity");
        // The arguments go on the same fragment instance that was handed to the transaction.
        fragment.setArguments(bundle);
    }
}
