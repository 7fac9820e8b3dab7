/*
 * Shows a baby's vaccination schedule as a pull-to-refresh list, lets the user mark or unmark each
 * dose, and opens a detail screen when a row is tapped. initView builds the row adapter over the
 * vaccines list and sets up the recycler. initData then attaches the refresh, load-more,
 * item-click and retry listeners, so the adapter and emptyViewManager must already exist when it
 * runs. loadContent starts the first request. Every fetch goes through loadVaccineList, whose
 * callbacks end the refresh indicator, switch emptyViewManager between its loading, retry, normal
 * and no-data styles, and replace or extend vaccines. Marking or unmarking a dose sends the change
 * and, on success, reloads the whole list.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.VaccineList_Bean;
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

import java.util.ArrayList;
import java.util.List;

public class Vaccine_Activity extends ErshuBaseActivity {

    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.recycler)
    HRecyclerView recycler;

    int page=1;
    private CommonAdapter adapter;
    /**
     * Backing list for the adapter, the item-click handler and the date-header check in convert.
     * loadVaccineList may replace this reference with a new list; it then passes that list to
     * adapter.setData so the adapter and this field point at the same rows.
     */
    List<VaccineList_Bean.DataBean> vaccines=new ArrayList<>();
    LoadMoreFooterView loadMoreFooter;
    private EmptyViewManager emptyViewManager;
    /**
     * Baby whose schedule is shown. It is read from the "baby_id" extra in initView and sent with
     * every list, select and deselect request. It is null if the launching Intent has no such
     * extra.
     */
    String babyId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_vaccine_;
    }

    @Override
    protected void loadContent() {
        // Shows the loading style over the recycler until the first response arrives; the
        // callbacks in loadVaccineList then set normal, retry or no-data.
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        loadVaccineList(context, loginUser.getId()+"", loginUser.getToken(),babyId,false);
    }

    /**
     * Ends both progress indicators after any list response. The null checks cover the case where
     * either view has not been set yet.
     */
    private void resetLoadingState() {
        if (recycler != null) {
            recycler.setRefreshing(false);
        }
        if (loadMoreFooter != null) {
            loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
        }
    }

    @Override
    protected void initData() {
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always replaces the list (append false), so rows from earlier loads
                // are not kept below the new ones.
                page=1;
                loadVaccineList(context, loginUser.getId()+"", loginUser.getToken(),babyId,false);
            }
        });
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The footer shows loading until a callback hides it through resetLoadingState.
                // Append true adds the returned rows after the current ones instead of replacing
                // them.
                loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
                page++;
                loadVaccineList(context, loginUser.getId()+"", loginUser.getToken(),babyId,true);
            }
        });

        //item点击
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View item, RecyclerView.ViewHolder holder, int position) {
                // position indexes vaccines, which is also the list the adapter renders, so the
                // tapped row and dataBean match as long as setData was given that same list.
                VaccineList_Bean.DataBean dataBean=vaccines.get(position);

                // These placeholders are sent when the row has no vaccinum, so the detail screen
                // always receives all five extras.
                String title="疫苗详情";
                String summary="无";
                String prevent="无";
                String targetTime="无";

                if (dataBean.getVaccinum()!=null){
                    title=dataBean.getVaccinum().getName();
                    summary=dataBean.getVaccinum().getSummary();
                    prevent=dataBean.getVaccinum().getPrevent();
                    targetTime=dataBean.getVaccinum().getTarget_time();
                 }

                // value1 to value3 carry summary, prevention and target time in that order, so the
                // receiving screen must read them by these exact keys.
                Intent intent=new Intent(context, VaccineDetail_Actiivty.class)
                        .putExtra("title",title)
                        .putExtra("time",dataBean.getUpdated_at()+"")
                        .putExtra("value1",summary)
                        .putExtra("value2",prevent)
                        .putExtra("value3",targetTime);
                startActivity(intent);

            }
        });

        //重试
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Retry shows the loading style again and does a full replace, the same as the
                // first load.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                loadVaccineList(context, loginUser.getId()+"", loginUser.getToken(),babyId,false);
            }
        });

    }

    @Override
    protected void initView() {

       babyId= getIntent().getStringExtra("baby_id");
        actionBarText.setText("疫苗接种");

        // Wraps the recycler so the loading, retry, no-data and normal styles can be switched over
        // it. initData and loadVaccineList both use this instance.
        emptyViewManager = new EmptyViewManager(this, recycler);

        //自定义adapter
        adapter = new CommonAdapter<VaccineList_Bean.DataBean>(context,R.layout.item_vaccine_list,vaccines) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                VaccineList_Bean.DataBean bean=vaccines.get(position);

                // Date header text: dated_at followed by the age in years and months.
                holder.setText(R.id.tv_time,bean.getDated_at()+"  "+bean.getAge()+"岁"+bean.getMomth()+"个月");
                if (bean.getVaccinum()!=null){
                    //设置疫苗名称
                    holder.setText(R.id.tv_vaccineName,bean.getVaccinum().getName());
                    //设置疫苗预防
                    holder.setText(R.id.tv_vaccineName2,bean.getVaccinum().getPrevent());
                 }

                    // Dose number in Chinese numerals; for example, times 2 becomes 第二次.
                    // toChineseNumber works on a string of digits, so times is turned into its
                    // decimal text first.
                    holder.setText(R.id.tv_count,"第"+toChineseNumber(bean.getTimes()+"")+"次");


                TextView tv_isMust=holder.getView(R.id.tv_isMust);
                // The tv_isMust badge shows only when is_injection is non-zero. Both branches set
                // visibility because a recycled holder keeps whatever the previous row left.
                if (bean.getIs_injection()==0){
                    tv_isMust.setVisibility(View.GONE);
                }else {
                    tv_isMust.setVisibility(View.VISIBLE);
                }

                ImageView iv_isSelect=holder.getView(R.id.iv_isSelect);
                TextView tv_vaccineName=holder.getView(R.id.tv_vaccineName);
                TextView tv_vaccineName2=holder.getView(R.id.tv_vaccineName2);
                TextView tv_count=holder.getView(R.id.tv_count);
                //0未打疫苗，1已打疫苗
                if (bean.getBaby_vaccination_count()==0){
                    iv_isSelect.setBackgroundResource(R.drawable.ic_vaccine_nomal);
                    iv_isSelect.setTag("0");
                    tv_vaccineName.setTextColor(Color.parseColor("#333333"));
                    tv_count.setTextColor(Color.parseColor("#666666"));
                    tv_vaccineName2.setTextColor(Color.parseColor("#666666"));
                    tv_isMust.setTextColor(Color.parseColor("#E37CC3"));
                    tv_isMust.setBackgroundResource(R.drawable.bg_vaccine2);
                }else {
                    iv_isSelect.setBackgroundResource(R.drawable.ic_vaccine_select);
                    iv_isSelect.setTag("1");
                    tv_vaccineName.setTextColor(Color.parseColor("#999999"));
                    tv_count.setTextColor(Color.parseColor("#999999"));
                    tv_vaccineName2.setTextColor(Color.parseColor("#999999"));
                    tv_isMust.setTextColor(Color.parseColor("#999999"));
                    tv_isMust.setBackgroundResource(R.drawable.bg_vaccine1);
                 }

                iv_isSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tag "0" (not given) sends a select request and any other tag sends a
                        // deselect request. Both reload the list on success, so the icon and tag
                        // are redrawn from server data rather than flipped locally.
                        if (iv_isSelect.getTag().equals("0")){
                            selectVaccine(context,loginUser.getId()+"",loginUser.getToken(),babyId,bean.getId()+"");
                        }else {
                            deselectVaccine(context,loginUser.getId()+"",loginUser.getToken(),babyId,bean.getId()+"");
                        }
                    }
                });

                //根据时间显示纵view
                TextView tv_time=holder.getView(R.id.tv_time);
                View tv_topView=holder.getView(R.id.tv_topView);
                // The header and top line show only on the first row of each date. For rows dated
                // A, A, B, they show on rows 0 and 2 and are hidden on row 1. equals is called on
                // this row's dated_at, so that value must not be null.
                if (position>0){
                    if (bean.getDated_at().equals(vaccines.get(position-1).getDated_at())){
                        tv_topView.setVisibility(View.GONE);
                        tv_time.setVisibility(View.GONE);
                    }else {
                        tv_topView.setVisibility(View.VISIBLE);
                        tv_time.setVisibility(View.VISIBLE);
                    }
                }else {
                    tv_topView.setVisibility(View.VISIBLE);
                    tv_time.setVisibility(View.VISIBLE);
                }

            }
        };


        //设置列表
        recycler.setLoadMoreEnabled(false);
        recycler.setRefreshEnabled(true);
        recycler.setItemAnimator(new SlideInDownAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // The footer is kept in loadMoreFooter so the load-more listener and resetLoadingState can
        // set its status.
        loadMoreFooter= (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        recycler.setAdapter(adapter);

    }


    /**
     * 将数字字符串转换为汉字数字
     */
    private static String toChineseNumber(String number) {
        // Each digit that is neither last nor zero gets the unit for its place, counted from tens
        // upward. For "12", n is 2: the 1 gets unitNames[0], giving 一十, then the last digit adds
        // 二, so the result is 一十二. Zero digits and the last digit get no unit. The input must be
        // ASCII digits only and at most 12 characters long, or an array index goes out of range.
        String[] digitNames = { "零", "一", "二", "三", "四", "五", "六", "七", "八", "九" };
        String[] unitNames = { "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千" };
        String result = "";
        int n = number.length();
        for (int i = 0; i < n; i++) {
            int num = number.charAt(i) - '0';
            if (i != n - 1 && num != 0) {
                result += digitNames[num] + unitNames[n - 2 - i];
            } else {
                result += digitNames[num];
            }
            System.out.println("  "+result);
        }
        System.out.println(result);
        return result;
    }

    /**
     * append true appends the returned rows; false replaces the list.
     */
    private void loadVaccineList(final Context context, String userId, String token, String baby_id,boolean append){

        // Every callback ends the progress indicators first. On error, vaccines is left unchanged
        // and the retry style is set.
        MedicalApiRequests.vaccineList(context, userId, token, baby_id, new DataCallback() {
            @Override
            public void dataError(String errorMsg) {
                resetLoadingState();
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
            }

            @Override
            public void dataSucceed(String data) {
                //显示list
                resetLoadingState();
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);

                // A missing or empty data array leaves vaccines unchanged, even on a replacing
                // load, so the previous rows stay. The no-data style is set only when vaccines is
                // empty afterwards.
                VaccineList_Bean vaccineList_bean=new Gson().fromJson(data, VaccineList_Bean.class);
                if (vaccineList_bean!=null&&vaccineList_bean.getData()!=null){
                    if (vaccineList_bean.getData()!=null&&vaccineList_bean.getData().size()>0){
                        List<VaccineList_Bean.DataBean> listData=vaccineList_bean.getData();
                        if (append){
                            vaccines.addAll(listData);
                        }else {
                            // Replacing the reference rather than clearing and refilling the list
                            // means the adapter must be handed the new list, which setData below
                            // does.
                            vaccines=listData;
                        }
                        adapter.setData(vaccines);
                        adapter.notifyDataSetChanged();
                    }
                }

                if (vaccines.size()==0){
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }
            }

            @Override
            public void dataSucceedFlag0(String errorMsg) {
                resetLoadingState();
                // dataSucceedFlag0 is treated as a no-data answer whatever rows are currently
                // held.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
            }
        });
    }


    private void selectVaccine(final Context context, String userId, String token, String baby_id,String vaccine_id){
        // The dialog stays up until one of the three callbacks dismisses it, so any new callback
        // path must dismiss it too.
        final Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.vaccineSelect(context, userId, token, baby_id,vaccine_id, new DataCallback() {
            @Override
            public void dataError(String errorMsg) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showBottomToast(errorMsg);
            }

            @Override
            public void dataSucceed(String data) {
                //刷新list
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // On success the list is reloaded with append false. Every row is replaced with
                // the server's current state, so the marked icon comes from fresh data.
                loadVaccineList(context, loginUser.getId()+"", loginUser.getToken(),baby_id,false);
            }

            @Override
            public void dataSucceedFlag0(String errorMsg) {
                //温馨提示
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // dataSucceedFlag0 carries a message for the user. The list is not reloaded, so
                // the row keeps its old state.
                ToastUtil.showBottomToast(errorMsg);
            }
        });
    }

    /**
     * Mirrors selectVaccine but clears a dose through vaccinenomal; the dialog handling and the
     * reload on success are the same.
     */
    private void deselectVaccine(final Context context, String userId, String token, String baby_id,String vaccine_id){
        final Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.vaccinenomal(context, userId, token, baby_id,vaccine_id, new DataCallback() {
            @Override
            public void dataError(String errorMsg) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showBottomToast(errorMsg);
            }

            @Override
            public void dataSucceed(String data) {
                //刷新list
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                loadVaccineList(context, loginUser.getId()+"", loginUser.getToken(),baby_id,false);

            }

            @Override
            public void dataSucceedFlag0(String errorMsg) {
                //温馨提示
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showBottomToast(errorMsg);
            }
        });
    }


}
