/*
 * Two-step password-reset screen: step one takes a phone number, and step two shows the
 * verification-code input. Typing a number enables the step-one button. Pressing that button swaps
 * the two layouts and raises step, and the back key lowers step by swapping them back. step is the
 * single piece of state that keeps the visible layout and the back handling in agreement. data
 * fills the instruction text as HTML.
 */
package org.belnevio.ordermeal.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.j.horizon.R;

import org.belnevio.ordermeal.utils.MyLog;
import org.belnevio.ordermeal.utils.OrderMealsApplication;

public class FindPasswdActivity extends BaseActivity {
	private RelativeLayout find_setp_1;
	private RelativeLayout find_setp_2;
	private Button find_btn_step1;
	private Button find_btn_step2;
	private EditText find_phoneNum;
	private EditText find_verify;
	private TextView find_term;
	/**
	 * Holds 1 while the phone layout shows, and 2 after the step-one button moves to the code
	 * layout.
	 */
	private int step = 1;
	private View.OnClickListener mOnclick;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.find_passwd_layout);
		OrderMealsApplication.getInstance().addActivity(this);
		setTitle();
		init();
	}
	
	public void setTitle(){
		setTitleName("重置密码","Reset Passwork");
	}
	
	public void init(){
		find_term = (TextView) findViewById(R.id.find_term);
		
		find_setp_1 = (RelativeLayout) findViewById(R.id.find_setp_1);
		find_setp_2 = (RelativeLayout) findViewById(R.id.find_setp_2);
		
		find_phoneNum = (EditText) findViewById(R.id.find_phoneNum);
		
		find_btn_step1 = (Button)findViewById(R.id.find_btn_step1);
		find_btn_step2 = (Button) findViewById(R.id.find_btn_step2);
		
		find_verify = (EditText) findViewById(R.id.find_verify);
		
		mOnclick = new onClick();
		setListener();
		
		data();
		
	}


    public void  setListener(){
   	 find_btn_step1.setOnClickListener(mOnclick);
   	 find_btn_step2.setOnClickListener(mOnclick);
   	 find_phoneNum.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Any typed text enables step one; the layout changes when the button is pressed.
				if(s.length() > 0){
					setStep2();
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
    }
    
    /**
     * The button is only ever enabled here, so clearing the phone field afterwards leaves it
     * enabled.
     */
    public void setStep2(){
    	find_btn_step1.setEnabled(true);
    }
    
    public void data(){
		String sp = "请您通过手机号码" + "  <a href='#' style='color:#03a9f4' >1234****5678</a>"+"<br>" + "编辑短信内容" +" <a href='#' style='color:#03a9f4' >MMCZ</a>"+" 发送到" + "<a href='#' style='color:#03a9f4'>111111</a>"+
				"包含验证码的短信将会发送到您的手机";
		// Html.fromHtml turns the string's anchors into spans, and LinkMovementMethod makes them
		// clickable inside the TextView.
		find_term.setText(Html.fromHtml(sp));
		find_term.setMovementMethod(LinkMovementMethod.getInstance());
    }
    
    public void backLayout(){
    	// Only step 2 has a previous layout; at any other value this does nothing.
    	switch (step) {
		case 2:
			find_setp_2.setVisibility(View.GONE);
			find_setp_1.setVisibility(View.VISIBLE);
			step-- ;
			break;

		default:
			break;
		}
		
    }
    
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// At step 1 the back key keeps its normal behaviour and leaves the screen. At step 2 it
		// returns to the phone layout and is not passed to super. Other keys also skip super and
		// return false.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			MyLog.log(step+"");
			if(step <= 1){
				return super.onKeyDown(keyCode, event);
			}
			backLayout();
		}
		return false;
	}



	public class onClick implements View.OnClickListener{

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			// Only the step-one button acts; clicks from any other view, including the step-two
			// button, fall to the default branch.
			case R.id.find_btn_step1:
				find_setp_1.setVisibility(View.GONE);
				find_setp_2.setVisibility(View.VISIBLE);
				// step goes from 1 to 2 here, matching the layout swap, so that backLayout and
				// onKeyDown can undo it.
				step = step+1;
				break;

			default:
				break;
			}
		}
    	
    }
	
}
