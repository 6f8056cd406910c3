/*
 * Builds one result page per AnswerResultWheelInfoBean in the constructor and gives these prebuilt
 * views to a ViewPager. For each bean, dispatchColors first writes color ids into the answers.
 * initAnswers then fills a DrawView with the correct answer's slice first, followed by the other
 * nonzero slices. Last, one of three answer containers is shown: a picture grid when qtid is "3",
 * a five-row list when there are exactly five answers, and a general list otherwise.
 * instantiateItem and destroyItem only attach and detach cached views. getCount reads the live
 * list, so its size must stay as it was at construction.
 */
package org.belnevio.ordermeal.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblaria.bean.AnswerResultWheelInfoBean;
import com.oblaria.bean.AnswerWheelPercentInfoBean;
import com.oblaria.bean.WheelPaintInfoBean;
import com.oblaria.util.DrawView;
import com.j.horizon.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.utils.Utils;

public class AnswerResultPagerAdapter extends PagerAdapter {
	/**
	 * The beans are changed in place: dispatchColors stores a color resource id on each answer.
	 */
	private List<AnswerResultWheelInfoBean> wheelInfoList;
	private LayoutInflater inflater;
	/**
	 * Holds one page per wheelInfoList entry, at the same index, and is filled once by
	 * fillUpViews.
	 */
	private List<View> cachedView;

	/**
	 * Row labels used by setNormalViews, indexed by row position, so only five rows can get a
	 * label.
	 */
	private static String[] letters = { "A:", "B:", "C:", "D:", "E:" };
	/**
	 * Color ids handed out by answer position to every answer except the right one.
	 */
	private static int[] colors = { R.color.wheel_1, R.color.wheel_2, R.color.wheel_3, R.color.wheel_4, R.color.wheel_5 };

	public AnswerResultPagerAdapter(Context context, List<AnswerResultWheelInfoBean> wheelInfoList) {
		this.wheelInfoList = wheelInfoList;
		inflater = LayoutInflater.from(context);
		cachedView = new ArrayList<View>();
		fillUpViews();
	}

	private void fillUpViews() {
		for (int i = 0; i < wheelInfoList.size(); i++) {
			// With a null parent the page is returned unattached; instantiateItem adds it to the
			// pager later.
			View v = inflater.inflate(R.layout.answer_wheel_page_item, null);
			RelativeLayout answerLayout = (RelativeLayout) v.findViewById(R.id.answer_pop_answer);
			
			// With a non-null root, inflate attaches the layout and returns answerLayout itself,
			// so the three containers are looked up inside it.
			View answerView = inflater.inflate(R.layout.answer_wheel_text, answerLayout);
			ViewGroup fiveContainer = (ViewGroup) answerView.findViewById(R.id.wheel_five_container);
			ViewGroup normlContainer = (ViewGroup) answerView.findViewById(R.id.wheel_norml_container);
			ViewGroup picContainer = (ViewGroup) answerView.findViewById(R.id.wheel_pic_container);
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			// The DrawView fills answer_circle; what it paints comes from the list that
			// initAnswers sets.
			DrawView dv = new DrawView(v.getContext());
			dv.setLayoutParams(params);
			LinearLayout answerCircle = (LinearLayout) v.findViewById(R.id.answer_circle);
			answerCircle.addView(dv);

			AnswerResultWheelInfoBean info = wheelInfoList.get(i);
			// Must run before initAnswers and the view setters, because they read each answer's
			// color.
			dispatchColors(info);
			TextView txtNo = (TextView) v.findViewById(R.id.answer_pop_title);
			
			// The typeface is loaded from assets again for every page.
			Typeface typeface = Typeface.createFromAsset(v.getContext().getAssets(), "fonts/Roboto-Regular.ttf");
			txtNo.setTypeface(typeface);
			
			initAnswers(txtNo, dv, info);

			TextView question = (TextView) v.findViewById(R.id.answer_pop_question);
			question.setText(info.getQuestion());
			
			if(info.getQtid().equals("3")) {
				picContainer.setVisibility(View.VISIBLE);
				fiveContainer.setVisibility(View.GONE);
				normlContainer.setVisibility(View.GONE);
				
				setPicViews(picContainer, dv, info);
			} else {
				picContainer.setVisibility(View.GONE);
				
				// Exactly five answers use the dedicated five-row container. Any other count uses
				// the general one, where setNormalViews hides the unused rows.
				if(info.getAnswers().size() == 5) {
					fiveContainer.setVisibility(View.VISIBLE);
					normlContainer.setVisibility(View.GONE);
					
					setNormalViews(fiveContainer, dv, info);
				} else {
					fiveContainer.setVisibility(View.GONE);
					normlContainer.setVisibility(View.VISIBLE);
					
					setNormalViews(normlContainer, dv, info);
				}
			}
			cachedView.add(v);
		}
	}

