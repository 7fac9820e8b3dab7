/*
 * Runs the circle tab screen. On view creation it binds the views, sizes a status-bar spacer and
 * asks the server for the category list, then builds one pager tab per category; each tab shows an
 * AllCiecle_fragment for that category's id. A top-right button opens a publish popup for
 * logged-in users. Its three entries ask for permissions and then start article, multi-image or
 * video flows. Image and video results come back through onActivityResult and go on to
 * PublihCircleForImage_Activity with type_id "2" or "3". The search box's editor action opens a
 * search screen with the trimmed text.
 */
package com.solnenex.medicalonline.circle;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zensatra.lib.VideoXActivity;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.hyphenate.chat.EMClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.activity.PublihCircleForImage_Activity;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.bean.CircleCategoryInfo;
import com.solnenex.medicalonline.fragment.AllCiecle_fragment;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.popupwindows.TopRightPopUpOption;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.BitmapUtil;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pagerslidingtabstrip.PagerSlidingTabStripCircle;
import com.solnenex.view.searchview.ClearEditText;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.apache.http.Header;
import org.json.JSONObject;

public class NewCircleFragment extends Fragment implements TextView.OnEditorActionListener {

    private View rootView;
    /**
     * Tab titles read by the tab strip; kept index-aligned with categories, because the adapter
     * takes its page count from this list and page ids from the other.
     */
    private ArrayList<String> categoryTitles = new ArrayList<>();
    private PagerSlidingTabStripCircle tabStrip;
    private ViewPager viewPager;
    private EmptyViewManager emptyViewManager;
    /**
     * Replaced wholesale on each successful load; getItem indexes it by pager position, so its
     * size must match categoryTitles.
     */
    private List<CircleCategoryInfo> categories = new ArrayList<>();
    @BindView(R.id.searchEdit)
    ClearEditText searchEdit;
    @BindView(R.id.action_right_IV)
    ImageView actionRightIV;
    @BindView(R.id.view_title_statusHeight)
    View viewTitleStatusHeight;
    /**
     * Publish menu layout, inflated once in initViews and handed to popUpOption each time the
     * popup is shown.
     */
    View popupView;
    TopRightPopUpOption popUpOption;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_circle, container, false);
        // Binding must come before initViews and initListeners, which use searchEdit,
        // actionRightIV and viewTitleStatusHeight.
        ButterKnife.bind(this, rootView);
        initViews();
        adjustStatusBarHeight();
        // Runs after initViews because the response handlers use the emptyViewManager created
        // there.
        loadCategories();
        initListeners();
        return rootView;
    }

    private void initListeners() {
        actionRightIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a stored login user gets the publish popup; anyone else is sent to the
                // login screen instead.
                if (MyApplication.getInstance().readLoginUser() != null) {
                    popUpOption.showPopup(actionRightIV, popupView);
                } else {
                    LoginActivity.laungh(getActivity());
                }
            }
        });
        searchEdit.setOnEditorActionListener(this);
        // The retry action simply repeats the category request, which resets the empty view on its
        // next response.
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadCategories();
            }
        });
    }

    private void initViewPager() {
        // Uses the child fragment manager so the category pages belong to this fragment; a new
        // adapter is set on every successful load, so a reload rebuilds all pages from the current
        // lists.
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(getChildFragmentManager());
        //ViewPager与标签栏绑定
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);

    }

    /**
     * 获取话题分类
     */
    private void loadCategories() {
        RequestParams params = new RequestParams();
        // Sends no parameters; both failure overloads, for plain-text and JSON error bodies,
        // switch the empty view to retry mode.
        ManGoHttpClient.get(ApiUrls.CIRCLE_CATEGORY_LIST, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                super.onFailure(statusCode, headers, responseString, throwable);
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                UrlUtil.getObjectData(response);
                // The payload is taken from the response by UrlUtil and parsed again with fastjson
                // to read errCode, msg and data.
                String object = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject responseObject = JSON.parseObject(object);
                int state = responseObject.getIntValue("errCode");
                int code = responseObject.getIntValue("errCode");
                // On errCode 0, data is parsed as a CircleCategoryInfo array and the titles are
                // rebuilt in the same order before the pager is set up; for example, three
                // categories in data give three tabs whose pages receive those three ids.
                if (state == 0) {//成功
                    if (code == 0) {//查询成功
                        categories = JSON.parseArray(responseObject.getString("data"), CircleCategoryInfo.class);
                        categoryTitles.clear();
                        for (CircleCategoryInfo category : categories) {
                            categoryTitles.add(category.getName());
                        }
                        initViewPager();
                    }
                } else if (code == 880) {
                    MyApplication.getInstance().saveUserInfo(null);
                    MyApplication.getInstance().saveAllUserInfo(null);
                    //退出登录
                    EMClient.getInstance().logout(true);
                    Toast.makeText(getActivity(), responseObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else {//失败
                    Toast.makeText(getActivity(), responseObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 调整状态栏高度
     */
    private void adjustStatusBarHeight() {
        // From KitKat on, the spacer's height is set to the status bar height; the cast requires
        // the spacer's parent to be a LinearLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewTitleStatusHeight.getLayoutParams();
            lp.height = StatusUtil.getStatusBarHeight(getActivity());
            viewTitleStatusHeight.setLayoutParams(lp);
        }
    }

    private void initViews() {
        tabStrip = rootView.findViewById(R.id.indicatorTabStrip);
        viewPager = rootView.findViewById(R.id.viewPager);
        emptyViewManager = new EmptyViewManager(rootView, viewPager);

        popupView = View.inflate(getContext(), R.layout.popup_public_circle_view, null);
        popupView.findViewById(R.id.ll_article).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Article publishing needs storage and camera permissions; when granted it opens
                // PublishCircle_Activity with type_id "1", and denial only shows a toast.
                PermissionsUtil.requestPermission(getContext(), new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permission) {
                        startActivity(new Intent(getActivity(), PublishCircle_Activity.class).putExtra("type_id", "1"));
                    }
                    @Override
                    public void permissionDenied(@NonNull String[] permission) {
                        ToastUtil.showBottomToast("请去设置中心开启读取文件权限");
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.CAMERA);
            }
        });
        popupView.findViewById(R.id.ll_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionsUtil.requestPermission(getContext(), new PermissionListener() {

                    @Override
                    public void permissionGranted(@NonNull String[] permission) {
                        // Opens the multi-image picker with the camera shown, at most 9 images and
                        // multi-select mode; the result returns under request code 1.
                        Intent intent = new Intent(getContext(), MultiImageSelectorActivity.class);
                        // 是否显示调用相机拍照
                        intent.putExtra("show_camera", true);
                        // 最大图片选择数量
                        intent.putExtra("max_select_count", 9);
                        // 设置模式：多选
                        intent.putExtra("select_count_mode", 1);
                        startActivityForResult(intent, 1);
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permission) {
                        ToastUtil.showBottomToast("请去设置中心开启读取文件权限");
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.CAMERA);
            }
        });
        popupView.findViewById(R.id.ll_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionsUtil.requestPermission(getContext(), new PermissionListener() {

                    @Override
                    public void permissionGranted(@NonNull String[] permission) {
                        // Video recording is capped through key_max_video_duration at 10, and its
                        // result returns under request code 3000; this entry also needs the audio
                        // recording permission.
                        Intent intentVideo = new Intent(getActivity(), VideoXActivity.class);
                        intentVideo.putExtra("key_max_video_duration", 10);
                        startActivityForResult(intentVideo, 3000);
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permission) {
                        ToastUtil.showBottomToast("请去设置中心开启读取文件权限");
                    }

                }, Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        });
        // Created last; onPause checks it for null because it may run before this point has been
        // reached.
        popUpOption = new TopRightPopUpOption(getContext());
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The keyboard is hidden on every editor action, including ones not handled below.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0); //强制隐藏键盘
        // Fires on the IME search action or an Enter key; keyEvent is null for plain IME actions,
        // hence the null check. Returning true consumes the event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            search();
            return true;
        }
        return false;
    }

    private void search() {
        // Empty or whitespace-only input shows a prompt instead of opening the search screen.
        String name = searchEdit.getText().toString().trim();
        if (!name.equals("")) {
            ConcernCircleActivity.launghSearch(getActivity(), name);
        } else {
            Toast.makeText(getActivity(), "请输入您要搜索的内容", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (popUpOption != null) {
            // Closes the publish popup when the fragment pauses so it is not left showing over
            // another screen.
            popUpOption.hidePopoup();
        }
    }

    /**
     * As a state adapter, it may destroy off-screen pages, and getItem builds a new page fragment
     * each time one is needed.
     */
    class CategoryPagerAdapter extends FragmentStatePagerAdapter {

        CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return categoryTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // position is assumed valid in categories because getCount is based on the parallel
            // title list.
            return AllCiecle_fragment.newInstance(categories.get(position).getId());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categoryTitles.get(position);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match those used in the popup handlers: 1 for the image picker, 3000 for
        // video recording.
        switch (requestCode) {
            //选择本地图片
            case 1:
                if (resultCode == getActivity().RESULT_OK) {
                    // 获取返回的图片list
                    List<String> path = data.getStringArrayListExtra("select_result");
                    if(path == null || path.size() < 1){
                        return;
                    }
                    ArrayList<String> newPaths = new ArrayList<>();
                    for (String p : path) {
                        String savedPath = null;
                        try {
                            // Each image is downscaled and saved under a name taken from the
                            // current milliseconds; a failure is printed and that image is
                            // dropped, so newPaths can be shorter than path, or even empty.
                            savedPath = BitmapUtil.saveBitmap(BitmapUtil.getSmallBitmap(p), System.currentTimeMillis()+"");
                            newPaths.add(savedPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    startActivity(new Intent(getActivity(), PublihCircleForImage_Activity.class)
                            .putStringArrayListExtra("imgs",newPaths)
                            .putExtra("type_id", "2"));
                }
                break;
            case 3000 :
                if (resultCode == getActivity().RESULT_OK) {
                    // A null result intent ends here; otherwise the path of the returned Uri is
                    // passed on as video_path with type_id "3".
                    if (data == null) {
                        return;
                    }
                    Uri videoUrl = data.getData();
                    startActivity(new Intent(getActivity(), PublihCircleForImage_Activity.class)
                            .putExtra("video_path",videoUrl.getPath())
                            .putExtra("type_id", "3"));
                }
                break;
                default:
                    break;
        }
    }
}
