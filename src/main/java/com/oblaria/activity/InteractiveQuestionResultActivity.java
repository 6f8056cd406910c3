/*
 * Shows the match result between the current user and the friend passed in the "friendBean" extra:
 * both avatars, a percent and a similarity phrase from RequestBeanUtils.getSimilarity. The first
 * values shown come from the friend's stored answer percent. If the "ans" bundle holds a "maths"
 * result, its conformity index replaces them and the share button gets a listener. Sharing first
 * requests an invite code, then passes a formatted challenge message to AppUtil.share.
 */
package com.oblaria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bean.ICallBack;
import com.bean.InviteCodeResBean;
import com.bean.RequestBeanUtils;
import com.oblaria.bean.AnswerMathResBean;
import com.oblaria.bean.UserAttentionInfoBean;
import com.j.horizon.R;
import com.selrelio.activity.BaseActivity;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.PreferenceUtils;

import org.belnevio.ordermeal.utils.AppUtil;
import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.utils.Utils;

public class InteractiveQuestionResultActivity extends BaseActivity {

	private AnswerMathResBean rspb;
	private TextView percent, content;


	private ImageView friend, my;

	
	private UserAttentionInfoBean friendBean;
	private String account;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inter_question_reslt);
		account = PreferenceUtils.getPrefString(InteractiveQuestionResultActivity.this, "account", "");
		// friendBean is dereferenced straight away, so an intent without this extra fails with a
		// NullPointerException.
		friendBean = (UserAttentionInfoBean) getIntent().getSerializableExtra("friendBean");
		my = (ImageView) findViewById(R.id.my);
		friend = (ImageView) findViewById(R.id.friend);
		ImageUtils.loadLogo(
				HttpConnManager.URL_BASE
						+ PreferenceUtils
								.getPrefString(InteractiveQuestionResultActivity.this, "portrait", ""),
				my);
		if (friendBean.getPath() != null) {
			ImageUtils.loadLogo(
					HttpConnManager.URL_BASE + friendBean.getPath(),
					friend);
		}
		
		
		percent = (TextView) findViewById(R.id.percent);
		content = (TextView) findViewById(R.id.content);
		String temp ;
		// A null stored percent counts as "0". The normalized string is parsed as an int for
		// getSimilarity, so a non-integer result throws NumberFormatException.
		if(friendBean.getAnswerPercent()==null){
			temp = "0";
		}
		else{
			temp = friendBean.getAnswerPercent();
		}
		percent.setText(Utils.getIntValueStr(temp));
		content.setText(RequestBeanUtils.getSimilarity(Integer.parseInt(Utils
				.getIntValueStr(temp))));
		// A fresh answer result overrides the stored percent in both the label and the phrase.
		// Without the bundle or the bean, the stored values stay and the share button gets no
		// listener here.
		Bundle b = getIntent().getBundleExtra("ans");
		if (b != null) {
			rspb = (AnswerMathResBean) b.getSerializable("maths");
			if(rspb!=null){
				percent.setText(Utils
						.getIntValueStr(rspb.getConformityIndex()));
				content.setText(RequestBeanUtils.getSimilarity(Integer.parseInt(Utils
						.getIntValueStr(rspb.getConformityIndex()))));
				findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						share(v);
					}
				});
			}
		}

	}

	@Override
	public void finish() {
		super.finish();
		// The fade animation is set right after super.finish so it applies to this activity's
		// exit.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	};

	public void share(View v) {
		RequestBeanUtils.requestShareInviteCode(this, InteractiveQuestionResultActivity.class,
				null, new ICallBack() {

					@Override
					public void updateUI(Object resbean) {
						// The callback receives the invite-code response as Object, and it must be
						// an InviteCodeResBean for this cast to succeed.
						InviteCodeResBean inviteResBean = (InviteCodeResBean) resbean;
						 String sharecode = inviteResBean.getSharecode(); 
						 String temp;
						 if(friendBean.getAnswerPercent()==null){
							 temp = "0";
						 }
						 else{
							 temp = friendBean.getAnswerPercent();
						 }
						 String percentString;
						 // Chooses the percent by the same rule as onCreate, so the shared text
						 // matches the screen. The conformity index is used when a result bean
						 // exists, otherwise the friend's stored percent, with null treated as
						 // "0".
						 if(null != rspb){
							 percentString = Utils.getIntValueStr(rspb.getConformityIndex());
						 }
						 else{
							 percentString = Utils.getIntValueStr(temp);
						 }
						 int percentValue = Integer.parseInt(percentString);
						// share_challenge receives four format arguments in this order: the
						// friend's real name, the percent, the similarity phrase and the share
						// code.
						AppUtil.share(InteractiveQuestionResultActivity.this, getString(R.string.share_challenge, 
								friendBean.getRealname(), percentString, RequestBeanUtils.getSimilarity(percentValue), sharecode), null);
					}
				});

	}
}
