/*
 * Shows the signed-in user's appointments in a list with pull-to-refresh and load-more, fetched
 * one page at a time through MedicalApiRequests.registerTakeList. initView builds the adapter and
 * configures the list. initData shows the loading state and requests the current page. loadData
 * connects refresh, load-more and retry to loadAppointments, and it relies on initView having
 * already created the adapter and empty-view manager. The fields page and appointments are shared
 * by all these callbacks: page is bumped before a load-more request and stepped back when that
 * request fails, and each response either extends or replaces appointments. Cancelling an
 * appointment calls registerTakeDestroy and then reloads the list.
 */
package com.solnenex.medicalonline.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.ErshuBaseFragment;
import com.solnenex.medicalonline.bean.MyAppointmentList_Bean;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.my.QueuingNumber_Activity;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.DateUtil;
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

public class MyAppointment_fragment extends ErshuBaseFragment {


    /**
     * Bound by MyAppointment_fragment_ViewBinding; this list owns the refresh header and the
     * load-more footer.
     */
    @BindView(R.id.recycler)
    HRecyclerView recycler;
    /**
     * Switches the screen between the loading, retry, no-data and normal states; it is created in
     * initView over rootView and recycler.
     */
    private EmptyViewManager emptyViewManager;
    LoadMoreFooterView loadMoreFooter;
    /**
     * One-based page number sent with each request; refresh resets it, load-more increments it and
     * a failed load-more decrements it.
     */
    int page=1;
    int pageSize=20;
    private CommonAdapter adapter;
    /**
     * Backing list for the adapter; a first-page response replaces it by reference, so the adapter
     * has to be handed the new list each time.
     */
    List<MyAppointmentList_Bean.DataBeanX.DataBean> appointments=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myappointment;
    }

    @Override
    protected void initData() {

        // The loading placeholder stays until one of the loadAppointments callbacks replaces it.
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        // Passing false makes the response replace the list rather than append to it.
        loadAppointments(context,loginUser.getId()+"",loginUser.getToken(),page+"",pageSize+"",false);
    }

    @Override
    protected void loadData() {
        recycler.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Back to the first page, so the refreshed response replaces every row already
                // shown.
                page=1;
                loadAppointments(context,loginUser.getId()+"",loginUser.getToken(),page+"",pageSize+"",false);
            }
        });

        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
                // Incremented before the request so that it asks for the next page; dataError, or
                // an empty reply while rows are shown, undoes the step.
                page++;
                loadAppointments(context,loginUser.getId()+"",loginUser.getToken(),page+"",pageSize+"",true);


            }
        });
        // Tapping a row does nothing; the cancel and queue buttons inside the row handle the
        // actions.
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }
        });

        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                // Retries the current page with isloadmore false.
                loadAppointments(context,loginUser.getId()+"",loginUser.getToken(),page+"",pageSize+"",false);
            }
        });

    }
    @Override
    protected void initView() {
        // Must exist before loadData and initData call setType or setEmptyInterface on it.
        emptyViewManager = new EmptyViewManager(rootView, recycler);

        adapter = new CommonAdapter<MyAppointmentList_Bean.DataBeanX.DataBean>(context,R.layout.item_appointment_list,appointments) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                // Reads the fragment's appointments field, not the list the adapter was built
                // with, so it sees whatever list dataSucceed assigned most recently.
                final MyAppointmentList_Bean.DataBeanX.DataBean appointment = appointments.get(position);
                holder.setText(R.id.tv_name,appointment.getName());
                // Nested objects may be absent; in that case an empty string is shown instead of
                // dereferencing null.
                holder.setText(R.id.tv_visitCar,appointment.getMember_visit()!=null?appointment.getMember_visit().getOutpatient_no():"");
                holder.setText(R.id.tv_hospital,appointment.getHospital()!=null?appointment.getHospital().getHospital():"");
                holder.setText(R.id.tv_department,appointment.getDepartment()!=null?appointment.getDepartment().getName():"");
                holder.setText(R.id.tv_doctor,appointment.getDoctor()!=null?appointment.getDoctor().getManager().getName():"");
                holder.setText(R.id.tv_time,appointment.getVisit_time());
                final TextView tv_cancel = (TextView) holder.getView(R.id.tv_cancel);
                final TextView tv_queue = (TextView) holder.getView(R.id.tv_queue);
                tv_queue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the queue screen and passes the appointment's hospital id as a
                        // string extra.
                        startActivity(new Intent(context, QueuingNumber_Activity.class).putExtra("hospital_id",appointment.getHospital_id()+""));
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the appointment's own id; a successful cancel reloads the list from
                        // page 1.
                        cancelAppointment(context,loginUser.getId()+"",loginUser.getToken(),appointment.getId()+"");
                    }
                });

                // Both values are converted with the same day pattern, so the two are compared by
                // calendar day.
                long visitDay = DateUtil.convert2long(appointment.getVisit_time(), "yyyy-MM-dd");
                long today = DateUtil.convert2long( DateUtil.getCurrentDate("yyyy-MM-dd"), "yyyy-MM-dd");

                // Example: status 1 with the visit today shows both queue and cancel; status 1
                // with the visit tomorrow shows cancel only; any other status shows neither. Each
                // branch sets both views because holders are recycled and would otherwise keep the
                // previous row's visibility.
                if (appointment.getStatus()==1 && visitDay<=today){
                    tv_queue.setVisibility(View.VISIBLE);
                    tv_cancel.setVisibility(View.VISIBLE);
                }else if (  appointment.getStatus()==1){
                    tv_cancel.setVisibility(View.VISIBLE);
                    tv_queue.setVisibility(View.GONE);
                }else {

                    tv_queue.setVisibility(View.GONE);
                    tv_cancel.setVisibility(View.GONE);
                }



            }
        };

        recycler.setLoadMoreEnabled(true);
        recycler.setRefreshEnabled(true);
        recycler.setItemAnimator(new SlideInDownAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // Cached so that onLoadMore and stopRefreshing can change the footer status.
        loadMoreFooter = (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        recycler.setAdapter(adapter);
    }

    /**
     * Requests one page, and the callback reports one of three outcomes: an error, a success with
     * flag 0, or a success with JSON. isloadmore decides whether rows are appended or replaced,
     * and how a failure is shown.
     */
    private void loadAppointments(Context context, String member_id, String token, String page, String pageSize,final boolean isloadmore) {
        MedicalApiRequests.registerTakeList(context, member_id, token, page, pageSize, new DataCallback() {
            @Override
            public void dataError(String errmsg) {
                // Each outcome first stops the refresh spinner and hides the footer.
                stopRefreshing();
                // A failed load-more undoes the page increment and shows a toast, keeping the rows
                // already on screen; a failed first-page load shows the retry state instead.
                if (isloadmore) {
                    MyAppointment_fragment.this.page--;
                    ToastUtil.showBottomToast(errmsg);
                } else {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                }
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                stopRefreshing();
                // A load-more that gets flag 0 while rows are shown steps the page back and leaves
                // the screen as it is; every other flag-0 reply shows no-data.
                if (isloadmore && appointments.size() > 0) {
                    MyAppointment_fragment.this.page--;
                } else {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }
            }

            @Override
            public void dataSucceed(String json) {
                stopRefreshing();
                // Set to normal first; this may be switched to no-data further down.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                MyAppointmentList_Bean bean = new Gson().fromJson(json, MyAppointmentList_Bean.class);
                // Only a non-empty page changes the list; missing or empty data leaves
                // appointments exactly as it was.
                if (bean != null && bean.getData() != null&&bean.getData().getData()!=null && bean.getData().getData().size() > 0) {
                   List<MyAppointmentList_Bean.DataBeanX.DataBean> list=bean.getData().getData();
                   if (isloadmore){
                       appointments.addAll(list);
                   }else {
                       // Replaces the reference, which is why setData follows.
                       appointments=list;
                   }

                    adapter.setData(appointments);
                    adapter.notifyDataSetChanged();

                }

                // No-data appears only when no rows are held at all, for example when the first
                // page returned nothing and no earlier rows exist.
                if (appointments.size()==0){
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }
            }
        });
    }

    /**
     * Shows a loading dialog and calls registerTakeDestroy; every outcome dismisses the dialog and
     * then shows a toast.
     */
    private void cancelAppointment(Context context, String user_id, String token, String id) {
        final Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.registerTakeDestroy(context, user_id, token, id, new DataCallback() {
            @Override
            public void dataError(String errmsg) {
                if (loadingDialog!=null)
                    loadingDialog.dismiss();
                ToastUtil.showBottomToast(errmsg);
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                if (loadingDialog!=null)
                    loadingDialog.dismiss();
                ToastUtil.showBottomToast(msg);
            }

            @Override
            public void dataSucceed(String json) {
                if (loadingDialog!=null)
                    loadingDialog.dismiss();
                ToastUtil.showBottomToast("取消成功");
                // This reload starts again at page 1 with isloadmore false, so the list is
                // replaced from the first page.
                page=1;
                loadAppointments(context, loginUser.getId() + "", loginUser.getToken(), page + "", pageSize + "", false);
            }
        });
    }
    /**
     * Null checks let this run even when the list or footer has not been set.
     */
    private void stopRefreshing() {
        if (recycler!=null)
            recycler.setRefreshing(false);
        if (loadMoreFooter!=null)
            loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);

    }
}
