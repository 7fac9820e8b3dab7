/*
 * Shows a paged list of medical records for the logged-in user within a start and end date,
 * fetched with MedicalApiRequests.medicalList and shown through a CommonAdapter in an
 * HRecyclerView. initView sets the default range of three months back to today and builds the
 * adapter and empty-view manager. initData then wires the refresh, load-more, retry, item-click
 * and date-picker listeners, so it needs initView to have run first. loadContent, refresh, retry
 * and each valid date pick all call loadDocList, whose callback either replaces dataList or
 * appends to it. The page counter, page size and date range are shared by these paths and are kept
 * across recreation in the saved instance state.
 */
package com.solnenex.medicalonline.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.MedicalDocList_Bean;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.DateUtil;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.xrecyclerview.adapter.CommonAdapter;
import com.solnenex.view.xrecyclerview.anims.animators.SlideInDownAnimator;
import com.solnenex.view.xrecyclerview.holder.BaseViewHolder;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;
import com.solnenex.view.xrecyclerview.recyclerview.OnLoadMoreListener;
import com.solnenex.view.xrecyclerview.recyclerview.OnRefreshListener;
import com.solnenex.view.xrecyclerview.refresh.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 就医档案列表
 */
public class MedicalDocList_Activity extends ErshuBaseActivity {

    /**
     * These view fields are assigned by MedicalDocList_Activity_ViewBinding, so they are null
     * before binding and again after its unbind.
     */
    @BindView(R.id.action_bar_text)
    TextView         actionBarText;
    @BindView(R.id.tv_startTime)
    TextView         tvStartTime;
    @BindView(R.id.tv_endTime)
    TextView         tvEndTime;
    @BindView(R.id.recycler)
    HRecyclerView    recycler;
    private CommonAdapter         adapter;
    /**
     * Taken from the recycler in initView; it is set to LOADING by the load-more listener and
     * hidden again by stopLoading.
     */
    LoadMoreFooterView            loadMoreFooter;
    private EmptyViewManager      emptyViewManager;
    /**
     * A new instance is made in onViewClicked just before its dialog opens, so startDateListener
     * only writes to it after such a click.
     */
    private Calendar              startCalendar;
    /**
     * Created in initData and passed to the start-date dialog in onViewClicked, so a click before
     * initData would give the dialog no listener.
     */
    DatePickerDialog.OnDateSetListener startDateListener;
    private Calendar              endCalendar;
    DatePickerDialog.OnDateSetListener endDateListener;

    /**
     * 当前页
     */
    int                      page     = 1;
    /**
     * 每页个数
     */
    int                      pageSize = 20;
    /**
     * Backs both the adapter and the item-click lookup; a non-load-more success replaces this
     * reference with the parsed list, so code must read the field each time rather than keep its
     * own copy.
     */
    List<MedicalDocList_Bean.DataBeanX.DataBean> dataList = new ArrayList<>();

