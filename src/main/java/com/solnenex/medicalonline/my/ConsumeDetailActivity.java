/*
 * Shows one consumption bill: a header with the user's avatar, the bill number and patient visit
 * details, followed by a list of charged items. onCreate reads the bill's ids from the intent,
 * initViews sets up the header and list and starts loading, and loadDetail fetches the detail and
 * fills the header and the shared items list that the adapter draws. An EmptyViewManager shows
 * loading, normal or retry states, and its retry repeats the same request.
 */
package com.solnenex.medicalonline.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.HospitalConsumeDetail_Bean;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.viewmy.ListView4ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费明细详情
 *
 */
public class ConsumeDetailActivity extends BaseActivity implements View.OnClickListener {

    private UserInfo loginUser;
    /**
     * Assigned in initViews before the first load, so the callback can refresh it.
     */
    private ConsumeAdapter adapter;

    private TextView reportNoView;
    private CircleImageView avatarView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    private EmptyViewManager emptyViewManager;

    /**
     * Read by ConsumeAdapter; loadDetail replaces it with the fetched list.
     */
    private List<HospitalConsumeDetail_Bean.DataBeanX.DataBean> items = new ArrayList<>();


    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                // Sends the same arguments as the first load, so a retry asks for the same bill
                // again.
                loadDetail(activity, "" + loginUser.getId(), loginUser.getToken(), "" + id, hospitalId + "", hisUserId);
            }
        });
    }

    /**
     * hospitalId, hisUserId and billNo travel as string extras and id as an int, matching the
     * reads in onCreate.
     */
    public static void laungh(Context context, int id, String hospitalId, String hisUserId, String billNo) {
        Intent intent = new Intent(context, ConsumeDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("hospital_id", hospitalId);
        intent.putExtra("his_user_id", hisUserId);
        intent.putExtra("bill_no", billNo);
        context.startActivity(intent);
    }

    private int id;
    private String hospitalId;
    private String hisUserId;
    private String billNo;

    private void loadDetail(Context context, String userId, String token, String id, String hospitalId, String hisUserId) {
        MedicalApiRequests.consumeDetail(context, userId, token, id, hospitalId, hisUserId, new DataCallback() {
            @Override
            public void dataSucceed(String result) {
                // Switches to the normal view before parsing, so a reply without data still leaves
                // the loading state.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                HospitalConsumeDetail_Bean detail_bean = new Gson().fromJson(result, HospitalConsumeDetail_Bean.class);
                if (detail_bean != null && detail_bean.getData() != null) {
                    HospitalConsumeDetail_Bean.DataBeanX.MemberVisitBean member_visit = detail_bean.getData().getMember_visit();
                    if (member_visit != null) {
                        // Each non-null part adds its text plus " | " except created_at; with name
                        // "N", no outpatient number, alias "A" and created_at "T", the header
                        // reads "N | A | T".
                        String name = member_visit.getName() != null ? member_visit.getName() + " | " : "";
                        String outpatient_no = member_visit.getOutpatient_no() != null ? member_visit.getOutpatient_no() + " | " : "";
                        String alias = member_visit.getAlias() != null ? member_visit.getAlias() + " | " : "";
                        String created_at = member_visit.getCreated_at() != null ? member_visit.getCreated_at() : "";
                        tv_name.setText(name + outpatient_no + alias + created_at);
                    }
                    List<HospitalConsumeDetail_Bean.DataBeanX.DataBean> data = detail_bean.getData().getData();
                    // An empty or missing list keeps the items already shown instead of clearing
                    // them.
                    if (data != null && data.size() > 0) {
                        items = data;
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void dataError(String errorInfo) {
                // Both failure callbacks show the message and switch to the retry view, whose
                // listener is set in bindview.
                ToastUtil.showBottomToast(errorInfo);
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

            @Override
            public void dataSucceedFlag0(String errorInfo) {
                ToastUtil.showBottomToast(errorInfo);
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }
        });
    }

    private void initViews() {
        ((TextView) findViewById(R.id.action_bar_text)).setText("消费明细");

        ScrollView scrollView = (ScrollView) findViewById(com.lsp.R.id.scrollView);
        emptyViewManager = new EmptyViewManager(activity, scrollView);

        reportNoView = (TextView) findViewById(R.id.report_no_tv);
        avatarView = (CircleImageView) findViewById(R.id.userIconImg);
        // billNo comes from the extra and is read before this runs.
        reportNoView.setText("单据号:" + billNo);

        Glide.with(activity).load(ApiUrls.BASE_URL + loginUser.getAvatar()).into(avatarView);

        ListView4ScrollView listView = (ListView4ScrollView) findViewById(R.id.listview);
        // The adapter is set up before loadDetail so the success callback always has one to
        // notify.
        listView.setAdapter(adapter = new ConsumeAdapter());
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        // The loading state is shown before the request goes out; the ids are turned into strings
        // by concatenation.
        loadDetail(activity, "" + loginUser.getId(), loginUser.getToken(), "" + id, hospitalId + "", hisUserId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consume_detail);
        // Must follow setContentView so tv_name can be found.
        ButterKnife.bind(this);
        loginUser = MyApplication.getInstance().readLoginUser();

        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        hospitalId = intent.getStringExtra("hospital_id");
        hisUserId = intent.getStringExtra("his_user_id");
        billNo = intent.getStringExtra("bill_no");

        // Extras must be read first, because initViews uses billNo and the ids, and bindview runs
        // after it because it needs emptyViewManager.
        initViews();
        bindview();
    }

    class ConsumeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Guarded for null, so a null list shows zero rows.
            if (items != null) {
                return items.size();
            }
            return 0;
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
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row is inflated only when there is no view to reuse; its holder is stored as
            // the tag so a reused row skips the findViewById calls.
            if (view == null) {
                holder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.consume_detail_item_layout, null);
                holder.codeView = (TextView) view.findViewById(R.id.project_no_tv);
                holder.nameView = (TextView) view.findViewById(R.id.name_tv);
                holder.amountView = (TextView) view.findViewById(R.id.amount_tv);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            HospitalConsumeDetail_Bean.DataBeanX.DataBean dataBean = items.get(i);
            holder.codeView.setText(dataBean.getItem_code());
            holder.nameView.setText(dataBean.getItem_name());
            // Shows the amount with a yuan sign, so 12.5 displays as "￥12.5".
            holder.amountView.setText("￥" + dataBean.getAmount());
            return view;
        }


        class ViewHolder {
            TextView codeView;
            TextView nameView;
            TextView amountView;
        }
    }
}
