/*
 * Implements an offline-message form bound to one hospital, whose id arrives as the hospital_id
 * intent extra. The submit click reads the form and rejects empty content. Otherwise it sends the
 * content, together with the logged-in user's id and token, through MedicalApiRequests.offLineMsg
 * while a loading dialog is shown. The outcome comes back through three DataCallback methods, and
 * only the success path closes the screen.
 */
package com.solnenex.medicalonline.my;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;

public class MessageBoard_Activity extends ErshuBaseActivity {
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Read in initView from the hospital_id extra. It is null when the launching intent did not
     * supply that extra.
     */
    String hospitalId;

    @Override
    protected void loadContent() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_board_;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        actionBarText.setText("离线留言");
        // The hospital id is captured once, here, and passed unchanged with every submission.
        hospitalId=getIntent().getStringExtra("hospital_id");
    }
    /**
     * Only the content field is validated. An empty result after trimming stops with a toast, and
     * no request is sent.
     */
    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        etName.getText().toString().trim();
        etPhone.getText().toString().trim();
        etEmail.getText().toString().trim();
        String content = etContent.getText().toString().trim();

        if(content==null||content.equals("")){
            ToastUtil.showBottomToast("请输入内容");
            return;
        }
        // The user id is turned into a string by concatenating it with an empty string before the
        // request is made.
        sendOfflineMessage(context,loginUser.getId()+"", loginUser.getToken(),content,hospitalId);
    }

    /**
     * Shows the loading dialog before the request. Each callback cancels the dialog first, so it
     * never outlives the request's outcome.
     */
    private void sendOfflineMessage(Context context, String userId, String token, String content,String hospitalId) {
        // Declared final so the anonymous callback can reach it and close it.
        final Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.offLineMsg(context, userId, token, content,hospitalId,new DataCallback() {
            @Override
            public void dataError(String msg) {
                if(loadingDialog!=null){loadingDialog.cancel();}
                ToastUtil.showBottomToast(msg);
            }

            @Override
            public void dataSucceed(String msg) {
                if(loadingDialog!=null){loadingDialog.cancel();}
                ToastUtil.showBottomToast("提交成功");
                // Finishing only on success keeps the typed text on screen after an error or a
                // flag-0 reply, so the user can try again.
                MessageBoard_Activity.this.finish();
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                if(loadingDialog!=null){loadingDialog.cancel();}
                ToastUtil.showBottomToast(msg);
            }
        });
    }

}
