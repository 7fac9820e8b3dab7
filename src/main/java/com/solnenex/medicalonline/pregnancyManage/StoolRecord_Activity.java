/*
 * Shows one baby's stool records in a list with pull-to-refresh and paged load-more. New records
 * are added through a style dialog followed by a date/time dialog, and records are deleted by
 * long-pressing a row and confirming. `initView` builds the adapter and fetches the load-more
 * footer; `initData` attaches listeners to that adapter, and `loadContent` uses the footer, so
 * both depend on `initView` having run. The shared `page` counter and the `records` list tie the
 * requests together. After an add or delete succeeds, `page` is reset to 1 and the first page is
 * reloaded. Style images are fetched once and handed to the style dialog.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.app.Dialog;
import android.content.Context;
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

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.StollStyleImg_Bean;
import com.solnenex.medicalonline.bean.StoolRecordList_Bean;
import com.solnenex.medicalonline.dialog.DeleteDialog;
import com.solnenex.medicalonline.dialog.SelectStolltimeDialog;
import com.solnenex.medicalonline.dialog.StollStyleDialog;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.calenderView.BaseViewHolder;
import com.solnenex.view.calenderView.CommonAdapter;
import com.solnenex.view.xrecyclerview.anims.animators.SlideInDownAnimator;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;
import com.solnenex.view.xrecyclerview.recyclerview.OnLoadMoreListener;
import com.solnenex.view.xrecyclerview.recyclerview.OnRefreshListener;
import com.solnenex.view.xrecyclerview.refresh.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

public class StoolRecord_Activity extends ErshuBaseActivity {

    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.action_bar_rightText)
    TextView actionBarRightText;

    @BindView(R.id.recycler)
    HRecyclerView recycler;
    private CommonAdapter adapter;
    /**
     * The list shown by the adapter. A normal load replaces this reference with the server's list,
     * while load-more appends to it.
     */
    List<StoolRecordList_Bean.DataBeanX.DataBean> records = new ArrayList<>();
    /**
     * Taken from the recycler in `initView`. It is set to loading before each list request, and
     * `stopLoading` sets it to gone.
     */
    LoadMoreFooterView loadMoreFooter;
    /**
     * Read from the `baby_id` intent extra in `initView`, and sent with the list and add requests.
     */
    String babyId;
    /**
     * Stays empty until `loadStyleImages` returns a non-empty list. The style dialog receives
     * whatever list this field holds at the moment the user clicks.
     */
    ArrayList<StollStyleImg_Bean.DataBean> styleImages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stool_record_;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void loadContent() {

        // Starts the style-image request, which shows its own loading dialog, and the list request
        // for the current page as a normal (non-append) load.
        loadStyleImages(context, loginUser.getId()+"", loginUser.getToken());
        loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
        loadRecords(context, loginUser.getId()+"", loginUser.getToken(),babyId,page+"",false);

    }

    @Override
    protected void initData() {
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1 as a normal load, so the list is replaced
                // rather than appended to.
                page = 1;
                loadRecords(context, loginUser.getId()+"", loginUser.getToken(),babyId,page+"",false);
            }
        });
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
                // The page number is raised before the request. If the request fails, the
                // callbacks lower it again, so for example page 2 goes to 3, fails, and returns to
                // 2, and that page is retried on the next scroll.
                page++;
                loadRecords(context, loginUser.getId()+"", loginUser.getToken(),babyId,page+"",true);
            }
        });
        adapter.setOnItemLongClickListener(new CommonAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
                // The position indexes `records` directly. The delete call sends that record's own
                // `baby_id` and `id`.
                StoolRecordList_Bean.DataBeanX.DataBean dataBean = records.get(position);
                DeleteDialog deleteDialog = new DeleteDialog(context);
                deleteDialog.showDialog(new DeleteDialog.ConfirmListener() {
                    @Override
                    public void confrim() {
                        deleteRecord(context,loginUser.getId()+"", loginUser.getToken(),dataBean.getBaby_id()+"",dataBean.getId()+"",deleteDialog);
                    }
                });
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    @Override
    protected void initView() {
        babyId = getIntent().getStringExtra("baby_id");
        actionBarText.setText("大便记录");
        actionBarRightText.setText("记录");
        // The right-side action-bar text is the entry point to the add flow, bound to
        // `onViewClicked`.
        actionBarRightText.setTextColor(Color.parseColor("#B25FFC"));
        actionBarRightText.setVisibility(View.VISIBLE);
        //初始化适配器
        adapter = new CommonAdapter<StoolRecordList_Bean.DataBeanX.DataBean>(context,R.layout.item_stoolrecord,records) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                StoolRecordList_Bean.DataBeanX.DataBean dataBean = records.get(position);
                // Each row shows `created_at` and an image loaded from `IMAGE_HOST` joined with
                // the record's image path.
                holder.setText(R.id.tv_time,dataBean.getCreated_at());
                //显示图片
                ImageView iv = (ImageView) holder.getView(R.id.iv);
                MyApplication.getInstance().getImagerLoader().displayImage(ApiUrls.IMAGE_HOST + dataBean.getShit().getImage(), iv,
                        MyApplication.getInstance().getOptions());
            }
        };

        recycler.setLoadMoreEnabled(true);
        recycler.setRefreshEnabled(true);
        recycler.setItemAnimator(new SlideInDownAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // Fetched here so that `loadContent` and the listeners can set its status later.
        loadMoreFooter = (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        recycler.setAdapter(adapter);
    }


    @OnClick(R.id.action_bar_rightText)
    public void onViewClicked() {
        // Adding takes two steps: pick a style, then a date and time slot. Both dialogs are passed
        // to `addRecord` so it can close them once the add succeeds.
        StollStyleDialog styleDialog = new StollStyleDialog(context,styleImages);
        styleDialog.showDialog(new StollStyleDialog.StollStyleListener() {
            @Override
            public void itemClick(int styleId,String styleName,String styleImg) {
                SelectStolltimeDialog timeDiaog = new SelectStolltimeDialog(context);
                timeDiaog.showDialog(styleName,styleImg,new SelectStolltimeDialog.DateConfirmListener(){

                    @Override
                    public void confirm(String date, String timeSlot) {
                        // `timeSlot` goes into the `content` parameter and `date` into `media`,
                        // matching `addRecord`'s parameter order.
                        addRecord(context,loginUser.getId()+"",loginUser.getToken(),babyId,timeSlot,date,styleDialog,timeDiaog);
                    }
                });
            }
        });
    }

    /**
     * 加载数据的方法
     * @param context 上下文
     * @param id
     * @param token
     * @param baby_id 宝宝id
     * @param page 第几页
     * @param is_more 是否加载更多的
     */
    private void loadRecords(final Context context, String id, String token, String baby_id, String page, final boolean is_more) {
        // Every outcome stops the spinners. An empty normal load clears the list, while an empty
        // page from loading more leaves the shown rows as they are.
        MedicalApiRequests.stoolRecordList(context,id,token,baby_id,page,new DataCallback(){
            @Override
            public void dataError(String error) {
                stopLoading();
                // Undoes the increment made in `onLoadMore`, so a failed page is requested again
                // next time.
                if (is_more) StoolRecord_Activity.this.page--;
            }

            @Override
            public void dataSucceed(String json_data) {
                stopLoading();
                StoolRecordList_Bean bean = new Gson().fromJson(json_data, StoolRecordList_Bean.class);
                if(bean != null && bean.getData() != null && bean.getData().getData() != null && bean.getData().getData().size() > 0){
                    List<StoolRecordList_Bean.DataBeanX.DataBean> listData = bean.getData().getData();
                    if(is_more){ //加载更多的
                        records.addAll(listData);
                    }else { //正常加载
                        // Since `records` now refers to a new list, `setData` passes that list to
                        // the adapter so both refer to the same one.
                        records = listData;
                    }
                    adapter.setData(records);
                    adapter.notifyDataSetChanged();
                }else if(!is_more){
                    // Clears the list that the adapter currently holds, so an empty first page
                    // leaves no stale rows.
                    records.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void dataSucceedFlag0(String errorStr) {
                stopLoading();
                if (is_more) StoolRecord_Activity.this.page--;
            }
        });
    }

    /**
     * 加载风格图片
     * @param context
     * @param id
     * @param token
     */
    private void loadStyleImages(Context context, String id, String token) {
        final Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.stoolStyleimg(context,id,token,new DataCallback(){
            @Override
            public void dataError(String error) {
                // `actionBarText` is set to null only when the bindings are cleared, so a null
                // value means the screen is gone and the UI work is skipped.
                if (actionBarText == null){
                    return;
                }
                if (loadingDialog != null){
                    loadingDialog.cancel();
                }
            }

            @Override
            public void dataSucceed(String json_data) {
                // Unlike the other callbacks, this one still parses and stores the images even
                // when the views have been cleared.
                if (actionBarText != null){
                    if (loadingDialog != null){
                        loadingDialog.cancel();
                    }
                }
                StollStyleImg_Bean bean = new Gson().fromJson(json_data, StollStyleImg_Bean.class);
                if(bean!=null && bean.getData()!=null && bean.getData().size()>0){
                    // When the response is null or empty, the previous list is kept.
                    styleImages = (ArrayList<StollStyleImg_Bean.DataBean>) bean.getData();
                }
            }

            @Override
            public void dataSucceedFlag0(String errorStr) {
                if (actionBarText == null){
                    return;
                }
                if (loadingDialog != null){
                    loadingDialog.cancel();
                }
            }
        });
    }

    /**
     * Both views are null-checked because responses can arrive after the bindings are cleared or
     * before the footer has been fetched.
     */
    private void stopLoading() {
        if (recycler != null) {
            recycler.setRefreshing(false);
        }
        if (loadMoreFooter != null){
            loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
        }
    }

    /**
     * The current page number, starting at 1. It is reset to 1 by refresh, add and delete, raised
     * by load-more, and lowered again when a load-more request fails.
     */
    int page = 1;


    /**
     * 添加记录
     */
    final void addRecord(final Context context, String id, String token, String baby_id, String content, String media,StollStyleDialog styleDialog,SelectStolltimeDialog selectTimeDialog) {
        // Both the style dialog and the time dialog stay open on failure and close only on
        // success, so the user can retry without reselecting.
        final Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.addStoolRecord(context,id,token,baby_id,content,media,new DataCallback(){
            @Override
            public void dataError(String error) {
                if (actionBarText == null){
                    return;
                }
                loadingDialog.cancel();
                ToastUtil.showBottomToast("添加失败");
            }

            @Override
            public void dataSucceed(String json_data) {
                if (actionBarText == null){
                    return;
                }
                loadingDialog.cancel();
                styleDialog.hideDialog();
                selectTimeDialog.hideDialog();

                // Reloads from the first page so the new record appears in the list.
                page = 1;
                loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
                loadRecords(context, loginUser.getId()+"", loginUser.getToken(),baby_id,page+"",false);

                ToastUtil.showBottomToast("添加成功");

            }

            @Override
            public void dataSucceedFlag0(String errorStr) {
                if (actionBarText == null){
                    return;
                }
                loadingDialog.cancel();
                ToastUtil.showBottomToast(errorStr);
            }
        });
    }

    /**
     * 删除记录
     * @param context
     * @param id
     * @param token
     * @param baby_id
     * @param record_id
     */
    private void deleteRecord(final Context context, String id, String token, String baby_id, String record_id,DeleteDialog deleteDialog) {
        // Unlike adding, the confirmation dialog is closed on every outcome, and only a success
        // triggers a reload.
        final Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.deleteStoolRecord(context,id,token,baby_id,record_id,new DataCallback(){
            @Override
            public void dataError(String error) {
                if (actionBarText == null){
                    return;
                }
                loadingDialog.cancel();
                deleteDialog.hideDialog();
                ToastUtil.showBottomToast("删除失败");
            }

            @Override
            public void dataSucceed(String json_data) {
                if (actionBarText == null){
                    return;
                }
                loadingDialog.cancel();
                deleteDialog.hideDialog();

                page = 1;
                loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
                // Reloads using the deleted record's own `baby_id` rather than the `babyId` field.
                loadRecords(context, loginUser.getId()+"", loginUser.getToken(),baby_id,page+"",false);

                ToastUtil.showBottomToast("删除成功");

            }

            @Override
            public void dataSucceedFlag0(String errorStr) {
                if (actionBarText == null){
                    return;
                }
                loadingDialog.cancel();
                deleteDialog.hideDialog();
                ToastUtil.showBottomToast(errorStr);
            }
        });
    }
}
