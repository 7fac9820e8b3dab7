/*
 * Lists the logged-in user's visit cards, fetched from the server, and lets each row be closed or
 * reopened, given an alias, or opened as a QR code screen. initView builds the adapter over
 * patientList and sets up the recycler. initData then wires the refresh, load-more and retry
 * listeners to those objects, so initView must run first. loadContent, onResume, the retry button
 * and every successful card action call loadPatientList with the shared userId, token,
 * statusFilter, pageIndex and pageSize. Its callback swaps in the fetched list and moves the
 * empty-view overlay between loading, normal, retry and no-data states.
 */
package com.solnenex.medicalonline.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.PatientInfo;
import com.solnenex.medicalonline.dialog.PatienIsEnableDialog;
import com.solnenex.medicalonline.dialog.PatienSetAliasDialog;
import com.solnenex.medicalonline.his.BindPatientActivity;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.calenderView.BaseViewHolder;
import com.solnenex.view.calenderView.CommonAdapter;
import com.solnenex.view.xrecyclerview.anims.animators.SlideInDownAnimator;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;
import com.solnenex.view.xrecyclerview.recyclerview.OnLoadMoreListener;
import com.solnenex.view.xrecyclerview.recyclerview.OnRefreshListener;
import com.solnenex.view.xrecyclerview.refresh.LoadMoreFooterView;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

