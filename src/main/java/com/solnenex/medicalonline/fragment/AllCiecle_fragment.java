/*
 * Shows a paged, pull-to-refresh list of circle posts and lets the logged-in user follow or
 * unfollow each post's author. initView reads the filter arguments and builds the adapter,
 * loadData wires refresh, load-more and retry to loadCircleList, and initData shows the loading
 * state and fetches page 1. loadCircleList shares pageNumber and dataList with those listeners: a
 * refresh resets the page to 1 and replaces the list, while load-more advances the page and
 * appends. A successful follow or unfollow reloads page 1, so the rows are redrawn with the
 * server's current follow state.
 */
package com.solnenex.medicalonline.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.ErshuBaseFragment;
import com.solnenex.medicalonline.bean.CircleList_Bean;
import com.solnenex.medicalonline.circle.CircleContentActivity;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;
import com.solnenex.view.gridview.GrapeGridView;
import com.solnenex.view.xrecyclerview.adapter.CommonAdapter;
import com.solnenex.view.xrecyclerview.anims.animators.LandingAnimator;
import com.solnenex.view.xrecyclerview.holder.BaseViewHolder;
import com.solnenex.view.xrecyclerview.recyclerview.HRecyclerView;
import com.solnenex.view.xrecyclerview.recyclerview.OnRefreshListener;
import com.solnenex.view.xrecyclerview.recyclerview.OnLoadMoreListener;
import com.solnenex.view.xrecyclerview.refresh.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 所有圈子Fragment
 */

public class AllCiecle_fragment extends ErshuBaseFragment {
    /**
     * Filled by the view binding in onCreateView; initView configures it and loadData attaches its
     * refresh and load-more listeners.
     */
    @BindView(R.id.recycler)
    HRecyclerView recycler;
    private CommonAdapter adapter;
    LoadMoreFooterView loadMoreFooter;
    LinearLayoutManager layoutManager;
    /**
     * Page requested by loadCircleList, starting at 1. Load-more raises it before the request and
     * a failed load-more lowers it again; refresh, retry and follow changes reset it to 1.
     */
    int pageNumber = 1;
    int pageSize = 20;
    private EmptyViewManager emptyViewManager;
    /**
     * Filters read from the arguments in initView and sent by loadCircleList with every page
     * request.
     */
    private int categoryId;
    private int authorId;
    private boolean isDoctor;
    private String searchWord;
    /**
     * Rows the adapter shows. convert reads this field directly, so loadCircleList can replace it
     * with a new list only because it also passes that list to adapter.setData.
     */
    private List<CircleList_Bean.DataBeanX.DataBean> dataList = new ArrayList<CircleList_Bean.DataBeanX.DataBean>();

