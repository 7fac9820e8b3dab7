/*
 * Shows an admission number together with a bar code image and a QR code image. Glide loads both
 * images from server endpoints that receive param as a query value. The two-argument constructor
 * also stores its values as arguments, so initView can read them back after the fragment is
 * recreated. onCreateView binds the views and onDestroyView releases them.
 */
package com.solnenex.medicalonline.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.ErshuBaseFragment;
import com.solnenex.medicalonline.util.DensityUtil;
import com.solnenex.medicalonlineapp.R;

/**
 * 条形码、二维码页面
 */

public class BarCode_fragment extends ErshuBaseFragment {

    /**
     * Kept from the bind in onCreateView so that onDestroyView can release the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_barCode)
    ImageView ivBarCode;
    @BindView(R.id.iv_qrCode)
    ImageView ivQrCode;
    @BindView(R.id.tv_admission_no)
    TextView tvAdmissionNo;
    @BindView(R.id.tv_noCode)
    TextView tvNoCode;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    String admissionNo;
    String param;

    /**
     * The framework recreates fragments through this constructor; admissionNo and param then come
     * back from the arguments the other constructor stored.
     */
    public BarCode_fragment() {
    }

    @SuppressLint("ValidFragment")
    public BarCode_fragment(String admissionNo,String param) {
        this.admissionNo=admissionNo;
        this.param=param;
        Bundle args = new Bundle();
        args.putString("admission_no", admissionNo);
        args.putString("param", param);
        setArguments(args);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_barcode;
    }

    @Override
    protected void initData() {

    }



    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        // The arguments take precedence over the fields, so a recreated fragment gets the values
        // the two-argument constructor saved.
        if (getArguments() != null) {
            admissionNo = getArguments().getString("admission_no");
            param = getArguments().getString("param");
        }
        tvAdmissionNo.setText(admissionNo);
        // The bar code is requested at 240 by 65 dp converted to pixels, while the QR code loads
        // at Glide's default size.
        int width = DensityUtil.dip2px(context, 240.0F);
        int height = DensityUtil.dip2px(context, 65.0F);
        String url=ApiUrls.barCodeUrl;
        Glide.with(context).load(url+"?param="+param).override(width,height).into(ivBarCode);
        Glide.with(context).load(ApiUrls.qrCodeUrl+"?param="+param).into(ivQrCode);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the view fields, so the fragment no longer holds the
        // destroyed view.
        unbinder.unbind();
    }

}
