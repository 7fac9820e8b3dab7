/*
 * Shows one baby's tooth records both as a list and as twenty marks on a tooth chart, ten
 * positions per side, and lets the user add, edit and delete records through dialogs. Each change
 * is sent to the server first, and only a success reply triggers loadRecords. loadRecords replaces
 * the list contents and redraws the marks from the reply. The records list is shared with the list
 * adapter. Each mark's visibility also serves as the flag that a record exists, which blocks a
 * second add for that tooth. babyId comes from the constructor or, after recreation, from saved
 * state.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.adapter.LongToothRecordAdapter;
import com.solnenex.medicalonline.base.ErshuBaseFragment;
import com.solnenex.medicalonline.bean.LongToothRecordList_Bean;
import com.solnenex.medicalonline.dialog.AddToothRecordDialog;
import com.solnenex.medicalonline.dialog.LongToothRecordDeleteDialog;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description 长牙记录
 */

@SuppressLint("ValidFragment")
public class LongToothRecord_Fragment extends ErshuBaseFragment {
    /**
     * Holds the ButterKnife binding made in onCreateView so onDestroyView can release the same
     * views.
     */
    Unbinder unbinder;
    /**
     * Shows the record rows; its adapter is created in initView and the long-press menu is
     * attached in loadData.
     */
    @BindView(R.id.lv)
    ListView lv;
    /**
     * The ivLeft and ivRight images are the tooth marks: each is shown when a record with the
     * matching side and number exists, and onViewClicked reads its visibility to decide whether a
     * tap may add a record.
     */
    @BindView(R.id.iv_left1)
    ImageView ivLeft1;
    @BindView(R.id.iv_left2)
    ImageView ivLeft2;
    @BindView(R.id.iv_left3)
    ImageView ivLeft3;
    @BindView(R.id.iv_left4)
    ImageView ivLeft4;
    @BindView(R.id.iv_left5)
    ImageView ivLeft5;
    @BindView(R.id.iv_left6)
    ImageView ivLeft6;
    @BindView(R.id.iv_left7)
    ImageView ivLeft7;
    @BindView(R.id.iv_left8)
    ImageView ivLeft8;
    @BindView(R.id.iv_left9)
    ImageView ivLeft9;
    @BindView(R.id.iv_left10)
    ImageView ivLeft10;
    @BindView(R.id.iv_right1)
    ImageView ivRight1;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.iv_right3)
    ImageView ivRight3;
    @BindView(R.id.iv_right4)
    ImageView ivRight4;
    @BindView(R.id.iv_right5)
    ImageView ivRight5;
    @BindView(R.id.iv_right6)
    ImageView ivRight6;
    @BindView(R.id.iv_right7)
    ImageView ivRight7;
    @BindView(R.id.iv_right8)
    ImageView ivRight8;
    @BindView(R.id.iv_right9)
    ImageView ivRight9;
    @BindView(R.id.iv_right10)
    ImageView ivRight10;
    /**
     * The rl views are the tap targets on the chart; all twenty are routed to onViewClicked by its
     * OnClick annotation, each paired with the mark of the same side and number.
     */
    @BindView(R.id.rl_right5)
    RelativeLayout rlRight5;
    @BindView(R.id.rl_right6)
    RelativeLayout rlRight6;
    @BindView(R.id.rl_right7)
    RelativeLayout rlRight7;
    @BindView(R.id.rl_right8)
    RelativeLayout rlRight8;
    @BindView(R.id.rl_right9)
    RelativeLayout rlRight9;
    @BindView(R.id.rl_right10)
    RelativeLayout rlRight10;
    @BindView(R.id.rl_left1)
    RelativeLayout rlLeft1;
    @BindView(R.id.rl_left2)
    RelativeLayout rlLeft2;
    @BindView(R.id.rl_left3)
    RelativeLayout rlLeft3;
    @BindView(R.id.rl_left4)
    RelativeLayout rlLeft4;
    @BindView(R.id.rl_left5)
    RelativeLayout rlLeft5;
    @BindView(R.id.rl_left6)
    RelativeLayout rlLeft6;
    @BindView(R.id.rl_left7)
    RelativeLayout rlLeft7;
    @BindView(R.id.rl_left8)
    RelativeLayout rlLeft8;
    @BindView(R.id.rl_left9)
    RelativeLayout rlLeft9;
    @BindView(R.id.rl_left10)
    RelativeLayout rlLeft10;
    @BindView(R.id.rl_right1)
    RelativeLayout rlRight1;
    @BindView(R.id.rl_right2)
    RelativeLayout rlRight2;
    @BindView(R.id.rl_right3)
    RelativeLayout rlRight3;
    @BindView(R.id.rl_right4)
    RelativeLayout rlRight4;
    /**
     * Created in initView over the records list; loadRecords swaps its rows with setData.
     */
    LongToothRecordAdapter adapter;

    /**
     * Starts empty and is replaced by the list from each reply with non-null data, so the object
     * it points to changes; code that needs the current rows must read the field, not a saved
     * copy.
     */
    List<LongToothRecordList_Bean.DataBean> records = new ArrayList<>();
    /**
     * Maps a key of direction and number joined by an underscore, direction 1 for left and 2 for
     * right, to the title shown in the add dialog; filled in initView.
     */
    HashMap<String, String> toothNames = new HashMap<>();
    /**
     * Sent with the list and add requests, and saved in onSaveInstanceState so a recreated
     * fragment can read it back.
     */
    String babyId;//宝宝id

    /**
     * Used when the system recreates the fragment; babyId is then null until onCreateView restores
     * it from saved state.
     */
    public LongToothRecord_Fragment() {
    }

    /**
     * Takes the baby whose records are shown; this non-default constructor is the reason the class
     * suppresses the ValidFragment lint check.
     */
    public LongToothRecord_Fragment(String babyId) {
        this.babyId = babyId;
    }

    /**
     * 获取记录列表
     *
     * @param context
     * @param userId
     * @param token
     */
    private void loadRecords(Context context, String userId, String token, String babyId) {
        // Loads the baby's records and redraws the tooth marks from them. The loading dialog
        // is dismissed on every outcome; an error or a flag-0 reply leaves the list and the marks
        // as they were.
        Dialog dialog = LoadingDialog.showDialog(context);
        // The reply arrives in one of three callbacks: dataError with an error text, dataSucceed
        // with the JSON body, or dataSucceedFlag0; only dataSucceed touches the list and the
        // marks.
        MedicalApiRequests.ToothRecordList(context, userId, token, babyId, new DataCallback() {
            @Override
            public void dataError(String err) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void dataSucceed(String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Gson maps the body onto LongToothRecordList_Bean; a body that is not valid JSON
                // makes fromJson throw, and the list and marks are then left untouched.
                LongToothRecordList_Bean longToothRecordList_bean = new Gson().fromJson(result, LongToothRecordList_Bean.class);
                // A null bean or null data skips the list update but not the redraw below, which
                // then works from the records already held.
                if (longToothRecordList_bean != null) {
                    if (longToothRecordList_bean.getData() != null) {
                        if (longToothRecordList_bean.getData().size() > 0) {
                            List<LongToothRecordList_Bean.DataBean> data = longToothRecordList_bean.getData();
                            // records and the adapter are given the same list, so a list position
                            // from the ListView indexes records directly; the long-click handler
                            // relies on this in records.get(position). An empty list replaces them
                            // too.
                            records = data;
                            adapter.setData(data);
                            adapter.notifyDataSetChanged();
                        } else {
                            // Same effect as the branch above; an empty reply thus clears the list
                            // and, through the redraw below, every mark.
                            records = longToothRecordList_bean.getData();
                            adapter.setData(records);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                // ButterKnife binds and unbinds all the annotated views together, so a null
                // ivLeft1 means the view is gone and none of the marks may be touched.
                if (ivLeft1 == null) {
                    return;
                }
                // Every mark is hidden first so a tooth whose record was deleted loses its mark;
                // the loop then shows only the teeth still recorded.
                ivLeft1.setVisibility(View.GONE);
                ivLeft2.setVisibility(View.GONE);
                ivLeft3.setVisibility(View.GONE);
                ivLeft4.setVisibility(View.GONE);
                ivLeft5.setVisibility(View.GONE);
                ivLeft6.setVisibility(View.GONE);
                ivLeft7.setVisibility(View.GONE);
                ivLeft8.setVisibility(View.GONE);
                ivLeft9.setVisibility(View.GONE);
                ivLeft10.setVisibility(View.GONE);

                ivRight1.setVisibility(View.GONE);
                ivRight2.setVisibility(View.GONE);
                ivRight3.setVisibility(View.GONE);
                ivRight4.setVisibility(View.GONE);
                ivRight5.setVisibility(View.GONE);
                ivRight6.setVisibility(View.GONE);
                ivRight7.setVisibility(View.GONE);
                ivRight8.setVisibility(View.GONE);
                ivRight9.setVisibility(View.GONE);
                ivRight10.setVisibility(View.GONE);
                // Example: a record with direction 1 and number 3 shows ivLeft3, one with
                // direction 2 and number 10 shows ivRight10; any direction other than 1 counts as
                // right, and a number outside 1 to 10 shows nothing. Two records for one tooth
                // just show the same mark.
                for (LongToothRecordList_Bean.DataBean record : records) {
                    if (record.getDirection() == 1) {
                        //左边
                        if (record.getNumber() == 1) {
                            ivLeft1.setVisibility(View.VISIBLE);
                        } else if (record.getNumber() == 2) {
                            ivLeft2.setVisibility(View.VISIBLE);
                        } else if (record.getNumber() == 3) {
                            ivLeft3.setVisibility(View.VISIBLE);
                        } else if (record.getNumber() == 4) {
                            ivLeft4.setVisibility(View.VISIBLE);
                        } else if (record.getNumber() == 5) {
                            ivLeft5.setVisibility(View.VISIBLE);
                        } else if (record.getNumber() == 6) {
                            ivLeft6.setVisibility(View.VISIBLE);
                        } else if (record.getNumber() == 7) {
                            ivLeft7.setVisibility(View.VISIBLE);
                        } else if (record.getNumber() == 8) {
                            ivLeft8.setVisibility(View.VISIBLE);
                        } else if (record.getNumber() == 9) {
                            ivLeft9.setVisibility(View.VISIBLE);
                        } else if (record.getNumber() == 10) {
                            ivLeft10.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //右边
                        if (record.getNumber() == 1) {
                            ivRight1.setVisibility(View.VISIBLE);
                        } else if (record.getNumber() == 2) {
                            ivRight2.setVisibility(View.VISIBLE);
                        } else if (record.getNumber() == 3) {
                            ivRight3.setVisibility(View.VISIBLE);
                        } else if (record.getNumber() == 4) {
                            ivRight4.setVisibility(View.VISIBLE);
                        } else if (record.getNumber() == 5) {
                            ivRight5.setVisibility(View.VISIBLE);
                        } else if (record.getNumber() == 6) {
                            ivRight6.setVisibility(View.VISIBLE);
                        } else if (record.getNumber() == 7) {
                            ivRight7.setVisibility(View.VISIBLE);
                        } else if (record.getNumber() == 8) {
                            ivRight8.setVisibility(View.VISIBLE);
                        } else if (record.getNumber() == 9) {
                            ivRight9.setVisibility(View.VISIBLE);
                        } else if (record.getNumber() == 10) {
                            ivRight10.setVisibility(View.VISIBLE);
                        }
                    }

                }

            }

            @Override
            public void dataSucceedFlag0(String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }


    /**
     * 添加记录
     *
     * @param context
     * @param userId
     * @param token
     * @param babyId
     * @param direction
     * @param number
     * @param name
     * @param remark
     */
    private void addRecord(Context context, String userId, String token, String babyId, String direction, String number, String name, String remark, AddToothRecordDialog dialog) {
        // Shown before the request and dismissed in every callback, together with the add form
        // passed in.
        Dialog loadingDialog = LoadingDialog.showDialog(context);
        // direction and number arrive as strings, "1" or "2" and "1" to "10", as built in
        // onViewClicked.
        MedicalApiRequests.addToothRecord(context, userId, token, babyId, direction, number, name, remark, new DataCallback() {
            @Override
            public void dataError(String err) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // The form is closed on error as well, so after a failed add the user must open it
                // again from the chart.
                if (dialog != null) {
                    dialog.hideDialog();
                }
                ToastUtil.showBottomToast(err);
            }

            @Override
            public void dataSucceed(String result) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (dialog != null) {
                    dialog.hideDialog();
                }
                //写入成功刷新列表
                loadRecords(context, userId, token, babyId);
                // Because only this path reloads, the chart shows a new mark only once the server
                // has accepted the add; error and flag-0 replies leave the tooth unmarked and
                // tappable.
                ToastUtil.showBottomToast("添加成功");
            }

            @Override
            public void dataSucceedFlag0(String result) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (dialog != null) {
                    dialog.hideDialog();
                }
                // For a flag-0 reply the result string itself is shown as the message.
                ToastUtil.showBottomToast(result);
            }
        });
    }

    /**
     * 删除记录
     *
     * @param context
     * @param userId
     * @param token
     * @param id
     */
    private void deleteRecord(Context context, String userId, String token, String id) {
        // Deletes one record by id and reloads with the fragment's own babyId, since none
        // is passed in.
        Dialog loadingDialog = LoadingDialog.showDialog(context);
        // id is the record's own id from the list, not the baby's; this request carries no babyId.
        MedicalApiRequests.deleteToothRecord(context, userId, token, id, new DataCallback() {
            @Override
            public void dataError(String err) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Unlike add and update there is no form to close here, because the choice dialog
                // was already hidden before this call.
                ToastUtil.showBottomToast(err);
            }

            @Override
            public void dataSucceed(String result) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                //写入成功刷新列表
                loadRecords(context, userId, token, babyId);
                ToastUtil.showBottomToast("删除成功");
            }

            @Override
            public void dataSucceedFlag0(String result) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // A flag-0 reply does not reload, so the row and its mark stay as they were.
                ToastUtil.showBottomToast(result);
            }
        });
    }

    /**
     * 修改
     *
     * @param context
     * @param userId
     * @param token
     * @param id
     * @param direction
     * @param number
     * @param name
     * @param remark
     */
    private void updateRecord(Context context, String userId, String token, String id, String direction, String number, String name, String remark, AddToothRecordDialog dialog) {
        // Uses the same dialog handling as addRecord: the loading dialog and the edit form are
        // both closed on every outcome.
        Dialog loadingDialog = LoadingDialog.showDialog(context);
        // The record is addressed by its id; direction and number are sent as passed, which from
        // the edit path are the record's existing values, so only name and remark change.
        MedicalApiRequests.upDateToothRecord(context, userId, token, id, direction, number, name, remark, new DataCallback() {
            @Override
            public void dataError(String err) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (dialog != null) {
                    dialog.hideDialog();
                }
                ToastUtil.showBottomToast(err);
            }

            @Override
            public void dataSucceed(String result) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (dialog != null) {
                    dialog.hideDialog();
                }
                //修改成功刷新列表
                loadRecords(context, userId, token, babyId);
                // Reload follows only success, so an edited name shows in the list only after the
                // server accepts it.
                ToastUtil.showBottomToast("更新成功");
            }

            @Override
            public void dataSucceedFlag0(String result) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (dialog != null) {
                    dialog.hideDialog();
                }
                ToastUtil.showBottomToast(result);
            }
        });
    }

    /**
     * Layout used for this fragment; it must contain every view id bound above, or binding in
     * onCreateView fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_longtoothrecord;
    }

    /**
     * Starts the first load for the signed-in user, turning the user's id into a string by
     * concatenation; babyId must already be set from the constructor or from saved state.
     */
    @Override
    protected void initData() {
        loadRecords(context, loginUser.getId() + "", loginUser.getToken(), babyId);
    }

    /**
     * Only wires the long-press handler; the tap handlers come from the OnClick annotation bound
     * in onCreateView.
     */
    @Override
    protected void loadData() {
        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position is taken as an index into records, which holds only because records
                // and the adapter share one list.
                LongToothRecordList_Bean.DataBean record = records.get(position);
                // A long press offers a choice between delete and edit for the pressed record,
                // which is captured here so the later callbacks act on it even if the list is
                // reloaded meanwhile.
                LongToothRecordDeleteDialog deleteDialog = new LongToothRecordDeleteDialog(context);
                deleteDialog.showDialog(new LongToothRecordDeleteDialog.EditDeleteListener() {
                    @Override
                    public void delete() {
                        // The choice dialog is closed before the request starts, so the loading
                        // dialog is the only one shown.
                        deleteDialog.hideDialog();
                        //删除记录
                        deleteRecord(context, loginUser.getId() + "", loginUser.getToken(), record.getId() + "");
                    }

                    @Override
                    public void edit() {
                        deleteDialog.hideDialog();
                        //修改记录
                        AddToothRecordDialog dialog = new AddToothRecordDialog(context);
                        // The edit form is titled with the record's name rather than a chart
                        // title, and the listener's title argument is not used.
                        dialog.showDialog(record.getName(), new AddToothRecordDialog.ItemClickListener() {
                            @Override
                            public void itemClick(String title, String name, String remark) {
                                //修改记录
                                updateRecord(context, loginUser.getId() + "", loginUser.getToken(), record.getId() + "", record.getDirection() + "", record.getNumber() + "", name, remark, dialog);
                            }
                        });
                    }
                });
                // Returning false leaves the long press unconsumed by this listener.
                return false;
            }
        });
    }

    /**
     * Must run before any load reply arrives, since loadRecords calls adapter.setData; the adapter
     * starts on the same empty records list.
     */
    @Override
    protected void initView() {
        adapter = new LongToothRecordAdapter(context, records);
        lv.setAdapter(adapter);
        // Keys follow direction_number, the same strings onViewClicked sends; for example "2_6" is
        // the title for right-side tooth number 6.
        toothNames.put("1_1", "上颚中门齿左");
        toothNames.put("1_2", "上颚侧门齿左");
        toothNames.put("1_3", "上颚犬齿左");
        toothNames.put("1_4", "上颚第一大臼齿左");
        toothNames.put("1_5", "上颚第二大臼齿左");
        toothNames.put("1_6", "下颚中门齿左");
        toothNames.put("1_7", "下颚侧门齿左");
        toothNames.put("1_8", "下颚犬齿左");
        toothNames.put("1_9", "下颚第一大臼齿左");
        toothNames.put("1_10", "下颚第二大臼齿左");

        toothNames.put("2_1", "上颚中门齿右");
        toothNames.put("2_2", "上颚侧门齿右");
        toothNames.put("2_3", "上颚犬齿右");
        toothNames.put("2_4", "上颚第一大臼齿右");
        toothNames.put("2_5", "上颚第二大臼齿右");
        toothNames.put("2_6", "下颚中门齿右");
        toothNames.put("2_7", "下颚侧门齿右");
        toothNames.put("2_8", "下颚犬齿右");
        toothNames.put("2_9", "下颚第一大臼齿右");
        toothNames.put("2_10", "下颚第二大臼齿右");


    }


    /**
     * Restores babyId before the base class builds the view, then binds the annotated fields and
     * click handlers to that view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After system recreation through the no-arg constructor babyId is null here and is read
        // back from saved state; a babyId that is already set is kept.
        if (babyId == null && savedInstanceState != null) {
            babyId = savedInstanceState.getString("recordType");
        }
        // The base class inflates the layout from getLayoutId; binding must follow, since it needs
        // that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Saves babyId under the key "recordType", the same key onCreateView reads back; the two must
     * stay in step.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("recordType", babyId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views when the view is destroyed. A network callback that arrives
        // after this point leaves the mark fields alone.
        unbinder.unbind();
    }

    /**
     * Handles taps on the twenty chart areas: each case picks the dialog title from toothNames and
     * the direction and number strings sent to the server, then the add form opens.
     */
    @OnClick({R.id.rl_left1, R.id.rl_left2, R.id.rl_left3, R.id.rl_left4, R.id.rl_left5, R.id.rl_left6, R.id.rl_left7, R.id.rl_left8, R.id.rl_left9, R.id.rl_left10, R.id.rl_right1, R.id.rl_right2, R.id.rl_right3, R.id.rl_right4, R.id.rl_right5, R.id.rl_right6, R.id.rl_right7, R.id.rl_right8, R.id.rl_right9, R.id.rl_right10})
    public void onViewClicked(View view) {
        String title = "";
        String direction = "";
        String number = "";
        switch (view.getId()) {
            case R.id.rl_left1:
                // A visible mark means a record already exists for this tooth, so the tap is
                // ignored; only one record per tooth can be added from the chart, and an existing
                // one is changed from the list instead.
                if (ivLeft1.getVisibility() == View.VISIBLE) {
                    return;
                }
                // Example: rl_left1 yields key "1_1", direction "1" and number "1"; every later
                // case follows the same pattern.
                title = toothNames.get("1_1");
                direction = "1";
                number = "1";
                break;
            case R.id.rl_left2:
                if (ivLeft2.getVisibility() == View.VISIBLE) {
                    return;
                }
                title = toothNames.get("1_2");
                direction = "1";
                number = "2";
                break;


            case R.id.rl_left3:
                if (ivLeft3.getVisibility() == View.VISIBLE) {
                    return;
                }
                title = toothNames.get("1_3");
                direction = "1";
                number = "3";
                break;
            case R.id.rl_left4:
                if (ivLeft4.getVisibility() == View.VISIBLE) {
                    return;
                }
                title = toothNames.get("1_4");
                direction = "1";
                number = "4";
                break;


            case R.id.rl_left5:
                if (ivLeft5.getVisibility() == View.VISIBLE) {
                    return;
                }
                title = toothNames.get("1_5");
                direction = "1";
                number = "5";
                break;

            case R.id.rl_left6:
                if (ivLeft6.getVisibility() == View.VISIBLE) {
                    return;
                }
                title = toothNames.get("1_6");
                direction = "1";
                number = "6";
                break;
            case R.id.rl_left7:
                if (ivLeft7.getVisibility() == View.VISIBLE) {
                    return;
                }
                title = toothNames.get("1_7");
                direction = "1";
                number = "7";
                break;
            case R.id.rl_left8:
                if (ivLeft8.getVisibility() == View.VISIBLE) {
                    return;
                }
                title = toothNames.get("1_8");
                direction = "1";
                number = "8";
                break;
            case R.id.rl_left9:
                if (ivLeft9.getVisibility() == View.VISIBLE) {
                    return;
                }
                title = toothNames.get("1_9");
                direction = "1";
                number = "9";
                break;
            case R.id.rl_left10:
                if (ivLeft10.getVisibility() == View.VISIBLE) {
                    return;
                }
                title = toothNames.get("1_10");
                direction = "1";
                number = "10";
                break;
            // Right-side cases use direction "2" and keys beginning "2_"; loadRecords reads any
            // direction other than 1 as right.
            case R.id.rl_right1:
                if (ivRight1.getVisibility() == View.VISIBLE) {
                    return;
                }
                title = toothNames.get("2_1");
                direction = "2";
                number = "1";
                break;
            case R.id.rl_right2:
                if (ivRight2.getVisibility() == View.VISIBLE) {
                    return;
                }
                title = toothNames.get("2_2");
                direction = "2";
                number = "2";
                break;
            case R.id.rl_right3:
                if (ivRight3.getVisibility() == View.VISIBLE) {
                    return;
                }
                title = toothNames.get("2_3");
                direction = "2";
                number = "3";
                break;
            case R.id.rl_right4:
                if (ivRight4.getVisibility() == View.VISIBLE) {
                    return;
                }
                title = toothNames.get("2_4");
                direction = "2";
                number = "4";
                break;
            case R.id.rl_right5:
                if (ivRight5.getVisibility() == View.VISIBLE) {
                    return;
                }
                title = toothNames.get("2_5");
                direction = "2";
                number = "5";
                break;
            case R.id.rl_right6:
                if (ivRight6.getVisibility() == View.VISIBLE) {
                    return;
                }
                title = toothNames.get("2_6");
                direction = "2";
                number = "6";
                break;
            case R.id.rl_right7:
                if (ivRight7.getVisibility() == View.VISIBLE) {
                    return;
                }
                title = toothNames.get("2_7");
                direction = "2";
                number = "7";
                break;
            case R.id.rl_right8:
                if (ivRight8.getVisibility() == View.VISIBLE) {
                    return;
                }
                title = toothNames.get("2_8");
                direction = "2";
                number = "8";
                break;
            case R.id.rl_right9:
                if (ivRight9.getVisibility() == View.VISIBLE) {
                    return;
                }
                title = toothNames.get("2_9");
                direction = "2";
                number = "9";
                break;
            case R.id.rl_right10:
                if (ivRight10.getVisibility() == View.VISIBLE) {
                    return;
                }
                title = toothNames.get("2_10");
                direction = "2";
                number = "10";
                break;


        }
        // Reached only when the tapped tooth has no mark; the new form is passed into addRecord so
        // it can be closed once the server replies.
        AddToothRecordDialog dialog = new AddToothRecordDialog(context);
        // Copies into effectively final locals, which the anonymous listener below needs in order
        // to capture them.
        String finalDirection = direction;
        String finalNumber = number;
        // The listener's title argument is not used; the title shown is the one chosen in the
        // switch.
        dialog.showDialog(title, new AddToothRecordDialog.ItemClickListener() {
            @Override
            public void itemClick(String title, String name, String remark) {
                //添加
                addRecord(context, loginUser.getId() + "", loginUser.getToken(), babyId, finalDirection, finalNumber, name, remark, dialog);
            }
        });
    }
}
