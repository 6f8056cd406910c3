/*
 * Builds one page per ChallengeQuestionItemBean comparing the user's answer with a friend's, plus
 * a final summary page showing their matching degree and a share button. A question page shows a
 * picture grid when qtid is "3" and up to five buttons otherwise. When both answers are the same,
 * the chosen option gets one style; when they differ, the user's choice and the friend's choice
 * are styled apart. Every page is inflated in the constructor and cached, so getCount is the
 * question count plus one. Tapping share requests an invite code, and the callback builds the
 * share text from it.
 */
package org.belnevio.ordermeal.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bean.ICallBack;
import com.bean.InviteCodeResBean;
import com.bean.RequestBeanUtils;
import com.oblaria.bean.ChallengeQuestionItemBean;
import com.oblaria.bean.QuesCmquestionoptionBean;
import com.oblaria.bean.QuestionRecordBean;
import com.j.horizon.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.belnevio.ordermeal.utils.AppUtil;
import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.utils.Utils;

public class ChallengeResultPagerAdapter extends PagerAdapter {

	private List<ChallengeQuestionItemBean> challengedetail;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Supplies the matching degree, the friend's avatar path and the friend's name for the summary
	 * page and the share text.
	 */
	private QuestionRecordBean friendBean;

	/**
	 * Holds the question pages in list order, followed by the summary page as the last entry.
	 */
	private List<View> cachedView;

	public ChallengeResultPagerAdapter(Context context, List<ChallengeQuestionItemBean> challengedetail, QuestionRecordBean bean) {
		this.context = context;
		this.challengedetail = challengedetail;
		this.friendBean = bean;
		inflater = LayoutInflater.from(context);
		cachedView = new ArrayList<View>();

		fillUpViews();
	}

