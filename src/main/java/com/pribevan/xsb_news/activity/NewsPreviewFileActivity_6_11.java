package com.pribevan.xsb_news.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.Target;
import com.core.network.okhttp.SSLSocketManager;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.utils.FileOpenUtilsKt;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.NetUtils;
import com.pribevan.utils.NewsFileUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.dialog.XSBBottomDialog;
import com.pribevan.widget.DownloadProgressView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.adapter.NewsDetailAppendixAdapter;
import com.pribevan.xsb_news.bean.Appendix;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.zjrb.core.common.glide.GlideApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Previews the Appendix passed under "appendixKey". Whether localFile exists is the download
 * state: missing means not downloaded, present means downloaded or a download in progress.
 */
public class NewsPreviewFileActivity_6_11 extends BaseActivity<NewsDetailPresenter> {
    @BindView(R.id.preview_Content)
    FrameLayout preview_Content;
    @BindView(R.id.rtv_down)
    RoundTextView rtv_down;
    @BindView(R.id.rtv_fileName)
    TextView rtv_fileName;
    @BindView(R.id.civ_img)
    ImageView civ_img;
    @BindView(R.id.img_file)
    ImageView img_file;
    @BindView(R.id.rtv_error)
    TextView rtv_error;
    @BindView(R.id.rtv_fileSize)
    TextView rtv_fileSize;
    @BindView(R.id.downloadProgressView)
    DownloadProgressView downloadProgressView;
    @BindView(R.id.rl_file)
    View rl_file;

    /**
     * Null when the appendix is missing or its name gives no usable file name; then taps on the
     * download button do nothing.
     */
    File localFile;
    boolean preOpen;
    Appendix appendix;
    /**
     * Set on the main thread and cleared on the OkHttp callback thread; while true, further taps
     * start nothing.
     */
    boolean isDownloading;
    okhttp3.Call downLoadCall;

