/*
 * Shows an admission number and uses Glide to load a bar code image and a QR code image, both
 * built from the code value, from two server addresses. The values come from the constructor and
 * are also stored as arguments, and initView reads them back from the arguments before filling the
 * views. onCreateView binds the annotated views and onDestroyView releases them, so the views can
 * be used only between those two calls.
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

public class QRcode_fragment extends ErshuBaseFragment {


    String admissionNo;
    String code;

    public QRcode_fragment() {

    }

    /**
     * admissionNo and code are also stored as arguments, so an instance recreated by the system
     * through the no-arg constructor gets them back in initView.
     */
    @SuppressLint("ValidFragment")
    public QRcode_fragment(String admissionNo,String code) {
        this.admissionNo = admissionNo;
        this.code = code;
        Bundle args = new Bundle();
        args.putString("admission_no", admissionNo);
        args.putString("code", code);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qrcode;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @BindView(R.id.iv_barCode)
    ImageView ivBarCode;
    @BindView(R.id.iv_qrCode)
    ImageView ivQrCode;
    @BindView(R.id.tv_noCode)
    TextView tvNoCode;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.tv_admission_no)
    TextView tvAdmissionNo;

    @Override
    protected void initView() {
        if (getArguments() != null) {
            admissionNo = getArguments().getString("admission_no");
            code = getArguments().getString("code");
        }
        tvAdmissionNo.setText(admissionNo);
        // 240 by 65 dp are converted to pixels for this screen, and override makes Glide size the
        // bar code to those pixels; the QR code below gets no such size.
        int width = DensityUtil.dip2px(context, 240f);
        int height = DensityUtil.dip2px(context, 65f);
        Glide.with(context).load(ApiUrls.BAR_CODE_URL+"?param="+code).override(width,height).into(ivBarCode);

        Glide.with(context).load(ApiUrls.QR_CODE_URL+"?param="+code)
                .into(ivQrCode);
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base class's view is bound here, and the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null; calling unbind again on the same Unbinder throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
