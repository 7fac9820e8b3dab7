/*
 * Shows the signed-in user's fetal-movement reminder times in a pull-to-refresh list, and lets the
 * user add, switch on or off, and delete them through server calls. initView builds the adapter
 * and list, then initData hooks the refresh, load-more and row-click listeners onto them, and
 * loadContent fetches the first list. Adding or deleting a reminder reloads the whole list through
 * loadTips. Toggling a switch sends an open or close request and only updates the status held in
 * that row's bean. dataList is shared by the adapter's binding, the click handler and loadTips,
 * which swaps in each new server list.
 */
package com.solnenex.medicalonline.activity;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.FetalMovementTipList_Bean;
import com.solnenex.medicalonline.dialog.DeleteDialog;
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

public class FetalMovementTip_Activity extends ErshuBaseActivity {
    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.recycler)
    HRecyclerView recycler;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    private CommonAdapter adapter;
    /**
     * Starts at 1, is reset to 1 on refresh and is raised by one on each load-more; it is kept
     * across activity recreation together with pageSize.
     */
    int page = 1;

    int pageSize = 20;
    /**
     * Rows shown by the adapter. loadTips may replace this reference, so the binding and click
     * code read the field rather than a captured list.
     */
    List<FetalMovementTipList_Bean.DataBean> dataList = new ArrayList<>();
    /**
     * Footer taken from the recycler in initView; it is null until then, which stopRefreshing
     * allows for.
     */
    LoadMoreFooterView loadMoreFooter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fetal_movement_tip_;
    }

    @Override
    protected void loadContent() {
        // Fetches the full list for the current user; the numeric id is turned into a string by
        // concatenation.
        loadTips(context, "" + loginUser.getId(), loginUser.getToken(), false);
    }

    /**
     * Must run after initView, because it uses the adapter built there; calling
     * setOnItemClickListener on a null adapter would throw.
     */
    @Override
    protected void initData() {
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from the first page and replaces the rows rather than
                // appending to them.
                page = 1;
                loadTips(context, "" + loginUser.getId(), loginUser.getToken(), false);
            }
        });
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Shows the loading footer; stopRefreshing hides it again when a list reply ends.
                loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
                page += 1;
            }
        });
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A tap anywhere on a row asks for confirmation before deleting. The bean is read
                // now, so the id stays fixed even if dataList is replaced before the user
                // confirms.
                final FetalMovementTipList_Bean.DataBean bean = dataList.get(position);
                DeleteDialog deleteDialog = new DeleteDialog(context);
                deleteDialog.showDialog("删除该提醒？", new DeleteDialog.ConfirmListener() {
                    @Override
                    public void confrim() {
                        deleteDialog.hideDialog();
                        // deleteTip reloads the list on success, so no row is removed locally.
                        deleteTip(context, "" + loginUser.getId(), loginUser.getToken(), bean.getId() + "");
                    }
                });
            }
        });
    }

    @Override
    protected void initView() {
        actionBarText.setText("设置提醒");
        // The adapter receives the current dataList reference; after loadTips replaces the field,
        // setData hands the adapter the new list.
        adapter = new CommonAdapter<FetalMovementTipList_Bean.DataBean>(context, R.layout.item_fetal_movement_tip, dataList) {


            @Override
            public void convert(BaseViewHolder holder, int position) {
                // Reads the outer field, so binding always uses the list last set by loadTips.
                final FetalMovementTipList_Bean.DataBean bean = dataList.get(position);
                holder.setText(R.id.tv_time, bean.getClock());
                final Switch sw = (Switch) holder.getView(R.id.sw);
                // Status 1 means on and every other value shows off. Setting the switch on each
                // bind also undoes a toggle the server refused, once the rows are rebound.
                if (bean.getStatus() == 1) {
                    sw.setChecked(true);
                } else {
                    sw.setChecked(false);
                }
                // The touch arrives before the switch toggles, so the current state is the old one
                sw.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Only the finger lifting sends a request, so one tap makes one call. For
                        // example, a switch that still shows on at ACTION_UP sends closeTip.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            String check = "check:" + sw.isChecked();
                            if (!sw.isChecked()) {
                                openTip(context, "" + loginUser.getId(), loginUser.getToken(), bean.getId() + "", bean);
                            } else {
                                closeTip(context, "" + loginUser.getId(), loginUser.getToken(), bean.getId() + "", bean);
                            }
                        }
                        // Returning false leaves the event to the Switch, which then toggles
                        // itself as usual.
                        return false;
                    }
                });


            }
        };

        // Only pull-to-refresh is active; load-more is turned off here.
        recycler.setLoadMoreEnabled(false);
        recycler.setRefreshEnabled(true);
        recycler.setItemAnimator(new SlideInDownAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // Kept so that load-more and stopRefreshing can set the footer's status.
        loadMoreFooter = (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        recycler.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // A recreated activity keeps its page and page size; getInt gives 0 for a missing key.
        if (savedInstanceState != null) {
            page = savedInstanceState.getInt("page");
            pageSize = savedInstanceState.getInt("pageSize");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page", page);
        outState.putInt("pageSize", pageSize);
    }

    /**
     * Posts a new reminder time in HH:mm form behind a loading dialog and reloads the whole list
     * on success. A flag-0 reply or an error only shows its message.
     */
    private void addTip(Context context, String userId, String token, String time) {
        final Dialog dialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.addfetalMovementTip(context, userId, token, time, new DataCallback() {
            @Override
            public void dataSucceedFlag0(String responseMsg) {
                // The loading dialog may be null, so each callback checks before dismissing it.
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtil.showBottomToast(responseMsg);
            }

            @Override
            public void dataSucceed(String responseJson) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                loadTips(context, "" + loginUser.getId(), loginUser.getToken(), false);
            }

            @Override
            public void dataError(String errMsg) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtil.showBottomToast(errMsg);
            }
        });
    }

    /**
     * On success the tip's status becomes 0, matching the switch's own toggle, so a rebound row
     * stays off. On failure the rows are rebound, which puts the switch back to the status held.
     */
    private void closeTip(Context context, String userId, String token, String tipId, final FetalMovementTipList_Bean.DataBean tip) {
        final Dialog dialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.closefetalMovementTip(context, userId, token, tipId, new DataCallback() {
            @Override
            public void dataSucceedFlag0(String responseMsg) {
                // A flag-0 reply is handled like an error: the rows are rebound, so the switch
                // shows the unchanged status.
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtil.showBottomToast(responseMsg);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void dataSucceed(String responseJson) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // No rebind is needed here, because the switch has already toggled itself to off.
                tip.setStatus(0);
                ToastUtil.showBottomToast("关闭");
            }

            @Override
            public void dataError(String errMsg) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtil.showBottomToast(errMsg);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Deletes one reminder by id and, on success, reloads the list so the row disappears along
     * with the server's data.
     */
    private void deleteTip(Context context, String userId, String token, String tipId) {
        final Dialog dialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.deletefetalMovementTip(context, userId, token, tipId, new DataCallback() {
            @Override
            public void dataSucceedFlag0(String responseMsg) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtil.showBottomToast(responseMsg);
            }

            @Override
            public void dataSucceed(String responseJson) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                loadTips(context, "" + loginUser.getId(), loginUser.getToken(), false);
            }

            @Override
            public void dataError(String errMsg) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtil.showBottomToast(errMsg);
            }
        });

    }

    /**
     * On success the tip's status becomes 1, matching the switch's own toggle, so a rebound row
     * stays on. On failure the rows are rebound, which puts the switch back to the status held.
     */
    private void openTip(Context context, String userId, String token, String tipId, final FetalMovementTipList_Bean.DataBean tip) {
        final Dialog dialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.openfetalMovementTip(context, userId, token, tipId, new DataCallback() {
            @Override
            public void dataSucceedFlag0(String responseMsg) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtil.showBottomToast(responseMsg);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void dataSucceed(String responseJson) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The switch already shows on, so only the bean is updated.
                tip.setStatus(1);
                ToastUtil.showBottomToast("开启");
            }

            @Override
            public void dataError(String errMsg) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtil.showBottomToast(errMsg);
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Fetches the user's whole reminder list and shows it. Every call in this file passes
     * isLoadMore as false, so the rows are replaced each time. Each kind of reply first ends the
     * refresh spinner.
     */
    private void loadTips(Context context, String userId, String token, final boolean isLoadMore) {
        MedicalApiRequests.fetalMovementTipList(context, userId, token, new DataCallback() {
            @Override
            public void dataSucceedFlag0(String responseMsg) {
                stopRefreshing();
            }

            @Override
            public void dataSucceed(String responseJson) {
                stopRefreshing();
                // A null bean leaves the current rows as they are.
                FetalMovementTipList_Bean bean = new Gson().fromJson(responseJson, FetalMovementTipList_Bean.class);
                // An empty list arrives without "data" (ManGoHttpClient drops "[]").
                if (bean != null) {
                    List<FetalMovementTipList_Bean.DataBean> list = bean.getData() != null ? bean.getData() : new ArrayList<FetalMovementTipList_Bean.DataBean>();
                    if (isLoadMore) {
                        dataList.addAll(list);
                    } else {
                        // The field now points at the server's list, while the adapter still holds
                        // the old reference until setData below.
                        dataList = list;
                    }
                    adapter.setData(dataList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void dataError(String errMsg) {
                stopRefreshing();
            }
        });
    }

    /**
     * The null checks cover replies that arrive before initView has set the footer or while the
     * views are not bound.
     */
    private void stopRefreshing() {
        if (recycler != null) {
            recycler.setRefreshing(false);
        }
        if (loadMoreFooter != null) {
            loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
        }
    }

    @OnClick(R.id.iv_add)
    public void onViewClicked() {

        // The picker opens at 00:00 in 24-hour form.
        TimePickerDialog mTimePicker = new TimePickerDialog(this, TimePickerDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String h;
                String m;
                // Pads each part to two digits. For example, hour 7 and minute 5 give "07:05",
                // while 14 and 30 give "14:30".
                if (hourOfDay > 9) {
                    h = hourOfDay + "";
                } else {
                    h = "0" + hourOfDay;
                }
                if (minute > 9) {
                    m = minute + "";
                } else {
                    m = "0" + minute;
                }
                // addTip sends this text and reloads the list on success.
                addTip(context, "" + loginUser.getId(), loginUser.getToken(), h + ":" + m);

            }
        }, 0,
                0, true);
        mTimePicker.show();
    }
}
