/*
 * Shows the result of one answered question round and the user's overall answer progress. initData
 * reads the match result, the chosen answers and the question list as JSON from the intent's "ans"
 * bundle. tidyData turns each question into a wheel record of per-option percentages and appends
 * the round to a list kept on the application object. initViews then builds two pager pages. The
 * first page shows the conformity index, checkable tags and one flipper group of wheels per stored
 * round; the second shows progress fetched from "/question/answerProgress". Stored rounds pile up
 * while the user continues and are cleared in finish().
 */
package com.oblaria.activity;

import android.animation.LayoutTransition;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.ordermeal.bean.utils.JsonUtils;
import com.bean.AnswerProgressBean;
import com.bean.AnswerProgressResBean;
import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.InviteCodeResBean;
import com.bean.RequestBean;
import com.bean.RequestBeanUtils;
import com.oblaria.bean.AnswerMathResBean;
import com.oblaria.bean.AnswerPercentInfoBean;
import com.oblaria.bean.AnswerPercentListInfoBean;
import com.oblaria.bean.AnswerResultWheelInfoBean;
import com.oblaria.bean.AnswerWheelPercentInfoBean;
import com.oblaria.bean.GlabelInfoBean;
import com.oblaria.bean.QuesAnswerResBean;
import com.oblaria.bean.QuesCmquestionBean;
import com.oblaria.bean.QuesCmquestionoptionBean;
import com.oblaria.bean.QuestionResBean;
import com.oblaria.bean.ResultTagsButtonBran;
import com.oblaria.bean.UserReqBean;
import com.oblaria.service.TagService;
import com.oblaria.util.ProgressWheel;
import com.oblaria.view.AnswerPopupWindow;
import com.oblaria.view.FlowLayout;
import com.j.horizon.R;
import com.selrelio.app.XXApp;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.PreferenceUtils;
import com.selrelio.util.T;

import java.util.ArrayList;
import java.util.List;

import org.belnevio.ordermeal.activity.BaseActivity;
import org.belnevio.ordermeal.utils.AppUtil;
import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.utils.MyLog;
import org.belnevio.ordermeal.utils.Utils;
import org.belnevio.ordermeal.view.ProgressView;

