/*
 * Shows a paged list of the logged-in member's medication records, filtered by a date range and a
 * chosen visiting card, and lets the user change those filters. Every records query goes through
 * loadRecords, which calls MedicalApiRequests.medicalDetail2 with the member id, token, card id,
 * dates and page values held in this activity's fields. It then either replaces or extends the
 * shared records list that the recycler adapter renders. Date pickers, the card dropdown,
 * pull-to-refresh, load-more and the empty view's retry button each update those fields before
 * calling loadRecords, while loadVisitingCards separately fills the list behind the card dropdown.
 */
package com.solnenex.medicalonline.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.MedicationRecordList_Bean;
import com.solnenex.medicalonline.bean.PatientInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.DateUtil;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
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

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Views are bound by ButterKnife in onCreate; context, loginUser and the layout, view, data and
 * content hooks overridden below come from ErshuBaseActivity.
 */
public class MedicationRecord_Activity extends ErshuBaseActivity {

    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.finish_btn)
    Button finishBtn;
    @BindView(R.id.ll_drop)
    LinearLayout llDrop;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.tv_visitingCard)
    TextView tvVisitingCard;
    @BindView(R.id.lv_visitingCard)
    ListView lvVisitingCard;
    @BindView(R.id.recycler)
    HRecyclerView recycler;

    /**
     * One-based page number sent to the server; refresh resets it to 1 and load-more adds one
     * before requesting.
     */
    int page = 1;
    /**
     * Sent as the request's limit parameter alongside page.
     */
    int pageSize = 20;
    /**
     * Footer taken from the recycler in initView; load-more sets it to loading and stopRefresh
     * hides it after every records response.
     */
    LoadMoreFooterView loadMoreFooter;
    private CommonAdapter adapter;
    private EmptyViewManager emptyViewManager;
    private Calendar startCalendar;
    private Calendar endCalendar;
    /**
     * Filled by loadVisitingCards, which replaces the whole list on success. VisitingCardAdapter
     * reads it for rows and labels, and the dropdown click handler reads it for the chosen card's
     * id.
     */
    private List<PatientInfo> visitingCards = new ArrayList<>();
    /**
     * Created in initData and passed to the DatePickerDialogs built in onViewClicked. Each
     * listener writes into startCalendar or endCalendar, which onViewClicked creates just before
     * showing the dialog.
     */
    DatePickerDialog.OnDateSetListener startDateListener;
    DatePickerDialog.OnDateSetListener endDateListener;
    /**
     * The list the adapter renders. loadRecords either appends a page to it or replaces the field
     * with a new list; the adapter's convert reads this field at bind time, so it follows the
     * replacement.
     */
    List<MedicationRecordList_Bean.DataBean> records = new ArrayList<>();
    /**
     * "0" is sent until a card is picked from the dropdown, after which it holds that card's
     * his_user_id as a string.
     */
    String visitingCardId = "0";
    /**
     * Dates in yyyy-MM-dd form. initView sets them to a three-month window ending today; the date
     * listeners and restored instance state overwrite them.
     */
    String startTime = "";
    String endTime = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_medication_record_;
    }

    @Override
    protected void loadContent() {
        // Shows the loading view before the first query; dataSucceed, dataError or
        // dataSucceedFlag0 then replaces it.
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        loadRecords(context,
                loginUser.getId() + "",
                loginUser.getToken(),
                visitingCardId,
                startTime,
                endTime,
                page + "",
                pageSize + "", false);
        // Runs independently of the records request, so the dropdown has no rows until this
        // response arrives.
        loadVisitingCards();

    }

    @Override
    protected void initData() {

        // Picking a card shows its hospital name and stores its his_user_id as the filter. It then
        // requeries with the current page and date fields and closes the dropdown.
        lvVisitingCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row index works directly on visitingCards because the dropdown
                // adapter lists that same list in the same order.
                tvVisitingCard.setText(visitingCards.get(position).getHospital().getHospital());
                visitingCardId = visitingCards.get(position).getHis_user_id() + "";
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                loadRecords(context, loginUser.getId() + "",
                        loginUser.getToken(),
                        visitingCardId,
                        startTime,
                        endTime,
                        page + "",
                        pageSize + "", false);
                llDrop.setVisibility(View.GONE);
            }
        });
        // Zero-pads month and day before building the string, so monthOfYear 0 with day 5 gives
        // "01" and "05". DatePicker months start at 0, hence the +1.
        startDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // startCalendar is non-null here because onViewClicked creates it right before
                // opening this dialog.
                startCalendar.set(Calendar.YEAR, year);

                startCalendar.set(Calendar.MONTH, monthOfYear);

                startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String month = "";
                if (monthOfYear + 1 > 9) {
                    month = (monthOfYear + 1) + "";
                } else {
                    month = 0 + "" + (monthOfYear + 1);
                }

                String day = "";
                if (dayOfMonth > 9) {
                    day = dayOfMonth + "";
                } else {
                    day = 0 + "" + dayOfMonth;
                }

                String s_date = year + "-" + month + "-" + day;
                tvStartTime.setText(s_date);
                startTime = s_date;
                // While the end label still shows its placeholder text, no query is sent and a
                // toast asks the user to pick an end date.
                if (tvEndTime.getText().toString().equals("结束时间")) {
                    ToastUtil.showBottomToast("请选择结束时间");
                } else {

                    // Both labels are parsed with the yyyy-MM-dd pattern and compared as longs. An
                    // end earlier than the start only shows a toast; equal dates pass and are
                    // queried.
                    if (DateUtil.convert2long(tvEndTime.getText().toString(), "yyyy-MM-dd") < DateUtil.convert2long(tvStartTime.getText().toString(), "yyyy-MM-dd")) {
                        ToastUtil.showBottomToast("开始时间不能大于结束时间");
                    } else {
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                        // Reads the dates from the labels. The start label and startTime were just
                        // set to the same string.
                        loadRecords(context,
                                loginUser.getId() + "",
                                loginUser.getToken(),
                                visitingCardId,
                                tvStartTime.getText().toString(),
                                tvEndTime.getText().toString(),
                                page + "",
                                pageSize + "", false);
                    }
                }
            }
        };
        // Mirrors startDateListener with the roles swapped. It stores the end date, waits for a
        // start date while the start label shows its placeholder, and queries only when the end is
        // not earlier than the start.
        endDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                endCalendar.set(Calendar.YEAR, year);

                endCalendar.set(Calendar.MONTH, monthOfYear);

                endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String month = "";
                if (monthOfYear + 1 > 9) {
                    month = (monthOfYear + 1) + "";
                } else {
                    month = 0 + "" + (monthOfYear + 1);
                }

                String day = "";
                if (dayOfMonth > 9) {
                    day = dayOfMonth + "";
                } else {
                    day = 0 + "" + dayOfMonth;
                }
                String s_date = year + "-" + month + "-" + day;
                tvEndTime.setText(s_date);
                endTime = s_date;
                if (tvStartTime.getText().toString().equals("开始时间")) {
                    ToastUtil.showBottomToast("请选择开始时间");
                } else {
                    if (DateUtil.convert2long(tvEndTime.getText().toString(), "yyyy-MM-dd") < DateUtil.convert2long(tvStartTime.getText().toString(), "yyyy-MM-dd")) {
                        ToastUtil.showBottomToast("开始时间不能大于结束时间");
                    } else {
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                        loadRecords(context,
                                loginUser.getId() + "",
                                loginUser.getToken(),
                                visitingCardId,
                                tvStartTime.getText().toString(),
                                tvEndTime.getText().toString(),
                                page + "",
                                pageSize + "", false);
                    }
                }
            }
        };


        // Pull-to-refresh restarts at page 1 and replaces the list. It does not set the loading
        // view; stopRefresh clears the refresh indicator when the response arrives.
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadRecords(context, loginUser.getId() + "",
                        loginUser.getToken(),
                        visitingCardId,
                        startTime,
                        endTime,
                        page + "",
                        pageSize + "", false);
            }
        });


        // Sets the footer to loading, advances page and asks loadRecords to append; initView
        // switches load-more off on the recycler.
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
                page = page + 1;
                loadRecords(context, loginUser.getId() + "",
                        loginUser.getToken(),
                        visitingCardId,
                        startTime,
                        endTime,
                        page + "",
                        pageSize + "", true);
            }
        });

        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
            }


        });

        // The retry view appears after dataError. Retrying resends the same filters and current
        // page as a replacing query.
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                loadRecords(context, loginUser.getId() + "",
                        loginUser.getToken(),
                        visitingCardId,
                        startTime,
                        endTime,
                        page + "",
                        pageSize + "", false);
            }
        });
    }

    @Override
    protected void initView() {
        // The initial range runs from three months before today to today. It is written both to
        // the query fields and to the labels, so the first request and the shown dates agree.
        actionBarText.setText("用药记录");
        startTime = DateUtil.getCurrentDateByOffset("yyyy-MM-dd", Calendar.MONTH, -3);
        endTime = DateUtil.getCurrentDate("yyyy-MM-dd");
        tvStartTime.setText(DateUtil.getCurrentDateByOffset("yyyy-MM-dd", Calendar.MONTH, -3));
        tvEndTime.setText(DateUtil.getCurrentDate("yyyy-MM-dd"));
        // Wraps the recycler so loadRecords can switch it between the loading, normal, retry and
        // no-data views.
        emptyViewManager = new EmptyViewManager(this, recycler);
        // convert looks up the records field by position at bind time, so it follows loadRecords
        // both replacing the list and appending to it.
        adapter = new CommonAdapter<MedicationRecordList_Bean.DataBean>(context, R.layout.item_medication_record_detail, records) {
            @Override
            public void convert(BaseViewHolder holder, final int position) {
                MedicationRecordList_Bean.DataBean bean = records.get(position);
                holder.setText(R.id.tv_proposal, bean.getAdvice());//医嘱
                // Method text is the use method joined with the per-time dosage after a comma and
                // the label for each time.
                holder.setText(R.id.tv_method, bean.getUse_method() + ",每次" + bean.getDosage_per_time());//用药方式
                holder.setText(R.id.tv_amount, bean.getNumber_per_time());
                holder.setText(R.id.tv_totalAmount, bean.getSum_of_number());//总量

                TextView tvHospital = (TextView) holder.getView(R.id.tv_hospital);
                tvHospital.setVisibility(View.VISIBLE);
                // Hospital and user names are written only when both nested objects are present.
                if (bean.getHospital() != null && bean.getUser() != null)
                    tvHospital.setText(bean.getHospital().getName() + " | " + bean.getUser().getName());
                LinearLayout llTime = (LinearLayout) holder.getView(R.id.ll_time);
                llTime.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_time, bean.getCreated_at());

            }
        };

        // Load-more is switched off and pull-to-refresh on.
        recycler.setLoadMoreEnabled(false);
        recycler.setRefreshEnabled(true);
        recycler.setItemAnimator(new SlideInDownAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // Keeps the footer so load-more and stopRefresh can change its status.
        loadMoreFooter = (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        recycler.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
        // Restores the paging and filter fields under the keys onSaveInstanceState writes;
        // startTime and endTime use the started_at and end_at keys.
        if (savedInstanceState != null) {
            page = savedInstanceState.getInt("page");
            pageSize = savedInstanceState.getInt("pageSize");
            visitingCardId = savedInstanceState.getString("visitingCardId");
            startTime = savedInstanceState.getString("started_at");
            endTime = savedInstanceState.getString("end_at");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page", page);
        outState.putInt("pageSize", pageSize);
        outState.putString("visitingCardId", visitingCardId);
        outState.putString("started_at", startTime);
        outState.putString("end_at", endTime);
    }

    /**
     * 加载记录 isMore 是否是加载更多
     */
    private void loadRecords(Context context,
                             String member_id,
                             String token,
                             String visitingCardId,
                             String startTime,
                             String endTime,
                             String page,
                             String limit, final boolean isMore) {
        // The DataCallback ends in dataSucceed, dataError or dataSucceedFlag0. Each of them first
        // calls stopRefresh, so the refresh indicator and load-more footer are cleared however the
        // request ends.
        MedicalApiRequests.medicalDetail2(context,
                member_id,
                token,
                visitingCardId,
                startTime,
                endTime,
                page,
                limit,
                new DataCallback() {
                    @Override
                    public void dataError(String errorString) {
                        stopRefresh();
                        // A failed request shows the retry view, whose doRetry (set in initData)
                        // resends the query.
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                    }

                    @Override
                    public void dataSucceed(String result) {
                        stopRefresh();
                        // Switched to normal first; the no-data view is set at the end only when
                        // nothing is left to show.
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                        // Gson maps the whole response string onto MedicationRecordList_Bean, and
                        // only its data list is used.
                        MedicationRecordList_Bean bean = new Gson().fromJson(result, MedicationRecordList_Bean.class);
                        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                            List<MedicationRecordList_Bean.DataBean> pageRecords = bean.getData();

                            // Appending keeps earlier pages for load-more. Any other query
                            // replaces the field with the new page, so the adapter shows only that
                            // page.
                            if (isMore) {
                                records.addAll(pageRecords);
                            } else {
                                records = pageRecords;
                            }
                            adapter.setData(records);
                            adapter.notifyDataSetChanged();
                            // After a non-empty page the list cannot be empty, so this return
                            // always skips the no-data view.
                            if (records.size() != 0) return;
                        } else {

                            // An empty extra page leaves the current list and the normal view in
                            // place, so running out of pages does not blank the screen.
                            if (isMore) return;
                            // clear empties whichever list the field holds, which may be a list
                            // taken from an earlier response, before the no-data view is shown.
                            records.clear();
                            adapter.setData(records);
                            adapter.notifyDataSetChanged();
                        }
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    }

                    @Override
                    public void dataSucceedFlag0(String errorString) {
                        stopRefresh();
                        // The records list is left as it was, and the no-data view is selected.
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    }
                });
    }

    /**
     * The null checks let this run even when the recycler or footer is absent; every loadRecords
     * outcome calls it.
     */
    private void stopRefresh() {
        if (recycler != null) {
            recycler.setRefreshing(false);
        }
        if (loadMoreFooter != null) {
            loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
        }
    }


    @OnClick({R.id.finish_btn, R.id.tv_startTime, R.id.tv_visitingCard, R.id.tv_endTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_btn:
                // Closes the card dropdown without changing the selection.
                llDrop.setVisibility(View.GONE);
                break;
            case R.id.tv_startTime:
                // A fresh Calendar opens the picker on today's date rather than on the shown start
                // date. The listener then writes the picked values into this same instance.
                startCalendar = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(context, startDateListener,
                        startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH),
                        startCalendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
            case R.id.tv_endTime:
                endCalendar = Calendar.getInstance();
                DatePickerDialog dialog2 = new DatePickerDialog(context, endDateListener,
                        endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH),
                        endCalendar.get(Calendar.DAY_OF_MONTH));
                dialog2.show();
                break;
            case R.id.tv_visitingCard:

                // A new adapter is set on every open, so the dropdown shows whatever visitingCards
                // holds at that moment, including a list replaced since the last open.
                lvVisitingCard.setAdapter(new VisitingCardAdapter());
                llDrop.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Adapts visitingCards for the dropdown ListView, building one text label per card and reusing
     * recycled rows through a view holder.
     */
    class VisitingCardAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the dropdown shows nothing instead of failing.
            if (visitingCards != null)
                return visitingCards.size();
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
            ViewHolder holder;

            // Inflates a row only when none is recycled and caches its text view in the tag, so
            // later calls skip the lookup.
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater layoutInflater = getLayoutInflater();
                convertView = layoutInflater.inflate(R.layout.drop_item_layout, null);

                holder.cardNameView = (TextView) convertView.findViewById(com.hyphenate.easeui.R.id.textView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String cardNo = visitingCards.get(position).getVisit_no();
            // A missing card number, whether null, empty or the literal text "null", is shown as a
            // no-card message.
            if (cardNo == null || cardNo.equals("") || cardNo.equals("null"))
                cardNo = "没有会员卡!";


            String rawAlias = visitingCards.get(position).getAlias();
            String alias = "";
            // A null or empty alias both give an empty string, so nothing extra follows the card
            // number.
            if (rawAlias == null || rawAlias.equals(""))
                alias = "";
            else
                alias = rawAlias;
            // The label is the hospital name, then on a new line the card number followed by two
            // spaces and the alias.
            holder.cardNameView.setText(visitingCards.get(position).getHospital().getHospital() + "\n卡号:" + cardNo + "  " + alias);
            return convertView;
        }

        class ViewHolder {
            TextView cardNameView;
        }
    }

    /**
     * Fetches the member's cards with type "1" while a loading dialog is shown. Both overridden
     * failure callbacks and the success callback cancel that dialog.
     */
    private void loadVisitingCards() {
        int type = 1;
        final Dialog loadingDialog = LoadingDialog.showDialog(context);
        RequestParams requestParams = new RequestParams();
        String url = ApiUrls.MEMBER_CARD_LIST;
        requestParams.put("member_id", loginUser.getId());
        requestParams.put("token", loginUser.getToken());
        requestParams.put("type", type + "");
        ManGoHttpClient.get(url, requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (loadingDialog != null)
                    loadingDialog.cancel();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (loadingDialog != null)
                    loadingDialog.cancel();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (loadingDialog != null)
                    loadingDialog.cancel();
                String result = UrlUtil.getObjectData(response);
                // The response is unwrapped by UrlUtil.getObjectData and parsed with fastjson. A
                // non-zero errCode shows the server's msg as a toast and keeps the old list.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    // On errCode 0 the data array replaces visitingCards. An already open dropdown
                    // is not notified, but the next tap on the card label builds a new adapter
                    // over this list.
                    visitingCards = JSON.parseArray(jsonObject.getString("data"), PatientInfo.class);

                }
            }
        });
    }

}
