/*
 * Hosts the main screen: a sliding menu with a recent-chat content fragment, a score badge, and a
 * full-screen popup of unread incoming notifications read from FollowProvider. onCreate starts the
 * chat service, builds the menu and badge, requests version and profile data over HTTP, and queues
 * the repeating login-score messages. Each onResume binds the service, which logs in from stored
 * credentials if it is not yet authenticated, then rescans unread notifications. Each onPause
 * unbinds the service and dismisses the popup. Clicking a popup row dismisses it and marks every
 * unread incoming row read.
 */
package com.oblaria.activity;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bean.BaseRequestBean;
import com.android.ordermeal.bean.utils.JsonUtils;
import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.MatchDegreeReqBean;
import com.bean.MatchDegreeResBean;
import com.bean.RequestBean;
import com.bean.RequestBeanUtils;
import com.bean.UserInfoBean;
import com.bean.UserInfoResBean;
import com.bean.VersionInfoBean;
import com.bean.VersionInfoFlag;
import com.bean.VersionInfoResBean;
import com.oblaria.bean.NotificationPacket;
import com.j.horizon.R;
import com.selrelio.activity.FragmentCallBack;
import com.selrelio.adapter.RosterAdapter;
import com.selrelio.app.XXApp;
import com.selrelio.app.XXBroadcastReceiver;
import com.selrelio.db.FollowProvider;
import com.selrelio.fragment.RecentChatFragment;
import com.selrelio.service.IConnectionStatusCallback;
import com.selrelio.service.XXService;
import com.selrelio.ui.slidingmenu.BaseSlidingFragmentActivity;
import com.selrelio.ui.slidingmenu.LeftFragement;
import com.selrelio.ui.slidingmenu.SlidingMenu;
import com.selrelio.util.DialogUtil;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.L;
import com.selrelio.util.PreferenceUtils;
import com.selrelio.util.TimeUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.belnevio.ordermeal.adapter.BarnerItem;
import org.belnevio.ordermeal.userface.DialogCallBackReq;
import org.belnevio.ordermeal.utils.AndroidUtils;
import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.utils.MyLog;
import org.belnevio.ordermeal.utils.Utils;