public class AnswerResultActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Pages are prebuilt views, so instantiateItem attaches the stored view instead of inflating
     * one and returns that same view; this is what lets the identity check in isViewFromObject
     * match a page to its view.
     */
    public class AnswerPagerAdapter extends PagerAdapter {

        private List<View> mListView;

        public AnswerPagerAdapter(List<View> list) {
            mListView = list;
        }

        @Override
        public int getCount() {
            return mListView.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mListView.get(position));
            return mListView.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mListView.get(position));
            super.destroyItem(container, position, object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // The base implementation returns POSITION_UNCHANGED, so notifyDataSetChanged never
            // rebuilds the existing pages.
            return super.getItemPosition(object);
        }
    }

    /**
     * One instance is created per button, for continue, share and the two flipper arrows; wheel
     * clicks go to the activity's own onClick instead.
     */
    public class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.answer_result_continue:
                    XXApp app = (XXApp) getApplication();
                    List<List<AnswerResultWheelInfoBean>> answerResultData = app.getAnswerResultData();
                    // tidyData has already appended this screen's round, so the size counts it.
                    // With one to four stored rounds another round may start; at five the toast
                    // blocks it.
                    if (answerResultData.size() < 5) {
                        startActivity(new Intent(AnswerResultActivity.this, QuestionActivity.class));
                        // the run goes on, so the stored rounds stay
                        AnswerResultActivity.super.finish();
                    }
                    else {
                        T.showLong(AnswerResultActivity.this, "您连续答题已超过5次，不能再连续答题了。");
                    }
                    break;
                case R.id.answer_result_share:
                    startActivity(new Intent(AnswerResultActivity.this, RecommendFriendActivity.class));
                    break;
                case R.id.answer_result_left:
                    // The arrows stop at the first and last group, because ViewFlipper's
                    // showPrevious and showNext would otherwise wrap around.
                    int whichChild = answerGrid.getDisplayedChild();
                    if (whichChild > 0) {
                        answerGrid.showPrevious();
                    }
                    break;
                case R.id.answer_result_right:
                    whichChild = answerGrid.getDisplayedChild();
                    if (whichChild < answerGrid.getChildCount() - 1) {
                        answerGrid.showNext();
                    }
                    break;
            }
        }

    }

    private TagService mTagService;
    private RadioGroup tab;
    private TextView bTabImg;
    private ViewPager viewPager;
    private PagerAdapter mpageAdapter;
    private List<View> viewList;
    private View view1;
    private View view2;
    private ViewFlipper answerGrid;
    /**
     * False until the first wheel click, which only reveals the hidden wheel rows; after that,
     * wheel clicks open the detail popup.
     */
    private boolean isWheelOpened = false;

    /**
     * This round's wheel records; the same list object is also appended to the application's round
     * list.
     */
    private List<AnswerResultWheelInfoBean> wheelInfoList = new ArrayList<AnswerResultWheelInfoBean>();
    private List<QuesCmquestionBean> quesList;
    private QuesAnswerResBean selectAns;
    private FlowLayout answer_tags;
    private List<ResultTagsButtonBran> tagsBut;
    private FlowLayout.LayoutParams lmbtn;
    private List<AnswerPercentListInfoBean> answerPercentList;
    private List<GlabelInfoBean> tags;
    private AnswerMathResBean rspb;
    private static final int MAX_CHECKABLE = 10;
    /**
     * Number of tags checked now; onCheckedChanged raises and lowers it and keeps it at or below
     * MAX_CHECKABLE.
     */
    private int checkedCount = 0;
    private String conformity;
    /**
     * Stays null until the progress request returns; selecting the second page fetches again only
     * while it is still null.
     */
    private AnswerProgressResBean answerProgressResBean;

    /**
     * Binding starts in onResume and ends in onPause; mTagService is null until the first
     * connection, and tag changes are not sent while it is null.
     */
    private ServiceConnection serviceCon = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mTagService = ((TagService.TagBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mTagService = null;
        }
    };
    /**
     * Fills both pages from the progress response. It reads view1 and view2, so it depends on
     * initViews having run; initData calls fetchData only after initViews.
     */
    private ICallBack callback = new ICallBack() {

        @Override
        public void updateUI(Object resbean) {
            answerProgressResBean = (AnswerProgressResBean) resbean;
            TextView textView = (TextView) view1.findViewById(R.id.progress);
            // Progress is expected as "current/total". For example "12/40" shows that text and
            // sets the bar to 12*100/40 = 30. Any other shape leaves text and bar untouched, and a
            // total of zero skips the division.
            String[] temp = answerProgressResBean.getAnswerProgress().split("/");
            if (temp.length == 2) {
                textView.setText(answerProgressResBean.getAnswerProgress());
                int curt = Integer.parseInt(temp[0]);
                int total = Integer.parseInt(temp[1]);
                if (total > 0) {
                    int percent = (curt * 100) / total;
                    ProgressBar proBar = (ProgressBar) view1.findViewById(R.id.progressbar);
                    proBar.setProgress(percent);
                }
            }

            ViewGroup progressViewGroup = (ViewGroup) view2.findViewById(R.id.progressViewGroup);
            List<AnswerProgressBean> scatter = answerProgressResBean.getListQusScatter();
            // Old rings are removed first, so a repeated fetch replaces the rings instead of
            // adding a second set.
            progressViewGroup.removeAllViews();
            for (AnswerProgressBean answerProgressBean : scatter) {
                ProgressView pv = (ProgressView) getLayoutInflater().inflate(R.layout.layout_progressview,
                        progressViewGroup,false);
                pv.setText(answerProgressBean.getPqtidname());
                // Ring count is the ceiling of the value modulo 10. For example "0.35" gives 1
                // ring and "12.5" gives ceil(2.5) = 3.
                int ringNum = (int) Math.ceil(Float.valueOf(answerProgressBean.getPqtidAnswerProgress()) % 10);
                pv.setRingNum(ringNum);
                // The same value scaled by 100 is the ring progress, so "0.35" becomes 35.
                pv.setProgress((int) (Double.parseDouble(answerProgressBean.getPqtidAnswerProgress()) * 100));
                // random start angle for each ring
                int[] angles = new int[ringNum];
                for (int i = 0; i < ringNum; i++) {
                    angles[i] = (int) (Math.random() * 360);
                }
                pv.setBotAngle(angles);
                progressViewGroup.addView(pv);
            }
        }

    };
    /**
     * A new popup is created on each wheel click.
     */
    private AnswerPopupWindow circlePop = null;

    /**
     * The order matters: the content view must exist before the guide overlay, the header lookups
     * and initData's view setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.answer_result);
        // The guide overlay appears until the user taps it once; the tap stores the flag so later
        // visits skip it.
        if (!PreferenceUtils.getPrefBoolean(this, "hasShowCourseForAnswerResult", false)) {
            showCourse();
        }
        initHeader();
        initData();
    }

    /**
     * Lays a full-screen guide image over the content root. Tapping it removes the image and
     * records that it was shown.
     */
    private void showCourse() {
        ViewGroup viewGroup = (ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content);
        final ImageView course = new ImageView(this);
        course.setImageResource(R.drawable.course);
        course.setScaleType(ImageView.ScaleType.FIT_XY);
        course.setBackgroundColor(Color.parseColor("#66111111"));
        viewGroup.addView(course, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        course.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ViewGroup viewGroup = (ViewGroup) AnswerResultActivity.this.getWindow().getDecorView()
                        .findViewById(android.R.id.content);
                viewGroup.removeView(course);
                PreferenceUtils.setPrefBoolean(AnswerResultActivity.this, "hasShowCourseForAnswerResult", true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unbind in onPause, so each resume creates exactly one binding.
        bindService(new Intent(AnswerResultActivity.this, TagService.class), serviceCon, BIND_AUTO_CREATE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unbindService(serviceCon);
    }

    /**
     * Expects the "ans" bundle to carry "maths", "selectAns" and "queslist". tidyData must come
     * before initViews because initWheels reads the round list that tidyData appends to. fetchData
     * comes last because its callback writes into the pages.
     */
    public void initData() {
        Bundle bl = getIntent().getBundleExtra("ans");
        AnswerMathResBean ambean = (AnswerMathResBean) bl.getSerializable("maths");
        this.rspb = ambean;
        this.tags = ambean.getGlabelList();
        this.answerPercentList = ambean.getApList();

        selectAns = (QuesAnswerResBean) bl.getSerializable("selectAns");
        String output = bl.getString("queslist");

        // The conformity index is turned into a signed whole number: null or unparsable becomes
        // "0". "37.8" becomes "+37", and "-12.4" truncates toward zero to "-12".
        conformity = ambean.getConformityIndex() == null ? "0" : ambean.getConformityIndex();
        Double d = 0d;
        try {
            d = Double.parseDouble(conformity);
        } catch (NumberFormatException e) {
            d = 0d;
            e.printStackTrace();
        }
        if (d.intValue() > 0) {
			conformity = "+" + d.intValue();
		}else{
            conformity = String.valueOf(d.intValue());
        }

        QuestionResBean quesLists = JsonUtils.fromJson(output, QuestionResBean.class);
        quesList = quesLists.getQuesList();

        tidyData();

        initViews();
        fetchData();
    }

    /**
     * Asks the server for answer progress for the stored account name; the result arrives in
     * callback.updateUI.
     */
    private void fetchData() {
        UserReqBean user = new UserReqBean();
        user.setUsername(PreferenceUtils.getPrefString(this, "account", ""));
        RequestBean rq = new RequestBean();
		rq.setMethodname("/question/answerProgress");
        rq.setBsrqBean(user);
        AsyncTaskUtil.getInstance().executeInterface(AnswerResultActivity.this, AnswerResultActivity.class, rq, null,
                callback, true, AnswerProgressResBean.class);
    }

    /**
     * Pairs question i with the i-th entry of the selected answers and of the percent list, so all
     * three lists must share one order and be at least as long as quesList. Each wheel record
     * lists its options with whole-number percentages.
     */
    public void tidyData() {

        for (int i = 0; i < quesList.size(); i++) {
            AnswerResultWheelInfoBean tmp_wheelInfo = new AnswerResultWheelInfoBean();
            tmp_wheelInfo.setNumber(quesList.get(i).getCmquestion().getNumber());
            tmp_wheelInfo.setQuestion(quesList.get(i).getCmquestion().getContent());
            tmp_wheelInfo.setRightOrder(selectAns.getQb().get(i).getAnswer());
            tmp_wheelInfo.setQtid(quesList.get(i).getCmquestion().getQtid());
            List<AnswerWheelPercentInfoBean> tmp_percentList = new ArrayList<AnswerWheelPercentInfoBean>();
            List<QuesCmquestionoptionBean> options = quesList.get(i).getQuestionoptionList();
            int optionSize = options.size();
            for (int j = 0; j < optionSize; j++) {
                AnswerWheelPercentInfoBean tmp_percent = new AnswerWheelPercentInfoBean();
                // Options of questions with qtid "3" are shown by their picture path instead of
                // their answer text.
                if (tmp_wheelInfo.getQtid().equals("3")) {
                    tmp_percent.setAnswer(options.get(j).getAnswerpicpath());
                }
                else {
                    tmp_percent.setAnswer(options.get(j).getAnswer());
                }
                tmp_percent.setOrder(quesList.get(i).getQuestionoptionList().get(j).getOrder());
                if (optionSize - 1 == j) {
                    // the last option takes the remainder so the percentages add up to 100
                    int sum = 0;
                    for (AnswerWheelPercentInfoBean percentInfoBean : tmp_percentList) {
                        sum += Integer.parseInt(percentInfoBean.getAnswerPercent());
                    }
                    tmp_percent.setAnswerPercent(String.valueOf(100 - sum));
                }
                else {
                    tmp_percent.setAnswerPercent("0");
                    // A server entry belongs to option j when its answer equals the 1-based
                    // position j+1. An option with no matching entry keeps "0". The (int) cast
                    // truncates, so 0.333 becomes 33.
                    for (AnswerPercentInfoBean asb : answerPercentList.get(i).getAnswerPercentList()) {
                        String answer = asb.getAnswer();
                        String position = "" + (j + 1);
                        if (answer != null && answer.equals(position)) {
                            double pro = Double.parseDouble(asb.getAnswerPercent()) * 100;
                            tmp_percent.setAnswerPercent("" + (int) pro);
                            break;
                        }
                        else {
                            tmp_percent.setAnswerPercent("0");
                        }
                    }
                }
                tmp_percentList.add(tmp_percent);
            }
            tmp_wheelInfo.setAnswers(tmp_percentList);
            tmp_wheelInfo.setIndex(i + 1);
            tmp_wheelInfo.setAllNumber(quesList.size());
            wheelInfoList.add(tmp_wheelInfo);
        }
        // This round's position in the application list is the index of its flipper page in
        // initWheels and showCirclePopWindow.
        XXApp app = (XXApp) getApplication();
        List<List<AnswerResultWheelInfoBean>> list = app.getAnswerResultData();
        list.add(wheelInfoList);
    }

    public void initHeader() {
        ((TextView) findViewById(R.id.title_name)).setText("答题结果");
        findViewById(R.id.title_name_en).setVisibility(View.INVISIBLE);
    }

    /**
     * Builds both pages. The first page is fully wired, including tags and wheels, before both
     * pages go to the adapter.
     */
    public void initViews() {
        Button answerResultContinue = (Button) findViewById(R.id.answer_result_continue);
        Button answerResultShare = (Button) findViewById(R.id.answer_result_share);
        answerResultContinue.setOnClickListener(new ClickListener());
        answerResultShare.setOnClickListener(new ClickListener());
        viewPager = (ViewPager) findViewById(R.id.answer_result_viewPager);
        viewList = new ArrayList<View>();
        LayoutInflater inflater = getLayoutInflater();
        view1 = inflater.inflate(R.layout.answer_result_result, null);
        ImageView ib = (ImageView) view1.findViewById(R.id.answer_result_share);
        ib.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Fetches an invite code first. It then shares the integer conformity, its label
                // from getBige and the code, and writes any returned score into answerScore.
                RequestBeanUtils.requestShareInviteCode(AnswerResultActivity.this, AnswerResultActivity.class, null,
                        new ICallBack() {
                            @Override
                            public void updateUI(Object resbean) {
                                InviteCodeResBean inviteBean = (InviteCodeResBean) resbean;
                                String shareCode = inviteBean.getSharecode();
                                AppUtil.share(AnswerResultActivity.this, getString(R.string.share_text, String
                                        .valueOf((int) Double.parseDouble(conformity)),RequestBeanUtils.getBige((int) Double.parseDouble(conformity)), shareCode),
                                        new RequestBeanUtils.Callback() {
                                            @Override
                                            public void newScore(String score) {
                                                TextView answerScore = (TextView) findViewById(R.id.answerScore);
                                                answerScore.setText(score);
                                            }
                                        });
                            }
                        });
            }
        });

        // map the conformity index from -100..100 onto 0..100
        int progress = (int) Double.parseDouble(conformity);
        // For example, "+37" parses to 37 and gives 100*137/200 = 68 with integer division; -100
        // maps to 0 and 100 to 100.
        progress = 100 * (progress + 100) / 200;
        SeekBar seekbar = (SeekBar) view1.findViewById(R.id.seekBar);
        // The seek bar is display only.
        seekbar.setEnabled(false);
        seekbar.setProgress(progress);
        ImageView portrait = (ImageView) view1.findViewById(R.id.answer_result_portrait);
        // The stored portrait value is appended to the server base URL.
        String path = HttpConnManager.URL_BASE + PreferenceUtils.getPrefString(this, "portrait", "");
        ImageUtils.loadLogo(path , portrait);
        TextView answer_result_msg = (TextView) view1.findViewById(R.id.answer_result_msg);
        answer_result_msg.setText(RequestBeanUtils.getBige((int) Double.parseDouble(conformity)));
        TextView tvty = (TextView) view1.findViewById(R.id.answer_result_num);
        tvty.setText(conformity);
        initButtons();
        initWheels();
        view2 = inflater.inflate(R.layout.answer_progress, null);
        viewList.add(view1);
        viewList.add(view2);
        // The tab RadioGroup is found as the parent of the result tab's button.
        tab = (RadioGroup) findViewById(R.id.header_answer_result).getParent();
        tab.setOnCheckedChangeListener(this);
        mpageAdapter = new AnswerPagerAdapter(viewList);
        viewPager.setAdapter(mpageAdapter);
        // Keeps the tab buttons in step with swipes. Reaching the second page also triggers the
        // progress request if no response has arrived yet.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    RadioButton rb = (RadioButton) tab.findViewById(R.id.header_answer_result);
                    rb.setChecked(true);
                }
                if (position == 1) {
                    MyLog.log("log", "fetchData");
                    if (answerProgressResBean == null) {
                        fetchData();
                    }
                    RadioButton rb = (RadioButton) tab.findViewById(R.id.header_answer_schedule);
                    rb.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });
        // Runs after the first layout pass. It scrolls the first page to its top and checks the
        // result tab, which through onCheckedChanged selects page 0.
        viewPager.post(new Runnable() {

            @Override
            public void run() {
                view1.scrollTo(0, 0);
                RadioButton bt = (RadioButton) findViewById(R.id.header_answer_result);
                bt.setChecked(true);
            }
        });
    }

    public void initButtons() {
        view1.findViewById(R.id.answer_result_left).setOnClickListener(new ClickListener());
        view1.findViewById(R.id.answer_result_right).setOnClickListener(new ClickListener());

        answer_tags = (FlowLayout) view1.findViewById(R.id.answer_result_tags);
        initTagViews(tags);
    }

    /**
     * Adds one checkbox per tag, in list order, so a checkbox's child index equals its tag's index
     * in tags.
     */
    public void initTagViews(List<GlabelInfoBean> lists) {
        if (lists == null || lists.size() == 0) {
            return;
        }
        lmbtn = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lmbtn.setMargins(10, 10, 0, 0);
        CheckBox bts;
        if (lists != null && lists.size() != 0) {
            int left = getResources().getDimensionPixelSize(R.dimen.tag_padding_left);
            int top = getResources().getDimensionPixelSize(R.dimen.tag_padding_top);
            for (GlabelInfoBean list : lists) {
                bts = new CheckBox(this);
                answer_tags.addView(bts);
                bts.setText(list.getLabel());
                bts.setLayoutParams(lmbtn);
                bts.setBackgroundResource(R.drawable.tag_background);
                bts.setButtonDrawable(R.drawable.transparent);
                bts.setPadding(left, top, left, top);
                bts.setSingleLine(true);
                // The listener is set before the initial setChecked, so tags whose optlid is above
                // 0 pass through onCheckedChanged. That sets optlid to "1" and counts them. During
                // onCreate mTagService is still null, so nothing is submitted then.
                bts.setOnCheckedChangeListener(this);
                bts.setTextColor(Color.WHITE);
                bts.setTextSize(12);
                bts.setChecked(Integer.parseInt(list.getOptlid()) > 0 ? true : false);
            }
        }
    }

    /**
     * Adds one vertical group to the flipper for each stored round. Each group holds rows of five
     * wheels, and each wheel shows the percentage that picked the right option.
     */
    public void initWheels() {
        answerGrid = (ViewFlipper) view1.findViewById(R.id.result_grid);
        LinearLayout viewGroup = null;
        XXApp app = (XXApp) getApplication();
        List<List<AnswerResultWheelInfoBean>> list = app.getAnswerResultData();
        int groupIndex = 0;

        for (List<AnswerResultWheelInfoBean> listItem : list) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            LayoutTransition layoutTransition = new LayoutTransition();

            layout.setLayoutTransition(layoutTransition);
            answerGrid.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < listItem.size(); i++) {
                // five wheels per row; only the first row is shown until a wheel is clicked
                if (i % 5 == 0) {
                    viewGroup = (LinearLayout) getLayoutInflater()
                            .inflate(R.layout.group_progresswhelel, layout, false);
                    layout.addView(viewGroup);
                    if (i != 0) {
                        viewGroup.setVisibility(View.GONE);
                    }
                }
                ProgressWheel progressWheel = (ProgressWheel) viewGroup.getChildAt(i % 5);
                progressWheel.setVisibility(View.VISIBLE);
                // rightOrder is a 1-based option order, used as a 0-based index into answers, so
                // "2" reads option index 1.
                int rightOrder = Integer.parseInt(listItem.get(i).getRightOrder()) - 1;
                progressWheel.setProgress(Integer.parseInt(listItem.get(i).getAnswers().get(rightOrder)
                        .getAnswerPercent()));
                Log.d("log", listItem.get(i).getAnswers().get(rightOrder).getAnswerPercent());
                // Labels are numbered i+1+groupIndex*20 and zero-padded to two digits: the first
                // wheel of the first round reads "01", and the first wheel of the second round
                // reads "21".
                progressWheel.setText(Utils.getZeroPrefixNumber(i + 1 + groupIndex * 20 + "", 2));
                progressWheel.setOnClickListener(this);
                // The tag is the wheel's index within its round, and onClick passes it to the
                // popup.
                progressWheel.setTag(i);
            }
            groupIndex++;
        }
    }

    /**
     * The displayed flipper child is used as the round index. This matches because initWheels adds
     * one group per stored round in list order.
     */
    private void showCirclePopWindow(int position) {
        XXApp app = (XXApp) getApplication();
        List<List<AnswerResultWheelInfoBean>> list = app.getAnswerResultData();
        circlePop = new AnswerPopupWindow(this, view1.findViewById(R.id.answer_result_root),
                list.get(answerGrid.getDisplayedChild()));
        circlePop.showPopWindow(position);
    }

    public void submitTags() {

    }

    /**
     * Tab selection drives the pager: the result tab shows page 0 and the schedule tab shows page
     * 1.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.header_answer_result:
                viewPager.setCurrentItem(0);
                break;
            case R.id.header_answer_schedule:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Child index maps to the tag because initTagViews adds one checkbox per tag in order.
        int index = answer_tags.indexOfChild(buttonView);
        GlabelInfoBean tag = tags.get(index);
        if (isChecked) {
            tag.setOptlid("1");
            // For example, checking an eleventh tag raises the count to 11. The nested unchecking
            // call then sets optlid back to "0", lowers the count to 10 and submits the tag as
            // unchecked, and this call returns without submitting.
            if (++checkedCount > MAX_CHECKABLE) {
                // unchecking calls back into this listener, which decrements the count
                buttonView.setChecked(false);
                return;
            }
        }
        else {
            tag.setOptlid("0");
            checkedCount--;
        }
        // Each change is sent right away only while the service is bound.
        if (mTagService != null) {
            mTagService.submitTag(tag);
        }
    }

    /**
     * Receives only wheel clicks. The first click in any group shows every hidden row in all
     * groups; later clicks open the popup for the clicked wheel.
     */
    @Override
    public void onClick(View v) {
        if (isWheelOpened) {
            int position = (Integer) v.getTag();
            showCirclePopWindow(position);
        }
        else {
            isWheelOpened = true;
            for (int j = 0; j < answerGrid.getChildCount(); j++) {
                ViewGroup layout = (ViewGroup) answerGrid.getChildAt(j);
                for (int i = 0; i < layout.getChildCount(); i++) {
                    layout.getChildAt(i).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The stored rounds are cleared whenever this screen finishes, except on continue, so the run
     * of consecutive rounds starts again from empty.
     */
    @Override
    public void finish() {
        super.finish();
        XXApp app = (XXApp) getApplication();
        List<List<AnswerResultWheelInfoBean>> list = app.getAnswerResultData();
        list.clear();
    }

}
