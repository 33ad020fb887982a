/*
 * Runs the login screen: it validates phone and password, sends them to the login API and, on
 * success, stores the returned user data and opens the main tab screen. A single TextWatcher,
 * shared by both fields, shows or hides each field's clear icon. A previously saved phone
 * pre-fills the user field. When ProjectConfig.APPID equals "29397", the password is sent through
 * DesUtils.encryptTwiceStr before the request.
 */
package com.dravevel.android.emergency.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravevel.android.emergency.ProjectConfig;
import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.TabMainActivity;
import com.dravevel.android.emergency.common.DesUtils;
import com.dravevel.android.emergency.common.Utils;
import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.login.entity.UserEntity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.BarUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.StatusBarCompat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.login_et_user)
    EditText loginEtUser;
    @BindView(R.id.login_et_pwd)
    EditText loginEtPwd;
    @BindView(R.id.login_iv_pwd_visible)
    ImageView loginIvPwdVisible;
    @BindView(R.id.login_iv_user_close)
    ImageView loginIvUserClose;
    @BindView(R.id.login_iv_pwd_close)
    ImageView loginIvPwdClose;
    @BindView(R.id.login_btn_login)
    Button loginBtnLogin;
    /**
     * The click handler's case for this view does nothing.
     */
    @BindView(R.id.login_find_pwd)
    TextView loginFindPwd;


    /**
     * Trimmed field values captured by login(); pwd may be replaced by its encrypted form.
     */
    private String phone;
    private String pwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; Android throws if window features are requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.b_main_white));
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(R.layout.activity_login);
        // Binding needs the inflated layout, and initView needs the bound fields, so these three
        // calls must stay in this order.
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.login_btn_login, R.id.login_iv_pwd_close, R.id.login_iv_user_close, R.id.login_find_pwd, R.id.login_iv_pwd_visible})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_find_pwd:
                break;
            case R.id.login_btn_login:
                login();
                break;
            case R.id.login_iv_user_close:
                loginEtUser.setText("");
                break;
            case R.id.login_iv_pwd_close:
                loginEtPwd.setText("");
                break;
            case R.id.login_iv_pwd_visible:
                // Switching input type resets the cursor, so its position is saved here and
                // restored after the toggle.
                int i = loginEtPwd.getSelectionStart();
                // Compares against the bare visible-password variation that the else branch sets.
                // The layout's initial type does not match it, so the first tap always makes the
                // password visible and the next tap hides it again.
                if (loginEtPwd.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    loginEtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    loginIvPwdVisible.setImageResource(R.mipmap.login_icon_invisible);
                    loginEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    loginEtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    loginEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    loginIvPwdVisible.setImageResource(R.mipmap.login_icon_visible);
                }
                loginEtPwd.setSelection(i);//光标的位置不发生改变
                break;
        }
    }

    public void initView() {
        loginEtUser.addTextChangedListener(textWatcher);
        loginEtPwd.addTextChangedListener(textWatcher);

        // Pre-fills the phone that a successful login stores under "phone" and puts the cursor at
        // its end.
        if (ObjectUtils.isNotEmpty(SPUtils.getInstance().getString("phone"))) {
            loginEtUser.setText(SPUtils.getInstance().getString("phone"));
            loginEtUser.setSelection(SPUtils.getInstance().getString("phone").length());
        }
    }

    /**
     * Created at construction as a field initializer, so it is non-null by the time initView
     * registers it.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both icons are re-checked on any change to either field. Text is trimmed, so
            // whitespace-only input hides the clear icon.
            if (ObjectUtils.isNotEmpty(loginEtUser.getText().toString().trim())) {
                loginIvUserClose.setVisibility(View.VISIBLE);
            } else {
                loginIvUserClose.setVisibility(View.GONE);
            }
            if (ObjectUtils.isNotEmpty(loginEtPwd.getText().toString().trim())) {
                loginIvPwdClose.setVisibility(View.VISIBLE);
            } else {
                loginIvPwdClose.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public void login() {
        phone = loginEtUser.getText().toString().trim();
        pwd = loginEtPwd.getText().toString().trim();


        // Checks the phone first, then the password. Each check stops at the first empty value
        // with a toast; no format check is made.
        if (ObjectUtils.isEmpty(phone)) {
            ToastUtils.showLongCenter("请输入正确的手机号码");
            return;
        }

        if (ObjectUtils.isEmpty(pwd)) {
            ToastUtils.showLongCenter("请输入密码");
            return;
        }

        if (ProjectConfig.APPID.equals("29397")) {
            // If encryption throws, the trace is printed and pwd keeps its trimmed plain value,
            // which is then sent.
            try {
                DesUtils desUtils = new DesUtils();
                pwd = desUtils.encryptTwiceStr(pwd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Observable<BaseResponse<UserEntity>> login = RetrofitHelper.getApiService().login(phone, pwd);
        // Shows a progress bar while the request runs, does the network call on the IO scheduler
        // and delivers results on the main thread, where the toasts and navigation run.
        login.compose(ProgressUtils.applyProgressBar(this, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<UserEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<UserEntity> response) {
                        // Success needs both code 0 and non-empty data; anything else shows the
                        // server's message.
                        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {
                            //登录成功

                            ToastUtils.showShortCenter("登录成功");

                            UserEntity data = response.getData();
                            SPUtils.getInstance().put("appKey", data.getAppKey());
                            SPUtils.getInstance().put("region", data.getRegion());
                            SPUtils.getInstance().put("name", data.getName());
                            SPUtils.getInstance().put("phone", data.getPhone());
                            SPUtils.getInstance().put("pwd", "");
                            SPUtils.getInstance().put("area", data.getAreaname());
                            // The selected region and area start out equal to the user's own.
                            SPUtils.getInstance().put("region_selected", data.getRegion());
                            SPUtils.getInstance().put("area_selected", data.getAreaname());
                            SPUtils.getInstance().put("auth", data.getAuth());

                            // Puts the new appKey into HttpApiService.REQUESTMAP.
                            HttpApiService.REQUESTMAP.put("appKey", data.getAppKey());

                            ActivityUtils.startActivity(TabMainActivity.class);
                            //获取地区资源
                            Utils.getRegion();
                            // Finishing removes the login screen from the back stack, so Back from
                            // the main screen does not return here.
                            finish();
                        } else {
                            // 登录失败
                            ToastUtils.showShortCenter(response.getMessage());
                        }
                    }
                });
    }
}
