/*
 * Lets the user pick a target body fat rate and a target weight on two ruler scrollers, then saves
 * them to the server. onCreate reads the cached fat-scale user and the login user from
 * MyApplication. The login user's FatMainUserInfo supplies three reference labels per measure and
 * any existing targets. Ruler callbacks write rounded values into two TextViews, and those labels
 * are the only source for the submitted values. A successful save closes the screen.
 */
package com.solnenex.medicalonline.fatScale;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lsp.RulerView;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.FatMainUserInfo;
import com.solnenex.medicalonline.bean.FatUserInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyTargetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The login user is read only to reach its FatMainUserInfo.
     */
    private UserInfo userInfo;
    /**
     * Source of the reference lists and current targets shown in initViews, and dereferenced there
     * without a null check.
     */
    private FatMainUserInfo fatMainUserInfo;
    /**
     * Supplies the user_id sent as "id" when saving.
     */
    private FatUserInfo fatUserInfo;
    private RulerView fatRulerView;
    private RulerView weightRulerView;

    /**
     * These two labels display the chosen values and are read back in doSubmit as the request
     * parameters, so their text must stay numeric.
     */
    private TextView fatTextView;
    private TextView weightTextView;

    private TextView fat01TextView;
    private TextView fat02TextView;
    private TextView fat03TextView;


    private TextView weight01TextView;
    private TextView weight02TextView;
    private TextView weight03TextView;


    private  void bindview(){
        this.findViewById(R.id.backIV).setOnClickListener(this);
        this.findViewById(R.id.do_submit_tv).setOnClickListener(this);
        // Scroll and end callbacks format identically, so the label follows the ruler while
        // dragging and settles on the final value. The ruler reports a string, and Double.valueOf
        // throws NumberFormatException if it is not numeric.
        fatRulerView.setOnChooseResulterListener(new RulerView.ChooseResultListener() {
            @Override
            public void onEndResult(String data) {
                Double value = Double.valueOf(data);
                String formatted = decimalFormat.format(value);
                fatTextView.setText(formatted);
            }

            @Override
            public void onScrollResult(String data) {
                Double value = Double.valueOf(data);
                String formatted = decimalFormat.format(value);
                fatTextView.setText(formatted);
            }
        });
        weightRulerView.setOnChooseResulterListener(new RulerView.ChooseResultListener() {
            @Override
            public void onEndResult(String data) {
                Double value = Double.valueOf(data);
                String formatted = decimalFormat.format(value);
                weightTextView.setText(formatted);
            }

            @Override
            public void onScrollResult(String data) {
                Double value = Double.valueOf(data);
                String formatted = decimalFormat.format(value);
                weightTextView.setText(formatted);
            }
        });
    }

    /**
     * The pattern "#" has no fraction digits, so values show as whole numbers rounded half-even.
     * For example, 22.7 becomes "23", 22.5 becomes "22", and 23.5 becomes "24".
     */
    DecimalFormat decimalFormat= new DecimalFormat("#");
    private void doSubmit(){
        RequestParams requestParams = new RequestParams();
        String url= ApiUrls.SAVE_TARGET_URL;
        // The id is the fat-scale user's user_id, not the login user's.
        requestParams.put("id", fatUserInfo.getUser_id());
        // The rounded label text is what gets sent, not the ruler's raw value.
        requestParams.put("weight", weightTextView.getText().toString().trim());
        requestParams.put("fat_rate", fatTextView.getText().toString().trim());
        // A loading dialog stays up until one of the callbacks cancels it, whichever way the
        // request ends.
        final Dialog dialog= LoadingDialog.showDialog(activity);
        ManGoHttpClient.get(url, requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dialog.cancel();
                Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                dialog.cancel();
                Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                dialog.cancel();
                UrlUtil.getObjectData(response);
                // errCode 0 shows a success toast and finishes the activity. Any other code shows
                // the server's "msg" and keeps the screen open so the user can submit again.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    private void initViews(){
        fatRulerView = (RulerView) findViewById(R.id.fatRulerView);
        weightRulerView = (RulerView) findViewById(R.id.weightRulerView);
        fatTextView=(TextView)findViewById(R.id.fat_tv);
        weightTextView=(TextView)findViewById(R.id.weight_tv) ;

        fat01TextView=(TextView)findViewById(R.id.fat01_tv);
        fat02TextView=(TextView)findViewById(R.id.fat02_tv);
        fat03TextView=(TextView)findViewById(R.id.fat03_tv);



        weight01TextView=(TextView)findViewById(R.id.weight01_tv);
        weight02TextView=(TextView)findViewById(R.id.weight02_tv);
        weight03TextView=(TextView)findViewById(R.id.weight03_tv);

        // Each list needs at least three entries. get(0) through get(2) throw
        // IndexOutOfBoundsException on a shorter list.
        ArrayList<String> fatList=fatMainUserInfo.getFatList();
        ArrayList<String> weightList=fatMainUserInfo.getWeightList();
        fat01TextView.setText(fatList.get(0));
        fat02TextView.setText(fatList.get(1));
        fat03TextView.setText(fatList.get(2));


        weight01TextView.setText(weightList.get(0));
        weight02TextView.setText(weightList.get(1));
        weight03TextView.setText(weightList.get(2));
        // 已有目标时，刻度尺滚动到当前值
        if(!fatMainUserInfo.getFat_rate().equals("0")&&!fatMainUserInfo.getWeight().equals("0")){

            // This runs only when neither stored target is the string "0". The stored strings are
            // parsed with Float.valueOf, which throws on non-numeric text.
            fatRulerView.computeScrollTo(Float.valueOf(fatMainUserInfo.getFat_rate()));
            weightRulerView.computeScrollTo(Float.valueOf(fatMainUserInfo.getWeight()));
        }


    }

    public static void laungh(Context context){
        context.startActivity(new Intent(context,MyTargetActivity.class));
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backIV:
                this.finish();
                break;
            case R.id.do_submit_tv:
                doSubmit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_target);
        // The cached users must be read before initViews, which dereferences fatMainUserInfo.
        fatUserInfo=MyApplication.getInstance().readFatUserInfo();
        userInfo=MyApplication.getInstance().readLoginUser();
        fatMainUserInfo=userInfo.getFatMainUserInfo();
        initViews();
        // bindview runs after initViews because it attaches listeners to the rulers that initViews
        // looks up.
        bindview();
    }
}
