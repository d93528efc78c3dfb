/*
 * Robolectric tests drive NewsReplyCommentActivity against a local MockWebServer. Each test queues
 * canned responses, launches the activity through start with TYPE_KEY, userName and id extras,
 * types into et_content, and presses tv_send through send. The server is started before each test
 * and shut down after it, so queued responses stay within one test. Results that come back
 * asynchronously, such as the finish after a successful reply and the failure toasts, are awaited
 * with Wait.until before anything is asserted.
 */
package com.pribevan.xsb_news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.pribevan.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class NewsReplyCommentActivityTest {
    private final MockWebServer server = new MockWebServer();

    /** The port that R.string.comment_server names. */
    @Before
    public void setUp() throws IOException {
        // The port is fixed because the activity targets a set address rather than one the test
        // picks. If the port is already bound, setUp throws IOException.
        server.start(18089);
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    /**
     * setup() runs the activity through create, start and resume, so its views are ready to use.
     * The id is always "42", and the reply test expects that value in the request body.
     */
    private static NewsReplyCommentActivity start(int type, String userName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsReplyCommentActivity.class)
                .putExtra("TYPE_KEY", type).putExtra("userName", userName).putExtra("id", "42");
        return Robolectric.buildActivity(NewsReplyCommentActivity.class, intent).setup().get();
    }

    /**
     * Idling the main looper runs the callbacks the click posted before the test inspects any
     * state.
     */
    private static void send(NewsReplyCommentActivity activity) {
        activity.tv_send.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void replyIsPostedThenToastedAndClosed() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\"}"));
        // With type 1 and a user name, the hint reads "回复" plus the name and a colon, and cv_card
        // is hidden.
        NewsReplyCommentActivity activity = start(1, "小明");
        assertEquals("回复小明:", activity.et_content.getHint().toString());
        assertEquals(View.GONE, activity.cv_card.getVisibility());
        assertTrue(activity.et_content.hasFocus());
        activity.et_content.setText("好");
        // The cursor sits after "好", so the first emoji button inserts at index 1, which gives
        // "好😀".
        activity.et_content.setSelection(1);
        activity.ll_emoji.getChildAt(0).performClick();
        assertEquals("好😀", activity.et_content.getText().toString());

        send(activity);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/comment/reply", request.getPath());
        // The form body is URL-encoded, so it is decoded before the fields are checked in the
        // order content, type, id.
        assertEquals("content=好😀&type=1&id=42", URLDecoder.decode(request.getBody().readUtf8(), "UTF-8"));
        // The test waits for the activity to finish, so the success toast has already been shown
        // when it is checked.
        Wait.until(activity::isFinishing);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failuresToastTheServerMessageAndKeepTheText() throws Exception {
        // The queued responses are used in order. The first send gets a JSON body with a nonzero
        // code, whose msg is toasted. The second send gets HTTP 500, which produces a toast
        // starting with "网络连接失败".
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"msg\":\"评论内容不能为空\"}"));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("oops"));
        NewsReplyCommentActivity activity = start(1, "a");
        activity.et_content.setText("x");
        send(activity);
        Wait.until(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        send(activity);
        Wait.until(() -> ShadowToast.getTextOfLatestToast().startsWith("网络连接失败"));
        // Neither failure closes the screen or clears what was typed.
        assertFalse(activity.isFinishing());
        assertEquals("x", activity.et_content.getText().toString());
    }

    @Test
    public void hintAndLengthCapFollowTheExtras() {
        // The 600 characters exceed both the 200 and the 500 cap.
        char[] text = new char[600];
        Arrays.fill(text, '字');
        // A null userName leaves only "回复:" as the hint.
        NewsReplyCommentActivity reply = start(1, null);
        assertEquals("回复:", reply.et_content.getHint().toString());
        reply.et_content.setText(new String(text));
        assertEquals("200/200", reply.tv_length.getText().toString());
        NewsReplyCommentActivity comment = start(0, "a");
        comment.et_content.setText(new String(text));
        // Checking the field length as well as the counter shows the text was cut to 500, not just
        // reported as 500.
        assertEquals(500, comment.et_content.length());
        assertEquals("500/500", comment.tv_length.getText().toString());
    }
}