//添加 编辑就诊人 就诊人列表
public class PatientManage_Activity extends ErshuBaseActivity {
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.action_right_IV)
    ImageView actionRightIV;
    /**
     * Filled by PatientManage_Activity_ViewBinding along with the other two view fields; a failed
     * lookup there throws instead of leaving the field null.
     */
    @BindView(R.id.recycler)
    HRecyclerView recycler;

    /**
     * Draws the loading, retry and no-data states over the recycler; it is created in initView,
     * which must run before loadContent or initData touches it.
     */
    private EmptyViewManager emptyViewManager;
    private CommonAdapter adapter;

    /**
     * Starts at 1 and is sent as a string on every list request; refresh resets it to 1 and
     * load-more increments it before the request.
     */
    int pageIndex = 1;
    int pageSize = 20;
    private List<PatientInfo> patientList = new ArrayList<>();
    LoadMoreFooterView loadMoreFooter;
    /**
     * Sent as the status parameter on every list request; this class never reassigns it.
     */
    String statusFilter = "1";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_manage_;
    }

    @Override
    protected void loadContent() {
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        // Numbers are joined to "" because the request takes strings, e.g. pageIndex 1 becomes
        // "1".
        loadPatientList(context, "" + loginUser.getId(), loginUser.getToken(), statusFilter, "" + pageIndex, "" + pageSize);

    }

    @Override
    protected void initData() {
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadPatientList(context, "" + loginUser.getId(), loginUser.getToken(), statusFilter, "" + pageIndex, "" + pageSize);
            }
        });
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The footer shows loading, and the page is advanced before the request, so the
                // first load-more asks for page 2.
                loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
                pageIndex++;
                loadPatientList(context, "" + loginUser.getId(), loginUser.getToken(), statusFilter, "" + pageIndex, "" + pageSize);
            }
        });
        // Rows have no whole-item action; every action is bound to a child view inside convert.
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Retry asks again for the current page with the same filter, not for page 1.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                loadPatientList(context, "" + loginUser.getId(), loginUser.getToken(), statusFilter, "" + pageIndex, "" + pageSize);
            }
        });
    }

    @Override
    protected void initView() {
        StatusUtil.setUseStatusBarColor(this,0, Color.parseColor("#000000"));
        StatusUtil.setSystemStatus(this,true,false);
        actionRightIV.setVisibility(View.VISIBLE);
        actionRightIV.setImageDrawable(getResources().getDrawable(R.drawable.bg_patient_manage3));
        actionBarText.setText("我的就诊卡");
        emptyViewManager = new EmptyViewManager(this, recycler);
        // convert reads rows from the patientList field by position, so whenever that field is
        // reassigned the adapter must also get setData, as dataSucceed does.
        adapter = new CommonAdapter<PatientInfo>(context, R.layout.patient_item_layout, patientList) {

            @Override
            public void convert(BaseViewHolder holder, int position) {
                PatientInfo patientInfo = patientList.get(position);
                // A patient with no hospital object shows an empty hospital name.
                holder.setText(R.id.tv_hospital, patientInfo.getHospital() != null ? patientInfo.getHospital().getHospital() : "");
                holder.setText(R.id.tv_name, "就诊人名: " + patientInfo.getName());
                holder.setText(R.id.phone_tv, "手机号码: " + nullToEmpty(patientInfo.getMobile()));
                holder.setText(R.id.tv_time, "开卡时间: " + patientInfo.getCreated_at());
                String alias = patientInfo.getAlias();
                // A non-empty alias follows the outpatient number after " | ", e.g. number A100
                // and alias Dad give "就诊卡号: A100 | Dad".
                if (alias != null && !alias.equals("")) {
                    holder.setText(R.id.tv_outpatient_no, "就诊卡号: " + patientInfo.getOutpatient_no() + " | " + alias);
                } else {
                    holder.setText(R.id.tv_outpatient_no, "就诊卡号: " + patientInfo.getOutpatient_no());
                }
                String cardNumber = patientInfo.getVisit_no();
                // A null or empty visit number is replaced with placeholder text before it is
                // shown.
                if (cardNumber == null || cardNumber.equals("")) {
                    cardNumber = "没有会员卡!";
                }
                // A null admission number leaves only the label visible.
                if(patientInfo.getAdmission_no() != null){
                    holder.setText(R.id.tv_admission_no, "住  院  号: " + patientInfo.getAdmission_no());
                }else{
                    holder.setText(R.id.tv_admission_no, "住  院  号: ");
                }
                // A null alias becomes "" through nullToEmpty, e.g. visit number V9 with no alias
                // gives "会员卡号: V9   ".
                holder.setText(R.id.tv_cardNumber, "会员卡号: " +cardNumber+ "   " + nullToEmpty(patientInfo.getAlias()));
                String deleted_at = patientInfo.getDeleted_at();
                TextView tvIsEnable = (TextView) holder.getView(R.id.tv_isEnable);
                // a card without a deletion time is enabled
                final boolean isEnabled;
                // An empty string counts as no deletion time too; isEnabled is final so the click
                // listeners below can capture it.
                if(deleted_at == null || deleted_at.equals("")){
                    isEnabled = true;
                    tvIsEnable.setBackgroundResource(R.drawable.bg_patient_manage4);
                }else{
                    isEnabled = false;
                    tvIsEnable.setBackgroundResource(R.drawable.bg_patient_manage5);
                }
                // Listeners are rebound on every convert, so a recycled row view always acts on
                // the patient now shown in it.
                tvIsEnable.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing a card asks for confirmation first; reopening sends the request
                        // at once.
                        if(isEnabled){
                            final PatienIsEnableDialog dialog = new PatienIsEnableDialog(context);
                            dialog.showDialog(new PatienIsEnableDialog.EnableConfirmListener() {
                                @Override
                                public void confrim() {
                                    // The confirmation dialog is passed along so closeCard can
                                    // hide it when the request ends.
                                    closeCard(context,""+loginUser.getId(),loginUser.getToken(),""+patientInfo.getId(),dialog);
                                }
                            });
                        } else {
                            openCard(context, "" + loginUser.getId(), loginUser.getToken(), "" + patientInfo.getId());
                        }
                    }
                });
                holder.getView(R.id.tv_alias).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An alias can be set only on an enabled card.
                        if(!isEnabled){
                            ToastUtil.showBottomToast("请先启用该就诊卡");
                        }else{
                            final PatienSetAliasDialog dialog = new PatienSetAliasDialog(context);
                            dialog.showDialog(new PatienSetAliasDialog.AliasConfirmListener() {
                                @Override
                                public void confrim(String alias) {
                                    // An empty alias keeps the dialog open and shows a prompt.
                                    if(alias != null && !alias.equals("")){
                                        // The dialog is hidden before the request starts; each
                                        // submitAlias callback hides it again.
                                        dialog.hideDialog();
                                        submitAlias(context,""+loginUser.getId(),loginUser.getToken(),alias,""+patientInfo.getId(),dialog);
                                    }else{
                                        ToastUtil.showBottomToast("请输入别名");
                                    }
                                }
                            });
                        }
                    }
                });
                ImageView imgQrcode = (ImageView)holder.getView(R.id.iv_qrcode);
                imgQrcode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The QR screen gets this card's ids and display fields as string extras.
                        // A missing hospital name, image or id card is sent as "--", and position
                        // is always 0.
                        startActivity(new Intent(context,QRcode_Activity.class)
                                .putExtra("title","就诊卡")
                                .putExtra("member_id",""+patientInfo.getMember_id())
                                .putExtra("hospital_id",""+patientInfo.getHospital_id())
                                .putExtra("patient_id",""+patientInfo.getPatient_id())
                                .putExtra("outpatient_no",patientInfo.getOutpatient_no())
                                .putExtra("admission_no",patientInfo.getAdmission_no())
                                .putExtra("name",patientInfo.getName())
                                .putExtra("hospital",patientInfo.getHospital() != null ? patientInfo.getHospital().getHospital() != null ? patientInfo.getHospital().getHospital():"--":"--")
                                .putExtra("image",patientInfo.getHospital() != null ? patientInfo.getHospital().getImage() != null ? patientInfo.getHospital().getImage():"--":"--")
                                .putExtra("Idcard",patientInfo.getIdcard() != null ? !patientInfo.getIdcard().equals("") ? patientInfo.getIdcard():"--":"--")
                        .putExtra("position",0));
                    }
                });

            }
        };
        // Pull-to-refresh and load-more are switched off, so the list is loaded from loadContent,
        // onResume, the retry button and the card actions.
        recycler.setLoadMoreEnabled(false);
        recycler.setRefreshEnabled(false);
        recycler.setItemAnimator(new SlideInDownAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // The footer is kept so onLoadMore and stopRefreshing can set its status.
        loadMoreFooter = (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        recycler.setAdapter(adapter);
    }

    /**
     * Returns "" for null and any other text unchanged.
     */
    private String nullToEmpty(String text) {
        if(text == null)text = "";
        return text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the click on action_right_IV through
        // PatientManage_Activity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        // Every return to the screen requests the list again with the current pageIndex, not page
        // 1.
        super.onResume();
        //头部添加了就诊人后回来刷新数据
        loadPatientList(context, "" + loginUser.getId(), loginUser.getToken(), statusFilter, "" + pageIndex, "" + pageSize);
    }

    @OnClick(R.id.action_right_IV)
    public void onViewClicked() {
        // A card bound on that screen shows up here on return, through the reload in onResume.
        BindPatientActivity.laungh(context);
    }

    /**
     * Ends the refresh spinner and hides the footer after any list response; the null checks cover
     * views cleared by unbind.
     */
    private void stopRefreshing() {
        if (recycler != null) {
            recycler.setRefreshing(false);
        }
        if (loadMoreFooter != null) {
            loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
        }
    }

    /**
     * The context and pageIndex parameters shadow the fields of the same name. All three callbacks
     * stop the refresh indicators first, then choose the overlay state from the result and from
     * how many rows are already shown.
     */
    private void loadPatientList(final Context context, String userId, String token, String status, String pageIndex, String pageSize) {
        MedicalApiRequests.getVisitCarList2(context, userId, token,status, pageIndex, pageSize, new DataCallback() {
            @Override
            public void dataError(String data) {
                stopRefreshing();
                // On error the rows already shown stay on screen; the retry state appears only
                // when there is nothing to show.
                if (patientList.size() > 0) {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                } else {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                }
            }

            @Override
            public void dataSucceed(String data) {
                stopRefreshing();
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                JSONObject jsonObject = JSON.parseObject(data);
                // Only the "data" key of the response is parsed, as an array of PatientInfo.
                List<PatientInfo> tempPatientList = JSON.parseArray(jsonObject.getString("data"), PatientInfo.class);
                // A missing or empty result leaves the previous rows in place, e.g. three rows
                // stay shown if the server returns an empty array.
                if (tempPatientList != null && tempPatientList.size() > 0) {
                    // The fetched page replaces the list; it is not appended to it.
                    patientList = tempPatientList;
                    adapter.setData(patientList);
                    adapter.notifyDataSetChanged();
                }

                // No-data is shown only when the list is still empty after the update.
                if(patientList.size() == 0){
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }

            }

            @Override
            public void dataSucceedFlag0(String data) {
                stopRefreshing();
                // Handled like an error, except an empty list shows no-data instead of retry.
                if (patientList.size() > 0) {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                } else {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }
            }
        });
    }

    /**
     * Sends the alias for one card behind a loading dialog and closes the alias dialog in every
     * callback.
     */
    private void submitAlias(final Context context, String userId, String token, String alias, String patientId, final PatienSetAliasDialog dialog) {
        final Dialog loadingDialog = LoadingDialog.showDialog(context);

        MedicalApiRequests.setVistsAlias(context,userId,token,alias,patientId,new DataCallback(){
            @Override
            public void dataError(String data) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                // The error text the callback receives is shown to the user as it is.
                ToastUtil.showBottomToast(data);
                dialog.hideDialog();
            }

            @Override
            public void dataSucceed(String data) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                ToastUtil.showBottomToast("设置成功");
                // Reloading the list puts the new alias on the row.
                loadPatientList(context, "" + loginUser.getId(), loginUser.getToken(), statusFilter, "" + pageIndex, "" + pageSize);
                dialog.hideDialog();
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                ToastUtil.showBottomToast(msg);
                dialog.hideDialog();
            }
        });
    }

    /**
     * Disables a card after the user has confirmed; on success the reload redraws the row with the
     * disabled background.
     */
    private void closeCard(final Context context,String userId, String token, String patientId, final PatienIsEnableDialog dialog){
        final Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.vistsClose(context,userId,token,patientId,new DataCallback(){
            @Override
            public void dataError(String data) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                ToastUtil.showBottomToast(data);
                dialog.hideDialog();
            }

            @Override
            public void dataSucceed(String data) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                ToastUtil.showBottomToast("已关闭");
                // The reload redraws the row with the disabled background, and its alias button
                // now refuses input.
                loadPatientList(context, "" + loginUser.getId(), loginUser.getToken(), statusFilter, "" + pageIndex, "" + pageSize);
                dialog.hideDialog();
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                ToastUtil.showBottomToast(msg);
                dialog.hideDialog();
            }
        });
    }

    /**
     * Re-enables a card; there is no confirmation dialog to close here, so the callbacks only
     * cancel the loading dialog and show a message.
     */
    private void openCard(final Context context,String userId, String token, String patientId){
        final Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.vistsOpen(context,userId,token,patientId,new DataCallback(){
            @Override
            public void dataError(String data) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                ToastUtil.showBottomToast(data);
            }

            @Override
            public void dataSucceed(String data) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                ToastUtil.showBottomToast("已启用");
                // The reload redraws the row with the enabled background.
                loadPatientList(context, "" + loginUser.getId(), loginUser.getToken(), statusFilter, "" + pageIndex, "" + pageSize);
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                ToastUtil.showBottomToast(msg);
            }
        });
    }
}
