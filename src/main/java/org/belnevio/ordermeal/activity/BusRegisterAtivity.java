/*
 * Drives a four-step sign-up screen. Step 1 takes a real name, step 2 a cropped avatar photo,
 * birthday and sex, step 3 a phone number and password pair, and step 4 an SMS code. The four step
 * views are shown one at a time, and the int field step records which is current so that back
 * handling and saved state can rewind or restore it. Commit3 requests a code through
 * sendingIdentifycode; its callback stores the returned code and session id, starts a 60-second
 * resend countdown and reveals step 4. Commit4 compares the typed code with the stored one, fills
 * regInfo and calls register, which saves the credentials and opens LoginActivity once the success
 * dialog is confirmed.
 */
package org.belnevio.ordermeal.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bean.BaseRequestBean;
import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.ResponseBean;
import com.oblaria.activity.LoginActivity;
import com.oblaria.bean.RegisterInfoReqBean;
import com.oblaria.bean.RegisterInfoResBean;
import com.oblaria.bean.UserReqBean;
import com.j.horizon.R;
import com.umeng.analytics.MobclickAgent;
import com.selrelio.ui.datepicker.DatePicker;
import com.selrelio.util.L;
import com.selrelio.util.PreferenceUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackReq;
import org.belnevio.ordermeal.userface.UploadListener;
import org.belnevio.ordermeal.utils.AndroidUtils;
import org.belnevio.ordermeal.utils.MyLog;
import org.belnevio.ordermeal.utils.Utils;
import org.belnevio.ordermeal.view.DatePickerViewPopWindow;
import org.belnevio.ordermeal.view.MyProgressBar;
import org.belnevio.ordermeal.view.PhotoPopupWindow;
import org.belnevio.ordermeal.view.RegSexPopupWindow;

public class BusRegisterAtivity extends BaseActivity {

    private EditText userName = null;//用户名
    private EditText password = null;
    private EditText confirmPassword;




    private ImageView imageLogo = null; //头像
    private MyProgressBar progress = null;     // 头像上传进度条
    private RelativeLayout logoImgLayout = null;// 头像布局文件

    /**
     * RegListener moves forward between these views, backLayout moves back, and
     * sendIdentifyCallback reveals step 4. Their visibilities are written in onSaveInstanceState
     * and read back in init.
     */
    private View step1, step2, step3, step4; // 四个step 布局

    private Button commit;
    private Button commit1, commit2, commit3, commit4; //四个提交button

    private TextView reg_phoneNum, reg_passwd, reg_repasswd; // 注册的四个步骤 1.输入名称 及commit1 2.填写个人信息 及commit2
    // 3。填写其他个人信息 及commit3 4。验证码  及 commit4;
    private EditText reg_verify;
    private TextView reg_setp2_birthday, reg_setp2_sex, reg_sms_phone,reg_invite, reg_passwd_err; // 填写个人信息的设置生日 及 性别 以及短信验证收件人
    private TextView reg_term; // 协议标题
    private Button reg_sex_cancel, reg_sex_fmale, reg_sex_male; // 选择性别的弹出框操作
    private Button reg_step4_resend; // 重发验证吗
    private Button btn_input_invite;//有邀请码按钮
    private String iconPath;//图标路径；

    /**
     * Holds Arrays.toString of the upload result array, so {"a","b"} becomes "[a, b]".
     */
    private String uploadResult = ""; // 上传的图片内容

    private View.OnClickListener clickListener = null;
    private UploadListener listener = null;
    private int year = 0, month = 0, day = 0;  //记录时间
    /**
     * TimerThread writes this from a background thread; the handler reads it on the thread that
     * created the handler. It counts down from 60 to 0.
     */
    private int timer_seconds = 60; // 倒记时
    /**
     * Ranges over 1 to 4. backLayout and onKeyDown branch on it, and it is saved under the key
     * "step".
     */
    private int step = 1; // 记录步骤

    /**
     * Holds the picker choice minus one: 0 after choosing male, 1 after choosing female. If no
     * choice is made, the initial 0 is what gets sent.
     */
    private int sex = 0;

    private RegisterInfoReqBean regInfo;

