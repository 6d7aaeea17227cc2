/*
 * Displays the page named by the "url" intent extra with the "title" extra as its heading, as sent
 * by the agreement links on the splash screen. A loading dialog covers the screen until the
 * WebView reports a finished page, links open inside the same WebView, and the title-bar back
 * button finishes the activity.
 */
package com.syvolin.xyblackrun.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvolin.xyblackrun.R;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class WebViewActivity  extends BaseActivity {
    TitleBarView mIdTitleBar;
    WebView mWebView;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_webview);
        initView();
        // getStringExtra returns null when the sender omitted the extra.
        String mTitle = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
        mIdTitleBar.setTitle(mTitle);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });

        // The dialog is shown before loading starts, and only onPageFinished hides it.
        LoadingDialog.show(this,LoadingDialog.DialogType.CENTER,true,"");

        // JavaScript is switched on for every page loaded here, including followed links.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)// 重写此方法表明点击网页里面的链接//还是在当前的WebView里跳转，不跳到浏览器那边
            {
                // Every followed link loads here and fires onPageFinished again, so hidden is
                // called once per page.
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingDialog.hidden();

            }
        });

        // Loading starts only after the client is set, so the first page's finish event reaches
        // onPageFinished.
        mWebView.loadUrl(mUrl);


    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mWebView = findViewById(R.id.webView);
    }
}
