/*
 * Lets the user put a paid question to an expert. It loads the price, the user's patients and the
 * departments from the server, then collects one patient, one department, a description and up to
 * nine images, and uploads them all as a signed multipart POST. onCreate builds the views and
 * listeners, and onResume reloads the info each time the screen comes back, so patients added on
 * another screen appear here. Pictures come through a permission request, then the image picker,
 * then onActivityResult. Submission runs on a worker thread and reports back through handler:
 * message 1 opens the payment screen, and message 0 shows an upload-failure toast.
 */
package com.solnenex.medicalonline.diagnosis;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.github.dfqin.grantor.PermissionsUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.activity.PictureReference_Activity;
import com.solnenex.medicalonline.adapter.ImageGridAdapter;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.DepartmentInfo;
import com.solnenex.medicalonline.bean.DiagPeopleInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.dialog.DeleteDialog;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.BitmapUtil;
import com.solnenex.medicalonline.util.ChineseUtil;
import com.solnenex.medicalonline.util.CommonUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.medicle.online.publish.PublishFileUtil;
import com.solnenex.view.gridview.GrapeGridView;
import com.solnenex.view.viewmy.ListView4ScrollView;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public class ExpertQuestionActivity extends BaseActivity implements View.OnClickListener {
    private TextView priceTv, departmentTv, nameTv;
    private EditText descriptionEt;
    private ListView4ScrollView peopleListView;
    private GrapeGridView gridView;
    /**
     * Wraps the scroll view and switches it between loading, retry and normal states; its retry
     * callback reloads with the loading state shown.
     */
    private EmptyViewManager emptyViewManager;
    private UserInfo userInfo;
    /**
     * Price string from the last successful info load, shown with 元 and passed on to the payment
     * screen.
     */
    private String price;
    private PeopleAdapter peopleAdapter;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Both lists are replaced as a whole by each successful info load; PeopleAdapter reads the
     * patients field on every call, so it picks up the new list.
     */
    private List<DiagPeopleInfo> patients = new ArrayList<>();
    private List<DepartmentInfo> departments = new ArrayList<>();
    /**
     * Indices into patients and departments that are read at submit time; the department index is
     * reset to 0 when a reload returns a shorter list.
     */
    private int selectedPatientIndex = 0;
    private int selectedDepartmentIndex = 0;
    /**
     * Written by the upload thread before it sends message 1, then read by handler when it
     * launches payment.
     */
    private int orderId;

    public static void laungh(Context context) {
        Intent intent = new Intent(context, ExpertQuestionActivity.class);
        context.startActivity(intent);
    }

    /**
     * Local file paths of the compressed copies saved in onActivityResult; selectImage caps the
     * count at nine, and the upload thread reads the same list.
     */
    ArrayList<String> pictures = new ArrayList<>();

    ImageGridAdapter pictureAdapter;

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there;
     * the upload thread reports through it because only the main thread may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    QuickDiagPayActivity.launch(activity, orderId, price);
                    break;
                // Also reached when the server answers 200 with a nonzero errCode, because a new
                // Message has what set to 0 by default.
                case 0:
                    Toast.makeText(activity, "上传失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Must run after initViews, because it uses emptyViewManager and pictureAdapter, which are
     * created there.
     */
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.add_diag_people_ll).setOnClickListener(this);
        findViewById(R.id.department_ll).setOnClickListener(this);
        findViewById(R.id.action_right_IV).setOnClickListener(this);
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadExpertInfo(true);
            }
        });
        if (pictureAdapter != null) {
            pictureAdapter.setOnItemClickListener(new ImageGridAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // The position equal to pictures.size() is the cell one past the last picture,
                    // which is handled as the add slot: with 3 pictures, positions 0–2 open the
                    // large-image viewer and position 3 requests storage and camera permissions
                    // and then calls selectImage.
                    if (position == pictures.size()) {
                        PermissionsUtil.requestPermission(activity, new com.github.dfqin.grantor.PermissionListener() {
                            @Override
                            public void permissionDenied(@NonNull String[] permission) {
                                Toast.makeText(activity, "读写权限被拒绝,请到手机设置中打开!", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void permissionGranted(@NonNull String[] permission) {
                                selectImage();
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                    } else {
                        // 查看大图
                        startActivity(new Intent(activity, PictureReference_Activity.class)
                                .putStringArrayListExtra("pictureReference", pictures)
                                .putExtra("position", position));
                    }
                }
            });
        }
        if (pictureAdapter != null) {
            pictureAdapter.setOnItemLongClickListener(new ImageGridAdapter.OnItemLongClickListener() {
                @Override
                public void onClick(final int position) {
                    // A long press on the add slot is ignored; only real pictures can be deleted,
                    // and only after the confirm dialog.
                    if (position == pictures.size()) {
                        return;
                    }
                    final DeleteDialog deleteDialog = new DeleteDialog(activity);
                    deleteDialog.showDialog("是否要删除？", "取消", "确定", new DeleteDialog.ConfirmListener() {
                        @Override
                        public void confrim() {
                            deleteDialog.hideDialog();
                            // The position captured at the long press indexes pictures directly;
                            // the adapter then gets the list again and redraws.
                            pictures.remove(position);
                            pictureAdapter.setData(pictures);
                            pictureAdapter.notifyDataSetChanged();
                        }
                    });
                }
            });
        }
    }


    /**
     * firstOpen true shows the loading state first and is used by retry; onResume passes false, so
     * a refresh leaves the current view in place until the reply arrives.
     */
    private void loadExpertInfo(boolean firstOpen) {
        if (firstOpen) {
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }

        String url = ApiUrls.EXPERT_QUESTION_INFO;
        RequestParams params = new RequestParams();
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                // Both failure overloads switch to the retry state, so the user can reload from
                // the empty view.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                UrlUtil.getObjectData(response);
                // The body is unwrapped by UrlUtil.getObjectData and parsed with fastjson; any
                // errCode other than 0 shows the server's msg and keeps the previous data.
                com.alibaba.fastjson.JSONObject jResult = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jResult.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jResult.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (jResult.getIntValue("errCode") == 0) {
                    com.alibaba.fastjson.JSONObject data = JSON.parseObject(jResult.getString("data"));
                    price = data.getString("price");
                    priceTv.setText(price + "元");

                    patients = JSON.parseArray(data.getString("patients"), DiagPeopleInfo.class);
                    departments = JSON.parseArray(data.getString("departments"), DepartmentInfo.class);

                    // Keeps the chosen department when it still exists: an index of 3 with only
                    // two departments comes back to 0.
                    if (selectedDepartmentIndex >= departments.size()) {
                        selectedDepartmentIndex = 0;
                    }
                    departmentTv.setText(
                            departments.get(selectedDepartmentIndex).getName());

                    // The header shows the first patient in the list with their sex.
                    if (patients != null && patients.size() != 0) {
                        DiagPeopleInfo patient = patients.get(0);
                        nameTv.setText(patient.getName() + "  " + getSexStr(patient.getSex()));
                    }
                    // Redraws the rows from the new patients list, with the check icon on
                    // selectedPatientIndex.
                    peopleAdapter.notifyDataSetChanged();

                }
            }
        });
    }

    private void initViews() {
        ((TextView) findViewById(R.id.action_bar_text)).setText("专家问答");
        View scrollView = findViewById(R.id.scrollview);
        emptyViewManager = new EmptyViewManager(activity, scrollView);
        priceTv = (TextView) findViewById(R.id.price_tv);
        departmentTv = (TextView) findViewById(R.id.department_tv);
        nameTv = (TextView) findViewById(R.id.name_tv);
        descriptionEt = (EditText) findViewById(R.id.description_et);
        peopleListView = (ListView4ScrollView) findViewById(R.id.peopleList);
        peopleAdapter = new PeopleAdapter();
        peopleListView.setAdapter(peopleAdapter);
        gridView = (GrapeGridView) findViewById(R.id.gridview);
        // The adapter is built over the same pictures list that the add, delete and upload code
        // changes.
        pictureAdapter = new ImageGridAdapter(this, pictures);
        gridView.setAdapter(pictureAdapter);

    }

    /**
     * Names are copied in list order, so the tapped index 'which' is also the index into
     * departments.
     */
    private void showDepartmentPicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择科室");
        final String[] departmentNames = new String[departments.size()];
        for (int i = 0; i < departments.size(); i++) {
            departmentNames[i] = departments.get(i).getName();
        }

        builder.setItems(departmentNames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedDepartmentIndex = which;
                departmentTv.setText(departmentNames[which]);
            }
        });
        builder.show();
    }

    /**
     * 发帖
     */
    public void doSendTread() {
        // A submit needs at least one patient and a description that is not blank after trimming.
        if (patients == null || patients.size() == 0) {
            Toast.makeText(activity, "请添加就诊人", Toast.LENGTH_SHORT).show();
            return;

        }
        final String description = descriptionEt.getText().toString().trim();
        if (description.equals("")) {
            Toast.makeText(activity, "请输入问诊描述!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Shown on the UI thread; the worker cancels it on every exit path before posting its
        // result.
        final Dialog loadingDailog = LoadingDialog.showDialog(this);
        // The blocking HttpClient call runs off the main thread, because Android rejects network
        // I/O on the main thread.
        Thread th = new Thread(new Runnable() {
            @Override
            @SuppressLint("ShowToast")
            public void run() {

                HttpClient httpClient = ManGoHttpClient.getNewHttpClient();
                try {
                    HttpPost httpPost = new HttpPost(ApiUrls.EXPERT_QUESTION_SUBMIT);
                    httpPost.addHeader("charset", HTTP.UTF_8);

                    MultipartEntity mpEntity = new MultipartEntity();//文件传输
                    // Each picture path becomes a file part under the images[] key; with no
                    // pictures, only text parts are sent.
                    for (int i = 0; i < pictures.size(); i++) {
                        FileBody imageBody = new FileBody(new File(pictures.get(i)));
                        mpEntity.addPart("images[]", imageBody);//注意这里就是图片上传的地方
                    }

                    // params only feeds the signing call; the same values, with the description
                    // URL-encoded the same way, are then added as multipart text parts, so what is
                    // signed and what is sent match.
                    RequestParams params = new RequestParams();
                    params.put("member_id", userInfo.getId());
                    params.put("token", userInfo.getToken());
                    params.put("description", ChineseUtil.toURLEncoded(description));
                    params.put("patient_id", patients.get(selectedPatientIndex).getId());
                    params.put("department_id", departments.get(selectedDepartmentIndex).getId());

                    // One timestamp is used both in the signature and as _timestamp.
                    long time = System.currentTimeMillis();
                    String signStr = ManGoHttpClient.encode(params, time);
                    mpEntity.addPart("member_id", new StringBody(userInfo.getId() + ""));
                    mpEntity.addPart("token", new StringBody(userInfo.getToken()));
                    mpEntity.addPart("description", new StringBody(ChineseUtil.toURLEncoded(description)));

                    mpEntity.addPart("patient_id", new StringBody(patients.get(selectedPatientIndex).getId() + ""));
                    mpEntity.addPart("department_id", new StringBody(departments.get(selectedDepartmentIndex).getId() + ""));
                    // Images are not in params, so the signature covers only the text fields.
                    mpEntity.addPart("_token", new StringBody(signStr));
                    mpEntity.addPart("_timestamp", new StringBody(time + ""));
                    httpPost.setEntity(mpEntity);
                    HttpResponse response = httpClient.execute(httpPost);// 调用服务器接口
                    int code = response.getStatusLine().getStatusCode();

                    String result = code + "";
                    Message msg = new Message();
                    // A 413 reply leads straight to the failure message.
                    if (code == 413) {// 上传的图片文件太大，超过服务器限制
                        msg.what = 0;
                        loadingDailog.cancel();
                        handler.sendMessage(msg);
                        return;
                    }
                    if (code == HttpStatus.SC_OK) {
                        StringBuilder builder = new StringBuilder();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                        // Reads the whole body line by line; line breaks are dropped, which does
                        // not affect JSON parsing.
                        for (String s = reader.readLine(); s != null; s = reader.readLine()) {
                            builder.append(s);
                        }
                        com.alibaba.fastjson.JSONObject jResult = JSON.parseObject(UrlUtil.getObjectData(new JSONObject(builder.toString())));
                        result = jResult.toString();
                        // Only errCode 0 sets orderId and what = 1; otherwise msg keeps what = 0
                        // and the failure toast appears.
                        if (jResult.getIntValue("errCode") == 0) {
                            com.alibaba.fastjson.JSONObject data = JSON.parseObject(jResult.getString("data"));
                            orderId = data.getIntValue("id");
                            msg.what = 1;
                        }
                        loadingDailog.cancel();
                        handler.sendMessage(msg);
                    } else {
                        // Any status other than 200 or 413 shuts down the client's connection
                        // manager and reports failure.
                        httpClient.getConnectionManager().shutdown();
                        loadingDailog.cancel();
                        handler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    // Any exception while building, sending or parsing ends in the same failure
                    // toast.
                    e.printStackTrace();
                    loadingDailog.cancel();
                    handler.sendEmptyMessage(0);
                }
            }
        });
        th.start();
    }

    public String getSexStr(int sex) {
        // 1 maps to 男; every other value, including 0, maps to 女.
        return sex == 1 ? "男" : "女";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_diag);
        // Fills tvTip through the binding class; initViews must then run before bindview.
        ButterKnife.bind(this);
        CommonUtil.keyboardHide(activity);
        // Read once here; the info load and the upload both use its id and token.
        userInfo = MyApplication.getInstance().readLoginUser();
        initViews();
        bindview();
    }

    @Override
    protected void onDestroy() {
        PublishFileUtil.deleteDir();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on each return to the screen, for example from
        // AddDiagPeopleActivity, so newly added patients are fetched.
        loadExpertInfo(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // An empty or missing select_result leaves pictures unchanged.
                    ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
                    if (pathList == null || pathList.size() < 1) {
                        return;
                    }
                    ArrayList<String> savedPaths = new ArrayList<>();
                    // Each chosen image is downscaled through BitmapUtil and saved under the
                    // current-millisecond name; an image that throws is skipped and the rest are
                    // still added.
                    for (String originalPath : pathList) {
                        try {
                            Bitmap bitmap = BitmapUtil.getSmallBitmap(originalPath);
                            String path = BitmapUtil.saveBitmap(bitmap, System.currentTimeMillis() + "");
                            savedPaths.add(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    pictures.addAll(savedPaths);
                    pictureAdapter.setData(pictures);
                    pictureAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    public void selectImage() {
        // With 6 pictures the picker allows 3 more; at 9 it only shows a toast.
        if (pictures.size() >= 9) {
            ToastUtil.showBottomToast("最多9张");
            return;
        }
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 9 - pictures.size());
        intent.putExtra("select_count_mode", 1);
        // Request code 1 is the case that onActivityResult handles.
        startActivityForResult(intent, 1);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.add_diag_people_ll:
                AddDiagPeopleActivity.laungh(activity);
                break;
            case R.id.department_ll:
                showDepartmentPicker();
                break;
            case R.id.action_right_IV:
                doSendTread();
                break;
        }
    }

    /**
     * Lists the patients with a check icon on the selected one; tapping a row selects it.
     */
    class PeopleAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            // Counts 0 when patients is null, so the list can render before any load.
            return (patients != null) ? patients.size() : 0;
        }

        /**
         * Rows read patients directly, so getItem and getItemId return fixed values.
         */
        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {

            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            View rootView;
            // Recycles convertView and keeps its child views in a ViewHolder tag, so findViewById
            // runs only for new rows.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                rootView = getLayoutInflater().inflate(R.layout.people_item_layout, null);
                viewHolder.nameView = (TextView) rootView.findViewById(R.id.textView);
                viewHolder.iconView = (ImageView) rootView.findViewById(R.id.image);
                viewHolder.itemLayout = rootView.findViewById(R.id.item_ll);
                rootView.setTag(viewHolder);
            } else {
                rootView = convertView;
                viewHolder = (ViewHolder) rootView.getTag();
            }

            final DiagPeopleInfo patient = patients.get(position);
            viewHolder.nameView.setText(patient.getName() + "  " + getSexStr(patient.getSex()) + "  " + patient.getAge() + "岁");
            viewHolder.iconView.setVisibility(selectedPatientIndex == position ? View.VISIBLE : View.GONE);
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refreshing the whole list moves the check icon from the previous row to this
                    // one.
                    selectedPatientIndex = position;
                    peopleAdapter.notifyDataSetChanged();
                    nameTv.setText(patient.getName() + " " + getSexStr(patient.getSex()));
                }
            });
            return rootView;
        }

        class ViewHolder {
            ImageView iconView;
            TextView nameView;
            View itemLayout;
        }
    }

}
