/*
 * Profile tab of the fat-scale screens: it shows the user's avatar and nickname and links to the
 * target, guide and data screens. The views are looked up once in onCreateView. The user info is
 * read again from MyApplication on every onResume, so changes made on other screens appear when
 * the user returns.
 */
package com.solnenex.medicalonline.fatScale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.bean.FatUserInfo;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.circleimageview.CircleImageView;

public class FatMyFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private CircleImageView avatarIv;
    private TextView nameTv;
    private FatUserInfo userInfo;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fat_my,container,false);
        initViews();
        bindClicks();
        return rootView;
    }

    private void bindClicks() {

        rootView.findViewById(R.id.my_target_ll).setOnClickListener(this);
        rootView.findViewById(R.id.guide_ll).setOnClickListener(this);
        rootView.findViewById(R.id.data_ll).setOnClickListener(this);
    }


    private void initViews() {
        avatarIv=  rootView.findViewById(R.id.userIconImg);
        nameTv=rootView.findViewById(R.id.name_tv);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The avatar URL is IMAGE_BASE_URL followed by the stored avatar path, and default_pic is
        // passed for all three fallback images that ImageUtil accepts.
        userInfo= MyApplication.getInstance().readFatUserInfo();
        ImageUtil.initImage(getActivity(), ApiUrls.IMAGE_BASE_URL+userInfo.getAvatar(), avatarIv,R.drawable.default_pic,R.drawable.default_pic,R.drawable.default_pic);
        nameTv.setText(userInfo.getNickname());
    }

    /**
     * Each row opens its own screen, using the hosting activity as the context.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.my_target_ll:
                MyTargetActivity.laungh(getActivity());
                break;
            case R.id.guide_ll:
                GuideActivity.laungh(getActivity());
                break;
            case R.id.data_ll:
                DataActivity.laungh(getActivity(),0);
                break;
        }
    }
}
