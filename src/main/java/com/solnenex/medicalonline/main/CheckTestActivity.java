/*
 * Shows a screen of report entry rows plus a list of hospitals fetched from the server. onCreate
 * binds the list, installs the adapter, starts the hospital request and wires click handlers, in
 * that order. The request callback replaces the shared hospitals list and tells the adapter to
 * redraw. loginUser is reread on every resume, and the check, test and two third-party rows send a
 * signed-out user to LoginActivity instead of their report screen. Tapping a hospital row or the
 * gene row opens GeneTestActivity with an index.
 */
package com.solnenex.medicalonline.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.FindConditionInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.gene.GeneTestActivity;
import com.solnenex.medicalonline.his.CheckReportActivity;
import com.solnenex.medicalonline.his.TestReportActivity;
import com.solnenex.medicalonline.my.MyGeneActivity;
import com.solnenex.medicalonline.my.ThirTest_Activity;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.viewmy.ListView4ScrollView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class CheckTestActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Filled by the generated binding when ButterKnife.bind runs, and null until then.
     */
    @BindView(R.id.listview)
    ListView4ScrollView listview;

    /**
     * Null means signed out. It is set only in onResume, so a login made in LoginActivity takes
     * effect once this screen resumes.
     */
    private UserInfo loginUser;
    /**
     * Each successful load replaces the whole list. The adapter reads this field on every call, so
     * it sees the new list after notifyDataSetChanged.
     */
    private List<FindConditionInfo> hospitals = new ArrayList<>();
    private HospitalAdapter adapter;

    private void bindview(){
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.gene_ll).setOnClickListener(this);
        findViewById(R.id.check_ll).setOnClickListener(this);
        findViewById(R.id.test_ll).setOnClickListener(this);
        findViewById(R.id.ll_thirdCheckOrder).setOnClickListener(this);
        findViewById(R.id.ll_thirdTest).setOnClickListener(this);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hospital rows are numbered from 1 here, because the gene row itself passes 0;
                // tapping the first hospital row (position 0) passes 1.
                GeneTestActivity.laungh(activity,position + 1);
            }
        });

    }

    private void loadHospitals(){
        RequestParams params = new RequestParams();
        String url = ApiUrls.FIND_CONDITION_URL;
        String requestUrl = url + params;
        // The request runs asynchronously, so the callbacks below fire after onCreate has returned
        // and bindview has already run.
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler(){
            // Both failure overloads, for a plain-text body or a JSON error body, only show the
            // same toast; the list keeps whatever it held.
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
                String content = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject dataObject = JSON.parseObject(UrlUtil.getObjectData(response));
                // A non-zero errCode in the unwrapped payload shows the server's msg and leaves
                // the list unchanged.
                if(dataObject.getIntValue("errCode") != 0){
                    Toast.makeText(activity, dataObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if(dataObject.getIntValue("errCode") == 0){
                    //成功
                    com.alibaba.fastjson.JSONObject resultObject = JSON.parseObject(dataObject.getString("data"));
                    // The hospital array sits under data.hospital and is parsed straight into
                    // FindConditionInfo beans.
                    hospitals = JSON.parseArray(resultObject.getString("hospital"),FindConditionInfo.class);
                    // The first parsed entry is dropped before display, so the list shows the
                    // server's entries from the second one onward.
                    hospitals.remove(0);
                    adapter.notifyDataSetChanged();

                }

            }
        });
    }

    private void initTitleAndAdapter(){
        ((TextView) findViewById(R.id.action_bar_text)).setText("检查化验");
        // This must run before loadHospitals, because the success callback calls
        // adapter.notifyDataSetChanged.
        adapter = new HospitalAdapter();
        listview.setAdapter(adapter);
    }

    /**
     * A plain start with no extras, since the screen reads nothing from its caller's intent.
     */
    public static void laungh(Context context){
        Intent intent = new Intent(context, CheckTestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Each case routes one header row. Back and gene need no login; the other four check
        // loginUser first.
        switch (v.getId()){
            case R.id.backIV:
                finish();
                break;
            case R.id.check_ll://检查报告
                if(loginUser==null){
                    LoginActivity.laungh(activity);
                }else {
                    CheckReportActivity.laungh(activity);
                }
                break;
            case R.id.gene_ll://基因报告
                GeneTestActivity.laungh(activity,0);
                break;
            case R.id.test_ll://检验报告
                if(loginUser==null){
                    LoginActivity.laungh(activity);
                }else {
                    TestReportActivity.laungh(activity);
                }
                break;
            case R.id.ll_thirdCheckOrder:
                if(loginUser==null){
                    LoginActivity.laungh(activity);
                }else {
                    MyGeneActivity.laungh(activity);
                }
                break;
            case R.id.ll_thirdTest:
                if(loginUser==null){
                    LoginActivity.laungh(activity);
                }else {
                    startActivity(new Intent(activity, ThirTest_Activity.class));
                }
                break;
            default:break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_report);
        // Binding has to come before initTitleAndAdapter and bindview, because both dereference
        // listview.
        ButterKnife.bind(activity);
        initTitleAndAdapter();
        loadHospitals();
        bindview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the user here rather than in onCreate means that coming back from the login
        // screen unlocks the guarded rows without recreating the activity.
        loginUser = MyApplication.getInstance().readLoginUser();
    }

    /**
     * getItem and getItemId return placeholders, so click handling relies on the row position
     * alone.
     */
    class HospitalAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            if(hospitals != null){
                return hospitals.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HospitalViewHolder holder;
            // A new row inflates the layout once and caches its TextView in the tag; a recycled
            // row takes the holder back out of the tag.
            if (convertView == null){
                holder = new HospitalViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.test_hos_item_layout,null);
                holder.nameText = (TextView) convertView.findViewById(R.id.textView);
                convertView.setTag(holder);
            }else{
                holder = (HospitalViewHolder) convertView.getTag();
            }
            FindConditionInfo hospital = hospitals.get(position);
            holder.nameText.setText(hospital.getName());
            return convertView;
        }

        class HospitalViewHolder{
            TextView nameText;
        }
    }
}
