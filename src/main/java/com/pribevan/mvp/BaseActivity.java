package com.pribevan.mvp;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.view.XSBTitleView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Sets the layout (through the screen's _LayoutAnn when it has one, else layoutId()), binds the
 * views, makes the presenter named by the type argument and calls initView with it.
 */
public abstract class BaseActivity<P extends IBasePresenter> extends FragmentActivity {
    public XSBTitleView titleView;
    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Class.forName(getClass().getName() + "_LayoutAnn").getConstructor(getClass(), int.class)
                    .newInstance(this, R.id.titleView);
        } catch (ClassNotFoundException e) {
            setContentView(layoutId());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ButterKnife.bind(this);
        presenter = createPresenter();
        initView(presenter);
    }

    /**
     * The presenter class is the type argument given to BaseActivity; a raw BaseActivity gets null.
     */
    @SuppressWarnings("unchecked")
    private P createPresenter() {
        for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                try {
                    P p = (P) ((Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0]).newInstance();
                    p.attachView(this);
                    return p;
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    /**
     * Screens without a _LayoutAnn give their layout here.
     */
    public int layoutId() {
        return 0;
    }

    /**
     * The layout inside a frame that closes the screen when swiped right from its left edge.
     */
    public View createSwipeBackView(int layoutId) {
        FrameLayout swipeBack = new FrameLayout(this) {
            float downX = -1;

            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX() < getWidth() / 10f ? event.getX() : -1;
                } else if (event.getAction() == MotionEvent.ACTION_UP && downX >= 0
                        && event.getX() - downX > getWidth() / 3f) {
                    finish();
                }
                return super.dispatchTouchEvent(event);
            }
        };
        getLayoutInflater().inflate(layoutId, swipeBack);
        return swipeBack;
    }

    public void setTitleView(View view) {
        titleView = (XSBTitleView) view;
        titleView.getLl_right().setOnClickListener(this::onRightOneClick);
    }

    /**
     * The title bar's right button was tapped.
     */
    protected void onRightOneClick(View view) {
    }

    public abstract void initView(P presenter);
}
