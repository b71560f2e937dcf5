/*
 * Registration screen: ButterKnife fills the input fields, and tapping the register button
 * validates them and sends them to the server. onClick first rejects an empty account, password or
 * confirmation, then checks their formats with RegexValidateUtil. Only after that does it show a
 * LoadingView and call DataServer.regist0. The server's reply text is toasted and a zt value of 1
 * closes the screen; a parse error or a failed request leaves it open with a message.
 */
package com.mirivan.jiayoulanqiu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mygeneral.utils.ToastUtil;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.mirivan.jiayoulanqiu.R;
import com.mirivan.jiayoulanqiu.utils.CallBack;
import com.mirivan.jiayoulanqiu.utils.DataServer;
import com.mirivan.jiayoulanqiu.utils.RegexValidateUtil;
import com.mirivan.jiayoulanqiu.view.LoadingView;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistActivity extends AppCompatActivity {
    @Bind(R.id.metAccount)
    MaterialEditText mMetAccount;
    @Bind(R.id.metPassword)
    MaterialEditText mMetPassword;
    @Bind(R.id.metRePassword)
    MaterialEditText mMetRePassword;
    @Bind(R.id.btnRegist)
    Button mBtnRegist;
    @Bind(R.id.metPhone)
    MaterialEditText mMetPhone;
    public static void start(Context context) {
        Intent starter = new Intent(context, RegistActivity.class);
        context.startActivity(starter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        // Must come after setContentView, since binding looks the views up in the inflated layout;
        // a bound field used before this line would be null.
        ButterKnife.bind(this);
        initToolBar();
    }

    private void initToolBar(){
        TextView title= (TextView) findViewById(R.id.tool_bar_title);
        ImageView back= (ImageView) findViewById(R.id.iv_back);
        title.setText("注册");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Reached through the binder's debouncing listener, which passes the button as v.
     */
    @OnClick(R.id.btnRegist)
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btnRegist:
                // Values are trimmed, so input made only of spaces counts as empty.
                String account = mMetAccount.getText().toString().trim();
                String password = mMetPassword.getText().toString().trim();
                String rePassWord = mMetRePassword.getText().toString().trim();
                // Phone goes into the request as entered, with no check of its own.
                String Phone=mMetPhone.getText().toString().trim();
                // Emptiness is checked for all three fields before any format check, so a blank
                // field gets the empty message rather than a format error.
                if(TextUtils.isEmpty(account)){
                    ToastUtil.toastShow(RegistActivity.this,"账号不能为空");
                    return;
                }
                if(TextUtils.isEmpty(password)){
                    ToastUtil.toastShow(RegistActivity.this,"密码不能为空");
                    return;
                }
                if(TextUtils.isEmpty(rePassWord)){
                    ToastUtil.toastShow(RegistActivity.this,"请再次输入密码");
                    return;
                }
                //验证账号
                if(!RegexValidateUtil.checkAccount(account)){
                    ToastUtil.toastShow(RegistActivity.this,"账号格式错误");
                    return;
                }
                if(!RegexValidateUtil.checkPassWord(password)){
                    ToastUtil.toastShow(RegistActivity.this,"密码格式错误");
                    return;
                }

                // The confirmation goes through the same format check as the password.
                if(!RegexValidateUtil.checkPassWord(rePassWord)){
                    ToastUtil.toastShow(RegistActivity.this,"确认密码格式错误");
                    return;
                }
                // A new LoadingView is made for each attempt and is final so both callbacks can
                // dismiss it.
                final LoadingView mLoadingView = new LoadingView(RegistActivity.this);
                mLoadingView.show();
                // 异步后台注册
                DataServer.regist0(account, password,rePassWord,Phone, new CallBack() {
                    @Override
                    public void onSuccess(byte[] responseBody) {
                        mLoadingView.dismiss();
                        try {
                            // The body is decoded with the platform default charset; only a body
                            // that does not parse as a JSON object reaches the catch.
                            String data = new String(responseBody);
                            Log.e("ssssssssss",data);
                            JSONObject jobj = new JSONObject(data);
                            // optString and optInt return "" and 0 for missing keys, so a reply
                            // without zt shows its text and keeps the screen open.
                            String text = jobj.optString("text");
                            ToastUtil.toastShow(RegistActivity.this,text);
                            if(jobj.optInt("zt")==1){
                                finish(); //注册成功，关闭页面
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("ssssssssss","sss",e);
                            ToastUtil.toastShow(RegistActivity.this,"数据错误");
                        }
                    }

                    @Override
                    public void onFailure(byte[] responseBody, Throwable error) {
                        mLoadingView.dismiss();
                        // A failed request only dismisses the spinner and asks for a retry; the
                        // form keeps its input.
                        ToastUtil.toastShow(RegistActivity.this,"注册失败,请重试");
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Adds nothing to the superclass behavior.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Adds nothing to the superclass behavior.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
