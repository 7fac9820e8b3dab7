/*
 * Lists a baby's fluoride-care records for the signed-in user and lets them add, edit or delete
 * one. loadRecords fetches the whole list in one request, parses it with Gson and swaps it into
 * both the dataList field and the adapter. The adapter's row binder and the long-press handler
 * both read dataList by position, so the field and the adapter data must stay in step. The
 * empty-view manager shows the loading, normal or no-data state around each fetch, and its retry
 * reloads. A long press opens a dialog: delete calls deleteRecord, which reloads on success, while
 * edit and the add button open AddFluorineRecord_Activity.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.ErshuBaseFragment;
import com.solnenex.medicalonline.bean.FluorineRecordList_Bean;
import com.solnenex.medicalonline.dialog.LongToothRecordDeleteDialog;
import com.solnenex.medicalonline.model.EmptyViewManager;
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

public class FluorineRecord_Fragment extends ErshuBaseFragment {


    @BindView(R.id.iv_add)
    ImageView ivAdd;
    Unbinder binder;
    /**
     * Built in initView; loadRecords and loadData both dereference it, so they rely on initView
     * having run first.
     */
    private CommonAdapter adapter;
    private EmptyViewManager emptyViewManager;
    LoadMoreFooterView loadMoreFooter;
    @BindView(R.id.recycler)
    HRecyclerView recycler;
    int page = 1;
    /**
     * Backing rows for the adapter; each successful load replaces it whole rather than appending,
     * so row positions index into the latest response.
     */
    List<FluorineRecordList_Bean.DataBean> dataList = new ArrayList<>();
    String babyId;

    /**
     * Deletes the record with upDataId on the server while a loading dialog shows, then on success
     * reloads the whole list with the current login user instead of removing the row locally.
     */
    private void deleteRecord(Context context, String userId, String oauth_token, String upDataId) {
        Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.deleteFluoridizeRecord(context, userId, oauth_token, upDataId, new DataCallback() {
            @Override
            public void dataSucceed(String content) {
                // Every callback path dismisses the dialog first, so it is closed whichever
                // outcome the server returns.
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                ToastUtil.showBottomToast("删除成功");
                loadRecords(context, loginUser.getId() + "", loginUser.getToken(), babyId);
            }

            @Override
            public void dataSucceedFlag0(String content) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                // A non-success flag or an error shows the server's message text as given.
                ToastUtil.showBottomToast(content);
            }

            @Override
            public void dataError(String content) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                ToastUtil.showBottomToast(content);
            }
        });
    }

    /**
     * Leaves babyId null, which loadRecords and the add button then pass along as is.
     */
    public FluorineRecord_Fragment() {
    }

    /**
     * Lint's ValidFragment check is suppressed because the baby id comes through this constructor
     * instead of an arguments bundle.
     */
    @SuppressLint("ValidFragment")
    public FluorineRecord_Fragment(String babyId) {
        this.babyId = babyId;
    }


    /**
     * The style is set to normal up front and switched to no-data when the parsed response is null
     * or has no rows. Callers are initData, onResume, the retry handler and a successful delete.
     */
    private void loadRecords(Context context, String userId, String oauth_token, String babyId) {
        MedicalApiRequests.fluoridizeRecordList(context, userId, oauth_token, babyId, new DataCallback() {
            @Override
            public void dataSucceed(String content) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);

                FluorineRecordList_Bean bean = new Gson().fromJson(content, FluorineRecordList_Bean.class);
                if (bean != null && bean.getData() != null && bean.getData().size() > 0) {

                    List<FluorineRecordList_Bean.DataBean> datas = bean.getData();
                    // The field must be reassigned along with setData because convert and the
                    // long-press handler read dataList, not the adapter's copy.
                    dataList = datas;
                    adapter.setData(dataList);
                    adapter.notifyDataSetChanged();
                } else {
                    // A fresh empty list clears rows left from an earlier load, for example after
                    // deleting the only record.
                    dataList = new ArrayList<>();
                    adapter.setData(dataList);
                    adapter.notifyDataSetChanged();
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }
            }

            @Override
            public void dataSucceedFlag0(String content) {
                // A non-success flag or a network error shows the no-data view, whose retry
                // handler reloads; rows already shown are left as they were.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
            }

            @Override
            public void dataError(String errorMsg) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fluorinerecord;
    }

    @Override
    protected void initView() {
        // Covers the recycler inside rootView with the loading, normal and no-data states.
        emptyViewManager = new EmptyViewManager(rootView, recycler);

        adapter = new CommonAdapter<FluorineRecordList_Bean.DataBean>(context, R.layout.item_fluorine_record_list, dataList) {
            @Override
            public void convert(final BaseViewHolder holder, int position) {
                // Reads the fragment's dataList field at the position the adapter reports.
                FluorineRecordList_Bean.DataBean bean = dataList.get(position);
                holder.setText(R.id.tv_time, bean.getFluoridized_at());
                holder.setText(R.id.tv_age, bean.getAge() + "岁" + bean.getMonth() + "个月");


                TextView tv_value1 = holder.getView(R.id.tv_value1);
                // Each of the three flags shows 无 in grey when it is 0 and 有 in pink for any other
                // value, so is_cavity 2 still shows 有.
                if (bean.getIs_fluoridize() == 0) {
                    tv_value1.setText("无");
                    tv_value1.setTextColor(Color.parseColor("#666666"));
                } else {
                    tv_value1.setText("有");
                    tv_value1.setTextColor(Color.parseColor("#E37CC3"));
                }

                TextView tv_value2 = holder.getView(R.id.tv_value2);
                if (bean.getIs_cavity() == 0) {
                    tv_value2.setText("无");
                    tv_value2.setTextColor(Color.parseColor("#666666"));
                } else {
                    tv_value2.setText("有");
                    tv_value2.setTextColor(Color.parseColor("#E37CC3"));
                }

                TextView tv_value3 = holder.getView(R.id.tv_value3);
                if (bean.getIs_scaling() == 0) {
                    tv_value3.setText("无");
                    tv_value3.setTextColor(Color.parseColor("#666666"));
                } else {
                    tv_value3.setText("有");
                    tv_value3.setTextColor(Color.parseColor("#E37CC3"));
                }


            }
        };
        // Refresh and load-more are both disabled here, and the whole list arrives in one request.
        recycler.setLoadMoreEnabled(false);
        recycler.setRefreshEnabled(false);
        recycler.setItemAnimator(new SlideInDownAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // Kept so the load-more listener can set the footer status.
        loadMoreFooter = (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        recycler.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        adapter.setOnItemLongClickListener(new CommonAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The record is captured at press time, so the dialog's delete or edit uses that
                // row's id even if the list reloads in the meantime.
                final FluorineRecordList_Bean.DataBean bean = dataList.get(position);

                final LongToothRecordDeleteDialog dialog =new LongToothRecordDeleteDialog(context);
                dialog.showDialog(new LongToothRecordDeleteDialog.EditDeleteListener() {
                    @Override
                    public void delete() {
                        dialog.hideDialog();
                        // Sends the record id as a string, together with the current user's id and
                        // token.
                        deleteRecord(context, loginUser.getId() + "", loginUser.getToken(), bean.getId() + "");
                    }

                    @Override
                    public void edit() {
                        dialog.hideDialog();
                        // Edit passes the record id under upDataId, while the add button passes
                        // baby_id.
                        startNewActicty(new Intent(context, AddFluorineRecord_Activity.class).putExtra("upDataId", bean.getId() + ""));
                    }
                });
                return false;
            }
        });

        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;

            }
        });
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
                page++;
            }
        });
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {


            }
        });
        // Retry shows the loading state, then reloads the same baby's records.
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                loadRecords(context, loginUser.getId() + "", loginUser.getToken(), babyId);
            }
        });
    }

    @Override
    protected void initData() {
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        // Shows the loading state before the first fetch so the no-data view does not appear while
        // the request is in flight.
        loadRecords(context, loginUser.getId() + "", loginUser.getToken(), babyId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can release ivAdd and recycler.
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the bound view fields and the add button's click listener.
        binder.unbind();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, so changes made on the add or edit screen show
        // on return.
        loadRecords(context, loginUser.getId() + "", loginUser.getToken(), babyId);
    }

    @OnClick(R.id.iv_add)
    public void onViewClicked() {
        startNewActicty(new Intent(context, AddFluorineRecord_Activity.class).putExtra("baby_id",babyId));
    }
}
