/*
 * Runs the feedback screen under Robolectric through AppHost. Taps and typing fill the form,
 * pickImage answers the image request the screen sends out, and the checks read what arrived on
 * the upload and feedback paths. Each test first counts the posts already made on those paths and
 * passes that count to bodiesSince, so only its own requests are checked. The image helpers count
 * and delete only cells whose delete button is shown. Some tests point a Const URL at an
 * unreachable address to reach the failure paths.
 */
package com.leon.base.activity;

import static com.leon.base.StandIn.bodiesSince;
import static com.leon.base.StandIn.latestToast;
import static com.garvivo.szbyima.host.AppHost.posted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvivo.szbyima.host.AppHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.ImagePickerActivity;
import com.leon.base.utils.Const;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Feedback: the screen, the system image picker (Android 13 and later, as SDK 35 runs), the
 * upload, the feedback request and its answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class FeedbackActivityTest {

    /**
     * Path the feedback form is posted to; its JSON body is checked field by field, including the
     * key feedbackContennt as the screen sends it.
     */
    private static final String FEEDBACK = "/renren-api/api/appUser/feedback/save";
    /**
     * Path the picked image is posted to. The file.src of that body must come back as picUrl in
     * the feedback body.
     */
    private static final String UPLOAD = "/renren-admin/sys/oss/uploadApp";

    /**
     * A new host for each test, closed in tearDown.
     */
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void feedbackWithTypeAndPickedImageIsUploadedSentAndClosesTheScreen() {
        FeedbackActivity screen = host.start(FeedbackActivity.class);
        // Counts taken before any tap, so bodiesSince later sees only the posts this test causes.
        int uploads = posted(UPLOAD).size();
        int feedbacks = posted(FEEDBACK).size();

        // Selecting type 1 turns its label white, and its type reaches the body as 使用问题.
        host.tap("type_1_tv");
        assertEquals(Color.WHITE, ((TextView) host.find("type_1_tv")).getCurrentTextColor());
        // 205 characters go in, but the field keeps 200 and the counter reads 200/200, so
        // over-long input is cut at the limit rather than refused.
        host.type("edt_message", repeat('长', 205));
        assertEquals("200/200", text("tv_message_number"));
        assertEquals(200, text("edt_message").length());
        // The counter then reads 6/200, so typing replaces the whole field: the six new characters
        // are all that remain.
        host.type("edt_message", "日历页打不开");
        assertEquals("6/200", text("tv_message_number"));
        host.type("edt_contact", "user@example.com");

        pickImage(screen, "content://media/external/images/media/7");
        assertEquals("the picked image is listed", 1, shownImages());
        // With one image listed, the add cell is still offered.
        assertNotNull("room for more images", host.find("add_tv"));

        host.tap("btn_commit");
        // Two seconds cover the upload and then the feedback request, which carries the upload's
        // src.
        host.waitFor(2000);

        JsonArray uploaded = bodiesSince(UPLOAD, uploads);
        assertEquals(1, uploaded.size());
        String src = uploaded.get(0).getAsJsonObject().getAsJsonObject("file").get("src").getAsString();
        JsonArray sent = bodiesSince(FEEDBACK, feedbacks);
        assertEquals(1, sent.size());
        JsonObject body = sent.get(0).getAsJsonObject();
        assertEquals("日历页打不开", body.get("feedbackContennt").getAsString());
        assertEquals("使用问题", body.get("type").getAsString());
        assertEquals("user@example.com", body.get("contactInformation").getAsString());
        // The feedback points at the uploaded image: picUrl equals the src read from the upload
        // body.
        assertEquals(src, body.get("picUrl").getAsString());
        assertEquals("提交反馈成功", latestToast());
        assertTrue("success closes the screen", screen.isFinishing());
    }

    @Test
    public void emptyMessageRefusedAnswerAndLostConnectionKeepTheScreen() {
        FeedbackActivity screen = host.start(FeedbackActivity.class);
        int feedbacks = posted(FEEDBACK).size();

        // With nothing typed, the screen refuses locally: a toast, and no request on the feedback
        // path.
        host.tap("btn_commit");
        assertEquals("请编辑意见与建议", latestToast());
        assertEquals(0, bodiesSince(FEEDBACK, feedbacks).size());

        // Blanks pass the screen's check; the server refuses them.
        host.type("edt_message", "   ");
        host.tap("btn_commit");
        // One post proves that the blank text went out and was answered with the server's refusal.
        assertEquals(1, bodiesSince(FEEDBACK, feedbacks).size());
        assertEquals("反馈内容不能为空", latestToast());
        assertFalse(screen.isFinishing());
        // The decor view is the top root again, so no other window is left over the form after the
        // answer.
        assertEquals("the form is in front again", screen.getWindow().getDecorView(), host.topRoot());

        host.type("edt_message", "无法连接时");
        // With the backend unreachable, the submit ends in the failure toast and the screen stays
        // in front.
        Const.BASE_URL = AppHost.unreachableUrl();
        host.tap("btn_commit");
        assertEquals("提交反馈失败", latestToast());
        assertFalse(screen.isFinishing());
        assertEquals(screen, host.foreground());
    }

    @Test
    public void afterAFailedSubmitWithAnImageTheListStillWorks() {
        FeedbackActivity screen = host.start(FeedbackActivity.class);
        int feedbacks = posted(FEEDBACK).size();
        pickImage(screen, "content://media/external/images/media/9");
        host.type("edt_message", "   "); // the server refuses blanks
        host.tap("btn_commit");
        // The post is polled for up to 5 s, and settle then lets the refusal reach the screen
        // before the toast is read.
        host.waitUntil(() -> bodiesSince(FEEDBACK, feedbacks).size() == 1, 5000);
        host.settle();
        assertEquals("反馈内容不能为空", latestToast());
        assertNotNull("room for more images", host.find("add_tv"));
        // A delete still works on the list after the failed submit.
        deleteShownImage();
        assertEquals(0, shownImages());

        pickImage(screen, "content://media/external/images/media/10");
        host.type("edt_message", "上传不了时");
        // Only the upload address is unreachable now, so this submit fails before any feedback
        // request.
        Const.UPLOAD_URL = AppHost.unreachableUrl();
        host.tap("btn_commit");
        host.settle();
        assertEquals("the form is in front again", screen.getWindow().getDecorView(), host.topRoot());
        // Only the refused blank submit reached the feedback path: the failed upload sent no
        // second one.
        assertEquals(feedbacks + 1, posted(FEEDBACK).size());
        // The image picked for the failed submit is still listed, and the add cell remains.
        assertEquals(1, shownImages());
        assertNotNull(host.find("add_tv"));
    }

    @Test
    public void belowRelease13TheLibraryPickerFillsTheListAndACancelKeepsIt() {
        // A release below 13 makes the add cell open the library's ImagePickerActivity instead of
        // sending the system content request.
        ShadowBuild.setVersionRelease("12");
        FeedbackActivity screen = host.start(FeedbackActivity.class);
        host.tap("add_tv");
        Activity picker = host.foreground();
        assertTrue(picker instanceof ImagePickerActivity);
        // The picker answers with a file path in the cache directory, and the list shows it as one
        // image.
        picker.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES,
                new ArrayList<>(Collections.singletonList(screen.getCacheDir() + "/a.png"))));
        picker.finish();
        host.settle();
        assertEquals(1, shownImages());

        host.tap("add_tv");
        // Backing out of the picker returns no result, and the listed image and the add cell stay.
        host.back(); // the picker closes without a choice
        assertEquals(screen, host.foreground());
        assertNotNull(host.find("add_tv"));
        deleteShownImage();
        assertEquals(0, shownImages());
        assertNotNull(host.find("add_tv"));
    }

    @Test
    public void afterACancelledPickTheImageCanStillBeDeleted() {
        FeedbackActivity screen = host.start(FeedbackActivity.class);
        pickImage(screen, "content://media/external/images/media/8");
        assertEquals(1, shownImages());
        host.tap("add_tv");
        // The latest intent that left the app is the picker request pickImage would answer.
        Intent picker = host.leftApp().get(host.leftApp().size() - 1);
        // A cancel with no data must leave the list as it was: one image, still deletable.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_CANCELED, null);
        host.settle();
        assertEquals(1, shownImages());
        deleteShownImage();
        assertEquals(0, shownImages());
        assertNotNull("the add cell stays", host.find("add_tv"));
    }

    /** Taps the add cell, agrees to the photo access when asked, and answers the system picker with an image. */
    private void pickImage(Activity screen, String uri) {
        host.tap("add_tv");
        // The photo-access prompt comes only on the first pick, so its confirm button is tapped
        // only when found.
        if (host.find("confirm_tv") != null) { // asked once, then remembered
            host.tap("confirm_tv");
        }
        // The last intent that left the app must be a GET_CONTENT request for any image type.
        Intent picker = host.leftApp().get(host.leftApp().size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());

        // A 40×30 PNG is registered under the uri, so the screen can read real image bytes through
        // its ContentResolver.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(screen.getContentResolver()).registerInputStream(Uri.parse(uri), new ByteArrayInputStream(png.toByteArray()));
        // Delivers OK with the uri as data, as the system picker would, to the request the screen
        // made.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
        host.settle();
    }

    /** Taps the delete button of the first image shown. */
    private void deleteShownImage() {
        RecyclerView list = (RecyclerView) host.find("img_rv");
        // Cells whose delete button is hidden are skipped; the first shown one is clicked, then
        // the loop stops.
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View delete = list.getChildAt(i).findViewById(com.leon.base.R.id.delete_tv);
            if (delete.isShown()) {
                delete.performClick();
                break;
            }
        }
        host.settle();
    }

    /** The image cells shown in the list (each with its delete button). */
    private int shownImages() {
        RecyclerView list = (RecyclerView) host.find("img_rv");
        int shown = 0;
        // Counts only cells whose delete button is shown, so a cell without a shown delete button
        // is not counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(com.leon.base.R.id.delete_tv).isShown()) {
                shown++;
            }
        }
        return shown;
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    private static String repeat(char c, int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(c);
        }
        return builder.toString();
    }
}
