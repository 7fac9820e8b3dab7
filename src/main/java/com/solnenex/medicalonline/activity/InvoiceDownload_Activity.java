/*
 * Shows an invoice preview image and, when the action-bar right text is tapped, saves the invoice
 * PDF into the public Downloads directory. initView reads the file name and both URLs from the
 * launching Intent and loads the JPG preview. onViewClicked asks for storage read and write
 * permission. It then either reports a file that is already on disk or calls donwLoadFile, whose
 * callback closes the loading dialog and shows the saved path in tvLocl. The click handler reads
 * fileName and pdfUrl, which initView stores.
 */
package com.solnenex.medicalonline.activity;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.network.XUtilsHttpHelper;
import com.solnenex.medicalonline.util.FileUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;

import java.io.File;

public class InvoiceDownload_Activity extends ErshuBaseActivity {


    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.action_bar_rightText)
    TextView actionBarRightText;
    @BindView(R.id.iv_invoice)
    ImageView ivInvoice;
    @BindView(R.id.tv_locl)
    TextView tvLocl;
    /**
     * Worked out once, when the activity object is built, as an absolute path; fileName is
     * appended to it directly, with no separator added.
     */
    private String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    String fileName,pdfUrl,jpgUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_download_;
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 下载文件
     */
    public void donwLoadFile(String url, final String savePath) {
        // Shown before the request starts and closed in both onFailure and onSuccess, so the user
        // cannot act while the download runs.
        final Dialog loadingDialog = LoadingDialog.showDialog(context);
        XUtilsHttpHelper.getIntance().download(url, savePath, true, false, new RequestCallBack<File>() {
            @Override
            public void onFailure(HttpException e, String msg) {
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showBottomToast("下载失败");
            }

            // Progress and start events are passed to the superclass only; no progress is shown.
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
                // Shows the savePath that was passed in rather than reading a path from
                // responseInfo.
                tvLocl.setText("已下载至：" + savePath);
                ToastUtil.showBottomToast("下载成功");
            }
        });
    }

    @Override
    protected void initView() {
        // These three extras come from the Intent that opened the screen; fileName and pdfUrl are
        // used later by the permission callback.
        fileName=getIntent().getStringExtra("fileName");
        pdfUrl=getIntent().getStringExtra("pdf_url");
        jpgUrl=getIntent().getStringExtra("jpg_url");
        actionBarText.setText("发票");
        actionBarRightText.setVisibility(View.VISIBLE);
        actionBarRightText.setText("下载");
        // The preview URL is IMAGE_BASE_URL with jpgUrl appended, so jpgUrl is a relative path.
        MyApplication.getInstance().getImagerLoader().displayImage(ApiUrls.IMAGE_BASE_URL+jpgUrl,ivInvoice,MyApplication.getInstance().getOptions());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick(R.id.action_bar_rightText)
    public void onViewClicked() {

        //获取读写权限，进行下载
        PermissionsUtil.requestPermission(context, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                // If a file with this name already exists, no network call is made and the
                // existing path is shown instead.
                if (FileUtil.isExist(downloadDir + fileName)) {
                    tvLocl.setText("已下载至："+downloadDir + fileName);
                } else {
                    donwLoadFile(pdfUrl, downloadDir + fileName);
                }

            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                // A denied permission shows the same "下载失败" toast as a failed download.
                ToastUtil.showBottomToast("下载失败");
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

    }
}