	private void fillUpViews() {
		for (int i = 0; i < challengedetail.size(); i++) {
			View v = inflater.inflate(R.layout.challenge_detail_pager_item, null);
			ViewGroup picSelection = (ViewGroup) v.findViewById(R.id.pic_selection);
			ViewGroup textSelection = (ViewGroup) v.findViewById(R.id.text_selection);

			ChallengeQuestionItemBean info = challengedetail.get(i);
			TextView question = (TextView) v.findViewById(R.id.question_question);
			question.setText(info.getContent());

			List<Button> btnList = new ArrayList<Button>();

			Button select1 = (Button) v.findViewById(R.id.question_Lselect1);
			Button select2 = (Button) v.findViewById(R.id.question_Lselect2);
			Button select3 = (Button) v.findViewById(R.id.question_Lselect3);
			Button select4 = (Button) v.findViewById(R.id.question_Lselect4);
			Button select5 = (Button) v.findViewById(R.id.question_Lselect5);
			
			btnList.add(select1);
			btnList.add(select2);
			btnList.add(select3);
			btnList.add(select4);
			btnList.add(select5);
			
			// The option count decides which picture slots or buttons stay visible.
			int answerSize = info.getOptionList().size();
			if(info.getQtid().equals("3")) {
				textSelection.setVisibility(View.GONE);
				picSelection.setVisibility(View.VISIBLE);

				ViewGroup[] children = new ViewGroup[] {
					(ViewGroup) picSelection.findViewById(R.id.wheel_pic1), 
					(ViewGroup) picSelection.findViewById(R.id.wheel_pic2), 
					(ViewGroup) picSelection.findViewById(R.id.wheel_pic3),
					(ViewGroup) picSelection.findViewById(R.id.wheel_pic4)
				};
				
				for(int j = 0;j < children.length;j++) {
					if(j < answerSize) {
						ImageView image = (ImageView) children[j].getChildAt(0);
						CircleImageView cimage = (CircleImageView) children[j].getChildAt(1);
						
						String url = HttpConnManager.URL_BASE + info.getOptionList().get(j).getAnswerpicpath();
						ImageLoader.getInstance().displayImage(url, image);
						
						// In picture mode the answers are compared with the 1-based slot index; in
						// text mode they are compared with each option's order field.
						if(info.getMyanswer().equals(info.getFriendanswer())) {
							if(info.getMyanswer().equals(String.valueOf(j + 1))) {
								cimage.setImageDrawable(new ColorDrawable(Color.parseColor("#e387f1")));
							}
						} else {
							if(info.getMyanswer().equals(String.valueOf(j + 1))) {
								cimage.setImageDrawable(new ColorDrawable(Color.parseColor("#03a9f4")));
							} 
							// Since the two answers differ here, at most one of these two checks
							// fills a given slot.
							if (info.getFriendanswer().equals(String.valueOf(j + 1))) {
								cimage.setImageDrawable(new ColorDrawable(Color.parseColor("#f26d6d")));
							}
						}
					} else {
						children[j].setVisibility(View.GONE);
					}
				}
			} else {
				textSelection.setVisibility(View.VISIBLE);
				picSelection.setVisibility(View.GONE);
				
				for (int j = 0; j < 5; j++) {
					if (j < answerSize) {
						final Button btn = btnList.get(j);
						// The tag holds the 0-based index as a string; nothing in this adapter
						// reads it.
						btn.setTag(j + "");
						btn.setText(info.getOptionList().get(j).getAnswer());
						
						if(info.getMyanswer().equals(info.getFriendanswer())) {
							if(info.getMyanswer().equals(info.getOptionList().get(j).getOrder())) {
								btn.setBackgroundResource(R.drawable.challenge_answer_item_pink);
								btn.setTextColor(Color.WHITE);
							}
						} else {
							if (info.getMyanswer().equals(info.getOptionList().get(j).getOrder())) {
								btn.setBackgroundResource(R.drawable.challenge_answer_item_blue);
								btn.setTextColor(Color.WHITE);
								// 18dp converted to pixels, shifting the user's choice left and
								// the friend's right; at density 2 that is 36 px.
								btn.setTranslationX(-18 * btn.getResources().getDisplayMetrics().density);
							}
							if (info.getFriendanswer().equals(info.getOptionList().get(j).getOrder())) {
								btn.setBackgroundResource(R.drawable.challenge_answer_item_red);
								btn.setTextColor(Color.WHITE);
								btn.setTranslationX(18 * btn.getResources().getDisplayMetrics().density);
							}
						}
					

					} else {
						btnList.get(j).setVisibility(View.GONE);
					}

				}
			}
			
			cachedView.add(v);
		}

		
		// Added after the loop, so the summary page is always the last page.
		View shareView = inflater.inflate(R.layout.activity_inter_question_reslt, null);
		
		TextView percent = (TextView) shareView.findViewById(R.id.percent);
		// The text comes from Utils.getIntValueStr; the code below and share() parse the same
		// string as an int, so it has to hold a whole number.
		percent.setText(Utils.getIntValueStr(friendBean.getMatchingdegree()));
		
		ImageView my = (ImageView) shareView.findViewById(R.id.my);
		ImageView friend = (ImageView) shareView.findViewById(R.id.friend);
		// The user's avatar path is read from the "portrait" preference, with an empty default,
		// and appended to URL_BASE.
		ImageUtils.loadLogo(HttpConnManager.URL_BASE + PreferenceUtils.getPrefString(context, "portrait", ""), my);
		ImageUtils.loadLogo(HttpConnManager.URL_BASE + friendBean.getPath(), friend);
		
		TextView content = (TextView) shareView.findViewById(R.id.content);
		content.setText(RequestBeanUtils.getSimilarity(Integer.parseInt(Utils.getIntValueStr(friendBean.getMatchingdegree()))));

		View botView = shareView.findViewById(R.id.share);
		botView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				share(v);
			}
		});
		
		cachedView.add(shareView);
	}



	@Override
	public int getCount() {
		// Counts cached views, which include the summary page, unlike AnswerResultPagerAdapter,
		// which counts its beans.
		return cachedView == null ? 0 : cachedView.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the cached instance at this position, which is the same object instantiateItem
		// added.
		container.removeView(cachedView.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = cachedView.get(position);
		container.addView(v);
		return v;
	}

	public void share(View v) {
		// The callback casts its result to InviteCodeResBean, so the request must deliver that
		// type.
		RequestBeanUtils.requestShareInviteCode(context, null, null, new ICallBack() {

			@Override
			public void updateUI(Object resbean) {
				InviteCodeResBean inviteBean = (InviteCodeResBean) resbean;
				String shareCode = inviteBean.getSharecode();
				
				String percentage = Utils.getIntValueStr(friendBean.getMatchingdegree());
				// The percentage is derived again on each tap and must parse as an int for
				// getSimilarity.
				int percent = Integer.parseInt(percentage);
				
				// share_challenge is filled with four arguments in this order: the friend's name,
				// the percentage, the similarity text and the share code.
				AppUtil.share(context, context.getString(R.string.share_challenge, friendBean.getRealname(), percentage, RequestBeanUtils.getSimilarity(percent), shareCode), null);
			}

		});
	}
}