    /**
     * Asks the server to follow the author of bean. A post with manager_id 0 belongs to a member,
     * so the member id is sent with accounted_type "1"; otherwise the manager id is sent with type
     * "2". For example, manager_id 7 gives accounted_id 7 and type "2". loginUser must be set: the
     * click handler in convert sends users without a login to LoginActivity instead of calling
     * here.
     */
    private void follow(final int memberId, final CircleList_Bean.DataBeanX.DataBean bean) {
        int userId ;
        String type;
        if (bean.getManager_id() == 0) {
            userId = bean.getMember_id();
            type = "1";
        } else {
            userId = bean.getManager_id();
            type = "2";
        }
        RequestParams params = new RequestParams();

        String url = ApiUrls.followUrl;
        params.put("member_id", loginUser.getId());
        params.put("token", loginUser.getToken());
        params.put("accounted_id", userId);
        params.put("accounted_type", type);
        // The loading dialog is cancelled in every callback, on success and on both kinds of
        // failure.
        final Dialog dialog = LoadingDialog.showDialog(getActivity());
        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dialog.cancel();
                Toast.makeText(getActivity(), "添加失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                dialog.cancel();
                Toast.makeText(getActivity(), "添加失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                dialog.cancel();
                super.onSuccess(statusCode, headers, response);
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                // errCode 0 means success; any other code shows the server's msg text and leaves
                // the list as it is.
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    Toast.makeText(getActivity(), "关注成功", Toast.LENGTH_SHORT).show();
                    // Reloading page 1 replaces the whole list, so every row is redrawn with the
                    // follower_count values the server now returns.
                    pageNumber = 1;
                    loadCircleList(false);
                }
            }
        });
    }

    /**
     * Mirrors follow against the unfollow endpoint. It uses the same accounted_id and
     * accounted_type choice, needs loginUser to be set in the same way, and reloads page 1 on
     * success.
     */
    private void unfollow(final int memberId, final CircleList_Bean.DataBeanX.DataBean bean) {
        int userId = 0;
        String type;
        if (bean.getManager_id() == 0) {
            userId = bean.getMember_id();
            type = "1";
        } else {
            userId = bean.getManager_id();
            type = "2";
        }
        RequestParams params = new RequestParams();
        String url = ApiUrls.unfollowUrl;

        params.put("member_id", loginUser.getId());
        params.put("token", loginUser.getToken());
        params.put("accounted_id", userId);
        params.put("accounted_type", type);
        final Dialog dialog = LoadingDialog.showDialog(getActivity());
        ManGoHttpClient.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dialog.cancel();
                Toast.makeText(getActivity(), "取消关注失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                dialog.cancel();
                Toast.makeText(getActivity(), "取消关注失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                dialog.cancel();
                UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jsonObject.getIntValue("errCode") != 0) {
                    Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getIntValue("errCode") == 0) {
                    Toast.makeText(getActivity(), "取消关注成功", Toast.LENGTH_SHORT).show();
                    pageNumber = 1;
                    loadCircleList(false);
                }
            }
        });
    }
    /**
     * Builds the fragment for one category. Only category_id goes into the arguments, so initView
     * reads author_id as 0, isDoctor as false and searchWord as null.
     */
    public static AllCiecle_fragment newInstance(int id) {
        AllCiecle_fragment allCiecle_fragment=new AllCiecle_fragment();
        Bundle bundle=new Bundle();
        bundle.putInt("category_id",id);
        allCiecle_fragment.setArguments(bundle);
        return allCiecle_fragment;
    }

    /**
     * Fetches page pageNumber with the current filters; the caller sets pageNumber before calling.
     * isAdd true appends the results to dataList for load-more. false replaces dataList for the
     * first load, a refresh, a retry or a follow change.
     */
    private void loadCircleList(final boolean isAdd) {
        RequestParams params = new RequestParams();
        String url = ApiUrls.circleListUrl;
        params.put("page", pageNumber);
        params.put("category_id", categoryId);
        // The author key depends on isDoctor: author_manager_id for doctors, author_member_id
        // otherwise. Both carry authorId.
        if (isDoctor) {
            params.put("author_manager_id", authorId);
        } else {
            params.put("author_member_id", authorId);
        }
        params.put("title", searchWord);
        params.put("type", "0");
        // The city filter is added only when a city has been saved in the application.
        if (MyApplication.getInstance().readCityInfo() != null) {
            params.put("city", MyApplication.getInstance().readCityInfo().getName());
        }
        // member_id and token are sent only when someone is logged in; the list still loads
        // without them.
        if (loginUser != null) {
            params.put("member_id", loginUser.getId());
            params.put("token", loginUser.getToken());
        }
        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failure that comes after the screen was left has no activity to show its toast.
                if (getActivity() == null) return;
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                stopRefreshing();
                // Undoes the increment made by onLoadMore, so the next load-more asks for the same
                // page again. A failed request for page 3 puts pageNumber back at 2.
                if (isAdd) {
                    pageNumber -= 1;
                }
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A failure that comes after the screen was left has no activity to show its toast.
                if (getActivity() == null) return;
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                stopRefreshing();
                if (isAdd) {
                    pageNumber -= 1;
                }
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The normal style is set first and is replaced by the no-data style below if the
                // list ends up empty.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                stopRefreshing();
                // errCode is read with fastjson from the object UrlUtil.getObjectData extracts.
                // The rows themselves are parsed with Gson from the full response into
                // CircleList_Bean.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jsonObject.getIntValue("errCode") == 0) {
                    Gson gson = new Gson();
                    CircleList_Bean circleList_bean = gson.fromJson(response.toString(), CircleList_Bean.class);
                    if (circleList_bean != null && circleList_bean.getData() != null) {
                        // A missing or empty page leaves dataList untouched, even on a refresh, so
                        // rows from an earlier load stay on screen.
                        if (circleList_bean.getData().getData() != null && circleList_bean.getData().getData().size() > 0) {
                            List<CircleList_Bean.DataBeanX.DataBean> list = circleList_bean.getData().getData();
                            if (isAdd) {
                                dataList.addAll(list);
                            } else {
                                // Swaps the reference instead of clearing the list; setData then
                                // hands this same list to the adapter.
                                dataList = list;
                            }
                            adapter.setData(dataList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                // This check also runs when errCode is non-zero, so a failed first load with no
                // earlier rows shows the no-data view.
                if (dataList.size() == 0) {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }
            }
        });
    }

    /**
     * Ends both progress indicators. The null checks cover a call made while the views are not
     * bound.
     */
    private void stopRefreshing() {
        if (recycler != null) {
            recycler.setRefreshing(false);
        }
        if (loadMoreFooter != null) {
            loadMoreFooter.setStatus(LoadMoreFooterView.Status.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle;
    }

    @Override
    protected void initData() {
        // The loading view stays until the first response switches the empty view to normal,
        // no-data or retry.
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        pageNumber = 1;
        loadCircleList(false);
    }

    @Override
    protected void loadData() {
        recycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                loadCircleList(false);
            }
        });
        recycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request, and loadCircleList's failure handler
                // lowers it again.
                loadMoreFooter.setStatus(LoadMoreFooterView.Status.LOADING);
                pageNumber += 1;
                loadCircleList(true);
            }
        });

        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Retry reloads from the first page and replaces the list.
                pageNumber = 1;
                loadCircleList(false);
            }
        });
    }

    @Override
    protected void initView() {
        // Keys that are missing from the arguments read as 0, false or null.
        if (getArguments() != null) {
            categoryId = getArguments().getInt("category_id");
            authorId = getArguments().getInt("author_id");
            isDoctor = getArguments().getBoolean("isDoctor");
            searchWord = getArguments().getString("searchWord");
        }
        // Switches between the list and the loading, normal, no-data and retry views, as
        // loadCircleList sets their types.
        emptyViewManager = new EmptyViewManager(rootView, recycler);
        adapter = new CommonAdapter<CircleList_Bean.DataBeanX.DataBean>(context, R.layout.hot_topic_item_layout, dataList) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                final CircleList_Bean.DataBeanX.DataBean item = dataList.get(position);
                String imagePath = "";
                String nickName = "";
                // A row shows its member author when getMember is set, otherwise its manager
                // author, and getManager is then expected to be non-null. A missing avatar or name
                // falls back to an empty string, so a missing avatar loads imageBaseUrl alone with
                // main_expert as the fallback image.
                if (item.getMember() != null) {

                    CircleList_Bean.DataBeanX.DataBean.MemberBean user = item.getMember();
                    if (user.getAvatar() != null) {
                        imagePath = user.getAvatar();
                    }
                    if (user.getNickname() != null) {
                        nickName = user.getNickname();
                    }
                } else {
                    CircleList_Bean.DataBeanX.DataBean.ManagerBean user = item.getManager();
                    if (user.getAvatar() != null) {
                        imagePath = user.getAvatar();
                    }
                    if (user.getName() != null) {
                        nickName = user.getName();
                    }
                }
                CircleImageView imageView = holder.getView(R.id.UserIconImg);
                ImageUtil.initImage(getActivity(), ApiUrls.imageBaseUrl + imagePath, imageView, R.drawable.main_expert, R.drawable.main_expert, R.drawable.main_expert);
                TextView nickname_tv = holder.getView(R.id.nickname_tv);
                nickname_tv.setText(nickName);
                holder.<TextView>getView(R.id.category_tv).setText(item.getCategory().getName());
                TextView folowView = holder.getView(R.id.is_followed_tv);
                // The follow button is hidden when the logged-in user is the post's member author.
                // It is shown for everyone else, including users who are not logged in.
                if (loginUser != null && loginUser.getId() == item.getMember_id()) {
                    folowView.setVisibility(View.GONE);
                } else {
                    folowView.setVisibility(View.VISIBLE);
                }
                // The followed style appears only when follower_count is exactly 1; any other
                // count shows "+关注".
                if (item.getFollower_count() == 1) {
                    folowView.setText("已关注");
                    folowView.setTextColor(Color.parseColor("#E7749E"));
                    folowView.setBackground(getResources().getDrawable(R.drawable.bg_btn_circle_delete2));
                } else {
                    folowView.setText("+关注");
                    folowView.setTextColor(Color.parseColor("#ADADAD"));
                    folowView.setBackground(getResources().getDrawable(R.drawable.bg_btn_circle_delete));
                }
                TextView title_tv = holder.getView(R.id.title_tv);
                title_tv.setText(item.getTitle());
                title_tv.getPaint().setFakeBoldText(true);
                holder.<TextView>getView(R.id.content_tv).setText(item.getContent());

                holder.<TextView>getView(R.id.created_tv).setText(item.getCreated_at());
                holder.<TextView>getView(R.id.read_nums_tv).setText("阅读量: " + item.getViewed_times());

                GrapeGridView hotPicGV = holder.getView(R.id.hotPicGGV);
                // Rows with type_id 3 hide the picture grid. Every other type shows up to three
                // pictures, and tapping the row or any picture opens the post in
                // CircleContentActivity.
                if (item.getType_id() == 3) {
                    hotPicGV.setVisibility(View.GONE);
                    holder.getView(R.id.item_ll).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CircleContentActivity.laungh(getActivity(), item.getId());
                        }
                    });
                    if (item.getImages() != null && item.getImages().size() > 0) {
                        String shareUrl = ApiUrls.imageBaseUrl + item.getImages().get(0);
                        String shareTitle = item.getTitle();
                        Map<String, String> shareMap = new HashMap<String, String>();
                        shareMap.put("ee", "33");
                    }

                } else {
                    hotPicGV.setVisibility(View.VISIBLE);
                    hotPicGV.setAdapter(new HotPicGVAdapter(item.getImages()));

                    holder.getView(R.id.item_ll).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            CircleContentActivity.laungh(getActivity(), item.getId());
                        }
                    });
                    hotPicGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            CircleContentActivity.laungh(getActivity(), item.getId());
                        }
                    });
                }
                // A tap without a login opens LoginActivity. Otherwise follower_count 0 calls
                // follow and any other value calls unfollow; both receive the whole item so the
                // accounted id can be chosen.
                folowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (loginUser == null) {
                            LoginActivity.laungh(getActivity());
                        } else {
                            if (item.getFollower_count() == 0) {
                                follow(item.getMember_id(), item);
                            } else {
                                unfollow(item.getMember_id(), item);
                            }
                        }
                    }
                });
            }
        };
        layoutManager = new LinearLayoutManager(context);
        recycler.setLoadMoreEnabled(true);
        recycler.setRefreshEnabled(true);
        recycler.setItemAnimator(new LandingAnimator());
        recycler.setLayoutManager(layoutManager);
        // The footer is kept so that stopRefreshing and the load-more listener can set its status.
        loadMoreFooter = (LoadMoreFooterView) recycler.getLoadMoreFooterView();
        recycler.setAdapter(adapter);
    }

    /**
     * Feeds the picture grid of one row with at most three image paths. Each image loads from
     * imageBaseUrl with default_pic as its placeholder.
     */
    class HotPicGVAdapter extends BaseAdapter {
        List<String> pictures;

        public HotPicGVAdapter(List<String> pictures) {
            this.pictures = pictures;
        }

        @Override
        public int getCount() {
            // Caps the grid at three cells: five pictures give 3, two give 2, and a null list
            // gives 0. A count of 0 also keeps getView from reading the null list.
            if (pictures != null) {
                return pictures.size() < 3 ? pictures.size() : 3;
            }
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
            // Reuses an offered cell and takes its ViewHolder from the tag; a new cell is inflated
            // and bound only when none is offered.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.hot_pic_item_layout, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String url = pictures.get(position);
            ImageUtil.initImage(getActivity(), ApiUrls.imageBaseUrl + url, holder.image, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            return convertView;
        }

        /**
         * Holds the image view of one grid cell, bound by ButterKnife from the inflated cell
         * layout.
         */
        class ViewHolder {
            @BindView(com.lsp.R.id.image)
            ImageView image;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields to the root view, then restores the paging and filter values
        // that onSaveInstanceState stored under the same keys.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        if (savedInstanceState != null) {
            pageNumber = savedInstanceState.getInt("page");
            pageSize = savedInstanceState.getInt("pageSize");
            categoryId = savedInstanceState.getInt("category_id");
            isDoctor = savedInstanceState.getBoolean("isDoctor");
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page", pageNumber);
        outState.putInt("pageSize", pageSize);
        outState.putInt("category_id", categoryId);
        outState.putBoolean("isDoctor", isDoctor);
    }
}
