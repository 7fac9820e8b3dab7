/*
 * Lets the signed-in user file a medical report with a name, a hospital, a date, a chosen examinee
 * and up to nine photos. loadContent fetches the examinee list and shows the entry at memberIndex.
 * Photos come from the camera (request code 1) or the picker (request code 2), and buildFile
 * downscales each one into three index-aligned lists that the grid and the delete dialog share.
 * Submitting checks the fields in a fixed order, then upLoad posts a signed multipart request on a
 * background thread and closes the screen once the server answers 200.
 */
package com.solnenex.medicalonline.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.assur.multiphotopicker.model.ImageItem;
import com.assur.multiphotopicker.view.ImageChooseActivity;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.DiagPeopleInfo;
import com.solnenex.medicalonline.diagnosis.AddDiagPeopleActivity;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.logger.AppLogger;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicle.online.publish.ImageUtil;
import com.solnenex.medicle.online.publish.PublishFileUtil;
import com.solnenex.medicle.online.publish.PublishedImageAdapter;
import com.solnenex.view.gridview.GrapeGridView;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

public class AddIPresentation_Activity extends ErshuBaseActivity {

    /**
     * Examinees returned by the server; the whole list is replaced on each successful fetch and is
     * read only through memberIndex or an adapter position.
     */
    private List<DiagPeopleInfo> members = new ArrayList<>();
    /**
     * Position in members of the selected examinee. MemberAdapter writes it, and showMember and
     * the submit path read it; starting at 0 makes the first fetched member the default choice.
     */
    private int memberIndex = 0;

    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.action_bar_rightText)
    TextView actionBarRightText;
    @BindView(R.id.tv_patient)
    TextView tvPatient;
    @BindView(R.id.et_presentationName)
    EditText etPresentationName;
    @BindView(R.id.et_hospital)
    EditText etHospital;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.gridview)
    GrapeGridView gridview;
    /**
     * Grid adapter fed from bitmaps; it is given the list again after every add or remove so the
     * grid redraws.
     */
    private PublishedImageAdapter photoAdapter;
    /**
     * Downscaled previews. Entry i here, in imageNames and in imageFiles all describe the same
     * photo, and grid position i maps to that index.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * File names including the ".jpg" suffix, kept so PublishFileUtil.delFile can remove a photo
     * when the user deletes it.
     */
    private List<String> imageNames = new ArrayList<>();
    /**
     * Saved scaled files; this list, not bitmaps, is what gets uploaded.
     */
    private List<File> imageFiles = new ArrayList<>();
    /**
     * Created anew on each tap of the date field, then updated by dateSetListener with the picked
     * day.
     */
    private Calendar calendar;
    /**
     * Built in initData and handed to every DatePickerDialog opened from onViewClicked.
     */
    DatePickerDialog.OnDateSetListener dateSetListener;


    /**
     * Sends a GET with member_id and token to the member list URL under a loading dialog. Both
     * failure overloads close the dialog and show a toast, and success either shows the server's
     * msg or stores the data array.
     */
    private void loadMembers() {
        final Dialog loadingDialog = LoadingDialog.showDialog(context);
        RequestParams params = new RequestParams();
        String url = ApiUrls.memberListUrl;
        params.put("member_id", loginUser.getId());
        params.put("token", loginUser.getToken());

        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                UrlUtil.getObjectData(response);
                // The response is turned into a string by UrlUtil.getObjectData and parsed with
                // fastjson, so fields are read through getIntValue and getString.
                com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(UrlUtil.getObjectData(response));
                // A nonzero errCode is a server-side refusal: its msg is shown and members keeps
                // its old contents.
                if (json.getIntValue("errCode") != 0) {
                    Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (json.getIntValue("errCode") == 0) {
                    members = com.alibaba.fastjson.JSON.parseArray(json.getString("data"), DiagPeopleInfo.class);
                    // tvPatient is filled only when at least one member came back; with an empty
                    // list the field stays blank and submit asks the user to add an examinee.
                    if (members != null && members.size() != 0) {
                        showMember();
                    }
                }

            }

        });
    }

    /**
     * Returns the number of photos, or 0 when the list is null. The grid treats a tapped position
     * equal to this count as the add-photo cell, and selectImage uses it to work out how many more
     * photos may be picked.
     */
    private int getPhotoCount() {
        if (bitmaps == null) {
            return 0;
        }
        return bitmaps.size();
    }

    /**
     * Shows the examinee chooser as a full-width popup at the bottom of the view with id main. It
     * is focusable and gets a solid white background, and its list rows, add button and cancel
     * button all dismiss it.
     */
    private void showMemberPopup() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View showView = layoutInflater.inflate(R.layout.popwindow_diag_member_layout, null);
        final PopupWindow popupWindow = new PopupWindow(showView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xFFFFFFFF);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style); //设置动画
        // The popup is shown before the list adapter is attached; rows fill in once the adapter is
        // set a few lines below.
        popupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM, 0, 0);
        ListView listView = showView.findViewById(R.id.memberLV);
        // The adapter receives the popup so that choosing a row can close it.
        MemberAdapter memberAdapter = new MemberAdapter(popupWindow);
        listView.setAdapter(memberAdapter);
        showView.findViewById(R.id.add_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the screen for adding an examinee and closes the chooser; the shown code
                // has no step here that reloads members.
                AddDiagPeopleActivity.laungh(context);
                popupWindow.dismiss();
            }
        });
        showView.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Layout resource the base activity inflates for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_ipresentation_;
    }

    /**
     * The only load step for this screen is the examinee fetch.
     */
    @Override
    protected void loadContent() {
        loadMembers();
    }

    /**
     * Decodes the image at filePath and scales it to a third of its width and height with integer
     * division, so 3000x4000 becomes 1000x1333. It saves the result under the current millisecond
     * as its name and appends to the three lists in step, so they stay index-aligned.
     */
    public void buildFile(String filePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        Bitmap smallBm = ImageUtil.zoomBitmap(bitmap, bitmap.getWidth() / 3, bitmap.getHeight() / 3);
        // Only the small copy is kept, so the full-size bitmap's memory is released at once.
        bitmap.recycle();
        String name = String.valueOf(System.currentTimeMillis());

        // The scaled copy goes into PublishFileUtil.imageDir, and the returned File is what upLoad
        // later sends.
        File file = ImageUtil.savePhotoToSDCard(smallBm, PublishFileUtil.imageDir, name);

        imageFiles.add(file);
        bitmaps.add(smallBm);
        // The same name plus ".jpg" is stored for deletion by name.
        imageNames.add(name + ".jpg");
        for (int i = 0; i < imageNames.size(); i++) {
        }

        photoAdapter.setList(bitmaps);
    }


    /**
     * Wires the two handlers that need the activity's state: grid taps (add or delete a photo) and
     * the date picker result.
     */
    @Override
    protected void initData() {
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A tap just past the last photo means add; any lower position is an existing
                // photo, which is offered for deletion.
                if (position == getPhotoCount()) {
                    showAlertDialog(true, "提示", new String[]{"拍照", "从图库选择", "取消"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Item indices 0, 1 and 2 become cases 1, 2 and 3, which are camera,
                            // gallery and cancel in the order of the items array.
                            switch (i + 1) {
                                case 1:
                                    // The camera is opened only after CAMERA is granted; a refusal
                                    // leaves a long toast that points the user to system settings.
                                    PermissionsUtil.requestPermission(AddIPresentation_Activity.this, new PermissionListener() {
                                        @Override
                                        public void permissionDenied(@NonNull String[] permission) {
                                            Toast.makeText(AddIPresentation_Activity.this, "拍照权限被拒绝,请到手机设置中打开!", Toast.LENGTH_LONG).show();
                                        }

                                        @Override
                                        public void permissionGranted(@NonNull String[] permission) {
                                            captureImage(PublishFileUtil.imageDir);
                                        }
                                    }, Manifest.permission.CAMERA);
                                    break;
                                case 2:
                                    // The gallery path asks for both storage read and camera
                                    // permission before opening the picker.
                                    PermissionsUtil.requestPermission(AddIPresentation_Activity.this, new PermissionListener() {
                                        @Override
                                        public void permissionDenied(@NonNull String[] permission) {
                                            Toast.makeText(AddIPresentation_Activity.this, "读写权限被拒绝,请到手机设置中打开!", Toast.LENGTH_LONG).show();
                                        }

                                        @Override
                                        public void permissionGranted(@NonNull String[] permission) {
                                            selectImage();
                                        }
                                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                                    break;
                                case 3:
                                    break;
                                default:
                                    return;
                            }
                            // Runs for all three cases, so the chooser closes whether or not a
                            // permission dialog follows.
                            dialogInterface.dismiss();
                        }
                    });

                } else {
                    // Asks before deleting; the positive button removes the photo at the tapped
                    // position and the negative one only closes the dialog.
                    showAlertDialog("提示", "是否删除此图片？", "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The same index is removed from every list so they stay aligned.
                            // imageNames.get must run before imageNames.remove, or the wrong file
                            // would be deleted.
                            bitmaps.remove(position);
                            PublishFileUtil.delFile(imageNames.get(position));
                            imageFiles.remove(position);
                            imageNames.remove(position);
                            photoAdapter.setList(bitmaps);
                            dialogInterface.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                }

            }
        });
        // Stores the picked day in calendar and shows it as year-month-day with two-digit month
        // and day. monthOfYear is zero-based, so monthOfYear 2 with dayOfMonth 7 gives "03" and
        // "07".
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String month = monthOfYear + 1 > 9 ? (monthOfYear + 1) + "" : "0" + (monthOfYear + 1);
                String day = dayOfMonth > 9 ? dayOfMonth + "" : "0" + dayOfMonth;
                String time = year + "-" + month + "-" + day;
                tvTime.setText(time);
            }
        };
    }

    /**
     * Asks the camera app to write a full-size photo to image.jpg at the root of external storage
     * under request code 1. onActivityResult rebuilds the same path to read it back, so the two
     * paths must match.
     */
    public void captureImage(String imageDir) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        startActivityForResult(intent, 1);
    }

    /**
     * Sets the title and shows the right-hand submit text. The grid adapter is bound to the same
     * bitmaps list that buildFile and the delete dialog change.
     */
    @Override
    protected void initView() {
        actionBarText.setText("本人上传报告");
        actionBarRightText.setVisibility(View.VISIBLE);
        actionBarRightText.setText("提交");
        photoAdapter = new PublishedImageAdapter(this, bitmaps);
        gridview.setAdapter(photoAdapter);
        photoAdapter.setList(bitmaps);
    }

    /**
     * Ignores any result other than RESULT_OK. Code 1 reads the fixed camera file; code 2 reads
     * the picker's "image_list" and runs buildFile on each item's sourcePath in the order given.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED)
            return; //表示不返回,或者按返回键
        switch (requestCode) {
            case 1:
                String fileName = Environment.getExternalStorageDirectory() + "/image.jpg";
                buildFile(fileName);
                break;
            case 2:
                List<ImageItem> imageItems = (List<ImageItem>) data.getSerializableExtra("image_list");
                // A picker result without the list adds nothing.
                if (imageItems != null) {
                    for (ImageItem item : imageItems) {
                        buildFile(item.sourcePath);
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Calls PublishFileUtil.deleteDir before the base teardown; buildFile saved the scaled copies
     * under PublishFileUtil.imageDir.
     */
    @Override
    protected void onDestroy() {
        PublishFileUtil.deleteDir();
        super.onDestroy();
    }

    /**
     * Puts the selected examinee position into the saved state under "memberIndex".
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("memberIndex", memberIndex);
    }

    /**
     * Handles three views: the examinee field opens the chooser, the date field opens a date
     * picker on today's date, and the submit text validates and uploads.
     */
    @OnClick({R.id.tv_patient, R.id.action_bar_rightText, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_patient:
                showMemberPopup();
                break;
            case R.id.tv_time:
                // A fresh Calendar makes the picker start on the current date each time it opens.
                calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(context, dateSetListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                break;
            case R.id.action_bar_rightText:
                // The checks run in order and the first one that fails sets text, which is shown
                // once at the bottom. Only a fully valid form reaches upLoad and returns before
                // that toast.
                String name;
                String hospital;
                String reportTime;

                name = etPresentationName.getText().toString().trim();
                String text = "";
                if (name == null || name.equals("")) {
                    text = "请输入报告名称";
                } else {
                    hospital = etHospital.getText().toString().trim();
                    if (hospital == null || hospital.equals("")) {
                        text = "请输入检查医院名称";
                    } else {
                        reportTime = tvTime.getText().toString().trim();
                        if (reportTime == null || reportTime.equals("")) {
                            text = "请输选择报告时间";
                        } else {
                            // Both an empty list and a failed fetch land here, since members then
                            // holds no entries.
                            if (members == null || members.size() == 0) {
                                text = "请添加体检人";
                            } else {
                                // A blank examinee field means showMember never ran, so
                                // memberIndex has no confirmed choice behind it.
                                String patientText = tvPatient.getText().toString().trim();
                                if (patientText == null || patientText.equals("")) {
                                    text = "请选择体检人";
                                } else {
                                    if (imageFiles == null || imageFiles.size() == 0) {
                                        text = "请添加报告";
                                    } else {
                                        // The chosen examinee supplies patient_id, while member_id
                                        // and token always belong to the signed-in user.
                                        DiagPeopleInfo info = members.get(memberIndex);
                                        String memberId = loginUser.getId() + "";
                                        String token = loginUser.getToken();

                                        // The one-argument URLEncoder.encode uses the platform
                                        // default charset. After encoding, name and hospital are
                                        // ASCII, while reportTime is sent as shown on screen.
                                        name = URLEncoder.encode(name);
                                        hospital = URLEncoder.encode(hospital);

                                        String patientId = info.getId() + "";

                                        // Hands everything to the static upload with this activity
                                        // as context, which upLoad later casts to Activity and
                                        // finishes on success.
                                        upLoad(context, imageFiles, memberId, token, name, hospital, reportTime, patientId);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a check failed; text holds that check's message.
                ToastUtil.showBottomToast(text);
                break;
        }
    }

    /**
     * 打开图片选择界面选择图片
     */
    public void selectImage() {
        // Opens the multi-picker with the remaining room out of nine; with four photos already
        // added it allows five more. Results come back under request code 2.
        Intent intent = new Intent(this, ImageChooseActivity.class);
        intent.putExtra("can_add_image_size", 9 - getPhotoCount());
        startActivityForResult(intent, 2);
    }

    /**
     * Two-button confirm dialog that the user can cancel; each listener is called for its button.
     */
    public void showAlertDialog(String title, String message, String buttonText1, String buttonText2, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener1) {
        new AlertDialog.Builder(context)
                .setCancelable(true)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText1, onClickListener)
                .setNegativeButton(buttonText2, onClickListener1)
                .show();
    }

    /**
     * List dialog whose listener gets the tapped item's index; flag decides whether back or an
     * outside tap may cancel it.
     */
    public void showAlertDialog(boolean flag, String title, String[] items, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(context)
                .setCancelable(flag)
                .setTitle(title)
                .setItems(items, onClickListener)
                .show();
    }

    /**
     * Posts the report on a new thread so that network I/O stays off the main thread. Each file
     * goes in as an "images[]" part in list order, then the six text fields, a signature and its
     * timestamp. context must be an Activity, because every UI update and the final finish go
     * through runOnUiThread on it.
     */
    public static void upLoad(final Context context, final List<File> files, final String memberId, final String token, final String name, final String hospital, final String reported_at, final String patient_id) {
        final Dialog loadingDialog = LoadingDialog.showDialog(context);
        final String uploadUrl = ApiUrls.uploadUrl;
        new Thread(
                new Runnable() {
                    @SuppressLint("ShowToast")
                    @Override
                    public void run() {
                        HttpClient httpClient = ManGoHttpClient.getNewHttpClient();
                        try {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AppLogger.i("upload", uploadUrl + "?");
                                }
                            });
                            HttpPost httpPost = new HttpPost(uploadUrl);
                            httpPost.addHeader("charset", "UTF-8");

                            MultipartEntity multipartEntity = new MultipartEntity();

                            for (int i = 0; i < files.size(); i++) {
                                multipartEntity.addPart("images[]", new FileBody(files.get(i)));
                            }
                            RequestParams params = new RequestParams();
                            params.put("member_id", memberId);
                            params.put("token", token);
                            params.put("name", name);
                            params.put("hospital", hospital);
                            params.put("reported_at", reported_at);
                            params.put("patient_id", patient_id);
                            long timestamp = System.currentTimeMillis();
                            // The signature comes from ManGoHttpClient.encode over the same six
                            // values and this timestamp. The body carries both, so the text parts
                            // must hold exactly these values.
                            String signature = ManGoHttpClient.encode(params, timestamp);

                            //设置Body请求参数
                            multipartEntity.addPart("member_id",new StringBody(memberId));
                            multipartEntity.addPart("token", new StringBody(token));
                            multipartEntity.addPart("name", new StringBody(name));
                            multipartEntity.addPart("hospital", new StringBody(hospital));
                            multipartEntity.addPart("reported_at", new StringBody(reported_at));
                            multipartEntity.addPart("patient_id", new StringBody(patient_id));

                            // Signature and timestamp travel as their own parts, next to the
                            // fields they were computed from.
                            multipartEntity.addPart("_token", new StringBody(signature));
                            multipartEntity.addPart("_timestamp", new StringBody(timestamp + ""));

                            httpPost.setEntity(multipartEntity);
                            HttpResponse response = httpClient.execute(httpPost);
                            int statusCode = response.getStatusLine().getStatusCode();
                            // 请求失败
                            if (statusCode == 413) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (loadingDialog != null) {
                                            loadingDialog.dismiss();
                                        }
                                        AppLogger.json("upload", "上传失败");
                                        ToastUtil.showBottomToast("提交失败");
                                    }
                                });
                                return;
                            }
                            if (statusCode == 200) {
                                StringBuilder builder = new StringBuilder();
                                // The body is read line by line and joined without separators,
                                // which a single JSON document survives.
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                                for (String s = bufferedReader.readLine(); s != null; s = bufferedReader.readLine()) {
                                    builder.append(s);
                                }
                                final JSONObject jsonObject = new JSONObject(builder.toString());
                                // The unwrapped response is only logged; the user sees the success
                                // toast after any 200 reply.
                                final com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSON.parseObject(UrlUtil.getObjectData(jsonObject));

                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (loadingDialog != null) {
                                            loadingDialog.dismiss();
                                        }
                                        AppLogger.json("upload", object.toString());
                                        ToastUtil.showBottomToast("提交成功");
                                        ((Activity) context).finish();
                                    }
                                });

                            } else {
                                // Any other status shuts down this client's connections before the
                                // failure toast.
                                httpClient.getConnectionManager().shutdown();
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (loadingDialog != null) {
                                            loadingDialog.dismiss();
                                        }
                                        ToastUtil.showBottomToast("提交失败");
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // Any I/O, JSON or encoding error falls through to the same failure
                            // toast, with the loading dialog closed.
                            e.printStackTrace();
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                    AppLogger.json("upload", "上传失败,异常");
                                    ToastUtil.showBottomToast("提交失败");
                                }
                            });
                        }
                    }
                }
        ).start();
    }

    /**
     * Writes "name sex ageyears" into the examinee field, where sex code 1 shows 男 and any other
     * value shows 女. members must hold an entry at memberIndex.
     */
    public void showMember() {
        DiagPeopleInfo info = members.get(memberIndex);
        String patientText = info.getName() + " " + (info.getSex() == 1 ? "男" : "女") + " " + info.getAge() + "岁";
        tvPatient.setText(patientText);
    }

    /**
     * Backs the chooser's list with members. A tap on a row sets the selection and closes the
     * popup given to the constructor.
     */
    class MemberAdapter extends BaseAdapter {
        PopupWindow popupWindow;

        public MemberAdapter(PopupWindow popupWindow) {
            this.popupWindow = popupWindow;
        }

        @Override
        public int getCount() {
            // Shows zero rows when members is null.
            return members != null ? members.size() : 0;
        }

        /**
         * Neither item nor id is used, because selection runs through each row's own click
         * listener and not the ListView's item clicks.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Reuses recycled rows through the ViewHolder tag. The click listener is set again on each
         * call so that a reused row always acts on its current position.
         */
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.name_item_layout, null);
                viewHolder.nameText = view.findViewById(R.id.name_tv);
                viewHolder.itemLayout = view.findViewById(R.id.item_ll);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            DiagPeopleInfo info = members.get(position);
            viewHolder.nameText.setText(info.getName());
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selection is only the index; showMember reads members again to fill in the
                    // text.
                    memberIndex = position;
                    showMember();

                    popupWindow.dismiss();
                }
            });
            return view;
        }

        /**
         * Holds a row's views so recycling avoids repeated findViewById calls.
         */
        class ViewHolder {
            TextView nameText;
            View itemLayout;
        }
    }
}
