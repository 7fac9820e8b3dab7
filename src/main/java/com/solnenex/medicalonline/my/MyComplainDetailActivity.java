/*
 * Shows one complaint passed in through the launching Intent and lets the user rate how it was
 * handled. launch puts a ComplainInfo into the Intent, and onCreate reads it back along with the
 * saved login user. bindData then copies its fields into the bound TextViews. When the complaint
 * is in state "3" and has no evaluation yet, the evaluate link opens a dialog whose list adapter
 * writes the tapped row into selectedIndex. The dialog's next button sends selectedIndex+1 to the
 * server and, on success, shows the matching label and hides the link.
 */
package com.solnenex.medicalonline.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.ComplainInfo;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.StatusLabels;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;

import org.apache.http.Header;
import org.json.JSONObject;

//投诉详情
public class MyComplainDetailActivity extends BaseActivity{
    /**
     * Each view field below is filled by MyComplainDetailActivity_ViewBinding when
     * ButterKnife.bind runs in onCreate, and stays null until then, so bindData must run after
     * binding.
     */
    @BindView(R.id.action_bar_text)
    TextView action_bar_text;
    @BindView(R.id.no_tv)
    TextView no_tv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    @BindView(R.id.complain_type_tv)
    TextView complain_type_tv;
    @BindView(R.id.require_type_tv)
    TextView require_type_tv;
    @BindView(R.id.complaintmeChanismName_tv)
    TextView complaintmeChanismName_tv;
    @BindView(R.id.department_tv)
    TextView department_tv;
    @BindView(R.id.complain_content_tv)
    TextView complain_content_tv;
    @BindView(R.id.solve_state_tv)
    TextView solve_state_tv;
    @BindView(R.id.solve_time_tv)
    TextView solve_time_tv;
    @BindView(R.id.solve_man_tv)
    TextView solve_man_tv;
    @BindView(R.id.solve_result_tv)
    TextView solve_result_tv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.complain_title_tv)
    TextView complain_title_tv;
    @BindView(R.id.do_evaluate_tv)
    TextView do_evaluate_tv;
    @BindView(R.id.comment_tv)
    TextView comment_tv;
    /**
     * Session read once in onCreate; its id and token authenticate the evaluation request.
     */
    private UserInfo loginUser;
    /**
     * The complaint on screen, read from the "complainInfo" extra; bindData and submitEvaluate
     * dereference it, so the extra must be present.
     */
    private ComplainInfo complainInfo;
      /**
       * Row labels for the rating dialog, in order; a row's position plus one is the value sent as
       * evaluate, so these five entries map to 1 through 5 and reordering them changes what the
       * server receives.
       */
      private String[] evaluateOptions = new String[]{  "非常满意",
              "满意" ,
              "一般" ,
              "不满意" ,
              "其他"
              };
    /**
     * Position of the highlighted row in evaluateOptions; it starts at 0, so the first row is
     * highlighted when the dialog first opens, and it keeps its value if the dialog is opened
     * again on the same screen.
     */
    private int selectedIndex;
    /**
     * Recreated by each showEvaluateDialog call; row clicks call notifyDataSetChanged on it so
     * every row redraws its selection image.
     */
    private ComplainEvaluateAdapter evaluateAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_complain_detail);
        // Binding has to come before bindData, which writes into the bound views.
        ButterKnife.bind(activity);
        loginUser = MyApplication.getInstance().readLoginUser();
        Intent intent = getIntent();
        // launch stores the complaint under this same key.
        complainInfo = (ComplainInfo) intent.getSerializableExtra("complainInfo");
        bindData();
    }
    private void bindData() {
        action_bar_text.setText("投诉详情") ;
        no_tv.setText("编号: "+ complainInfo.getComplaintNo());
        solve_state_tv.setText(complainInfo.getCl_state());
        complain_content_tv.setText(complainInfo.getComplaintContent());
        name_tv.setText(complainInfo.getKefuName());
        time_tv.setText(complainInfo.getCreated_at());

        complain_type_tv.setText(complainInfo.getComplaintTypeName());
        require_type_tv.setText(complainInfo.getRequirementTypeName());
        complaintmeChanismName_tv.setText(complainInfo.getComplaintmeChanismName());
        department_tv.setText(complainInfo.getComplaintDepartmentName());
        complain_title_tv.setText(complainInfo.getComplaintTitle());
        // The state view ends up showing the StatusLabels label for the raw state code rather than
        // the code itself.
        solve_state_tv.setText(StatusLabels.getSolveStateStr(complainInfo.getCl_state()));
        solve_time_tv.setText(complainInfo.getCl_time());
        solve_man_tv.setText(complainInfo.getCl_kuname());
        solve_result_tv.setText(complainInfo.getCl_content());
        // The evaluate link shows only for state "3" with no stored evaluation; for example state
        // "3" with evaluate "2" hides it, and state "1" hides it whatever evaluate holds.
        do_evaluate_tv.setVisibility((complainInfo.getCl_state().equals("3") && complainInfo.getEvaluate()==null )?View.VISIBLE:View.GONE);
        // Without an evaluation comment_tv keeps its layout text; otherwise it shows the label
        // StatusLabels gives the stored value.
        if (complainInfo.getEvaluate()!=null){
            comment_tv.setText(StatusLabels.getCommentStr(complainInfo.getEvaluate()));
        }
    }

    @OnClick(R.id.backIV)
    public void finishB() {
        finish() ;
    }
    /**
     * Entry point used by the record list; the complaint travels under the "complainInfo" key that
     * onCreate reads.
     */
    public static void launch(Context context, ComplainInfo complainInfo){
        Intent intent = new Intent(context,MyComplainDetailActivity.class) ;
        intent.putExtra("complainInfo",complainInfo);
        context.startActivity(intent);
    }
    @OnClick(R.id.do_evaluate_tv)
    public void doEvaluate(){
        showEvaluateDialog();
    }

    /**
     * Builds a fresh dialog and adapter on every call; the back image cancels the dialog without
     * sending anything, and the next button submits whichever row selectedIndex holds at that
     * moment.
     */
    private void showEvaluateDialog() {
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        dialog.setContentView(R.layout.dialog_complain_evalute_layout);
        dialog.show();
        Window window = dialog.getWindow();
        Button nextBtn = (Button) window.findViewById(R.id.next_btn);
        ListView listView = (ListView)window.findViewById(R.id.listview);
        evaluateAdapter = new ComplainEvaluateAdapter();
        listView.setAdapter(evaluateAdapter);
        window.findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitEvaluate(dialog);
            }
        });

    }

    /**
     * Sends the rating for complainInfo's id as evaluate = selectedIndex + 1, so picking the third
     * row (index 2) sends 3. The loading dialog is cancelled on every outcome, but the rating
     * dialog closes only when errCode is 0, so after a network failure or server error the user
     * can pick again and resend.
     */
    private void submitEvaluate(final Dialog evaluateDialog) {
        RequestParams params = new RequestParams();
        String url = ApiUrls.COMPLAIN_EVALUATE_URL;
        params.put("member_id", loginUser.getId());
        params.put("token", loginUser.getToken());
        params.put("evaluate", selectedIndex+1);
        params.put("id", complainInfo.getId());
        final Dialog loadingDialog = LoadingDialog.showDialog(activity);
        // Both onFailure overloads are overridden because the library reports a plain-text error
        // body and a JSON error body through different ones; each gives the same toast.
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                loadingDialog.cancel();
                Toast.makeText(activity, "评价失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                loadingDialog.cancel();
                Toast.makeText(activity, "评价失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                loadingDialog.cancel();
                UrlUtil.getObjectData(response);
                // UrlUtil.getObjectData turns the response into a string that fastjson reparses;
                // errCode 0 means success, and any other value shows the server's msg and leaves
                // the dialog open.
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(UrlUtil.getObjectData(response));
                if (object.getIntValue("errCode")!=0){
                        Toast.makeText(activity,object.getString("msg"),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (object.getIntValue("errCode")==0){
                    Toast.makeText(activity,"评价成功",Toast.LENGTH_SHORT).show();
                    // selectedIndex+1+"" adds before concatenating, so index 2 becomes "3", not
                    // "21"; the link is hidden once the rating is accepted.
                    comment_tv.setText(StatusLabels.getCommentStr(selectedIndex+1+""));
                    do_evaluate_tv.setVisibility(View.GONE);
                    evaluateDialog.cancel();
                }
            }
        });

    }

    /**
     * Shows evaluateOptions as single-choice rows: the row at selectedIndex gets the complain_yes
     * image and every other row complain_no.
     */
    class ComplainEvaluateAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            if (evaluateOptions!=null){
                return evaluateOptions.length ;
            }

            return 0 ;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses convertView through the holder kept in its tag; the click listener is set again
         * on each call so it captures the position now shown, and a click stores that position and
         * redraws all rows.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            EvaluateViewHolder evaluateViewHolder ;
            if (convertView==null){
                evaluateViewHolder = new EvaluateViewHolder() ;
                convertView = getLayoutInflater().inflate(R.layout.complain_evaluate_item_layout,null) ;
                evaluateViewHolder.itemLayout = convertView.findViewById(R.id.item_ll);
                evaluateViewHolder.icon = (ImageView)convertView.findViewById(R.id.imageView);
                evaluateViewHolder.label = (TextView)convertView.findViewById(com.hyphenate.easeui.R.id.textView);
                convertView.setTag(evaluateViewHolder);
            }else{
                evaluateViewHolder = (EvaluateViewHolder) convertView.getTag();
            }

            evaluateViewHolder.label.setText(evaluateOptions[position]);
            evaluateViewHolder.icon.setImageResource( selectedIndex==position?R.drawable.complain_yes:R.drawable.complain_no);
            evaluateViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selectedIndex = position;
                    evaluateAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }
        class EvaluateViewHolder{
            View itemLayout ;
            ImageView icon;
            TextView label ;
        }
    }
}
