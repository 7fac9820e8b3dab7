/*
 * Lets the user pick one package from a hospital's list and request a queue number for it.
 * initView reads the hospital and visit ids from the intent and creates the empty-view manager
 * over the scroll view. loadContent, and the retry listener that initData installs, fetch the
 * list, parse it with Gson and inflate one row per entry into llList. The current choice lives in
 * the shared fields selected, selectSuitId and selectSuitName, which the action bar's confirm text
 * sends through submitSuitNumber.
 */
package com.solnenex.medicalonline.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.SelectSuitList_Bean;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;

import java.util.List;

public class SelectSuit_Activity extends ErshuBaseActivity {


    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.action_bar_rightText)
    TextView actionBarRightText;
    @BindView(R.id.ll_suitlist)
    LinearLayout llList;
    @BindView(com.lsp.R.id.scrollView)
    ScrollView scrollView;

    private int hospitalId;
    private int visitId;
    private EmptyViewManager emptyViewManager;
    ImageView selected;
    int selectSuitId;
    String selectSuitName;
    List<SelectSuitList_Bean.DataBean> list;

    /**
     * 套餐取号
     *
     * @param user_id     当前登录人ID
     * @param hospital_id 医院ID
     * @param visit_id    就诊人ID
     * @param suit_id     当前选中套餐ID
     */
    private void submitSuitNumber(Context context, String token, String user_id, String
            hospital_id, String visit_id, String suit_id, String can_last) {

        // The loading dialog is shown before the request, and each of the three callbacks
        // dismisses it before showing its toast.
        Dialog dialog = LoadingDialog.showDialog(context);

        // Outcomes: dataError shows a fixed failure toast, dataSucceedFlag0 shows the server's
        // message, and both leave the screen open so the user can press confirm again; only
        // dataSucceed closes the activity.
        MedicalApiRequests.getSuitNumber(context, token, user_id, hospital_id, visit_id, suit_id, can_last, new DataCallback() {
            @Override
            public void dataError(String error) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtil.showBottomToast("取号失败");
            }

            @Override
            public void dataSucceed(String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtil.showBottomToast("取号成功");
                SelectSuit_Activity.this.finish();
            }

            @Override
            public void dataSucceedFlag0(String message) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtil.showBottomToast(message);
            }
        });
    }

    /**
     * 添加套餐选项的view
     */
    private void addSuitViews(List<SelectSuitList_Bean.DataBean> list) {

        // Each entry gets its own row, inflated without a parent and appended to whatever llList
        // already holds.
        for (int i = 0; i < list.size(); i++) {
            SelectSuitList_Bean.DataBean dataBean = list.get(i);
            View view = View.inflate(context, R.layout.item_select_suit_list, null);
            LinearLayout llTitle = view.findViewById(R.id.ll_title);
            ImageView ivSelect = view.findViewById(R.id.iv_select);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            ImageView ivTip = view.findViewById(R.id.iv_tip);
            LinearLayout llContent = view.findViewById(R.id.ll_content);
            TextView tvContent = view.findViewById(R.id.tv_content);
            // Tapping a row header expands or collapses its project list; an entry with a null or
            // empty project list only shows a toast and never expands.
            llTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataBean.getProject() == null || dataBean.getProject().size() == 0) {
                        ToastUtil.showBottomToast("此套餐暂无项目");
                        return;
                    }

                    // The arrow changes with the panel: arrow_b while expanded, arrow_t while
                    // collapsed.
                    if (llContent.getVisibility() == View.VISIBLE) {
                        llContent.setVisibility(View.GONE);
                        ivTip.setBackgroundResource(R.drawable.arrow_t);
                    } else {
                        llContent.setVisibility(View.VISIBLE);
                        ivTip.setBackgroundResource(R.drawable.arrow_b);
                    }
                }
            });

            // The first row starts selected with tag "1" and ic_lable3, and its id and name become
            // the defaults, so confirm works without any tap.
            if (i == 0) {
                ivSelect.setTag("1");
                ivSelect.setBackgroundResource(R.drawable.ic_lable3);
                selected = ivSelect;
                selectSuitId = list.get(0).getId();
                selectSuitName = list.get(0).getName();
            }
            // Copied into an effectively final local so the click listener below can capture the
            // index.
            int finalI = i;
            ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap acts only when this icon's tag is "0". It moves tag "1" and ic_lable3
                    // here, resets the previously selected icon to "0" and ic_lable4, and repoints
                    // selected, so tapping the chosen icon again does nothing.
                    if (((String) ivSelect.getTag()).equals("0")) {
                        selected.setTag("0");
                        selected.setBackgroundResource(R.drawable.ic_lable4);
                        ivSelect.setTag("1");
                        ivSelect.setBackgroundResource(R.drawable.ic_lable3);
                        selected = ivSelect;

                        // Reads from the list passed in, which is the same entry as dataBean.
                        selectSuitId = list.get(finalI).getId();
                        selectSuitName = list.get(finalI).getName();
                    }
                }
            });

            tvTitle.setText(dataBean.getName());
            List<SelectSuitList_Bean.DataBean.ProjectBean> project = dataBean.getProject();
            // Project names are appended to the text already in tvContent, separated by newlines
            // with none after the last; for projects A and B the text becomes "A\nB".
            if (project != null && project.size() > 0) {
                for (int i1 = 0; i1 < project.size(); i1++) {
                    SelectSuitList_Bean.DataBean.ProjectBean projectBean = project.get(i1);
                    if (i1 == project.size() - 1) {
                        tvContent.setText(tvContent.getText().toString() + projectBean.getName());
                    } else {
                        tvContent.setText(tvContent.getText().toString() + projectBean.getName() + "\n");
                    }
                }
            }
            llList.addView(view);
        }
    }

    /**
     * 查看套餐队列
     */
    private void loadSuitQueue(Context context, String token, String userId, String hospital_id) {
        MedicalApiRequests.suitQueueList(context, token, userId, hospital_id, new DataCallback() {
            @Override
            public void dataError(String error) {
                // Both a transport error and a flag-0 reply show the retry state, whose listener
                // from initData reloads the list.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

            @Override
            public void dataSucceed(String result) {
                // NORMAL is set before parsing and is replaced by NODATA when the parsed bean, its
                // data or the data list is null or empty.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                SelectSuitList_Bean selectSuitList_bean = new Gson().fromJson(result, SelectSuitList_Bean.class);
                if (selectSuitList_bean != null && selectSuitList_bean.getData() != null && selectSuitList_bean.getData().size() > 0) {
                    List<SelectSuitList_Bean.DataBean> data = selectSuitList_bean.getData();
                    // Kept in the field as well as passed to addSuitViews.
                    list = data;
                    addSuitViews(data);
                } else {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }
            }

            @Override
            public void dataSucceedFlag0(String message) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_suit_;
    }

    @Override
    protected void loadContent() {
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        // The ids are turned into strings by concatenation; hospitalId is 0 when the intent lacked
        // the extra.
        loadSuitQueue(context, loginUser.getToken(), loginUser.getId() + "", hospitalId + "");
    }

    @Override
    protected void initData() {
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                loadSuitQueue(context, loginUser.getToken(), loginUser.getId() + "", hospitalId + "");
            }
        });
    }

    @Override
    protected void initView() {
        // Both ids fall back to 0 when the intent has no such extra.
        hospitalId = getIntent().getIntExtra("hospital_id", 0);
        visitId = getIntent().getIntExtra("visit_id", 0);
        actionBarText.setText("选择项目");
        actionBarRightText.setVisibility(View.VISIBLE);
        actionBarRightText.setText("确认");
        actionBarRightText.setTextColor(Color.parseColor("#b25efc"));

        // loadContent, the retry listener and the load callbacks all dereference emptyViewManager,
        // so they depend on it being created here first.
        emptyViewManager = new EmptyViewManager(this, scrollView);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the confirm text to onViewClicked through
        // SelectSuit_Activity_ViewBinding.
        ButterKnife.bind(this);

        // Restores the ids and the chosen package after the activity is recreated; the keys must
        // match those written in onSaveInstanceState.
        if (savedInstanceState != null) {
            hospitalId = savedInstanceState.getInt("hospital_id");
            visitId = savedInstanceState.getInt("visit_id");
            selectSuitId = savedInstanceState.getInt("selectSuit_id");
            selectSuitName = savedInstanceState.getString("selectSuitName");
        }
    }

    /**
     * 保存数据
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are the ones read back in onCreate.
        outState.putInt("hospital_id", hospitalId);
        outState.putInt("visit_id", visitId);
        outState.putInt("selectSuit_id", selectSuitId);
        outState.putString("selectSuitName", selectSuitName);
    }

    @OnClick(R.id.action_bar_rightText)
    public void onViewClicked() {
        // Sends whatever package is currently chosen, with can_last fixed at "0"; if no list has
        // loaded and nothing was restored, selectSuitId is still the int default 0.
        submitSuitNumber(context, loginUser.getToken(), loginUser.getId() + "", hospitalId + "", visitId + "", selectSuitId + "", 0 + "");
    }

}
