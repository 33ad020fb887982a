/*
 * Lets a signed-in user change the password. Three EditText fields hold the old password, the new
 * one and its confirmation, each with a clear icon, and one onViewClicked handler receives every
 * bound tap. Submitting runs edit(), which checks the input in a fixed order and stops at the
 * first failure with a toast. It then sends the phone number from SPUtils and both passwords, each
 * passed through DesUtils.encryptTwiceStr, to updatePassword. On response code 0 it wipes the same
 * stored session keys that the settings logout clears and returns to LoginActivity;
 * isContinuousChar supplies the sequence rule.
 */
package com.dravevel.android.emergency.more.setting;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.common.DesUtils;
import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.login.LoginActivity;
import com.dravevel.android.emergency.login.entity.UserEntity;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @describe 修改密码
 */
public class EditPwdActivity extends BaseActivity {
    @BindView(R.id.setting_back)
    ImageView back;
    @BindView(R.id.pwd1)
    EditText pwd1;
    @BindView(R.id.close1)
    ImageView close1;
    @BindView(R.id.pwd2)
    EditText pwd2;
    @BindView(R.id.close2)
    ImageView close2;
    @BindView(R.id.pwd3)
    EditText pwd3;
    @BindView(R.id.close3)
    ImageView close3;
    @BindView(R.id.ll_pwd)
    LinearLayout llpwd;
    @BindView(R.id.iv_pwd)
    ImageView ivpwd;
    @BindView(R.id.login_btn_edit)
    Button editPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_pwd;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void initView() {
    }

    @OnClick({R.id.setting_back, R.id.close1, R.id.close2, R.id.close3, R.id.login_btn_edit,R.id.ll_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_back:
                finish();
                break;
            case R.id.close1:
                pwd1.setText("");
                break;
            case R.id.close2:
                pwd2.setText("");
                break;
            case R.id.close3:
                pwd3.setText("");
                break;
            case R.id.login_btn_edit:
                edit();
                break;
            case R.id.ll_pwd:
                // The visibility state is read from pwd1 alone and applied to all three fields.
                // Any method other than the HideReturns singleton, including whatever the fields
                // start with, counts as hidden, so that tap switches to plain text.
                if(pwd1.getTransformationMethod()==HideReturnsTransformationMethod.getInstance()){
                    //密码隐藏
                    ivpwd.setImageResource(R.mipmap.common_choice_box_normal);
                    pwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwd3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Changing the transformation method can move the cursor, so each field's
                    // selection is put back at the end of its text.
                    pwd1.setSelection(pwd1.getText().toString().length());
                    pwd2.setSelection(pwd2.getText().toString().length());
                    pwd3.setSelection(pwd3.getText().toString().length());
                }else{
                    ivpwd.setImageResource(R.mipmap.common_choice_box_selected);
                    //设置密码显示
                    pwd1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwd3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwd1.setSelection(pwd1.getText().toString().length());
                    pwd2.setSelection(pwd2.getText().toString().length());
                    pwd3.setSelection(pwd3.getText().toString().length());
                }
                break;
            default:
                break;
        }
    }


    public void edit() {
        String phone = SPUtils.getInstance().getString("phone");
        // Inputs are trimmed first, so leading or trailing spaces never count toward length,
        // pattern or equality checks.
        String pwd1str = pwd1.getText().toString().trim();
        String pwd2str = pwd2.getText().toString().trim();
        String pwd3str = pwd3.getText().toString().trim();
        if (ObjectUtils.isEmpty(pwd1str)) {
            ToastUtils.showLongCenter("请输入原密码");
            return;
        }
        if (ObjectUtils.isEmpty(pwd2str)) {
            ToastUtils.showLongCenter("请设置新密码");
            return;
        }
        // Checked before the pattern, so a 7- or 31-character entry gets the length message rather
        // than the composition one.
        if (pwd2str.length() < 8 || pwd2str.length() > 30) {
            ToastUtils.showLongCenter("密码长度有误");
            return;
        }
        // The two lookaheads reject strings made only of digits or only of letters, and the class
        // allows ASCII letters and digits only. For example, "abcd1234" passes here, while
        // "abcdefgh" and "abcd_123" fail.
        if (!pwd2str.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,30}$")) {
            ToastUtils.showLongCenter("密码需包含字母和数字");
            return;
        }
        //校验连续字符
        if (isContinuousChar(pwd2str)) {
            ToastUtils.showLongCenter("包含3个及以上连续字符");
            return;
        }
        // The confirmation is checked only after the new password passes every rule, and the
        // old-versus-new comparison comes last.
        if (ObjectUtils.isEmpty(pwd3str)) {
            ToastUtils.showLongCenter("请再次输入新密码");
            return;
        }
        if (!pwd2str.equals(pwd3str)) {
            ToastUtils.showLongCenter("两次新密码输入不同");
            return;
        }
        //新旧密码不能相同
        if (pwd1str.equals(pwd2str)) {
            ToastUtils.showLongCenter("原密码与新密码一致");
            return;
        }
        try {
            // Both passwords are encrypted the same way before sending. The request runs on the io
            // scheduler and its result arrives on the main thread, so the toasts and the activity
            // switch happen on the UI thread.
            RetrofitHelper.getApiService().updatePassword(phone, new DesUtils().encryptTwiceStr(pwd1str), new DesUtils().encryptTwiceStr(pwd2str))
                    .compose(ProgressUtils.applyProgressBar(EditPwdActivity.this, true))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<UserEntity>() {
                        @Override
                        public void onSuccess(BaseResponse<UserEntity> model) {
                            ToastUtils.showShortCenter(model.getMessage());
                            ToastUtils.showShortCenter(model.getMessage());
                            // Only code 0 counts as success; with any other code the screen stays
                            // open and shows the server message.
                            if (model.getCode() == 0) {
                                //修改成功
                                SPUtils.getInstance().put("appKey", "");
                                SPUtils.getInstance().put("region", "");
                                SPUtils.getInstance().put("name", "");
                                SPUtils.getInstance().put("pwd", "");
                                HttpApiService.REQUESTMAP.put("appKey", "");
                                ActivityUtils.startActivity(EditPwdActivity.this, LoginActivity.class);
                                EditPwdActivity.this.finish();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 密码是否包含三个及以上连续递增或递减的字符
     */
    private static boolean isContinuousChar(String val) {
        boolean result = false;
        char[] chs = val.toCharArray();
        // Compares char codes, so any three neighbours stepping by +1 or by -1 match. "x1abc9" is
        // true through a,b,c ('a'+1=='b', 'a'+2=='c'), "9cba" is true through c,b,a, "789" also
        // matches, and "a1b2c3d4" is false. Strings shorter than three characters never enter the
        // loop and return false.
        for (int i = 0; i < chs.length - 2; i++) {
            if ((chs[i] + 1 == chs[i + 1]) && (chs[i] + 2 == chs[i + 2])) {
                result = true;
                break;
            }

            if ((chs[i] - 1 == chs[i + 1]) && (chs[i] - 2 == chs[i + 2])) {
                result = true;
                break;
            }
        }
        return result;
    }
}
