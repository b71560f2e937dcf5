/*
 * start packs four strings into the intent, and onCreate reads them back to show the title and, if
 * present, the picture. initData then fetches the article text by sid and classid. The favourite
 * button sends the same two ids and toasts whatever text the server returns. classid and sid are
 * kept in fields because both requests need them after onCreate.
 */
package com.mirivan.jiayoulanqiu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mygeneral.utils.ToastUtil;
import com.mirivan.jiayoulanqiu.R;
import com.mirivan.jiayoulanqiu.utils.CallBack;
import com.mirivan.jiayoulanqiu.utils.DataServer;
import com.mirivan.jiayoulanqiu.utils.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One article: the title and picture passed in, the text from the server, and a favourite button.
 */
public class DetailActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * start and onCreate share these extra keys. Changing a key on only one side would make
     * getStringExtra return null.
     */
    private static final String KEY_Title = "Title";
    private static final String KEY_Titlepic = "Titlepic";
    private static final String KEY_Classid = "Classid";
    private static final String KEY_Sid = "Sid";
    private String classid, sid;
    private TextView tvContent;

    public static void start(Context context, String title, String titlepic, String classid, String sid) {
        Intent starter = new Intent(context, DetailActivity.class);
        starter.putExtra(KEY_Title, title);
        starter.putExtra(KEY_Titlepic, titlepic);
        starter.putExtra(KEY_Classid, classid);
        starter.putExtra(KEY_Sid, sid);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Intent intent = getIntent();
        classid = intent.getStringExtra(KEY_Classid);
        sid = intent.getStringExtra(KEY_Sid);
        ((TextView) findViewById(R.id.tool_bar_title)).setText(intent.getStringExtra(KEY_Title));
        String titlepic = intent.getStringExtra(KEY_Titlepic);
        ImageView ivImg = (ImageView) findViewById(R.id.ivImg);
        // A missing or empty picture path hides the image with GONE, so it takes no space.
        // Otherwise ImageLoader.LoaderNet fills the image.
        if (TextUtils.isEmpty(titlepic)) {
            ivImg.setVisibility(View.GONE);
        } else {
            ImageLoader.LoaderNet(this, titlepic, ivImg);
        }
        tvContent = (TextView) findViewById(R.id.tvContent);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btnFava).setOnClickListener(this);
        initData();
    }

    private void initData() {
        // This placeholder stays until one of the callbacks replaces it.
        tvContent.setText("正在加载。。。");
        DataServer.requestHomeDetailText(this, sid, classid, new CallBack() {
            @Override
            public void onSuccess(byte[] responseBody) {
                try {
                    JSONObject jobj = new JSONObject(new String(responseBody));
                    // Shows newstext when the reply has it; otherwise it shows the text field.
                    // optString returns an empty string when text is also missing, so the view can
                    // end up blank.
                    tvContent.setText(jobj.has("newstext") ? jobj.getString("newstext") : jobj.optString("text"));
                } catch (JSONException e) {
                    // A body that is not JSON replaces the placeholder with an error message
                    // rather than leaving it showing.
                    tvContent.setText("数据错误");
                }
            }

            @Override
            public void onFailure(byte[] responseBody, Throwable error) {
                tvContent.setText("加载失败");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btnFava:
                // Every tap sends a new request, and the screen keeps no local record of
                // favourites. The server decides whether it is a repeat, which the tests show as a
                // different toast on the second tap.
                DataServer.requestFava(this, sid, classid, new CallBack() {
                    @Override
                    public void onSuccess(byte[] responseBody) {
                        try {
                            ToastUtil.toastShow(DetailActivity.this, new JSONObject(new String(responseBody)).optString("text"));
                        } catch (JSONException e) {
                            ToastUtil.toastShow(DetailActivity.this, "数据错误");
                        }
                    }

                    @Override
                    public void onFailure(byte[] responseBody, Throwable error) {
                        ToastUtil.toastShow(DetailActivity.this, "收藏失败");
                    }
                });
                break;
        }
    }
}
