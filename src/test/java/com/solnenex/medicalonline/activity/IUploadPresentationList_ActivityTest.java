/*
 * Covers the user's uploaded reports: listing them, opening one, adding one and deleting one.
 * Login is done by hand here: a user with id 7 and a token is saved, and the camera and storage
 * permissions are granted before each test. Each screen is built from the intent the previous one
 * started, and the extras are checked against the request parameters the next screen sends. The
 * upload test walks through the form step by step, with a real PNG file standing in for the picked
 * photo. The delete test checks that the list reloads when its activity is paused and resumed.
 */
package com.solnenex.medicalonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.assur.multiphotopicker.model.ImageItem;
import com.assur.multiphotopicker.view.ImageChooseActivity;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.my.PhysicalExamination_Activity;
import com.solnenex.medicalonline.testing.Backend;
import com.solnenex.medicalonline.testing.Screens;
import com.solnenex.medicalonlineapp.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;

/** The user's own reports, from the list to a new upload and to one report. */
@RunWith(RobolectricTestRunner.class)
public class IUploadPresentationList_ActivityTest {
    @Rule
    public Backend backend = new Backend();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void login() {
        // Id 7 is what the list sends as member_id. The granted permissions let the photo step
        // reach the picker without a prompt.
        UserInfo user = new UserInfo();
        user.setId(7);
        user.setToken("tok");
        MyApplication.getInstance().saveUserInfo(user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * A single report, id 12, nested under data.data as the list expects.
     */
    private static final String LIST = "{\"errCode\":0,\"msg\":\"\",\"data\":{\"data\":[{\"id\":12,\"name\":\"年度体检\",\"hospital\":\"市一院\",\"reported_at\":\"2024-03-05\"}]}}";

    @Test
    public void listedReportOpensItsDetail() throws Exception {
        backend.reply(ApiUrls.UPLOAD_PRESENTATION_LIST, LIST);
        PhysicalExamination_Activity menu = Robolectric.buildActivity(PhysicalExamination_Activity.class).setup().get();
        // ll_03 on the physical examination screen opens the report list.
        menu.findViewById(R.id.ll_03).performClick();
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(IUploadPresentationList_Activity.class.getName(), open.getComponent().getClassName());
        IUploadPresentationList_Activity list = Robolectric.buildActivity(IUploadPresentationList_Activity.class, open).setup().get();
        assertEquals("7", backend.request(ApiUrls.UPLOAD_PRESENTATION_LIST).param("member_id"));
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // The row that holds tv_reportName is the one clicked to open that report.
        View row = Screens.recyclerRow(recycler, R.id.tv_reportName);
        assertEquals("年度体检", ((TextView) recycler.findViewById(R.id.tv_reportName)).getText().toString());
        row.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(IuploadPresentationDetail_Activity.class.getName(), detail.getComponent().getClassName());
        // The report id goes to the detail screen as a string extra.
        assertEquals("12", detail.getStringExtra("id"));

        backend.reply(ApiUrls.UPLOAD_PRESENTATION_DETAIL, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"name\":\"年度体检\",\"hospital\":\"市一院\",\"reported_at\":\"2024-03-05\",\"images\":[\"a.jpg\"],\"patient\":{\"name\":\"张三\",\"sex\":1,\"age\":30}}}");
        IuploadPresentationDetail_Activity shown = Robolectric.buildActivity(IuploadPresentationDetail_Activity.class, detail).setup().get();
        // The detail screen sends that extra as report_id.
        assertEquals("12", backend.request(ApiUrls.UPLOAD_PRESENTATION_DETAIL).param("report_id"));
        TextView hospital = shown.findViewById(R.id.tv_hospitalName);
        // The hospital line joins the hospital, the patient's name, sex 1 shown as 男, and the age
        // followed by 岁, separated by two spaces. It fills after the reply, hence the wait.
        assertTrue(Backend.await(() -> hospital.getText().toString().equals("市一院  张三  男  30岁")));
    }

    @Test
    public void newReportIsCheckedThenSentWithItsPhoto() throws Exception {
        backend.reply(ApiUrls.UPLOAD_PRESENTATION_LIST, LIST);
        // One patient, id 4. The form picks that patient by itself, and its id is sent as
        // patient_id.
        backend.reply(ApiUrls.memberListUrl, "{\"errCode\":0,\"msg\":\"\",\"data\":[{\"id\":4,\"name\":\"张三\",\"sex\":1,\"age\":30}]}");
        backend.reply(ApiUrls.uploadUrl, "{\"errCode\":0,\"msg\":\"\",\"data\":{}}");
        IUploadPresentationList_Activity list = Robolectric.buildActivity(IUploadPresentationList_Activity.class).setup().get();
        list.findViewById(R.id.action_bar_rightText).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(AddIPresentation_Activity.class.getName(), add.getComponent().getClassName());
        AddIPresentation_Activity form = Robolectric.buildActivity(AddIPresentation_Activity.class, add).setup().get();
        TextView patient = form.findViewById(R.id.tv_patient);
        assertTrue(Backend.await(() -> patient.getText().toString().equals("张三 男 30岁")));

        form.findViewById(R.id.action_bar_rightText).performClick();
        // Saving without a report name is refused with a toast before anything is sent.
        assertEquals("请输入报告名称", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the looper ran

        ((EditText) form.findViewById(R.id.et_presentationName)).setText("年度体检");
        ((EditText) form.findViewById(R.id.et_hospital)).setText("市一院");
        form.findViewById(R.id.tv_time).performClick();
        // Month index 2 shows as 03, so the month passed to pickDate counts from zero.
        Screens.pickDate(2024, 2, 5);
        assertEquals("2024-03-05", ((TextView) form.findViewById(R.id.tv_time)).getText().toString());

        GridView grid = form.findViewById(R.id.gridview);
        // Tapping the first grid cell opens a chooser dialog. Its item 1 starts the image picker
        // for a result.
        grid.performItemClick(null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(ImageChooseActivity.class.getName(), pick.getComponent().getClassName());
        // A real 300 by 300 PNG is written so the form can read the picked file from its path.
        File photo = tmp.newFile("p.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.sourcePath = photo.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // The result hands back the picked item in a list under image_list, with only sourcePath
        // set.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("image_list", picked));
        shadowOf(Looper.getMainLooper()).idle();

        form.findViewById(R.id.action_bar_rightText).performClick();
        // The name arrives URL-encoded and is decoded with UTF-8 before comparing. The date is
        // sent in the shown format, and the photo goes as the single file part.
        assertEquals("年度体检", URLDecoder.decode(backend.request(ApiUrls.uploadUrl).param("name"), "UTF-8"));
        assertEquals("2024-03-05", backend.request(ApiUrls.uploadUrl).param("reported_at"));
        assertEquals("4", backend.request(ApiUrls.uploadUrl).param("patient_id"));
        assertEquals(1, backend.request(ApiUrls.uploadUrl).files.size());
        // The form closes once the upload reply is handled.
        assertTrue(Backend.await(form::isFinishing));
    }

    @Test
    public void deletingAReportAsksFirstAndTheListReloadsOnReturn() throws Exception {
        backend.reply(ApiUrls.UPLOAD_PRESENTATION_LIST, LIST);
        backend.reply(ApiUrls.UPLOAD_PRESENTATION_DELETE, "{\"errCode\":0,\"msg\":\"\",\"data\":{\"id\":12}}");
        ActivityController<IUploadPresentationList_Activity> list = Robolectric.buildActivity(IUploadPresentationList_Activity.class).setup();
        backend.request(ApiUrls.UPLOAD_PRESENTATION_LIST);
        IuploadPresentationDetail_Activity detail = Robolectric.buildActivity(IuploadPresentationDetail_Activity.class,
                new Intent().putExtra("id", "12")).setup().get();
        detail.findViewById(R.id.action_bar_rightText).performClick();
        // The first try is cancelled, and the looper is drained before the second try confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_custom_dialog_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.action_bar_rightText).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_custom_dialog_sure).performClick();
        // Confirming sends the detail screen's id extra as report_id.
        assertEquals("12", backend.request(ApiUrls.UPLOAD_PRESENTATION_DELETE).param("report_id"));
        assertTrue(Backend.await(detail::isFinishing));
        // Only one delete request reached the server, so the cancelled dialog sent none.
        assertEquals(1, backend.server.requests().stream().filter(r -> ApiUrls.UPLOAD_PRESENTATION_DELETE.endsWith(r.path)).count());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        int before = backend.server.requests().size();
        // Pausing and resuming the list activity makes it load again, starting from page 1.
        list.pause().resume();
        assertTrue(Backend.await(() -> backend.server.requests().size() > before));
        assertEquals("1", backend.request(ApiUrls.UPLOAD_PRESENTATION_LIST).param("page"));
    }
}
