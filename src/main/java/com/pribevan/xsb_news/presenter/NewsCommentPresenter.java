/*
 * Sends a comment as a form POST on OkHttp's threads and turns the answer into either a success
 * (BaseResponse) or a failure (message, code). deliver then switches to the UI thread and calls
 * the first matching public method of the attached screen. attachView must run before comment,
 * since both the URL and delivery use the view.
 */
package com.pribevan.xsb_news.presenter;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.R;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts comments to the comment server (R.string.comment_server) and delivers each result to the
 * screen method whose @MvpNetResult has its request code and success flag.
 */
public class NewsCommentPresenter implements IBasePresenter {
    /**
     * Used both for transport failures and for unreadable or incomplete answers.
     */
    private static final String NET_FAIL = "网络连接失败，请检查网路链接";
    /**
     * Each presenter gets its own client, with its own connection pool and threads.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * BaseActivity sets this right after construction, and every request and result goes through
     * it.
     */
    private BaseActivity<?> view;

    @Override
    public void attachView(BaseActivity<?> view) {
        this.view = view;
    }

    /**
     * Request code 1: the server answers {"code": 0 for success, "msg": ...}.
     */
    public void comment(String content, int type, String id) {
        // A null id becomes an empty field value.
        FormBody body = new FormBody.Builder().add("content", content).add("type", String.valueOf(type))
                .add("id", id == null ? "" : id).build();
        // "comment/reply" is appended with no separator, so the configured base must end with a
        // slash.
        Request request = new Request.Builder().url(view.getString(R.string.comment_server) + "comment/reply")
                .post(body).build();
        // enqueue runs the callbacks on OkHttp worker threads, so neither one touches views
        // directly.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Every transport failure, whether no connection, timeout or cancel, reports the
                // fixed message with code -1.
                deliver(1, false, NET_FAIL, -1);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // An empty body or one that is not JSON throws here and lands in the catch
                    // below.
                    JSONObject json = new JSONObject(response.body().string());
                    BaseResponse result = new BaseResponse();
                    // Missing fields default to code -1, which is a failure, and to the fixed
                    // message.
                    result.code = json.optInt("code", -1);
                    result.msg = json.optString("msg", NET_FAIL);
                    // Success needs both a 2xx status and code 0. For example, a 200 with code 5
                    // and msg "x" is delivered as failure ("x", 5).
                    if (response.isSuccessful() && result.code == 0) {
                        deliver(1, true, result);
                    } else {
                        deliver(1, false, result.msg, result.code);
                    }
                } catch (Exception e) {
                    // Parse and read errors report the HTTP status as the code, so a 502 HTML page
                    // gives (fixed message, 502).
                    deliver(1, false, NET_FAIL, response.code());
                }
            }
        });
    }

    /**
     * args are passed to invoke unchanged, so they must match the handler's parameters in count
     * and type.
     */
    private void deliver(final int netRequestCode, final boolean isSuccess, final Object... args) {
        // Moves to the UI thread so the handler can update views.
        view.runOnUiThread(() -> {
            // getMethods lists only public methods, inherited ones included, in no defined order.
            // The first matching method is the one called.
            for (Method method : view.getClass().getMethods()) {
                MvpNetResult result = method.getAnnotation(MvpNetResult.class);
                if (result != null && result.netRequestCode() == netRequestCode && result.isSuccess() == isSuccess) {
                    try {
                        // An exception inside the handler arrives wrapped as
                        // InvocationTargetException and is rethrown unchecked on the UI thread.
                        method.invoke(view, args);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                    // Stops at the first match. If nothing matches, the result is dropped
                    // silently.
                    return;
                }
            }
        });
    }
}
