/*
 * Shows help content in three lists, image/text, audio and video, each filled by
 * MedicalApiRequests.helpList with type "1", "2" or "3". initView gives each ListView its own
 * DoctorHelpAdapter. initData starts either all three requests or only the one named by tabType,
 * and then hides the tab bar. loadData attaches click listeners that open a viewer or player for a
 * leaf item, or a child page for a folder. The three item lists are shared state: the network
 * callbacks replace or extend them, and the click listeners index into them by position. Tab
 * clicks only switch visibility and the stored "dataType"; they never reload.
 */
package com.solnenex.medicalonline.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.activity.AudioPlay_Activity;
import com.solnenex.medicalonline.activity.DoctorHelpChildPage_Activty;
import com.solnenex.medicalonline.activity.DoctorHelpDetail_Activity;
import com.solnenex.medicalonline.activity.VideoPlay_Activity;
import com.solnenex.medicalonline.adapter.DoctorHelpAdapter;
import com.solnenex.medicalonline.base.ErshuBaseFragment;
import com.solnenex.medicalonline.bean.DoctorhelpList_Bean;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.SpUtils;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonlineapp.R;

import java.util.ArrayList;
import java.util.List;

public class Help_fragment extends ErshuBaseFragment {
    @BindView(R.id.tv_ImgAndText)
    TextView tvImgAndText;
    @BindView(R.id.tv_audio)
    TextView tvAudio;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.lv1)
    ListView lv1;
    @BindView(R.id.iv_nodata1)
    ImageView ivNodata1;
    @BindView(R.id.rl_list1)
    RelativeLayout rlList1;
    @BindView(R.id.lv2)
    ListView lv2;
    @BindView(R.id.iv_nodata2)
    ImageView ivNodata2;
    @BindView(R.id.rl_list2)
    RelativeLayout rlList2;
    @BindView(R.id.lv3)
    ListView lv3;
    @BindView(R.id.iv_nodata3)
    ImageView ivNodata3;
    @BindView(R.id.rl_list3)
    RelativeLayout rlList3;
    @BindView(R.id.ll_childTab)
    LinearLayout llChildTab;

    String category;  //分类ID
    String searchKey; //搜索关键字
    /**
     * Null or empty means show all three lists with the tab bar. Otherwise initData parses it as
     * 1, 2 or 3. Any other number matches no case, so nothing loads, and a non-numeric value makes
     * Integer.valueOf throw.
     */
    String tabType;

    private DoctorHelpAdapter imgTextAdapter, audioAdapter, videoAdapter;  //多媒体数据适配器
    /**
     * A non-append load replaces these list objects rather than refilling them, so each callback
     * must hand the new list to its adapter through setData.
     */
    List<DoctorhelpList_Bean.DataBean> imgTextItems = new ArrayList<>();  //图文数据集合
    List<DoctorhelpList_Bean.DataBean> audioItems = new ArrayList<>();    //音频数据集合
    List<DoctorhelpList_Bean.DataBean> videoItems = new ArrayList<>();    //视频数据集合

    /**
     * Leaves category, searchKey and tabType null; a null tabType makes initData load all three
     * lists.
     */
    public Help_fragment() {
    }

    /**
     * These values live only in fields, not in fragment arguments. A fragment re-created by the
     * system through the no-arg constructor therefore starts with them null.
     */
    @SuppressLint("ValidFragment")
    public Help_fragment(String category, String searchKey) {
        this.category = category;
        this.searchKey = searchKey;
    }

    @SuppressLint("ValidFragment")
    public Help_fragment(String category, String searchKey, String tabType) {
        this.category = category;
        this.searchKey = searchKey;
        this.tabType = tabType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help;
    }

    @Override
    protected void initView() {
        // Records "1", the image/text value that onViewClicked also writes, as the starting
        // "dataType".
        SpUtils.setString(context, "dataType", "1");
        // Each adapter starts over the initial empty list. Later loads pass their replacement list
        // through setData, because the field may then point at a different object.
        imgTextAdapter = new DoctorHelpAdapter(context, imgTextItems);
        lv1.setAdapter(imgTextAdapter);
        audioAdapter = new DoctorHelpAdapter(context, audioItems);
        lv2.setAdapter(audioAdapter);
        videoAdapter = new DoctorHelpAdapter(context, videoItems);
        lv3.setAdapter(videoAdapter);
    }

    /**
     * 根据tabType加载对应类型的列表数据，tabType为空时加载全部类型
     */
    @Override
    protected void initData() {
        if (tabType == null || tabType.equals("")) {
            // The three requests run independently. Only the image/text loader shows a loading
            // dialog, so the audio and video lists can fill in without one.
            loadImgTextList(context, searchKey, category, 1 + "", false);
            loadAudioList(context, searchKey, category, 2 + "", false);
            loadVideoList(context, searchKey, category, 3 + "", false);
        } else {
            llChildTab.setVisibility(View.GONE);  //「图文、声音、视频」隐藏
            // For example, tabType "2" hides lists 1 and 3, shows list 2 and requests only audio
            // with type "2".
            switch (Integer.valueOf(tabType)) {
                case 1:
                    rlList1.setVisibility(View.VISIBLE);
                    rlList2.setVisibility(View.GONE);
                    rlList3.setVisibility(View.GONE);
                    loadImgTextList(context, searchKey, category, 1 + "", false);
                    break;
                case 2:
                    rlList1.setVisibility(View.GONE);
                    rlList2.setVisibility(View.VISIBLE);
                    rlList3.setVisibility(View.GONE);
                    loadAudioList(context, searchKey, category, 2 + "", false);
                    break;
                case 3:
                    rlList1.setVisibility(View.GONE);
                    rlList2.setVisibility(View.GONE);
                    rlList3.setVisibility(View.VISIBLE);
                    loadVideoList(context, searchKey, category, 3 + "", false);
                    break;
            }
        }
    }

    /**
     * 加载图文列表数据
     *
     * @param category 分类ID
     * @param type     图文、声音、视频
     */
    private void loadImgTextList(final Context context, String search, String category, String type, final boolean append) {
        // Only this loader shows a dialog. Each of its three callbacks dismisses it first, so it
        // closes on an error, on success and on the flag-0 reply alike.
        final Dialog loadingDialog = LoadingDialog.showDialog(context);
        MedicalApiRequests.helpList(context, search, category, type, new DataCallback() {
            @Override
            public void dataError(String msg) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showBottomToast(msg);
            }

            @Override
            public void dataSucceed(String result) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Gson gson = new Gson();
                // A null bean or an empty list keeps the items already shown.
                DoctorhelpList_Bean doctorhelpList_bean = gson.fromJson(result, DoctorhelpList_Bean.class);
                if (doctorhelpList_bean != null && doctorhelpList_bean.getData() != null && doctorhelpList_bean.getData().size() > 0) {
                    List<DoctorhelpList_Bean.DataBean> imgTextItemsTemp = doctorhelpList_bean.getData();
                    // Every call in this class passes append false, so the field is replaced by
                    // the parsed list. With true, the new page would be added after the items
                    // already shown.
                    if (append) {
                        imgTextItems.addAll(imgTextItemsTemp);
                    } else {
                        imgTextItems = imgTextItemsTemp;
                    }
                    // After a replacement the adapter still holds the old list, so setData must
                    // come before notifyDataSetChanged, or the redraw shows stale rows.
                    imgTextAdapter.setData(imgTextItems);
                    imgTextAdapter.notifyDataSetChanged();
                }
                // Nothing in this class hides the placeholder or shows lv1 again. Once list 1 is
                // found empty, it stays that way even if a later load returns items.
                if (imgTextItems.size() == 0) {
                    ivNodata1.setVisibility(View.VISIBLE);
                    lv1.setVisibility(View.GONE);
                }
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showBottomToast(msg);
            }
        });
    }

    /**
     * 加载音频列表数据
     *
     * @param category 分类ID
     * @param type     图文、声音、视频
     */
    private void loadAudioList(final Context context, String search, String category, String type, final boolean append) {
        // Follows the same flow as loadImgTextList but shows no loading dialog. It also keeps the
        // whole parsed response for the audio player.
        MedicalApiRequests.helpList(context, search, category, type, new DataCallback() {
            @Override
            public void dataError(String msg) {
                ToastUtil.showBottomToast(msg);
            }

            @Override
            public void dataSucceed(String result) {
                Gson gson = new Gson();
                DoctorhelpList_Bean doctorhelpList_bean = gson.fromJson(result, DoctorhelpList_Bean.class);
                if (doctorhelpList_bean != null && doctorhelpList_bean.getData() != null && doctorhelpList_bean.getData().size() > 0) {

                    // Set only together with a non-empty audioItems. The audio click sends this
                    // bean with the tapped position, so the two line up only while loads replace
                    // the list rather than append to it.
                    lastBean = doctorhelpList_bean;

                    //初始化列表（多媒体种类）  type:1 图文;2 声音;3 视频
                    List<DoctorhelpList_Bean.DataBean> audioItemsTemp = doctorhelpList_bean.getData();
                    if (append) {
                        audioItems.addAll(audioItemsTemp);
                    } else {
                        audioItems = audioItemsTemp;
                    }
                    audioAdapter.setData(audioItems);
                    audioAdapter.notifyDataSetChanged();
                }
                if (audioItems.size() == 0) {
                    ivNodata2.setVisibility(View.VISIBLE);
                    lv2.setVisibility(View.GONE);
                }
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                ToastUtil.showBottomToast(msg);
            }
        });
    }

    /**
     * 加载视频列表数据
     *
     * @param category 分类ID
     * @param type     图文、声音、视频
     */
    private void loadVideoList(final Context context, String search, String category, String type, final boolean append) {
        // Mirrors loadAudioList for type "3". It keeps no raw response, because a video tap needs
        // only the tapped item.
        MedicalApiRequests.helpList(context, search, category, type, new DataCallback() {
            @Override
            public void dataError(String msg) {
                ToastUtil.showBottomToast(msg);
            }

            @Override
            public void dataSucceed(String result) {
                Gson gson = new Gson();
                DoctorhelpList_Bean doctorhelpList_bean = gson.fromJson(result, DoctorhelpList_Bean.class);
                if (doctorhelpList_bean != null && doctorhelpList_bean.getData() != null && doctorhelpList_bean.getData().size() > 0) {
                    //初始化列表（多媒体种类）  type:1 图文;2 声音;3 视频
                    List<DoctorhelpList_Bean.DataBean> videoItemsTemp = doctorhelpList_bean.getData();
                    if (append) {
                        videoItems.addAll(videoItemsTemp);
                    } else {
                        videoItems = videoItemsTemp;
                    }
                    videoAdapter.setData(videoItems);
                    videoAdapter.notifyDataSetChanged();
                }
                if (videoItems.size() == 0) {
                    ivNodata3.setVisibility(View.VISIBLE);
                    lv3.setVisibility(View.GONE);
                }
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                ToastUtil.showBottomToast(msg);
            }
        });
    }

    /**
     * Non-null whenever an audio row exists to tap, since both are set by the same successful
     * audio load.
     */
    DoctorhelpList_Bean lastBean;

    @Override
    protected void loadData() {
        // Each listener reads its item list at click time, so it sees whichever list the latest
        // callback stored, the same one the adapter was given.
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DoctorhelpList_Bean.DataBean dataBean = imgTextItems.get(position);
                // is_folder 0 marks a leaf, which opens in the detail screen with its id as a
                // string. Any other value opens a child page carrying the search key and dataType
                // "1".
                if (dataBean.getIs_folder() == 0) {  //查看详情
                    context.startActivity(new Intent(context, DoctorHelpDetail_Activity.class)
                            .putExtra("title", dataBean.getTitle())
                            .putExtra("helper_id", dataBean.getId() + ""));
                } else {
                    //可以跳转列表内（分类）
                    context.startActivity(new Intent(context, DoctorHelpChildPage_Activty.class)
                            .putExtra("title", dataBean.getTitle())
                            .putExtra("parent_id", dataBean.getId() + "")
                            .putExtra("search", searchKey)
                            .putExtra("dataType", "1"));
                }

            }
        });
        lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DoctorhelpList_Bean.DataBean dataBean = audioItems.get(position);
                if (dataBean.getIs_folder() == 0) {  //跳转播放界面传递整个实体对象
                    // Unlike the other two lists, an audio leaf passes the whole response plus the
                    // position instead of the single item.
                    context.startActivity(new Intent(context, AudioPlay_Activity.class).putExtra("dataBean", lastBean).putExtra("position", position));
                } else {
                    context.startActivity(new Intent(context, DoctorHelpChildPage_Activty.class)
                            .putExtra("title", dataBean.getTitle())
                            .putExtra("parent_id", dataBean.getId() + "")
                            .putExtra("search", searchKey)
                            .putExtra("dataType", "2"));
                }
            }
        });
        lv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DoctorhelpList_Bean.DataBean dataBean = videoItems.get(position);
                if (dataBean.getIs_folder() == 0) {  //播放视频
                    // The URL is the item's content string appended directly to ApiUrls.BASE_URL,
                    // with no separator added.
                    context.startActivity(new Intent(context, VideoPlay_Activity.class)
                            .putExtra("url", ApiUrls.BASE_URL + dataBean.getContent())
                            .putExtra("name", dataBean.getTitle()));
                } else {
                    context.startActivity(new Intent(context, DoctorHelpChildPage_Activty.class)
                            .putExtra("title", dataBean.getTitle())
                            .putExtra("parent_id", dataBean.getId() + "")
                            .putExtra("search", searchKey)
                            .putExtra("dataType", "3"));
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields and registers onViewClicked for the three tabs on the view
        // returned by the base class.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.tv_ImgAndText, R.id.tv_audio, R.id.tv_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ImgAndText:
                SpUtils.setString(context, "dataType", 1 + "");
                tvImgAndText.setBackgroundColor(Color.parseColor("#F2F2F2"));
                tvAudio.setBackgroundColor(Color.parseColor("#ffffff"));
                tvVideo.setBackgroundColor(Color.parseColor("#ffffff"));

                rlList1.setVisibility(View.VISIBLE);
                rlList2.setVisibility(View.GONE);
                // break leads to the rlList3 hide after the switch, so the image/text and audio
                // cases hide list 3 there. The video case returns early because it has just shown
                // list 3.
                break;
            case R.id.tv_audio:
                SpUtils.setString(context, "dataType", 2 + "");
                tvImgAndText.setBackgroundColor(Color.parseColor("#ffffff"));
                tvAudio.setBackgroundColor(Color.parseColor("#F2F2F2"));
                tvVideo.setBackgroundColor(Color.parseColor("#ffffff"));

                rlList1.setVisibility(View.GONE);
                rlList2.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_video:
                SpUtils.setString(context, "dataType", 3 + "");
                tvImgAndText.setBackgroundColor(Color.parseColor("#ffffff"));
                tvAudio.setBackgroundColor(Color.parseColor("#ffffff"));
                tvVideo.setBackgroundColor(Color.parseColor("#F2F2F2"));

                rlList1.setVisibility(View.GONE);
                rlList2.setVisibility(View.GONE);
                rlList3.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
        rlList3.setVisibility(View.GONE);
    }
}