    @OnClick({R.id.rtv_down, R.id.rtv_error})
    public void onClick(View view) {
        int id = view.getId();
        // The error text only acts as a retry button while it is showing.
        if (id == R.id.rtv_error) {
            if (rtv_error.getVisibility() == View.VISIBLE) {
                onClick(rtv_down);
            }
        } else if (id == R.id.rtv_down) {
            //判断状态
            if (localFile != null && !localFile.exists()) {
                //文件未下载
                if (TextUtils.isEmpty(appendix.file_url)) {
                    ToastUtils.d(this, "地址无效");
                    return;
                }
                // Request code 700 matches onRequestPermissionsResult, which replays this tap once
                // the permission is granted.
                boolean hasPermission = Utils.h(this,
                        XSBCoreApplication.getInstance().getString(R.string.permissions_external_explain), 700,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (hasPermission) {
                    // The progress view is shown before the isDownloading check, so a repeated tap
                    // keeps the progress view showing.
                    showWitch(View.VISIBLE, View.INVISIBLE, View.GONE, View.VISIBLE);
                }
                if (!hasPermission || isDownloading) {
                    return;
                }
                // createNewFile returns false if the file already exists. On false or IOException
                // no download starts, and isDownloading stays false so a later tap can retry.
                boolean fileCreated = false;
                if (!localFile.exists()) {
                    try {
                        fileCreated = localFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (!fileCreated)
                    return;
                // Set before enqueue so that taps made while the call is queued are ignored.
                isDownloading = true;
                LogUtils.m("-------下载地址---------->" + appendix.file_url);
                Request request = new Request.Builder().url(appendix.file_url).get().build();
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                SSLSocketManager sslSocketManager = new SSLSocketManager();
                builder.sslSocketFactory(sslSocketManager.getSSLSocketFactory(), sslSocketManager.getX509TrustManager())
                        .hostnameVerifier(sslSocketManager.getHostnameVerifier());
                downLoadCall = builder.build().newCall(request);
                // Both callbacks run on an OkHttp thread, so view changes go through
                // runOnUiThread.
                downLoadCall.enqueue(new okhttp3.Callback() {
                    // Also called from onResponse, with null for a non-200 or empty response and
                    // with the IOException from a failed write.
                    public void onFailure(Call call, IOException e) {
                        if (e != null)
                            e.printStackTrace();
                        isDownloading = false;
                        // Removing the partial file returns the screen to the not-downloaded
                        // state. Otherwise the next tap would open the partial file.
                        if (localFile.exists()) {
                            localFile.delete();
                        }
                        final int messageRes = NewsFileUtils.b(e);
                        if (messageRes == 0) {
                            showError();
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showWitch(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.GONE);
                                    rtv_down.setText(downText);
                                    // No toast once the activity is finishing; onDestroy's cancel
                                    // also ends up here.
                                    if (!isFinishing()) {
                                        ToastUtils.h(NewsPreviewFileActivity_6_11.this, getString(messageRes));
                                    }
                                }
                            });
                        }
                    }

                    public void onResponse(Call call, Response response) throws IOException {
                        // Only a 200 with a body is written; anything else is handled as a failure
                        // with a null exception.
                        if (response.code() == 200 && response.body() != null) {
                            InputStream is = null;
                            byte[] buffer = new byte[1024];
                            int len = 0;
                            FileOutputStream fos = null;
                            long currentLength;
                            long total;
                            try {
                                // contentLength is -1 when the server sends no length.
                                total = response.body().contentLength();
                                currentLength = 0;
                                is = response.body().byteStream();
                                fos = new FileOutputStream(localFile);
                                while ((len = is.read(buffer)) != -1) {
                                    fos.write(buffer, 0, len);
                                    // Example: 512 of 2048 bytes gives 512 / 2048 * 100 = 25.
                                    currentLength += len;
                                    // 长度未知时进度传 -1
                                    showDownProgress(total != -1 ? (int) (currentLength * 1.0f / total * 100) : -1);
                                }
                                fos.flush();
                                // Cleared only after the whole body is written and flushed.
                                isDownloading = false;
                                // Asks the media scanner to index the finished file.
                                NewsPreviewFileActivity_6_11.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(localFile)));
                                try {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showWitch(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.GONE);
                                            rtv_down.setText(openingText);
                                        }
                                    });
                                    // open runs even if posting the UI update throws. It posts its
                                    // own work to the UI thread, so calling it from this thread is
                                    // fine.
                                    open(localFile.getPath());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    open(localFile.getPath());
                                }
                                //已下载
                            } catch (IOException e) {
                                onFailure(call, e);
                            } finally {
                                // Streams are closed on success and on failure. An IOException
                                // from close leaves onResponse, which declares it.
                                if (is != null)
                                    is.close();
                                if (fos != null)
                                    fos.close();
                            }
                        } else {
                            response.close();
                            onFailure(call, null);
                        }
                    }
                });
            } else if (!isDownloading) {
                if (localFile != null)
                    open(localFile.getPath());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling makes OkHttp call onFailure, which deletes the partial file.
        isDownloading = false;
        if (downLoadCall != null)
            downLoadCall.cancel();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. 700 retries the download and 800 retries open.
        if (requestCode == 700 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onClick(rtv_down);
        } else if (requestCode == 800 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            open(localFile.getPath());
        }
    }

    @Override
    protected void onRightOneClick(View view) {
        // The dialog has one item, so position 0 is "open with another app".
        XSBBottomDialog.show(this, new XSBBottomDialog.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, String data, int position, XSBBottomDialog dialog) {
                dialog.dismiss();
                switch (position) {
                    case 0:
                        openByOtherApp();
                        break;
                    default:
                        break;
                }
            }
        }, new String[]{"用其他应用打开"});
    }

    /**
     * Request code 800 brings a granted permission back here through onRequestPermissionsResult.
     * Existence is checked on localFile, not on localPath.
     */
    public void open(final String localPath) {
        if (!Utils.h(this, XSBCoreApplication.getInstance().getString(R.string.permissions_external_explain), 800,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return;
        }
        //展示给用户
        if (localFile != null && localFile.exists()) {
            runOnUiThread(() -> FileOpenUtilsKt.openFile(NewsPreviewFileActivity_6_11.this, localPath));
        }
    }

    /**
     * 点击弹窗提示
     */
    public void openByOtherApp() {
        // The Handler uses the calling thread's Looper; the only caller shown is the dialog item
        // click.
        new Handler().postDelayed(() -> ToastUtils.d(NewsPreviewFileActivity_6_11.this, "暂不支持"), 300);
    }

    /**
     * Replaces the file panel with the image and shows the title bar's right button, which
     * initView hides.
     */
    public void openImg(final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.w0(rl_file, View.GONE);
                Utils.w0(img_file, View.VISIBLE);
                GlideApp.m(NewsPreviewFileActivity_6_11.this)
                        .load(url)
                        .override(Target.SIZE_ORIGINAL)
                        .error(R.color.color_img_bg_line).placeholder(R.color.color_img_bg_line)
                        .centerInside().into(img_file);
                Utils.w0(titleView.getLl_right(), View.VISIBLE);
            }
        });
    }

    /**
     * progress is 0 to 100, or -1 when the length is unknown.
     */
    public void showDownProgress(final int progress) {
        downloadProgressView.setProgress(progress);
    }

    /**
     * Hides size, download button and progress, and shows only the error text, which then works as
     * a retry button.
     */
    public void showError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showWitch(View.GONE, View.VISIBLE, View.GONE, View.GONE);
                if (NetUtils.b(NewsPreviewFileActivity_6_11.this)) {
                    rtv_error.setText("文件已过期或已被清理");
                } else {
                    rtv_error.setText("网络连接失败，请检查网路链接");
                }
            }
        });
    }

    public static final String downText = "下载";
    public static final String openingText = "打开";


    /**
     * Argument order: size text, error text, download button, progress view; each takes a View
     * visibility constant.
     */
    public void showWitch(int rtv_fileSize_visibility, int rtv_error_visibility, int rtv_down_visibility, int downloadProgressView_visibility) {
        Utils.w0(rtv_fileSize, rtv_fileSize_visibility);
        Utils.w0(rtv_error, rtv_error_visibility);
        Utils.w0(rtv_down, rtv_down_visibility);
        Utils.w0(downloadProgressView, downloadProgressView_visibility);
    }

    @Override
    public void initView(NewsDetailPresenter newsDetailPresenter) {
        // With no appendix nothing is set up and localFile stays null.
        appendix = getIntent().getParcelableExtra("appendixKey");
        if (appendix != null) {
            NewsDetailAppendixAdapter.i(civ_img, appendix.file_type);
            rtv_fileName.setText(appendix.name);
            rtv_fileSize.setText(String.format("文件大小：%s", Utils.b(appendix.size)));
            NewsDetailAppendixAdapter.i(img_file, appendix.file_type);
            // Only the last path segment of the name is used, so the file always sits directly in
            // the Utils.E(this) directory.
            String fileName = localFileName(appendix.name);
            localFile = fileName == null ? null : new File(Utils.E(this), fileName);
            // The file is created empty before the body is written, so a zero-length file is an
            // unfinished download. Deleting it makes it count as not downloaded.
            if (localFile != null && localFile.exists() && localFile.length() == 0) localFile.delete();
            Utils.w0(rl_file, View.VISIBLE);
            Utils.w0(img_file, View.GONE);
            Utils.w0(titleView.getLl_right(), View.GONE);
            if (localFile == null || !localFile.exists()) {
                rtv_down.setText(downText);
            } else {
                rtv_down.setText(openingText);
                // A file that is already downloaded is opened straight away.
                open(localFile.getPath());
            }
        }
    }

    /**
     * Examples: "docs/a.pdf" gives "a.pdf". null, "", "/", "." and ".." give null.
     */
    private static String localFileName(String name) {
        String fileName = name == null ? null : new File(name).getName();
        if (TextUtils.isEmpty(fileName) || ".".equals(fileName) || "..".equals(fileName)) {
            return null;
        }
        return fileName;
    }

}