    /**
     * Date bounds in yyyy-MM-dd sent with every request; they are set by initView, by the date
     * listeners, and restored in onCreate.
     */
    String start_at = "";
    String end_at = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_medical_doc_;
    }

    @Override
    protected void loadContent() {
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        // The user id is turned into a string by concatenation, and the current page counter is
        // requested as a replacing load.
        loadDocList(context, loginUser.getId() + "", loginUser.getToken(), start_at, end_at, page + "", pageSize + "", false);
    }

    @Override
    protected void initData() {
        // Pull-to-refresh starts again at page 1 and replaces the list.
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadDocList(context, loginUser.getId() + "", loginUser.getToken(), start_at, end_at, page + "", pageSize + "", false);
            }
        });
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter moves forward before the request, and loadDocList's callbacks step
                // it back when that page fails or comes back empty. For example, with pages 1 and
                // 2 shown the counter becomes 3, and an empty reply returns it to 2, so the next
                // scroll asks for page 3 again.
                loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
                page++;
                loadDocList(context, loginUser.getId() + "", loginUser.getToken(), start_at, end_at, page + "", pageSize + "", true);
            }
        });

        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The row is read from dataList at the clicked position, and its user id, medical
                // type, doctor and record date are passed as string extras. A getter that returns
                // null becomes the text "null" through the concatenation.
                MedicalDocList_Bean.DataBeanX.DataBean dataBean = dataList.get(position);
                startNewActicty(new Intent(context, MedicalDocDetail_Activity.class)
                        .putExtra("user_id", dataBean.getUser_id() + "")
                        .putExtra("medical_type", dataBean.getMedical_type() + "")
                        .putExtra("doctor", dataBean.getDoctor() + "")
                        .putExtra("created_at", dataBean.getDt() + ""));

            }
        });


        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                // Retry restarts from page 1 and replaces the list.
                page = 1;
                loadDocList(context, loginUser.getId() + "", loginUser.getToken(), start_at, end_at, page + "", pageSize + "", false);
            }
        });

        // Stores the picked date in startCalendar, formats it as zero-padded yyyy-MM-dd and keeps
        // it as start_at. It reloads page 1 only when an end date is present and is not earlier
        // than the start.
        startDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                startCalendar.set(Calendar.YEAR, year);
                startCalendar.set(Calendar.MONTH, month);
                startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // DatePicker months are zero-based, so one is added before padding; year Y, month
                // 8, day 3 gives "Y-09-03".
                int newMonth = month + 1;
                String sMonth = newMonth > 9 ? (newMonth + "") : ("0" + newMonth);
                String sDay = dayOfMonth > 9 ? (dayOfMonth + "") : ("0" + dayOfMonth);
                String date = year + "-" + sMonth + "-" + sDay;
                tvStartTime.setText(date);
                start_at = date;
                // When the end field still shows the "结束时间" text, the new start is kept but no
                // request is made, and a toast asks for an end date.
                if (tvEndTime.getText().toString().equals("结束时间")) {
                    ToastUtil.showBottomToast("请选择结束时间");
                    return;
                }
                // Both label texts are parsed by DateUtil.convert2long with yyyy-MM-dd, and equal
                // dates count as valid. An end date before the start only shows a toast, but
                // start_at has already been changed, so the next refresh or retry uses it.
                if (DateUtil.convert2long(tvEndTime.getText().toString(), "yyyy-MM-dd") < DateUtil.convert2long(tvStartTime.getText().toString(), "yyyy-MM-dd")) {
                    ToastUtil.showBottomToast("开始时间不能大于结束时间");
                } else {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                    // Setting page 1 makes the reply replace the list instead of appending to it.
                    page = 1;
                    loadDocList(context, loginUser.getId() + "", loginUser.getToken(), start_at, end_at, page + "", pageSize + "", false);
                }

            }
        };

        // Mirrors startDateListener for the end date, with the "开始时间" text showing that no start
        // date has been picked.
        endDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                endCalendar.set(Calendar.YEAR, year);
                endCalendar.set(Calendar.MONTH, month);
                endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                int newMonth = month + 1;
                String sMonth = newMonth > 9 ? (newMonth + "") : ("0" + newMonth);
                String sDay = dayOfMonth > 9 ? (dayOfMonth + "") : ("0" + dayOfMonth);
                String date = year + "-" + sMonth + "-" + sDay;
                tvEndTime.setText(date);
                // end_at is stored before the order check, just as start_at is in the other
                // listener.
                end_at = date;
                if (tvStartTime.getText().toString().equals("开始时间")) {
                    ToastUtil.showBottomToast("请选择开始时间");
                    return;
                }
                if (DateUtil.convert2long(tvEndTime.getText().toString(), "yyyy-MM-dd") < DateUtil.convert2long(tvStartTime.getText().toString(), "yyyy-MM-dd")) {
                    ToastUtil.showBottomToast("开始时间不能大于结束时间");
                } else {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                    page = 1;
                    loadDocList(context, loginUser.getId() + "", loginUser.getToken(), start_at, end_at, page + "", pageSize + "", false);
                }
            }
        };
    }

    @Override
    protected void initView() {
        actionBarText.setText("就医档案");
        // The default range runs from three months before today up to today. The same values are
        // computed again for the two labels.
        start_at = DateUtil.getCurrentDateByOffset("yyyy-MM-dd",Calendar.MONTH,-3);
        end_at = DateUtil.getCurrentDate("yyyy-MM-dd");
        tvStartTime.setText(DateUtil.getCurrentDateByOffset("yyyy-MM-dd",Calendar.MONTH,-3));
        tvEndTime.setText(DateUtil.getCurrentDate("yyyy-MM-dd"));
        // Must exist before initData, which attaches its retry listener, and before loadContent,
        // which sets its loading state.
        emptyViewManager = new EmptyViewManager(this, recycler);

        adapter = new CommonAdapter<MedicalDocList_Bean.DataBeanX.DataBean>(context, R.layout.item_medical_list, dataList) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                MedicalDocList_Bean.DataBeanX.DataBean dataBean = dataList.get(position);
                // A null hospital or user name clears the view's text.
                if (dataBean.getHospital() != null) {
                    holder.setText(R.id.hospital_tv, dataBean.getHospital());
                } else {
                    holder.setText(R.id.hospital_tv, "");
                }
                if (dataBean.getUsername() != null) {
                    holder.setText(R.id.name_tv, dataBean.getUsername());
                } else {
                    holder.setText(R.id.name_tv, "");
                }
                // Doctor, date and diagnosis are set as returned, without the null handling used
                // for hospital and user name.
                holder.setText(R.id.tv_doctor, dataBean.getDoctor());
                holder.setText(R.id.tv_time, dataBean.getDt());
                holder.setText(R.id.tv_diagnosis, dataBean.getResult());
            }
        };
        recycler.setLoadMoreEnabled(true);
        recycler.setRefreshEnabled(true);
        recycler.setItemAnimator(new SlideInDownAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // The footer is fetched after load-more is enabled and is kept for the load-more listener
        // and stopLoading.
        loadMoreFooter = (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        recycler.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the page, page size and date range are read back under the same keys that
        // onSaveInstanceState writes, with the start date stored under "started_at".
        if (savedInstanceState != null) {
            page = savedInstanceState.getInt("page");
            pageSize = savedInstanceState.getInt("pageSize");
            start_at = savedInstanceState.getString("started_at");
            end_at = savedInstanceState.getString("end_at");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate.
        outState.putInt("page", page);
        outState.putInt("pageSize", pageSize);
        outState.putString("started_at", start_at);
        outState.putString("end_at", end_at);
    }

    @OnClick({R.id.tv_startTime, R.id.tv_endTime})
    public void onViewClicked(View view) {
        DatePickerDialog datePickerDialog;
        switch (view.getId()) {
            case R.id.tv_startTime:
                // Each dialog opens on today's date rather than on the date already shown, because
                // a new Calendar is made on every click. That Calendar is also the one the
                // matching listener later writes to.
                startCalendar = Calendar.getInstance();
                datePickerDialog = new DatePickerDialog(context, startDateListener, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH));
                break;
            case R.id.tv_endTime:
                endCalendar = Calendar.getInstance();
                datePickerDialog = new DatePickerDialog(context, endDateListener, endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH));
                break;
            // Any other view id returns before show, so datePickerDialog is only used after one of
            // the two cases has assigned it.
            default:
                return;

        }
        datePickerDialog.show();
    }


    /**
     * Sends every value as a string and lets isLoadmore choose between appending and replacing in
     * the callback. The callbacks adjust the activity's page field; only the replacing branch
     * reads the page argument, parsing it back to an int.
     */
    private void loadDocList(final Context context, String user_id, String token, String start_at, String end_at, String page, String pageSize, final boolean isLoadmore) {
        MedicalApiRequests.medicalList(context,
                user_id,
                token,
                start_at, end_at, page, pageSize, new DataCallback() {
                    @Override
                    public void dataSucceed(String json) {
                        // Each outcome first stops the refresh spinner and hides the load-more
                        // footer.
                        stopLoading();
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                        Gson gson = new Gson();
                        MedicalDocList_Bean bean = gson.fromJson(json, MedicalDocList_Bean.class);
                        // Rows are used only when the bean, both nested data levels and at least
                        // one row are present; anything else goes to the else branch.
                        if (bean != null && bean.getData() != null && bean.getData().getData() != null && bean.getData().getData().size() > 0) {
                            List<MedicalDocList_Bean.DataBeanX.DataBean> pageRows = bean.getData().getData();
                            if (isLoadmore) {
                                dataList.addAll(pageRows);
                            } else {
                                // The parsed list takes the place of the old one instead of being
                                // copied into it. The page counter follows the page now shown,
                                // as onCreate restores a saved page after a recreated screen's
                                // first load.
                                dataList = pageRows;
                                MedicalDocList_Activity.this.page = Integer.parseInt(page);
                            }
                            adapter.setData(dataList);
                            adapter.notifyDataSetChanged();
                            if (dataList.size() == 0) {
                                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                                return;
                            }
                        } else {
                            // An empty load-more keeps the rows and the view as they are and
                            // undoes the page step.
                            if (isLoadmore) {
                                MedicalDocList_Activity.this.page--;
                                return;
                            }
                            // An empty first load, refresh, retry or date reload clears the list
                            // and shows the no-data view.
                            dataList.clear();
                            adapter.setData(dataList);
                            adapter.notifyDataSetChanged();
                            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                        }
                    }

                    @Override
                    public void dataError(String error) {
                        stopLoading();
                        // Only a load-more advanced the counter, so only a load-more steps it
                        // back.
                        if (isLoadmore) {
                            MedicalDocList_Activity.this.page--;
                        }
                        // A request error shows the retry view, whose listener reloads from the
                        // first page.
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                    }

                    @Override
                    public void dataSucceedFlag0(String info) {
                        stopLoading();
                        if (isLoadmore) {
                            MedicalDocList_Activity.this.page--;
                        }
                        // dataSucceedFlag0 leaves the list as it is. The no-data view shows unless a
                        // load-more finds rows already shown.
                        if (!isLoadmore || dataList.size() == 0)
                            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    }
                });
    }

    /**
     * Stops the pull-to-refresh indicator and hides the load-more footer. The ViewBinding's unbind
     * sets recycler to null, and each null check skips a view that is not there.
     */
    private void stopLoading() {
        if (recycler != null) {
            recycler.setRefreshing(false);
        }
        if (loadMoreFooter != null) {
            loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
        }
    }

}