    /**
     * Views are changed only here, keyed by message code: 2 shows the upload progress bar, 3 marks
     * the upload done and locks the avatar, 4 reports failure and unlocks it, and 5 is a countdown
     * tick.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    progress.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    progress.setVisibility(View.GONE);
                    note_upload.setText("上传成功！");
                    imageLogo.setEnabled(false); // 设置为不可点击;
                    break;
                case 4:
                    progress.setVisibility(View.GONE);
                    imageLogo.setEnabled(true); // 设置为可点击
                    note_upload.setText("上传失败，请重新点击上传！");
                    break;
                // With timer_seconds at 42 the button reads "重新发送验证码(42)". At 0 the text changes
                // and the button is re-enabled; sendIdentifyCallback disabled it when the code
                // arrived.
                case 5:
                    if (timer_seconds > 0) {
                        reg_step4_resend.setText("重新发送验证码(" + timer_seconds + ")");
                    } else {
                        reg_step4_resend.setText("点击重新发送验证码");
                        reg_step4_resend.setEnabled(true);
                    }
                    break;
            }
        }
    };
    String message = "";
    String downUrl = "";
    ICallBack callback = null;
    /**
     * onActivityResult sets 1 after a cropped avatar is saved. The upload listener sets 2 on start
     * or error and 3 on finish. logImgValidation passes only at 1.
     */
    private int uploadState = 0; // 1 表示已选取头像

    /**
     * Both popups are created on first use and reused afterwards.
     */
    private PhotoPopupWindow pop = null;
    private RegSexPopupWindow sexpop = null;

    private TextView note_upload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        L.d("regist", "onCreate");

        super.onCreate(savedInstanceState);

        setContentViewItem(R.layout.busregister);

        setTitle();

