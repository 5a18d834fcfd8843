/*
 * Screen with a back button and a fixed title that hosts a WebView showing an instructions page
 * with JavaScript enabled. initView wires the views and then calls initWebView. initWebView
 * configures the WebView and exposes an AndroidJavaScript object to page scripts under the name
 * "android". Links are kept inside the WebView, except tel: links, which go to the system's
 * ACTION_VIEW handler.
 */
package com.android.carmall.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.android.carmall.R;

public class GongLueActivity extends AppCompatActivity implements View.OnClickListener{

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gong_lue);
        initView();
    }

    private void initView(){
        findViewById(R.id.bar_back).setOnClickListener(this);
        ((TextView)findViewById(R.id.title)).setText("安途攻略");
        mWebView = (WebView) findViewById(R.id.webview);

        initWebView();
    }

    @Override
    public void onClick(View view) {
        // Only the back bar reacts, by finishing the activity.
        switch (view.getId()){
            case R.id.bar_back:
                finish();
                break;

                default:break;
        }
    }

    //初始化webview
    private void initWebView(){
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true); //设置WebView是否使用预览模式加载界面。
        mWebView.setVerticalScrollBarEnabled(false); //隐藏垂直滚动条
        mWebView.setHorizontalScrollBarEnabled(false);//隐藏水平滚动条
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许JS自动打开窗口

        mWebView.getSettings().setJavaScriptEnabled(true);//设置必须支持JavaScript脚本
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        // Page scripts call android.returnAndroid(text) to show text as a short toast; only
        // methods marked @JavascriptInterface are reachable from the page.
        mWebView.addJavascriptInterface(new AndroidJavaScript(getApplication()), "android");//映射到js的android对象

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列布局

        mWebView.loadUrl("http://usedcar.example/user/instructions");

        // Returning true for every URL stops the WebView from handling the load itself: ordinary
        // links are loaded again into this view through loadUrl, and tel: links become an
        // ACTION_VIEW intent.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    /**
     * Js 调用android方法
     */
    private class AndroidJavaScript {

        Context mContxt;
        public AndroidJavaScript(Context mContxt) {
            this.mContxt = mContxt;
        }

        @JavascriptInterface
        public void returnAndroid(String str){
            // Empty strings show nothing.
            if((!str.isEmpty()) && (!str.equals(""))){
                Toast.makeText(getApplication(), str, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
