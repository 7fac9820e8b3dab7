/*
 * Shows the logged-in member's account balances and the patients linked to that account, and opens
 * the transfer, recharge, withdraw, bind and bill screens. Each onResume first draws the balances
 * cached in MyApplication, then requests the patient card list and fresh account info over HTTP.
 * The account reply is written back to that cache and drawn again. The patient reply rebuilds the
 * patients list that PatientAdapter draws, and keeps the raw JSON that the top transfer button
 * passes on. Click handlers are attached by ButterKnife when onCreate binds the activity.
 */
package com.solnenex.medicalonline.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.activity.BillDetail_Activity;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.AllUserInfo;
import com.solnenex.medicalonline.bean.PatientInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.his.BindPatientActivity;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.viewmy.ListView4ScrollView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class AccountManageActivity extends BaseActivity {


    /**
     * Filled by ButterKnife.bind in onCreate; null before that and after unbind.
     */
    @BindView(R.id.action_bar_text)
    TextView action_bar_text;
    @BindView(R.id.listview)
    ListView4ScrollView listview;
    @BindView(R.id.withdraw_tv)
    TextView withdraw_tv;
    @BindView(R.id.frozen_tv)
    TextView frozen_tv;
    @BindView(R.id.card_money_tv)
    TextView card_money_tv;
    @BindView(R.id.all_money_tv)
    TextView all_money_tv;
    @BindView(R.id.ll_myAccount)
    LinearLayout llMyAccount;
    /**
     * Created in initViews, and the list fetch calls notifyDataSetChanged on it, so initViews must
     * run before any fetch.
     */
    private PatientAdapter adapter;

    /**
     * Holds only patients whose card has a visit number. It is cleared and refilled in place on
     * each successful fetch, so the adapter always reads the same list instance.
     */
    private List<PatientInfo> patients = new ArrayList<>();
    private UserInfo userInfo;
    private AllUserInfo allUserInfo;

    /**
     * Full JSON of the last successful patient list reply; null until one arrives.
     */
    private String rawResponse;

    private void initViews() {
        action_bar_text.setText("账户管理");

        adapter = new PatientAdapter();
        listview.setAdapter(adapter);


    }


    public static void laungh(Context context) {
        context.startActivity(new Intent(context, AccountManageActivity.class));
    }

    /**
     * Needs allUserInfo to be set. Amounts are shown as AllUserInfo returns them, each after a
     * label, except the total in all_money_tv, which has no label.
     */
    private void putData() {

        all_money_tv.setText(allUserInfo.getTotal_amount());
        withdraw_tv.setText("可提现: ￥" + allUserInfo.getWithdraw_amount());
        frozen_tv.setText("冻结: ￥" + allUserInfo.getFrozen_amount());
        card_money_tv.setText("充值卡: ￥" + allUserInfo.getFrozen_withdraw());

    }

    /**
     * Draws one row for each entry in the activity's patients list; getCount treats a null list as
     * empty.
     */
    class PatientAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return patients != null ? patients.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            // A recycled row already carries its ViewHolder in its tag, so views are looked up
            // only when a row is first inflated.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.account_manage_item_layout, null);

                viewHolder.nameTv = (TextView) view.findViewById(R.id.name_tv);
                viewHolder.hospitalTv = (TextView) view.findViewById(R.id.hospital_tv);
                viewHolder.cardTv = (TextView) view.findViewById(R.id.card_tv);
                viewHolder.amountTv = (TextView) view.findViewById(R.id.tv_amount);
                viewHolder.transferBtn = (Button) view.findViewById(R.id.transfer_btn);


                view.setTag(viewHolder);
            } else {

                viewHolder = (ViewHolder) view.getTag();
            }


            // The text and both listeners are set again on every call, so a recycled row never
            // keeps the previous patient's data or click target.
            final PatientInfo patient = patients.get(position);
            viewHolder.nameTv.setText(patient.getName());
            // A null or empty visit number shows "暂无卡号"; for example, visit_no "A12" shows
            // "卡号:A12".
            viewHolder.cardTv.setText(patient.getVisit_no() != null && !patient.getVisit_no().equals("") ? "卡号:" + patient.getVisit_no() : "卡号:暂无卡号");
            viewHolder.hospitalTv.setText(patient.getHospital().getHospital());
            viewHolder.amountTv.setText(patient.getAmount());
            viewHolder.transferBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The per-row transfer passes the single patient with mode 2, while the top
                    // transfer button passes the whole list JSON with mode 1.
                    AccountTransferActivity.laungh(activity, patient, 2);
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each value is concatenated onto "", so a null amount travels as the text
                    // "null" rather than as a missing extra.
                    startActivity(new Intent(activity, BillDetail_Activity.class).putExtra("id", "" + patient.getId()).putExtra("amount", "" + patient.getAmount()).putExtra("title", "" + patient.getHospital().getHospital()));


                }
            });
            return view;
        }

        class ViewHolder {
            TextView nameTv;
            TextView hospitalTv;
            TextView cardTv;
            TextView amountTv;

            Button transferBtn;


        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manage);
        // Binding must come after setContentView, since the views are found in the inflated
        // layout. It must also come before initViews, which uses action_bar_text and listview.
        ButterKnife.bind(activity);
        initViews();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the cached account and login user on every resume, so balances changed on a
        // launched screen are redrawn on return. putData shows the cache at once, and loadUserInfo
        // later replaces it.
        allUserInfo = MyApplication.getInstance().readAllUserInfo();
        userInfo = MyApplication.getInstance().readLoginUser();
        putData();
        loadPatientList();
        loadUserInfo();
    }

    private void loadPatientList() {
        // The dialog is dismissed in both failure callbacks and in onSuccess, so it closes
        // whatever the outcome.
        final Dialog loading = LoadingDialog.showDialog(activity);
        RequestParams params = new RequestParams();
        String url = ApiUrls.MEMBER_CARD_LIST;
        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());

        params.put("type", "1");

        String requrl = url + "?" + params;
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (loading != null)
                    loading.dismiss();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (loading != null)
                    loading.dismiss();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (loading != null)
                    loading.dismiss();
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                // fastjson's getIntValue yields 0 when errCode is absent, so a reply without it
                // takes the success branch. A nonzero code shows the server's msg and leaves the
                // current list untouched.
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    // Clearing before parsing means that an empty or missing data array leaves the
                    // list empty, and the adapter then shows no rows.
                    patients.clear();
                    List<PatientInfo> patientInfos = JSON.parseArray(jsonObject.getString("data"), PatientInfo.class);
                    if (patientInfos != null && patientInfos.size() > 0) {
                        for (int i = 0; i < patientInfos.size(); i++) {
                            PatientInfo info = patientInfos.get(i);
                            // Cards without a visit number are dropped, including the literal text
                            // "null". For example, entries with visit_no "A1", "" and "null" yield
                            // one row.
                            if (info.getVisit_no() == null || info.getVisit_no().equals("") || info.getVisit_no().equals("null"))
                                continue;

                            patients.add(info);
                        }

                    }
                    // Set in the same branch that refills patients, so whenever patients is
                    // non-empty, rawResponse holds the reply it came from.
                    rawResponse = response.toString();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Refreshes the balances without a loading dialog. Failures are silent and leave the cached
     * values on screen.
     */
    private void loadUserInfo() {
        RequestParams params = new RequestParams();
        String url = ApiUrls.ACCOUNT_USER_INFO;

        params.put("member_id", userInfo.getId());
        params.put("token", userInfo.getToken());


        String requrl = url + params;
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                UrlUtil.getObjectData(response);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    allUserInfo = JSON.parseObject(jsonObject.getString("data"), AllUserInfo.class);
                    // Later resumes and doWithdraw read this cache, so the balances and the WeChat
                    // check both follow this reply.
                    MyApplication.getInstance().saveAllUserInfo(allUserInfo);


                    putData();


                }
            }
        });
    }


    @OnClick(R.id.ll_myAccount)
    public void onViewClicked() {
        MyAccountActivity.laungh(activity);
    }

    @OnClick(R.id.transfer_btn)//转账给患者
    public void transferBtn() {

        // With no linked patient, the user is sent to bind one instead of starting a transfer.
        if (patients == null || patients.size() == 0) {
            BindPatientActivity.laungh(activity);
            return;
        }

        // rawResponse is non-null here, because patients is only filled in the success branch that
        // also sets it.
        AccountTransferActivity.laungh(activity, rawResponse, 1);
    }

    @OnClick(R.id.recharge_btn)  //充值
    public void dorecharge() {

        RechargeActivity.launch(activity);
    }

    @OnClick(R.id.bind_tv)//关联患者
    public void bind_tv() {
        BindPatientActivity.laungh(activity);
    }

    @OnClick(R.id.withdraw_btn)//提现
    public void doWithdraw() {
        // Reads the cached account info, so the WeChat binding check reflects the last successful
        // loadUserInfo or an earlier cache; without any the tap does nothing.
        if (MyApplication.getInstance().readAllUserInfo() == null) {
            return;
        }
        // A value of 0 shows a hint and opens settings; any other value counts as bound and opens
        // the withdraw screen.
        if (MyApplication.getInstance().readAllUserInfo().getIs_bind_wechat() == 0) {
            Toast.makeText(activity, "请先绑定微信帐户", Toast.LENGTH_LONG).show();

            SettingActivity.laungh(activity);
        }else {
            WithdrawActivity.laungh(activity);
        }

    }

    @OnClick(R.id.backIV)
    public void finishBack() {
        finish();
    }

}