	@Override
	public int getCount() {
		// Counts the beans; this matches cachedView only while the list keeps its construction
		// size.
		return wheelInfoList == null ? 0 : wheelInfoList.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the cached view at this position, which is the same instance that
		// instantiateItem returned for it.
		container.removeView(cachedView.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Nothing is inflated here. The same View is re-added each time its page comes into range,
		// so destroyItem must have detached it first.
		View v = cachedView.get(position);
		container.addView(v);
		return v;
	}

	public void initAnswers(TextView txtNo, DrawView dv, AnswerResultWheelInfoBean wheelInfo) {
		txtNo.setText("NO." + Utils.getZeroPrefixNumber(wheelInfo.getNumber(), 5));

		List<WheelPaintInfoBean> infoList = new ArrayList<WheelPaintInfoBean>();
		WheelPaintInfoBean info = new WheelPaintInfoBean();
		// The right answer is found by comparing each answer's order string with rightOrder, not
		// by position.
		int rightIndex = 0;
		// Finds the index whose order equals rightOrder; if none matches, rightIndex ends at the
		// list size and the get below throws.
		for (AnswerWheelPercentInfoBean infoBean : wheelInfo.getAnswers()) {
			if (infoBean.getOrder().equals(wheelInfo.getRightOrder())) {
				break;
			}
			rightIndex++;
		}
  
		// The right answer's slice is added first, so DrawView receives it ahead of all the
		// others.
		info.setColors(wheelInfo.getAnswers().get(rightIndex).getColor());
		info.setPercents(Integer.parseInt(wheelInfo.getAnswers().get(rightIndex).getAnswerPercent()));

		infoList.add(info);

		for (int i = 0; i < wheelInfo.getAnswers().size(); i++) {
			// Answers whose percent is exactly "0" get no slice, and the right one is not added
			// twice. Example: percents 50, 0, 30, 20 with the right answer at index 2 give slices
			// in the order 30, 50, 20.
			if (!"0".equals(wheelInfo.getAnswers().get(i).getAnswerPercent()) && i != rightIndex) {
				WheelPaintInfoBean info1 = new WheelPaintInfoBean();
				info1.setColors(wheelInfo.getAnswers().get(i).getColor());
				info1.setPercents(Integer.parseInt(wheelInfo.getAnswers().get(i).getAnswerPercent()));
				infoList.add(info1);
			}
		}

		dv.setInfoList(infoList);
		dv.invalidate();
	}

	
	public void setPicViews(ViewGroup picContainer, DrawView dv, AnswerResultWheelInfoBean wheelInfo) {
		ViewGroup[] children = new ViewGroup[] {
			(ViewGroup) picContainer.findViewById(R.id.wheel_pic1), 
			(ViewGroup) picContainer.findViewById(R.id.wheel_pic2), 
			(ViewGroup) picContainer.findViewById(R.id.wheel_pic3),
			(ViewGroup) picContainer.findViewById(R.id.wheel_pic4)
		};
		
		// There are four fixed slots. Slots past the answer count are made INVISIBLE rather than
		// GONE, so the grid keeps its spacing; answers past the fourth are not shown.
		for(int i = 0;i<4;i++) {
			if(i < wheelInfo.getAnswers().size()) {
				children[i].setVisibility(View.VISIBLE);
				ImageView image = (ImageView) children[i].getChildAt(0);
				// The answer field holds an image path that is appended to URL_BASE.
				String url = HttpConnManager.URL_BASE + wheelInfo.getAnswers().get(i).getAnswer();
				ImageLoader.getInstance().displayImage(url, image);
				
				TextView tv1 = (TextView) children[i].getChildAt(2);
				float density = picContainer.getResources().getDisplayMetrics().density;
				
				SpannableString str = new SpannableString(wheelInfo.getAnswers().get(i).getAnswerPercent() + "%");
				// The span covers only the final "%", drawing it at half size; for "45%" the 45
				// stays full size.
				str.setSpan(new RelativeSizeSpan(0.5f), str.length()-1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv1.setText(str);
				
				CircleImageView cimage = (CircleImageView) children[i].getChildAt(1);
				
				// A 2dp border converted to pixels; at density 3 it is 6 px.
				cimage.setBorderWidth((int)(density * 2));
				// Here the 1-based slot index is compared with rightOrder, whereas setNormalViews
				// compares each answer's order field.
				String position = (i+1) + "";
				if(position.equals(wheelInfo.getRightOrder())) {
					// The right answer gets a white border with the circle filled in its color;
					// other answers only get a border in their color.
					cimage.setBorderColor(Color.WHITE);
					cimage.setImageDrawable(new ColorDrawable(picContainer.getContext().getResources().getColor(wheelInfo.getAnswers().get(i).getColor())));
				} else {
					cimage.setBorderColor(picContainer.getContext().getResources().getColor(wheelInfo.getAnswers().get(i).getColor()));
				}
			} else {
				children[i].setVisibility(View.INVISIBLE);
			}
		}
		
	}
	
	public void setNormalViews(ViewGroup container, DrawView dv, AnswerResultWheelInfoBean wheelInfo) {
		// The row count comes from the container's layout children; rows past the answer count are
		// hidden.
		for (int i = 0; i < container.getChildCount(); i++) {
			ViewGroup childGroup = (ViewGroup) container.getChildAt(i);
			if (i < wheelInfo.getAnswers().size()) {
				childGroup.setVisibility(View.VISIBLE);
				// The row's children are, in order: a color swatch, the letter, the answer text
				// and the percent.
				View tv0 = childGroup.getChildAt(0);
				TextView tv1 = (TextView) childGroup.getChildAt(1);
				TextView tv2 = (TextView) childGroup.getChildAt(2);
				TextView tv3 = (TextView) childGroup.getChildAt(3);
				tv0.setBackgroundColor(container.getContext().getResources().getColor(wheelInfo.getAnswers().get(i).getColor()));
				tv1.setText(letters[i]);
				tv2.setText(wheelInfo.getAnswers().get(i).getAnswer());
				tv3.setText(wheelInfo.getAnswers().get(i).getAnswerPercent() + "%");
				
				
				// The right answer's row gets the dd_blue background and white text; the other
				// rows get a white background.
				if(wheelInfo.getAnswers().get(i).getOrder().equals(wheelInfo.getRightOrder())) {
					childGroup.setBackgroundColor(container.getContext().getResources().getColor(R.color.dd_blue));
					tv1.setTextColor(Color.WHITE);
					tv2.setTextColor(Color.WHITE);
					tv3.setTextColor(Color.WHITE);
				} else {
					childGroup.setBackgroundColor(container.getContext().getResources().getColor(R.color.white));
				}
				
			} else {
				childGroup.setVisibility(View.GONE);
			}
		}
	}

	public void dispatchColors(AnswerResultWheelInfoBean wheelInfo) {
		// The right answer gets wheel_main, and every other answer gets colors[i] by position.
		// Example: with rightOrder "2", answers 0, 1 and 2 get wheel_1, wheel_main and wheel_3.
		int mainColor = R.color.wheel_main;
		for (int i = 0; i < wheelInfo.getAnswers().size(); i++) {
			
			if (wheelInfo.getRightOrder().equals(i + 1 + "")) {
				wheelInfo.getAnswers().get(i).setColor(mainColor);
			} else {
				wheelInfo.getAnswers().get(i).setColor(colors[i]);
			}
		}
	}
}
