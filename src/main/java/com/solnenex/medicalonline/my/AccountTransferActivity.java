/*
 * Runs a screen that moves money out of a member's balance, either to a visit card the user picks
 * (type 1) or from a single patient record (any other type). One of the two laungh overloads
 * starts it, putting either a JSON patient list or one PatientInfo, plus the type, into the
 * intent. onCreate reads the cached user data and keeps only list entries that have a visit
 * number. It then shows the balance for the mode and asks the server for the transfer limits. The
 * transferCondition field is filled asynchronously by loadTransferCondition, and doSubmit refuses
 * to send until it is set; on errCode 0 the screen closes.
 */
package com.solnenex.medicalonline.my;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.PatientInfo;
import com.solnenex.medicalonline.bean.TransferConditionInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class AccountTransferActivity extends BaseActivity {
    @BindView(R.id.choice_ll)
    View choice_ll;
    @BindView(R.id.qinqin_ll)
    TextView qinqin_ll;
    @BindView(R.id.action_bar_text)
    TextView action_bar_text;
    @BindView(R.id.patient_tv)
    TextView patient_tv;
    @BindView(R.id.action_right_IV)
    ImageView action_right_IV;
    @BindView(R.id.can_withdraw_tv)
    TextView can_withdraw_tv;
    @BindView(R.id.condition_tv)
    TextView condition_tv;
    @BindView(R.id.poundage_tv)
    TextView poundage_tv;
    @BindView(R.id.amount_et)
    EditText amount_et;


    /**
     * Source of the balance in type 1 mode, through getWithdraw_amount.
     */
    private AllUserInfo allUserInfo;
    private UserInfo userInfo;
    /**
     * Comes only from the intent extra, so it is null when the screen was started with the list
     * overload; it is read only when visitType is not 1.
     */
    private PatientInfo patientInfo;
    /**
     * Stays null until a loadTransferCondition request succeeds, and doSubmit checks for null
     * before using the limits.
     */
    private TransferConditionInfo transferCondition;
    private String patientInfoListJson;
    /**
     * Holds the cards that have a usable visit number, in the order they arrived; the dialog's
     * item indexes map straight back into this list.
     */
    private ArrayList<PatientInfo> patientList=new ArrayList<>();
    /**
     * Zero means no card has been chosen in type 1 mode; the dialog sets it, and in the other mode
     * doSubmit overwrites it with the patient's id.
     */
    private int visitId=0;
    private int visitType;
    @OnClick(R.id.choice_ll)
    public void choicell(){
        showPatientChoiceDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_transfer);
        allUserInfo= MyApplication.getInstance().readAllUserInfo();
        userInfo= MyApplication.getInstance().readLoginUser();
        // Must come after setContentView so that the bound ids resolve in the inflated layout.
        ButterKnife.bind(activity);
        Intent intent=getIntent();
        patientInfoListJson=intent.getStringExtra("patientInfoList");
        if (patientInfoListJson!=null&&!patientInfoListJson.equals("")){
            // The extra is a JSON object whose "data" member holds the patient array, so it is
            // parsed twice.
            List<PatientInfo> patientInfos=JSON.parseArray(JSON.parseObject(patientInfoListJson).getString("data"),PatientInfo.class);
            if (patientInfos!=null&&patientInfos.size()>0){
                for (int i = 0; i <patientInfos.size() ; i++) {
                    PatientInfo p=patientInfos.get(i);
                    // Drops entries whose visit number is null, empty or the literal text "null";
                    // for example, records with "A1", "" and "null" leave only A1.
                    if (p.getVisit_no()!=null&&!p.getVisit_no().equals("")&&!p.getVisit_no().equals("null")){
                        patientList.add(p);
                    }
                }
            }
        }
        patientInfo=(PatientInfo) intent.getSerializableExtra("patientInfo");

        // Falls back to 1, card-list mode, when the caller passed no type.
        visitType=intent.getIntExtra("type",1);
        refreshTitleAndBalance();
        // Started here so the limits are usually loaded before the user submits.
        loadTransferCondition();
    }
    @OnClick(R.id.backIV)
    public void finishBack(){
        finish();
    }
    @OnClick(R.id.action_right_IV)
    public void gotoRecord(){
        TransferRecordActivity.launch(activity);
    }
    @OnClick(R.id.do_submit_btn)
    public void doSubmitBtn(){
        doSubmit();
    }
    /**
     * Runs the checks in a fixed order (card chosen, amount entered, balance, limits loaded,
     * maximum, minimum); the first failure shows a toast and returns without sending anything.
     */
    private void doSubmit() {
        String amount=amount_et.getText().toString().trim();
        String withDraw_amount="";
        // In type 1 the balance comes from the account and a card must have been picked; otherwise
        // the single patient supplies both the balance and the card id.
        if (visitType==1){
            withDraw_amount=allUserInfo.getWithdraw_amount();
            if (visitId==0){
                Toast.makeText(activity, "请选择就诊卡!", Toast.LENGTH_SHORT).show();
                return;
            }
        }else {
            // Needs patientInfo, so this branch relies on the single-patient launch.
            withDraw_amount=patientInfo.getAmount();
            visitId=patientInfo.getId();
        }
        if (amount.equals("")){
            Toast.makeText(activity, "请输入要提现的金额!", Toast.LENGTH_SHORT).show();
            return;
        }
        // A missing balance counts as zero, as in refreshTitleAndBalance
        if (withDraw_amount==null||withDraw_amount.equals("")){
            withDraw_amount="0";
        }
        // Amounts are compared as doubles; for example, entering 50 against a balance of 30.5
        // stops here.
        if (Double.valueOf(amount)>Double.valueOf(withDraw_amount)){
            Toast.makeText(activity, "可提现的金额不足!", Toast.LENGTH_SHORT).show();
            return;
        }
        // If the limits are not loaded yet, because the first request failed or is still pending,
        // the load is retried and the user is asked to try again.
        if (transferCondition==null){
            Toast.makeText(activity, "正在获取转账条件,请稍后再试", Toast.LENGTH_SHORT).show();
            loadTransferCondition();
            return;
        }
        // With a maximum of 5000 and a minimum of 10, an amount of 6000 is stopped here and 5 is
        // stopped by the next check.
        if (Double.valueOf(amount)>Double.valueOf(transferCondition.getTransfer_max_limit())){
            Toast.makeText(activity, "单笔金额不得超过"+transferCondition.getTransfer_max_limit()+"元", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Double.valueOf(amount)<Double.valueOf(transferCondition.getTransfer_min_limit())){
            Toast.makeText(activity, "单笔金额不得小于"+transferCondition.getTransfer_min_limit()+"元", Toast.LENGTH_SHORT).show();
            return;
        }
        // 上传

        RequestParams params=new RequestParams();
        String url= ApiUrls.ACCOUNT_TRANSFER_URL;
        // Sends the login credentials, the mode, the card id and the amount text exactly as typed.
        params.put("member_id",userInfo.getId());
        params.put("token",userInfo.getToken());
        params.put("type",visitType);
        params.put("member_visit_id",visitId);
        params.put("amount",amount);
        String finalUrl=url+params;

        // Each callback below cancels this loading dialog.
        final Dialog dialog= LoadingDialog.showDialog(activity);
        // The two onFailure overloads handle a plain-text error body and a JSON error body.
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler(){
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dialog.cancel();
                Toast.makeText(activity,"获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                dialog.cancel();

                Toast.makeText(activity,"获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                dialog.cancel();
                UrlUtil.getObjectData(response);
                UrlUtil.getObjectData(response);

                // The string that UrlUtil.getObjectData returns is parsed with fastjson; a
                // non-zero errCode shows the server's msg and keeps the screen open.
                com.alibaba.fastjson.JSONObject object= JSON.parseObject(UrlUtil.getObjectData(response));
                if (object.getIntValue("errCode")!=0){
                    Toast.makeText(activity,object.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (object.getIntValue("errCode")==0){
                    Toast.makeText(activity,"转账已成功!", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * Starts the screen for one patient, whose amount and id are used whenever the type is not 1.
     */
    public static void laungh(Context context, PatientInfo patientInfo, int type) {
        Intent intent = new Intent(context, AccountTransferActivity.class);
        intent.putExtra("patientInfo",patientInfo);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
    /**
     * Starts the screen with the raw JSON text that onCreate filters into the card list.
     */
    public static void laungh(Context context, String patientInfoList, int type) {
        Intent intent = new Intent(context, AccountTransferActivity.class);
        intent.putExtra("patientInfoList",patientInfoList);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
    /**
     * Builds the labels in patientList order, so the clicked index i selects patientList.get(i).
     */
    private void showPatientChoiceDialog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(AccountTransferActivity.this);
        builder.setTitle("请选择就诊卡");
        final String[] items=new String[patientList.size()];
        for (int i = 0; i < patientList.size(); i++) {
            String visitNo=patientList.get(i).getVisit_no();
            if (visitNo==null||visitNo.equals("")||visitNo.equals("null")){
                visitNo="没有会员卡!";
            }
            String cardNo=patientList.get(i).getAlias();
            if (cardNo==null||cardNo.equals("")){
                cardNo="";
            }
            // Each label is the hospital name, then a line with the card number and alias;
            // getHospital() must not be null.
            String item=patientList.get(i).getHospital().getHospital()+"\n"+"卡号:"+visitNo+"  "+cardNo;
            items[i]=item;
        }
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Shows the chosen label and records the card id that doSubmit sends.
                patient_tv.setText(items[i]);
                visitId=patientList.get(i).getId();
            }
        });
        builder.show();
    }

    // 获取转账条件
    private void  loadTransferCondition(){
        // Fetches the limits and fee for this member; on success it stores transferCondition and
        // fills both condition texts.
        RequestParams params=new RequestParams();
        String url=ApiUrls.TRANSFER_CONDITION_URL;
        params.put("member_id",userInfo.getId());
        params.put("token",userInfo.getToken());
        String finalUrl=url+params;
        ManGoHttpClient.get(url,params,new JsonHttpResponseHandler(){
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                UrlUtil.getObjectData(response);
                UrlUtil.getObjectData(response);

                com.alibaba.fastjson.JSONObject object= JSON.parseObject(UrlUtil.getObjectData(response));
                if (object.getIntValue("errCode")!=0){
                    Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (object.getIntValue("errCode")==0){
                    transferCondition=JSON.parseObject(object.getString("data"),TransferConditionInfo.class);
                    String poundage="";
                    // A fee type of 1 means a percentage, so a fee of 2 shows as "2%"; any other
                    // type shows a fixed amount, "2元".
                    if (transferCondition.getTransfer_fee_type()==1){
                        poundage=transferCondition.getTransfer_fee()+"%";
                    }else {
                        poundage=transferCondition.getTransfer_fee()+"元";
                    }
                    String text="1.单笔金额不超过"+transferCondition.getTransfer_max_limit()+"元,并收取"+poundage+"手续费,当日不得超过"+transferCondition.getTransfer_day_limit()+"元,最低提款金额"+transferCondition.getTransfer_min_limit();
                    text="1.每日限额"+transferCondition.getTransfer_day_limit()+"元\n2.单笔最低限额"+transferCondition.getTransfer_min_limit()+"元\n3.单笔最高限额"+transferCondition.getTransfer_max_limit()+"元\n4.单笔手续费"+poundage;
                    // The text shown lists the daily limit, the minimum, the maximum and the fee
                    // on four lines.
                    condition_tv.setText(text);
                    poundage_tv.setText(poundage);
                }
            }
        });
    }
    /**
     * Sets the title and the record icon, shows the row that fits the mode, and displays the
     * balance, with null or empty shown as "￥0".
     */
    private void refreshTitleAndBalance() {
        action_bar_text.setText("转账");
        action_right_IV.setImageResource(R.drawable.withdraw_book);

        if (visitType==1){
            // Type 1 hides the single-patient label and shows the card chooser row.
            qinqin_ll.setVisibility(View.GONE);
            choice_ll.setVisibility(View.VISIBLE);
            String balance=allUserInfo.getWithdraw_amount();
            if (balance==null||balance.equals("")){
                balance="0";
            }
            can_withdraw_tv.setText("￥"+balance);
        }else {
            qinqin_ll.setVisibility(View.VISIBLE);
            choice_ll.setVisibility(View.GONE);
            String balance=patientInfo.getAmount();
            if (balance==null||balance.equals("")){
                balance="0";
            }
            can_withdraw_tv.setText("￥"+balance);
        }
    }
}
