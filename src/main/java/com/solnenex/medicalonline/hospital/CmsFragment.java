/*
 * Renders one HTML string, passed through the arguments bundle, in a WebView. newInstance stores
 * the string under "content"; onCreateView inflates the layout, reads the string back and then
 * configures and loads the WebView.
 */
package com.solnenex.medicalonline.hospital;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.solnenex.medicalonlineapp.R;

public class CmsFragment extends Fragment {
    private String content;
    private View contentView;

    /**
     * Works on the view inside contentView, so it must run after onCreateView has inflated the
     * layout and read content.
     */
    private void initWebView() {
        WebView contentTv = (WebView) contentView.findViewById(R.id.content_tv);
        contentTv.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return super.shouldOverrideUrlLoading(view, url);

            }

        });
        // SSL errors are cancelled, so a page or resource with a certificate problem is not
        // loaded.
        contentTv.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        WebSettings settings = contentTv.getSettings();
        // A single-column layout with overview mode and no wide viewport fits content to the
        // screen width; pinch zoom stays on while the on-screen zoom buttons are hidden.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
        // 设置出现缩放工具
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);

        // The prepended style makes every img span the full width with proportional height, so
        // large pictures don't overflow the column.
        String showHtml = "<style type=\"text/css\"> img{ width: 100%; height: auto; display: block; } </style>";
        String finalContent = showHtml + content;
        // Content is loaded as a UTF-8 HTML string instead of from a URL.
        contentTv.loadDataWithBaseURL("", finalContent, "text/html", "UTF-8", "");
    }

    /**
     * Arguments survive fragment recreation, which is why content goes into the bundle instead of
     * being set on a field.
     */
    public static CmsFragment newInstance(String content) {
        CmsFragment f = new CmsFragment();
        Bundle args = new Bundle();
        args.putString("content", content);
        f.setArguments(args);
        return f;
    }

    public CmsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        contentView = inflater.inflate(R.layout.fragment_cms, container, false);

        // getArguments() is only filled when the fragment was created through newInstance.
        content = getArguments().getString("content");

        initWebView();

        return contentView;
    }

}
