/*
 * Robolectric tests that drive NewsPreviewFileActivity_6_11 against a local MockWebServer. Each
 * test starts the screen with an Appendix extra, clicks its views, and uses Wait.until while the
 * download runs on another thread. They cover permission-gated download and reopening a saved
 * file, error text and toast paths with retries, ignoring taps mid-download and deleting the
 * partial file on destroy, and the title-bar menu, image preview and swipe-back gesture.
 */
package com.pribevan.xsb_news.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pribevan.Wait;
import com.pribevan.utils.NewsFileUtils;
import com.pribevan.utils.Utils;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.Appendix;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class NewsPreviewFileActivityTest {
    /**
     * Each test instance gets a fresh server. Queued responses are served in order, and its
     * request count shows how many downloads were attempted.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws IOException {
        // Shutting down frees the port for the next test.
        server.shutdown();
    }

    /**
     * setup() runs create, start, post-create, resume and visible, so views are bound and laid out
     * before any click.
     */
    private ActivityController<NewsPreviewFileActivity_6_11> start(String url) {
        Appendix appendix = new Appendix();
        appendix.name = "docs/report.pdf";
        appendix.file_url = url;
        appendix.file_type = "pdf";
        // Utils.b shows 1536 bytes as "1.50KB", since 1536 / 1024 = 1.5.
        appendix.size = 1536;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsPreviewFileActivity_6_11.class)
                .putExtra("appendixKey", appendix);
        return Robolectric.buildActivity(NewsPreviewFileActivity_6_11.class, intent).setup();
    }

    /**
     * Grants both storage permissions application-wide, so later permission checks pass.
     */
    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
    }

    private static void click(View view) {
        view.performClick();
        // Runs posted main-thread work, such as toasts and text updates, before the test asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void downloadsAfterThePermissionThenOpens() throws Exception {
        server.enqueue(new MockResponse().setBody("hello"));
        NewsPreviewFileActivity_6_11 activity = start(server.url("/report.pdf").toString()).get();
        assertEquals("docs/report.pdf", activity.rtv_fileName.getText().toString());
        assertEquals("文件大小：1.50KB", activity.rtv_fileSize.getText().toString());
        assertEquals("下载", activity.rtv_down.getText().toString());

        click(activity.rtv_down);
        // Without storage permission the tap only requests it, under code 700, and makes no
        // request to the server.
        assertEquals(700, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(0, server.getRequestCount());
        // Empties the queue of started activities so the viewer intent is the first one seen
        // below.
        shadowOf(activity).clearNextStartedActivities();
        grantStorage();
        // Grant result 0 equals PackageManager.PERMISSION_GRANTED; the callback is invoked as the
        // system would after the dialog.
        activity.onRequestPermissionsResult(700, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{0});
        // The download finishes on another thread, so a viewer intent appearing means the file was
        // saved and opened.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // The type is resolved from the pdf extension.
        assertEquals("application/pdf", viewer.getType());
        assertEquals("hello", new String(Files.readAllBytes(activity.localFile.toPath())));
        assertEquals("打开", activity.rtv_down.getText().toString());
        // The progress text keeps its final 100% after completion.
        assertEquals("下载中 100%", activity.downloadProgressView.getText().toString());

        // Downloaded already: the next screen for it opens the file at once.
        NewsPreviewFileActivity_6_11 again = start(server.url("/report.pdf").toString()).get();
        assertEquals("打开", again.rtv_down.getText().toString());
        assertEquals(Intent.ACTION_VIEW, shadowOf(again).getNextStartedActivity().getAction());
        // Still one request, because the second screen found the saved file and downloaded
        // nothing.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void failuresShowTheErrorTextOrToast() throws Exception {
        grantStorage();
        // An empty URL is turned away with a toast before any request.
        NewsPreviewFileActivity_6_11 empty = start("").get();
        click(empty.rtv_down);
        assertEquals("地址无效", ShadowToast.getTextOfLatestToast());

        // Responses are used one per download attempt in order: two 404s, then a body cut off
        // mid-transfer, which matches the three requests counted at the end.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setBody("hello").setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        NewsPreviewFileActivity_6_11 activity = start(server.url("/gone.pdf").toString()).get();
        click(activity.rtv_down);
        Wait.until(() -> activity.rtv_error.getVisibility() == View.VISIBLE);
        // A 404 carries no exception, so NewsFileUtils.b gives 0 and the screen shows its own
        // error text.
        assertEquals("文件已过期或已被清理", activity.rtv_error.getText().toString());
        // A failed download leaves no partial file behind.
        assertFalse(activity.localFile.exists());

        // The error text retries; offline it says so.
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes NetUtils.b report offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(activity.rtv_error);
        // While offline, a failed retry shows the network message in the error text.
        Wait.until(() -> activity.rtv_error.getText().toString().startsWith("网络连接失败"));

        click(activity.rtv_error);
        // A body cut mid-transfer is an IOException other than a timeout, so NewsFileUtils.b picks
        // news_download_fail and it shows as a toast.
        Wait.until(() -> app.getString(R.string.news_download_fail).equals(ShadowToast.getTextOfLatestToast()));
        // After a failure the button returns to its download label.
        assertEquals("下载", activity.rtv_down.getText().toString());
        assertFalse(activity.localFile.exists());
        assertEquals(3, server.getRequestCount());

        // Unknown host and refused connection both map to 0, deferring to the screen's text, while
        // a timeout gets its own message.
        assertEquals(0, NewsFileUtils.b(new UnknownHostException()));
        assertEquals(0, NewsFileUtils.b(new ConnectException()));
        assertEquals(R.string.news_download_timeout, NewsFileUtils.b(new SocketTimeoutException()));
        assertEquals("512B", Utils.b(512));
        // 2097152 / 1024 = 2048 KB, which reaches 1024, so one more division gives 2.00MB.
        assertEquals("2.00MB", Utils.b(2 * 1024 * 1024));
        // 2^40 bytes divides down to 1024 at GB, the last unit, where the loop stops, giving
        // "1024.00GB".
        assertEquals("1024.00GB", Utils.b(1L << 40));
    }

    @Test
    public void tapsWhileDownloadingStartNothingAndLeavingCancels() throws Exception {
        grantStorage();
        // 64 KB sent at 1 KB per 100 ms takes about 6.4 s, which leaves time to tap again
        // mid-download.
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[64 * 1024]))
                .throttleBody(1024, 100, TimeUnit.MILLISECONDS));
        ActivityController<NewsPreviewFileActivity_6_11> controller = start(server.url("/big.pdf").toString());
        NewsPreviewFileActivity_6_11 activity = controller.get();
        click(activity.rtv_down);
        // Waits until bytes reach the file, so the second tap lands during the download.
        Wait.until(() -> activity.localFile.length() > 0);
        click(activity.rtv_down);
        // The tap during the download opens nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.finish();
        // Destroying the screen is expected to cancel the download and delete the partial file.
        controller.pause().stop().destroy();
        Wait.until(() -> !activity.localFile.exists());
        // Only the first tap reached the server.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void titleBarMoreMenuAndSwipeBack() throws Exception {
        NewsPreviewFileActivity_6_11 activity = start("").get();
        // For a non-image file the right-hand button starts hidden.
        assertEquals(View.GONE, activity.titleView.getLl_right().getVisibility());
        // performClick fires the listener even on a GONE view, so the menu opens here.
        activity.titleView.getLl_right().performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup items = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // Tapping the first menu item dismisses the dialog; the toast follows later, so the looper
        // is idled 300 ms before checking it.
        click(items.getChildAt(0));
        assertFalse(dialog.isShowing());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("暂不支持", ShadowToast.getTextOfLatestToast());

        // Serves a real PNG from the app's resources so the decoder yields a bitmap.
        server.enqueue(new MockResponse().setBody(new Buffer().write(
                Files.readAllBytes(Paths.get("src/main/res/drawable/news_file_pdf.png")))));
        activity.openImg(server.url("/a.png").toString());
        // Image preview shows the right-hand button and hides the file panel.
        assertEquals(View.VISIBLE, activity.titleView.getLl_right().getVisibility());
        assertEquals(View.GONE, activity.rl_file.getVisibility());
        // The image loads asynchronously, so the test waits for a BitmapDrawable to appear.
        Wait.until(() -> activity.img_file.getDrawable() instanceof BitmapDrawable);

        // The content view's first child is expected to be the swipe-back frame.
        View swipeBack = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        int width = swipeBack.getWidth();
        // Mid-width is outside the left tenth, so even a long swipe is ignored.
        swipe(swipeBack, width / 2f, width);
        assertFalse(activity.isFinishing());
        // x = 1 is inside the left tenth, and moving to 0.8 of the width covers more than a third
        // of it, so the screen finishes.
        swipe(swipeBack, 1, width * 0.8f);
        assertTrue(activity.isFinishing());
    }

    /**
     * Only down and up are sent, because the frame decides on those two x positions alone.
     */
    private static void swipe(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 200, 0));
    }
}