public class FriendListActivity extends BaseSlidingFragmentActivity implements
        FragmentCallBack, IConnectionStatusCallback, XXService.ChanlengeListener {

    public final boolean isExit = false;

    /**
     * Declared here but never assigned or read in this class; the roster list is handled
     * elsewhere.
     */
    private RosterAdapter mRosterAdapter;
    private XXService mXxService;
    private SlidingMenu mSlidingMenu;
    private FragmentManager mFm;
    Fragment mFrag;
    /**
     * Timestamp in milliseconds of the last back press that showed the exit toast, used by
     * onBackPressed for the double-press exit; zero until the first press.
     */
    private long firstTime;

    private PopupWindow popupWindow;
    private ListView notificationListView;
    public List<BarnerItem> imageList = new ArrayList<BarnerItem>();

    /**
     * Connects this activity to the service for the span between onResume and onPause; mXxService
     * is non-null only while bound.
     */
    ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mXxService = ((XXService.XXBinder) service).getService();
            // Register connection status callback
            mXxService.registerConnectionStatusCallback(FriendListActivity.this);
            mXxService.registerChanlengeListener(FriendListActivity.this);

            // Logs in with the account and password saved in preferences; both default to an empty
            // string when nothing has been stored.
            if (!mXxService.isAuthenticated()) {
                String usr = PreferenceUtils.getPrefString(
                        FriendListActivity.this, "account", "");
                String password = PreferenceUtils.getPrefString(
                        FriendListActivity.this, "password", "");

                mXxService.Login(usr, password);
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Drops both callbacks so the service no longer calls into this activity after the
            // connection is lost.
            mXxService.unRegisterConnectionStatusCallback();
            mXxService.unRegisterChanlengeCallback();
            mXxService = null;
        }
    };

    /**
     * Receives the version-check result from checkVersionInfo. It compares the server's first
     * entry against the installed version code and offers an update when the installed one is
     * lower.
     */
    private ICallBack dataCallback = new ICallBack() {
        @Override
        public void updateUI(final Object resbean) {
            if (FriendListActivity.this != null) {
                final VersionInfoResBean bean = (VersionInfoResBean) resbean;
                List<VersionInfoBean> versionInfos = bean.getCmversionList();
                // An empty version list leaves the dialog unshown; only the first entry is ever
                // considered.
                if (versionInfos.size() > 0) {
                    final VersionInfoBean vi = versionInfos.get(0);
                    // Both codes must be numeric strings, since Integer.parseInt throws
                    // NumberFormatException otherwise; e.g. installed 12 and server 13 shows the
                    // dialog, while 13 against 13 does nothing.
                    int versionCode = Integer.parseInt(vi.getCode());
                    int vc = Integer.parseInt(AndroidUtils
                            .getAppVersionCode(FriendListActivity.this));
                    MyLog.log("kobe", "apk path:" + vi.getPath());
                    MyLog.log("kobe", "vc:" + vc + ",,,versionCode:"
                            + versionCode);
                    if (vc < versionCode) {
                        DialogUtil.getNewVersionDialog(
                                FriendListActivity.this, vi,
                                new DialogCallBackReq() {

                                    @Override
                                    public void upDateUI(BaseRequestBean bean) {

                                    }

                                    @Override
                                    public void rightClick(String flag) {
                                        try {
                                            // The right button hands the download path to any app
                                            // that handles ACTION_VIEW for that URI; a failure to
                                            // start it is only printed.
                                            Uri uri = Uri.parse(vi.getPath());
                                            Intent in = new Intent(
                                                    Intent.ACTION_VIEW, uri);
                                            startActivity(in);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void leftClick(String flag) {

                                    }
                                }).show();
                    }

                }
            }

        }

    };

    TextView answerScore;
    /**
     * Message codes double as the score type sent to addScore. The delays are 86,400,000 ms for
     * one day and 432,000,000 ms for five days, which still fits in an int.
     */
    private static final int LOGIN_1_DAY = 1, LOGIN_5_DAY = 2,
            TIME_LOGIN_1_DAY = (1000 * 3600 * 24),
            TIME_LOGIN_5_DAY = (5 * TIME_LOGIN_1_DAY);

    /**
     * Holds the activity only weakly, so messages queued for days do not keep a destroyed activity
     * in memory. A message that arrives after collection is dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<FriendListActivity> ownerRef;

        public MyHandler(FriendListActivity owner) {
            ownerRef = new WeakReference<FriendListActivity>(owner);
        }

        public FriendListActivity getOwner() {
            return ownerRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            final FriendListActivity activity = getOwner();
            if (activity == null) {
                return;
            }
            // Each case awards the score and then re-posts the same code, so the reward repeats
            // every one or five days while the handler's queue is kept; onBackPressed's exit
            // clears it.
            switch (what) {
            case LOGIN_1_DAY:
                RequestBeanUtils.addScore(activity, LOGIN_1_DAY,
                        new RequestBeanUtils.Callback() {
                            @Override
                            public void newScore(String score) {
                                // The badge is updated only if it exists; the new score text
                                // arrives through the callback.
                                if (activity != null
                                        && activity.answerScore != null) {
                                    activity.answerScore.setText(score);
                                }
                            }
                        });
                sendEmptyMessageDelayed(LOGIN_1_DAY, TIME_LOGIN_1_DAY);
                break;
            case LOGIN_5_DAY:
                RequestBeanUtils.addScore(activity, LOGIN_5_DAY,
                        new RequestBeanUtils.Callback() {
                            @Override
                            public void newScore(String score) {
                                if (activity.answerScore != null) {
                                    activity.answerScore.setText(score);
                                }
                            }
                        });
                sendEmptyMessageDelayed(LOGIN_5_DAY, TIME_LOGIN_5_DAY);
                break;
            }
        }
    }

    private Handler mHandler = new MyHandler(this);
    

    /**
     * The service is started as well as bound later, so it keeps running between the unbind in
     * onPause and the bind in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = new Intent(this, XXService.class);
        startService(i);
        setContentView(R.layout.content_frame);
        // initSlidingMenu must run before onResume, because it creates answerScore and onResume
        // writes to it.
        initSlidingMenu();
        checkVersionInfo();
        fetchUserInfo();
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        L.i("display", "densityDPI:" + metrics.densityDpi);
        L.i("display", "display:" + metrics.widthPixels + "*"
                + metrics.heightPixels);
        // Seeds the two repeating score timers; the first awards come one and five days after
        // creation.
        mHandler.sendEmptyMessageDelayed(LOGIN_1_DAY, TIME_LOGIN_1_DAY);
        mHandler.sendEmptyMessageDelayed(LOGIN_5_DAY, TIME_LOGIN_5_DAY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Bind to Service
        bindXMPPService();
        // Shows the cached score from the jifen preference at once, then asks the server for the
        // current value to overwrite it.
        searchNewNotification();
        answerScore.setText(PreferenceUtils.getPrefInt(this, "jifen", 0)
                + "");
        RequestBeanUtils.updateUserScore(this, answerScore);
    }

    /**
     * Collects every incoming unread notification row into Information objects. If any exist, it
     * shows them in the popup and refreshes the score.
     */
    private void searchNewNotification() {
        final List<Information> data = new ArrayList<FriendListActivity.Information>();
        // Selects rows not sent by this user and not yet read; the same filter is used by
        // markAsRead.
        Cursor c = getContentResolver().query(FollowProvider.CONTENT_URI, null,
                "from_me=0 AND read=0", null, null, null);
        while (c.moveToNext()) {
            Information info = new Information();
            info.message = c.getString(c.getColumnIndex("message"));
            // The date column holds epoch milliseconds as text, so it is parsed to a long before
            // formatting.
            info.date = TimeUtil.getChatTime(Long.parseLong(c.getString(c
                    .getColumnIndex("date"))));
            info.fromUser = c.getString(c.getColumnIndex("fromUser"));
            info.jid = c.getString(c.getColumnIndex("jid"));
            data.add(info);
        }
        c.close();

        if (data.size() > 0) {
            // Posting to the decor view defers the popup until after the current lifecycle
            // callback, instead of showing a window from inside onResume or the challenge
            // listener.
            getWindow().getDecorView().post(new Runnable() {

                @Override
                public void run() {
                    showPopup(data);
                    RequestBeanUtils.updateUserScore(FriendListActivity.this,
                            answerScore);
                }
            });
        }
    }

    /**
     * Marks all currently unread incoming rows read, not only the one clicked, by updating each
     * row by the id taken from column 0.
     */
    private void markAsRead() {
        Cursor c = getContentResolver().query(FollowProvider.CONTENT_URI, null,
                "from_me=0 AND read=0", null, null, null);

        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                ContentValues values = new ContentValues();
                values.put("read", 1);
                getContentResolver().update(FollowProvider.CONTENT_URI, values,
                        "_id=" + c.getInt(0), null);
            }
        }
        c.close();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unbind
        unbindXMPPService();
        // Removes this activity from the broadcast receiver's static listener list so a paused
        // screen receives no broadcasts.
        XXBroadcastReceiver.mListeners.remove(this);
        // Dismissing here keeps the popup from staying attached to a window that is no longer in
        // front.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Asks the version endpoint for the latest release with flag 1; the result arrives in
     * dataCallback.
     */
    private void checkVersionInfo() {
        RequestBean rb = new RequestBean();
        VersionInfoFlag flag = new VersionInfoFlag();
        rb.setMethodname("/version/getVersionInfo");
        flag.setFlag("1");
        rb.setBsrqBean(flag);
        // 开启异步任务
        AsyncTaskUtil.getInstance().executeInterface(this,
                FriendListActivity.class, rb, null, dataCallback,
                false, VersionInfoResBean.class);
    }

    /**
     * Requests the profile of the stored account by appending the account name to the path; an
     * empty account yields the bare path. The result arrives in userInfoCallback.
     */
    private void fetchUserInfo() {
        RequestBean rb1 = new RequestBean();
        rb1.setMethodname("/user/getUserInfo/"
                + PreferenceUtils.getPrefString(this, "account", ""));

        AsyncTaskUtil.getInstance().executeInterface(this,
                PsnHomePageAddPicActivity.class, rb1, null, userInfoCallback, true,
                UserInfoResBean.class);
    }

    /**
     * Copies the returned profile fields into preferences under the keys id, portrait, realname,
     * note and birthday, where other screens can read them without a request.
     */
    ICallBack userInfoCallback = new ICallBack() {
        @Override
        public void updateUI(Object resbean) {
            UserInfoResBean rspb = (UserInfoResBean) resbean;
            UserInfoBean uib = rspb.getUserInfo();
            // 个人头像
            PreferenceUtils.setPrefString(FriendListActivity.this, "id",
                    uib.getId());
            PreferenceUtils.setPrefString(FriendListActivity.this, "portrait",
                    uib.getPath());
            // 真实姓名
            PreferenceUtils.setPrefString(FriendListActivity.this, "realname",
                    uib.getRealName());
            // 个性签名
            PreferenceUtils.setPrefString(FriendListActivity.this, "note",
                    uib.getNote());
            // 生日
            PreferenceUtils.setPrefString(FriendListActivity.this, "birthday",
                    uib.getBirthday());

        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Safe to call when no binding exists, since the IllegalArgumentException that unbindService
     * throws for an unbound connection is caught and logged.
     */
    private void unbindXMPPService() {
        // The service outlives the binding, so it lets go of this activity first.
        if (mXxService != null) {
            mXxService.unRegisterConnectionStatusCallback();
            mXxService.unRegisterChanlengeCallback();
        }
        try {
            unbindService(mServiceConnection);
            L.i(LoginActivity.class, "[SERVICE] Unbind");
        } catch (IllegalArgumentException e) {
            L.e(LoginActivity.class, "Service wasn't bound!");
        }
    }

    private void bindXMPPService() {
        L.i(LoginActivity.class, "[SERVICE] Unbind");
        Intent mServiceIntent = new Intent(this, XXService.class);
        // The flags are distinct bits, so adding them is the same as OR-ing them; BIND_AUTO_CREATE
        // creates the service if it is not running.
        bindService(mServiceIntent, mServiceConnection,
                Context.BIND_AUTO_CREATE + Context.BIND_DEBUG_UNBIND);
    }

    /**
     * Builds the left menu and the secondary right menu with their shadows, puts
     * RecentChatFragment in the content frame, opens the menu once, and overlays the score badge
     * on the menu.
     */
    private void initSlidingMenu() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        setBehindContentView(R.layout.main_left_layout);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_left_fragment, new LeftFragement()).commit();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, new RecentChatFragment()).commit();
        getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_two);
        getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);

        // 实例化滑动菜单对象
        mSlidingMenu = getSlidingMenu();
        // 设置滑动菜单的模式
        mSlidingMenu.setMode(0);
        // 设置滑动阴影的宽度
        mSlidingMenu.setShadowWidth(15);
        // 设置滑动菜单的的宽度
        mSlidingMenu.setBehindOffset((mScreenWidth / 14));
        // 设置渐入渐出效果的值
        mSlidingMenu.setFadeDegree(0.35f);
        // 设置触摸屏幕的模式
        mSlidingMenu.setTouchModeAbove(0);
        mSlidingMenu.setShadowDrawable(R.drawable.shadow_left);
        mSlidingMenu.setSecondaryShadowDrawable(R.drawable.shadow_right);
        mSlidingMenu.setFadeEnabled(true);
        mSlidingMenu.setBehindScrollScale(0.333f);

        // Opening the menu is posted so it happens after the menu view is laid out; false opens it
        // without animation.
        mSlidingMenu.post(new Runnable() {

            @Override
            public void run() {
                mSlidingMenu.showMenu(false);

            }
        });
        // The badge is added straight onto the sliding menu view, aligned left and pushed down by
        // the answerScore_margintop dimension, and tapping it opens the score board.
        answerScore = new TextView(this);
        answerScore.setGravity(Gravity.CENTER);
        answerScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        answerScore.setTextColor(Color.WHITE);
        answerScore.setBackgroundResource(R.drawable.jifen);
        int w = getResources().getDimensionPixelSize(R.dimen.answerScore_width);
        int h = getResources().getDimensionPixelSize(
                R.dimen.answerScore_height);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        int top = getResources().getDimensionPixelSize(
                R.dimen.answerScore_margintop);
        lp.setMargins(0, top, 0, 0);
        mSlidingMenu.addView(answerScore, lp);
        answerScore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(FriendListActivity.this,
                        ScoreBoardActivity.class));
            }
        });
    }

    /**
     * Public and never read in this class.
     */
    public boolean timeFlag = true;
    public Timer mTimer = null;
    public Thread timeThread = null;

    /**
     * If the left menu fragment has nested back-stack entries, the press only pops one. Otherwise
     * two presses within 3000 ms exit: a press at 0 ms shows the toast, and a press at 2500 ms
     * logs out and finishes everything. A second press at 3500 ms only restarts the window.
     */
    @Override
    public void onBackPressed() {
        Fragment f = getSupportFragmentManager().findFragmentById(
                R.id.main_left_fragment);
        if (f != null && f.getChildFragmentManager().popBackStackImmediate()) {
        } else {
            if (System.currentTimeMillis() - firstTime < 3000) {
                // The service may be unbound at this moment, so logout and stopSelf run only when
                // a binding exists. finishAll still closes every activity.
                if (mXxService != null) {
                    mXxService.logout();
                    mXxService.stopSelf();
                }
                // Finish all activities
                XXApp xxapp = (XXApp) getApplication();
                xxapp.finishAll();
                // Clears the pending one-day and five-day score messages so they do not fire after
                // exit.
                mHandler.removeCallbacksAndMessages(null);
            } else {
                firstTime = System.currentTimeMillis();
                com.selrelio.util.T.showShort(this, R.string.press_again_backrun);
            }
        }
    }

    /**
     * Returns the bound service, or null between onPause and the next connection.
     */
    @Override
    public XXService getService() {
        return mXxService;
    }

    @Override
    public FriendListActivity getMainActivity() {
        return null;
    }

    /**
     * Only state -1 is acted on. A reason containing conflict leaves the message text empty, and
     * any other reason is prefixed with a login-failure label.
     */
    @Override
    public void connectionStatusChanged(int connectedState, String reason) {
        L.i("status", "state:" + connectedState + "..." + reason);
        switch (connectedState) {
        case -1:
            String errorInfo = "";
            if (reason.contains("conflict")) {
                // account conflict: no message
            } else {
                errorInfo = "登录失败:" + reason;
            }
            break;
        default:
            break;
        }

    }

    /**
     * One unread notification row as read by searchNewNotification, with the date already
     * formatted for display.
     */
    class Information {
        String message;
        String date;
        String fromUser;
        String jid;
        ICallBack mCallback;
    }

    /**
     * Fills the popup list, one row per notification. Each message is unwrapped from its
     * notification tags and parsed as JSON to choose the row style and text.
     */
    private class SampleAdapter extends ArrayAdapter<Information> {

        public SampleAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v;
            Tag tag;
            // Reuses recycled rows through the Tag holder; the font asset is loaded and applied
            // only when a new row is inflated.
            if (convertView == null) {
                v = View.inflate(getContext(), R.layout.chat_popupwindow, null);
                tag = new Tag();
                tag.icon = (ImageView) v.findViewById(R.id.row_icon);
                tag.message = (TextView) v.findViewById(R.id.message);
                tag.percentWrapper = (ViewGroup) v
                        .findViewById(R.id.percentWrapper);
                Typeface typeface = Typeface.createFromAsset(getAssets(),
                        "fonts/Roboto-Light.ttf");
                ((TextView) tag.percentWrapper.findViewById(R.id.percent))
                        .setTypeface(typeface);
                v.setTag(tag);
            } else {
                v = convertView;
                tag = (Tag) v.getTag();
            }
            Information info = getItem(position);
            // The stored message must be wrapped in notification tags. The substring strips the
            // 14-character opening tag and the 15-character closing tag, leaving only the JSON
            // between them.
            String json = info.message.substring(
                    "<notification>".length(),
                    info.message.length() - "</notification>".length());
            NotificationPacket packet = JsonUtils.fromJson(json,
                    NotificationPacket.class);
            // Challenge packets get the reversed bubble and hide the match percentage; every other
            // type shows it.
            if (packet.getType().equals("challenge")) {
                v.setBackgroundResource(R.drawable.tip_reverse);
                tag.percentWrapper.setVisibility(View.INVISIBLE);
            } else {
                v.setBackgroundResource(R.drawable.tip);
                tag.percentWrapper.setVisibility(View.VISIBLE);
            }
            // The portrait URL is the server base URL joined with the packet's relative icon path.
            ImageUtils.loadPortrait(HttpConnManager.URL_BASE
                    + packet.getIconPath(), tag.icon);
            tag.message.setText(packet.getUserName() + ":"
                    + packet.getMessage());
            ((TextView) tag.percentWrapper.findViewById(R.id.percent))
                    .setText(packet.getMatchingdegree());
            return v;
        }

        /**
         * Requests the match degree between the stored account and the sender, whose name is the
         * part of the jid before the first @; e.g. alice@host gives alice. The result fills the
         * given container.
         */
        private void fetchMatchingDegree(Information info, ViewGroup container) {
            String username = PreferenceUtils.getPrefString(
                    FriendListActivity.this, "account", "");
            RequestBean rb = new RequestBean();
            rb.setMethodname("/other/getmatchingDegree");
            MatchDegreeReqBean userBean = new MatchDegreeReqBean();
            userBean.setfUserName(info.jid.split("@")[0]);
            userBean.setUsername(username);
            rb.setBsrqBean(userBean);
            // 开启异步任务
            AsyncTaskUtil.getInstance().executeInterface(
                    FriendListActivity.this, FriendListActivity.class, rb,
                    null, new MatchDegreeCallback(info, container), false,
                    MatchDegreeResBean.class);
        }

        /**
         * Keeps the row container the request was made for, so the reply updates that container's
         * views.
         */
        class MatchDegreeCallback implements ICallBack {
            Information info;
            ViewGroup container;

            public MatchDegreeCallback(Information info, ViewGroup viewGroup) {
                this.info = info;
                this.container = viewGroup;
            }

            @Override
            public void updateUI(Object resBean) {
                L.i("info", this.container.hashCode() + "");
                MatchDegreeResBean degreeResBean = (MatchDegreeResBean) resBean;
                // Hides the placeholder text, shows the match block, and writes the degree
                // formatted as an integer string.
                container.findViewById(R.id.text).setVisibility(View.INVISIBLE);
                container.findViewById(R.id.matchDegree).setVisibility(
                        View.VISIBLE);
                ((TextView) container.findViewById(R.id.percent)).setText(Utils
                        .getIntValueStr(degreeResBean.getMatchingDegree()));

            }
        }

        /**
         * Caches a row's child views so getView does not search for them again on each reuse.
         */
        class Tag {
            ImageView icon;
            TextView message;
            ViewGroup percentWrapper;
        }
    }

    /**
     * Refreshes the popup only while this window has focus, so a challenge arriving while another
     * screen is in front does not open a popup behind it.
     */
    @Override
    public void onChanlengeReceive() {
        if (hasWindowFocus()) {
            searchNewNotification();
        }
    }
    
    /**
     * Builds the popup once, covering the whole screen with a translucent background;
     * notificationListView is taken from its content and reused by later showPopup calls.
     */
    private void createNotificationPopUp() {
        View contentView = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.popupwindow_listview, null);
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color
                .parseColor("#55111111")));
        popupWindow.setContentView(contentView);
        notificationListView = (ListView) contentView.findViewById(R.id.list);
    }

    /**
     * Creates the popup on first use, then reuses the same adapter by clearing it before adding
     * the new rows, so the list shows only the latest scan.
     */
    private void showPopup(final List<Information> data) {
        if (popupWindow == null) {
            createNotificationPopUp();
        }
        SampleAdapter sa = ((SampleAdapter) notificationListView.getAdapter());
        if (sa == null) {
            sa = new SampleAdapter(this);
            notificationListView.setAdapter(sa);
        } else {
            sa.clear();
        }
        sa.addAll(data);
        notificationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                SampleAdapter adapter = (SampleAdapter) parent.getAdapter();
                Information item = adapter.getItem(position);
                String json = item.message.substring(
                        "<notification>".length(),
                        item.message.length() - "</notification>".length());
                NotificationPacket np = JsonUtils.fromJson(json,
                        NotificationPacket.class);
                // Only challenge notifications open the result screen; any click dismisses the
                // popup and marks all unread incoming rows read.
                if (np.getType().equals("challenge")) {
                    Intent in = new Intent(FriendListActivity.this,
                            InteractiveaResultActivity.class);
                    startActivity(in);
                }
                popupWindow.dismiss();
                markAsRead();
            }
        });
        // Focusable lets the popup take touch and key input, including back, while it is shown
        // centered over the decor view.
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(FriendListActivity.this.getWindow()
                .getDecorView(), Gravity.CENTER, 0, 0);
    }
}