        // Runs after the layout is set because init looks up views and applies the step
        // visibilities restored from the bundle.
        init(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        //单独使用Activity时
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        L.d("regist", "onSaveInstanceState");
        // The keys "setp1" to "setp4" and "step" must match the ones init reads.
        // onRestoreInstanceState adds nothing, because the restore happens in init from the
        // onCreate bundle.
        outState.putInt("setp1", step1.getVisibility());
        outState.putInt("setp2", step2.getVisibility());
        outState.putInt("setp3", step3.getVisibility());
        outState.putInt("setp4", step4.getVisibility());
        outState.putInt("step", step);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        L.d("regist", "onRestoreInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void setTitle() {
        setTitleName("输入姓名", "Edit name");

    }

    /**
     * Looks up views and attaches the watchers and listeners. The step views must be found before
     * the bundle values are applied to them.
     */
    private void init(Bundle savedInstanceState) {
                TextView answerScore = (TextView)findViewById(R.id.answerScore);
                answerScore.setVisibility(View.INVISIBLE);
        // Created once and filled only when commit4 passes its code check.
        regInfo = new RegisterInfoReqBean();
        clickListener = new RegListener();

        reg_phoneNum = (EditText) findViewById(R.id.reg_phoneNum);
        reg_passwd = (EditText) findViewById(R.id.reg_passwd);
        reg_repasswd = (EditText) findViewById(R.id.reg_repasswd);
        reg_passwd_err = (TextView) findViewById(R.id.reg_passwd_err);
        reg_verify = (EditText) findViewById(R.id.reg_verify);

        reg_step4_resend = (Button) findViewById(R.id.reg_step4_resend);
        reg_step4_resend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d("tester", "重发验证码");
                // Resends to the phoneNum field assigned at commit3, not to the current text of
                // the phone input.
                sendingIdentifycode(phoneNum);
            }
        });

        btn_input_invite = (Button) findViewById(R.id.btn_input_invite);

        reg_invite = (TextView )findViewById(R.id.reg_invite);

        reg_verify.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Any non-empty code enables commit4. Clearing the field afterwards does not
                // disable it again.
                if (s.length() > 0) {
                    setStep4();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
            }
        });

        reg_repasswd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            // Compares the two password fields untrimmed after every edit. For "abc123" against
            // "abc12" the error shows; typing the final "3" hides it and enables commit3 and the
            // invite button. Two empty fields also count as equal. commit3 repeats the length and
            // match checks on trimmed text.
            @Override
            public void afterTextChanged(Editable edit) {
                String pwd = reg_passwd.getText().toString();
                String pwd2 = reg_repasswd.getText().toString();
                if (pwd.equals(pwd2)) {
                    reg_passwd_err.setVisibility(View.GONE);
                    setStep3();
                    btn_input_invite.setEnabled(true);
                } else {
                    reg_passwd_err.setVisibility(View.VISIBLE);
                }
            }
        });

        step1 = findViewById(R.id.reg_setp_1);
        step2 = findViewById(R.id.reg_setp_2);
        step3 = findViewById(R.id.reg_setp_3);
        step4 = findViewById(R.id.reg_setp_4);

        // An empty bundle makes every getInt fall back to its default, giving the fresh-start
        // layout: step 1 visible, steps 2 to 4 gone, and step set to 1.
        if(null == savedInstanceState){
            savedInstanceState = new Bundle();
        }

        step1.setVisibility(savedInstanceState.getInt("setp1", View.VISIBLE));
        step2.setVisibility(savedInstanceState.getInt("setp2", View.GONE));
        step3.setVisibility(savedInstanceState.getInt("setp3", View.GONE));
        step4.setVisibility(savedInstanceState.getInt("setp4", View.GONE));
        step = savedInstanceState.getInt("step", 1);

        reg_setp2_birthday = (TextView) findViewById(R.id.reg_setp2_birthday);
        reg_setp2_sex = (TextView) findViewById(R.id.reg_setp2_sex);

        reg_sms_phone = (TextView) findViewById(R.id.reg_sms_phone);

        reg_term = (TextView) findViewById(R.id.reg_term);
        String sp="注册即表示同意<a href='http://203.0.113.10:8080/jeecg-framework/upload/plug-in/accordion/images/protocal.html' style='color:#03a9f4'>《答对用户协议》</a>";
        // Html.fromHtml turns the anchor into a link span, and LinkMovementMethod is what makes
        // that link respond to taps.
        reg_term.setText(Html.fromHtml(sp));
        reg_term.setMovementMethod(LinkMovementMethod.getInstance());

        userName = (EditText) findViewById(R.id.userName);

        commit1 = (Button) findViewById(R.id.commit1);
        commit2 = (Button) findViewById(R.id.commit2);
        commit3 = (Button) findViewById(R.id.commit3);
        commit4 = (Button) findViewById(R.id.commit4);
        commit1.setOnClickListener(clickListener);

        commit2.setOnClickListener(clickListener);

        commit3.setOnClickListener(clickListener);

        commit4.setOnClickListener(clickListener);

        userName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Runs on every keystroke. A length of 0 or more than 10 opens an error dialog and
                // disables commit1, so typing the 11th character shows "长度不能超过10位". Lengths from 1
                // to 10 re-enable the button.
                int length = s.length();
                if (length <= 0) {
                    showError("请输入用户名");
                    commit1.setEnabled(false);
                } else if (length > 10) {
                    showError("长度不能超过10位");
                    commit1.setEnabled(false);
                } else {
                    commit1.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                userName.getText().toString().trim();
            }
        });

        // These two rows send their clicks to RegListener, which tells them apart by the ids
        // reg_setp_23 (sex) and reg_setp_22 (birthday).
        LinearLayout pickSex = (LinearLayout) findViewById(R.id.reg_setp_23);
        pickSex.setOnClickListener(clickListener);

        LinearLayout datePicker = (LinearLayout) findViewById(R.id.reg_setp_22);
        datePicker.setOnClickListener(clickListener);

        initLogPic();

        note_upload = (TextView)findViewById(R.id.note_upload);
    }

    /**
     * 注册
     */
    private void register() {
        // Casts the response to RegisterInfoResBean and shows a success dialog. Its right button
        // stores the user name and password under "account" and "password" in preferences, opens
        // LoginActivity and finishes this screen.
        callback = new ICallBack() {

            @Override
            public void updateUI(Object resbean) {
                RegisterInfoResBean bean1 = (RegisterInfoResBean) resbean;
                DialogUtil.getInstance().showDialog(BusRegisterAtivity.this, 0, "恭喜你，注册成功", "确定", null, new DialogCallBackReq() {

                    @Override
                    public void upDateUI(BaseRequestBean bean) {

                    }

                    @Override
                    public void rightClick(String flag) {
                        PreferenceUtils.setPrefString(BusRegisterAtivity.this, "account", regInfo.getUserName());
                        MyLog.log("tester", "account:"+regInfo.getUserName());
                        PreferenceUtils.setPrefString(BusRegisterAtivity.this, "password", regInfo.getPassword());
                        Intent intent = new Intent(BusRegisterAtivity.this, LoginActivity.class);
                        startActivity(intent);
                        BusRegisterAtivity.this.finish();
                    }

                    @Override
                    public void leftClick(String flag) {

                    }
                });

            }

        };

        RequestBean rb = new RequestBean();
        String path = iconPath;

        try {
            // The real name, password and invite code are URL-encoded as UTF-8. The user name,
            // birthday and sex are appended exactly as stored, so a birthday reads like
            // "2001-3-7".
            rb.setMethodname("/registerController.do?username=" + regInfo.getUserName() + "&realName=" + URLEncoder.encode(regInfo.getRealName(), "utf-8") + "&password=" + URLEncoder.encode(regInfo.getPassword(), "utf-8")
                    + "&birthday=" + regInfo.getBirthday() + "&sex=" + regInfo.getSex() + "&inviteeCode=" + URLEncoder.encode(regInfo.getInvite(), "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // iconPath is the absolute path of the cropped JPEG that onActivityResult wrote.
        rb.setFilePath(path);
        // The response is passed to callback as a RegisterInfoResBean.
        AsyncTaskUtil.getInstance().executeInterface(this,
                BusRegisterAtivity.class, rb, null, callback, true,
                RegisterInfoResBean.class);
    }

    /**
     * 初始化头像
     */
    private void initLogPic() {
        progress = (MyProgressBar) findViewById(R.id.progress);
        logoImgLayout = (RelativeLayout) findViewById(R.id.logoImgLayout);

        // The listener touches views only by posting message codes to handler, which applies them
        // on the handler's own thread. It also keeps uploadState in step with each event.
        listener = new UploadListener() {

            @Override
            public void onstarted() {
                uploadState = 2;
                handler.sendEmptyMessage(2); // 显示进度条
            }

            @Override
            public void onFinished(String[] result) {
                Message m = new Message();
                m.what = 6;
                m.obj = result;
                handler.sendMessage(m);
                uploadResult = Arrays.toString(result);
                uploadState = 3;
                handler.sendEmptyMessage(3);
                System.out.println("result  3333:");
            }

            @Override
            public void onException() {
                uploadState = 2;
                handler.sendEmptyMessage(4);
            }
        };

        imageLogo = (ImageView) findViewById(R.id.logo);
        imageLogo.setOnClickListener(clickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 takes the bitmap from the "data" extra, writes it as a JPEG to the file
        // given by AndroidUtils.getOutputMediaFile(1), and passes that file's Uri to
        // AndroidUtils.cropPhoto. Request code 2 takes the cropped bitmap. Any result other than
        // RESULT_OK is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {

                final Bundle extras = data.getExtras();

                if (extras != null) {
                    //获取到了缩略图数据
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        Log.i("TestFile", "SD card is not avaiable/writeable right now.");
                        return;
                    }
                    Bitmap bmp = data.getParcelableExtra("data");
                    FileOutputStream b = null;
                    File mediaStorageDir = AndroidUtils.getOutputMediaFile(1);
                    try {
                        b = new FileOutputStream(mediaStorageDir);
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, b);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        // The finally block flushes and closes the stream before cropPhoto reads
                        // the file, so the crop receives the whole JPEG.
                        if (b != null) {
                            try {
                                b.flush();
                                b.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    AndroidUtils.cropPhoto(BusRegisterAtivity.this, Uri.fromFile(mediaStorageDir));
                }
            } else if (requestCode == 2) {
                final Bundle extras = data.getExtras();
                if (extras != null) {
                    //获取到裁剪后的图像
                    Bitmap bmp = extras.getParcelable("data");
                    imageLogo.setImageBitmap(bmp);
                    // Marks the avatar as chosen, which is the only check commit2 makes.
                    uploadState = 1;
                    File mediaStorageDir = AndroidUtils.getOutputMediaFile(1);
                    try {
                        FileOutputStream fos =
                                new FileOutputStream(mediaStorageDir);
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    //记住该路径用于提交
                    iconPath = mediaStorageDir.getAbsolutePath();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);


    }

    /**
     * 显示选择头像弹出框
     */
    private void showPopWindow() {
        // Built once and anchored on the register view. Showing the popup fades the shadow view
        // in, and its dismiss listener fades it out.
        if (pop == null) {
            pop = new PhotoPopupWindow(this, findViewById(R.id.register), true);
            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    View v = findViewById(R.id.shadow);
                    v.animate().alpha(0);

                }
            });
        }
        pop.showPopWindow();
        View v = findViewById(R.id.shadow);
        v.animate().alpha(1);
    }

    /**
     * 检查是否已选取头像
     */
    private boolean logImgValidation() { // 验证图片；
        // Returns true only when uploadState is 1. States 0, 2 and 3 all show "请上传图像" and return
        // false.
        boolean valid = true;
        if (uploadState != 1) {
            showError("请上传图像");
            valid = false;
        }
        return valid;
    }

    /**
     * 显示出错提示信息
     */
    private void showError(String error) {
        DialogUtil.getInstance().showDialog(this, 0, error, "确认", null, null);
    }

    /**
     * Takes 1 for male or 2 for female and stores the value minus one, so 1 becomes 0 and 2
     * becomes 1. Any other value shows the prompt text and stores value minus one, so 0 would
     * become -1. commit2 is enabled in every case.
     */
    public void setSex(int sex) {
        this.sex = sex - 1;
        String sexStr = "";
        if (sex == 1) {
            sexStr = "男生";
        } else if (sex == 2) {
            sexStr = "女生";
        } else {
            sexStr = "请选择性别";
        }
        reg_setp2_sex.setText(sexStr);
        setStep2();
    }

    private void showSexPopWindow() {
        if (sexpop == null) {
            sexpop = new RegSexPopupWindow(this, findViewById(R.id.register));
            // The click listener is attached only when the popup is created. The dismiss listener
            // below is attached again on every show.
            sexpop.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    switch (id) {
                        case R.id.reg_sex_male:
                            setSex(1);
                            break;
                        case R.id.reg_sex_fmale:
                            setSex(2);
                            break;
                    }
                    sexpop.dismiss();
                }
            });
        }

        sexpop.showPopWindow();
        sexpop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                View v = findViewById(R.id.shadow);
                v.animate().alpha(0);
            }
        });
        View v = findViewById(R.id.shadow);
        v.animate().alpha(1);
    }

    //显示日期
    public void setBirthdayNew(String year, String month, String day) {
        reg_setp2_birthday.setText(year + "-" + month + "-" + day);
    }

    private DatePickerViewPopWindow birthdayPop = null;

    /**
     * Parses birthday as yyyy-MM-dd and falls back to the current time if parsing fails. While the
     * picker is open, the shadow fades in and the tip and commit2 fade out; the dismiss listener
     * reverses all three.
     */
    private void showDatePicker(String birthday) {
        if (birthdayPop == null) {
            birthdayPop = new DatePickerViewPopWindow(this);
            birthdayPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    View v = findViewById(R.id.shadow);
                    v.animate().alpha(0);
                    findViewById(R.id.tip).animate().alpha(1);
                    findViewById(R.id.commit2).animate().alpha(1);
                }
            });
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = simpleDateFormat.parse(birthday);
        } catch (ParseException e) {
            date = new Date();
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        birthdayPop.init(calendar, birthDayCallback);
        birthdayPop.showAtLocation((View) findViewById(R.id.register), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        View v = findViewById(R.id.shadow);
        v.animate().alpha(1);
        findViewById(R.id.tip).animate().alpha(0);
        findViewById(R.id.commit2).animate().alpha(0);
    }

    /**
     * Builds the chosen date on top of the current time of day and compares it with now. A future
     * date snaps the picker back to today and writes nothing. Otherwise the month is shifted by
     * one because Calendar months start at 0, so monthOfYear 2 becomes "3".
     */
    private DatePicker.OnDateChangedListener birthDayCallback = new DatePicker.OnDateChangedListener() {

        @Override
        public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
            Calendar today = Calendar.getInstance();
            Calendar selectCalendar = Calendar.getInstance();
            selectCalendar.set(Calendar.YEAR, year);
            selectCalendar.set(Calendar.MONTH, monthOfYear);
            selectCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            if (selectCalendar.after(today)) {
                birthdayPop.updateDate(today);
            } else {
                setBirthdayNew(year + "", (monthOfYear + 1) + "",
                        dayOfMonth + "");
            }
        }
    };

    /**
     * The four setStep methods only enable their commit button; none of them disables it.
     */
    public void setStep1() {
        commit1.setEnabled(true);
    }

    public void setStep2() {
        commit2.setEnabled(true);
    }

    public void setStep3() {
        commit3.setEnabled(true);
    }

    public void setStep4() {
        commit4.setEnabled(true);
    }

    /**
     * Reveals the invite-code row for btn_input_invite and ignores every other id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_input_invite://有邀请码按钮
                findViewById(R.id.reg_setp3_verify_invite).setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }

    }

    /**
     * A single listener serves the avatar, both pickers and all four commit buttons, dispatching
     * on the view id.
     */
    public class RegListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.logo: //选择图片
                    showPopWindow();
                    break;
                case R.id.reg_setp_22: // 选择生日
                    // The picker always opens at today's date, not at a date chosen earlier.
                    Date date = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    showDatePicker(sdf.format(date));
                    break;
                case R.id.reg_setp_23: // 选择性别
                    showSexPopWindow();
                    break;
                case R.id.commit1: // 输入姓名
                    // Advances without checking the name again; the userName watcher already
                    // controls whether commit1 is enabled.
                    step1.setVisibility(View.GONE);
                    step2.setVisibility(View.VISIBLE);
                    step = 2;
                    setTitleName("个人资料", "Edit Profile");
                    break;
                case R.id.commit2: // 提交个人资料
                    // Only the avatar is checked here; birthday and sex are not required to move
                    // on.
                    if (logImgValidation()) {
                        step2.setVisibility(View.GONE);
                        step3.setVisibility(View.VISIBLE);
                        step = 3;
                        setTitleName("登录信息", "Log Information");
                    }
                    break;
                case R.id.commit3: // 填写其他信息
                    String regPhoneNum = reg_phoneNum.getText().toString().trim();
                    // The trimmed number must be exactly 11 characters and pass Utils.isNumeric. A
                    // 10-digit entry such as "1380013800" is rejected.
                    if ("".equals(regPhoneNum) || regPhoneNum.length() != 11 || !Utils.isNumeric(regPhoneNum)) {
                        showError("请输入有效手机号码");
                        break;
                    }

                    String pwd = reg_passwd.getText().toString().trim();
                    String pwd2 = reg_repasswd.getText().toString().trim();

                    // Lengths are measured after trimming, so " abc12 " counts as 5 characters and
                    // is rejected.
                    if (pwd.equals("") || pwd.length() < 6 ) {
                        showError("请输入至少6位密码");
                        break;
                    }

                    if (pwd2.equals("") || pwd2.length() < 6) {
                        showError("请重复输入至少6位密码");
                        break;
                    }

                    if (!pwd.equals(pwd2)) {
                        showError("二次密码输入不一致");
                        break;
                    }

                    // step becomes 4 now, but the step 4 view appears only when
                    // sendIdentifyCallback runs.
                    step = 4;
                    phoneNum = regPhoneNum;
                    passwd = pwd;
                    // The "+86 " prefix is for display only; phoneNum is sent without it.
                    reg_sms_phone.setText("+86 " + regPhoneNum);
                    sendingIdentifycode(phoneNum);
                    break;
                case R.id.commit4: // 校验验证码并注册
                    String regVerify = reg_verify.getText().toString();
                    // Compares without regard to case. Before any code has arrived,
                    // mResIdentifycode is null and equalsIgnoreCase returns false, so the error is
                    // shown.
                    if (!regVerify.equalsIgnoreCase(mResIdentifycode)) {
                        showError("验证码输入有误");
                        break;
                    }

                    // These values are read again from the inputs untrimmed, not from the phoneNum
                    // and passwd saved at commit3.
                    String usname = reg_phoneNum.getText().toString();
                    String passwd = reg_passwd.getText().toString();
                    String realName = userName.getText().toString();
                    // Produces "0" or "1" after a sex choice, and "0" when none was made.
                    String regsex = sex + "";
                    String regInvite = reg_invite.getText().toString();
                    regInfo.setBirthday(reg_setp2_birthday.getText().toString());
                    regInfo.setUserName(usname);
                    regInfo.setPassword(passwd);
                    regInfo.setRealName(realName);
                    regInfo.setSex(regsex);
                    regInfo.setInvite(regInvite);
                    register();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Hides the current step view, shows the one before it and decrements step. At step 1 the
     * activity finishes instead.
     */
    public void backLayout() {
        MyLog.log(step + "");
        switch (step) {
            case 1:
                finish();
                break;
            case 2:
                step2.setVisibility(View.GONE);
                step1.setVisibility(View.VISIBLE);
                setTitleName("输入名称", "Edit Profile");
                step--;
                break;
            case 3:
                step3.setVisibility(View.GONE);
                step2.setVisibility(View.VISIBLE);
                setTitleName("个人资料", "Edit Profile");
                step--;
                break;
            case 4:
                step4.setVisibility(View.GONE);
                step3.setVisibility(View.VISIBLE);
                step--;
                setTitleName("登录信息", "Log Information");
                break;
        }
    }

    // 控制是否在倒计时线程在执行
    private boolean isRunningTimerThread = false;

    // 开启一个线程计时
    public void daojishi() {
        // While a countdown thread is running, further calls do nothing. The thread clears the
        // flag itself when it ends.
        if (!isRunningTimerThread) {
            new TimerThread().start();
            isRunningTimerThread = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back at step 2 or above rewinds one step through backLayout. Only back at step 1 or
        // below reaches super; every other path returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyLog.log(step + "");
            if (step <= 1) {
                return super.onKeyDown(keyCode, event);
            } else {
                this.backLayout();
            }
        }
        return false;

    }

    /**
     * Sends code 5 once a second at the values 60, 59, ..., 0, which is 61 messages. It stops
     * after the 0 message, about 60 seconds later.
     */
    private class TimerThread extends Thread {

        public void run() {
            timer_seconds = 60;
            while (timer_seconds >= 0) {
                Message msg = Message.obtain();
                msg.what = 5;
                handler.sendMessage(msg);
                if (timer_seconds == 0) {
                    break;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                timer_seconds--;
            }
            isRunningTimerThread = false;
        }
    }

    /**
     * Keeps the session id for the next request, starts the countdown, disables resend, stores the
     * expected code and switches from step 3 to step 4.
     */
    ICallBack sendIdentifyCallback = new ICallBack() {
        @Override
        public void updateUI(Object resbean) {
            ResponseBean rb = (ResponseBean) resbean;
            BusRegisterAtivity.this.sessionId = rb.getSessionid();
            MyLog.log("tester", "已获取验证码");

            daojishi();
            reg_step4_resend.setEnabled(false);
            mResIdentifycode = rb.getIdentifycode();

            step3.setVisibility(View.GONE);
            step4.setVisibility(View.VISIBLE);
            setTitleName("验证手机", "Number Verification");

        }
    };
    /**
     * Null until the first code response arrives; commit4 compares the typed code against it.
     */
    private String mResIdentifycode;
    private String phoneNum;
    private String passwd;
    private String repasswd;

    /**
     * Builds a UserReqBean from the invite text and the phone number and sends it asynchronously.
     * The response reaches sendIdentifyCallback as a ResponseBean.
     */
    private void sendingIdentifycode(String phoneNum) {
        Log.d("tester", "发送验证码：" + phoneNum + ", 开始倒计时");
        RequestBean rb = new RequestBean();
        rb.setMethodname("/restlogin/identifycode");// 获取验证码

        UserReqBean user = new UserReqBean();
        user.setInviteeCode( reg_invite.getText().toString() );
        user.setUsername(phoneNum);
        // The first request goes out without a session id; later resends reuse the id from the
        // previous response.
        if (this.sessionId != null) {
            user.setSessionId(this.sessionId);
        }
        rb.setBsrqBean(user);
        AsyncTaskUtil.getInstance().executeInterface(this,
                BusRegisterAtivity.class, rb, null, sendIdentifyCallback, true,
                ResponseBean.class);
    }

    private String sessionId;
}
