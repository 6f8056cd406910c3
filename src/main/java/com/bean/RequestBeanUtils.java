/*
 * Helpers for the points service and for two sets of fixed texts. The addScore overloads read the
 * stored account from preferences, using rtype 5 unless a type is given, and send
 * "/lntegral/setIntegralAction". updateUserScore sends "/lntegral/getMyIntegral" and writes the
 * result into the given TextViews. Both response handlers cache the integral under the "jifen"
 * preference, which the answer screens read in onResume. getBige and getSimilarity map a score to
 * one of five sentences, and requestShareInviteCode asks for the user's share invite code.
 */
package com.bean;

import android.content.Context;
import android.widget.TextView;

import com.oblaria.activity.PersonalHomePage1Activity;
import com.oblaria.bean.UserReqBean;
import com.selrelio.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.belnevio.ordermeal.utils.Utils;

public class RequestBeanUtils
{
    /**
     * Filled once in the static block; getBige indexes it, so its size sets the upper clamp.
     */
    private static List<String> bige = new ArrayList<String>();

    /**
     * Filled once in the static block; getSimilarity indexes it the same way.
     */
    private static List<String> similarity = new ArrayList<String>();

    static
    {
        bige.add("经答对逼格委员会鉴定：人类已经无法阻止我爆表的逼格了，再见地球人！");
        bige.add("经答对逼格委员会鉴定：逼格已逼近无穷大，母星，等着我！");
        bige.add("经答对逼格委员会鉴定：我个性张扬，放荡不羁。满满的逼格，为自己带盐！");
        bige.add("经答对逼格委员会鉴定：我低调正常有内涵，逼格你好，逼格再见，哼~。");
        bige.add("经答对逼格委员会鉴定：挥一挥衣袖，不带走一片逼格。");

        similarity.add("我俩可真是前世冤家啊！");
        similarity.add("我俩可算是形同陌路额！");
        similarity.add("我俩只能算萍水相逢吧！");
        similarity.add("我俩可以发展一下哟！");
        similarity.add("我俩注定是天生一对呀！");
    }


    public interface Callback
    {
        public void newScore(String score);
    }


    public static  void addScore(Context context)
    {   
        String account = PreferenceUtils.getPrefString(context, "account", "");
        // An account that was never stored falls back to the empty-string default here.
        addScore(context, account,5, null);
    }

    public static void addScore(Context context, Callback callback)
    {
        String account = PreferenceUtils.getPrefString(context, "account", "");
        addScore(context, account,5, callback);
    }

    public static void addScore(Context context, int type, Callback callback)
    {
        String account = PreferenceUtils.getPrefString(context, "account", "");
        addScore(context, account,type, callback);
    }


    /**
     * Sends type as a decimal string in rtype and passes PersonalHomePage1Activity as the class
     * argument, whatever screen the caller is on.
     */
    public  static  void addScore(final Context context,String jid,int type,final Callback callback)
    {
        CmlntegralReqBean cmlntegralReqBean = new CmlntegralReqBean();
        cmlntegralReqBean.setMethodname("/lntegral/setIntegralAction");
        Cmlntegralinfobean cmlntegralinfobean = new Cmlntegralinfobean();
        cmlntegralinfobean.setUsername(jid);
        cmlntegralinfobean.setRtype(String.valueOf(type));
        cmlntegralReqBean.setBsrqBean(cmlntegralinfobean);
        AsyncTaskUtil.getInstance().executeInterface(context,PersonalHomePage1Activity.class, cmlntegralReqBean, null,
                new ICallBack()
                {
                    @Override
                    public void updateUI(Object resbean)
                    {
                        // The cast relies on the reply being parsed as IntegralResBean, the class
                        // passed last to executeInterface.
                        IntegralResBean integralResBean = (IntegralResBean)resbean;
                        // The cache is written before the callback runs, so a callback that reads
                        // "jifen" sees the new value.
                        PreferenceUtils.setPrefInt(context, "jifen",
                        Integer.parseInt(Utils.getIntValueStr(  integralResBean.getIntegral())));
                        // callback is optional; the one-argument overload passes null.
                        if(callback != null)
                        {
                            callback.newScore(integralResBean.getIntegral());
                        }
                    }
                }, false, IntegralResBean.class);
    }
    

    public static void updateUserScore(Context con, TextView ... scoreView)
    {   
        String account = PreferenceUtils.getPrefString(con, "account", "");
        updateUserScore(con,account, scoreView);
    }
    
    
    public static void updateUserScore(final Context con,String jid, final TextView ... scoreViews)
    {
        CmlntegralReqBean cmlntegralReqBean = new CmlntegralReqBean();
        cmlntegralReqBean.setMethodname("/lntegral/getMyIntegral");
        Cmlntegralinfobean cmlntegralinfobean = new Cmlntegralinfobean();
        cmlntegralinfobean.setUsername(jid);
        cmlntegralReqBean.setBsrqBean(cmlntegralinfobean);
        // Unlike addScore, the caller's own context class is passed as the class argument.
        AsyncTaskUtil.getInstance().executeInterface(con,con.getClass(), cmlntegralReqBean, null, new ICallBack()
                {
                    @Override
                    public void updateUI(Object resbean)
                    {
                        IntegralResBean integralResBean = (IntegralResBean)resbean;
                        for (TextView textView : scoreViews)
                        {
                            // Null entries in the varargs are skipped, so callers may pass views
                            // that were not found.
                            if(textView != null)
                            {
                                textView.setText(Utils.getIntValueStr(integralResBean.getIntegral()));
                            }
                        }
                        //缓存一份
                        PreferenceUtils.setPrefInt(con, "jifen",
                        Integer.parseInt(Utils.getIntValueStr(  integralResBean.getIntegral())));
                    }
                }, false, IntegralResBean.class);
    }

    public static String getBige(int degree)
    {
        // Shifts by 100 and buckets by 40: degree -100 gives 0, 0 gives 2, 60 gives 4; 200 gives 7
        // and is clamped to 4, -140 gives -1 and is clamped to 0.
        int i = (degree + 100) / 40;
        if (i >= bige.size())
        {
            i = bige.size() - 1;
        }
        if (i < 0)
        {
            i = 0;
        }
        return bige.get(i);
    }

    public static String getSimilarity(int degree)
    {
        // Subtracts 1, then buckets by 20: 1 to 20 gives 0, 21 to 40 gives 1, 81 to 100 gives 4.
        // Degree 0 gives -1/20, which is 0 because integer division truncates toward zero.
        // Anything above 100 is clamped to the last text.
        int i = (degree - 1) / 20;
        if (i >= similarity.size())
        {
            i = similarity.size() - 1;
        }

        if (i < 0)
        {
            i = 0;
        }
        return similarity.get(i);
    }


    /**
     * 获取分享邀请码
     */
    public static void requestShareInviteCode(Context context, Class<?> clz,final ICallBack failCallback,ICallBack successCallback)
    {
        // Uses a plain RequestBean with a UserReqBean payload holding the stored account, and the
        // executeInterface overload that also takes a fail callback.
        RequestBean rb = new RequestBean();
        rb.setMethodname("/user/getShareInviteCode");
        UserReqBean user = new UserReqBean();
        String account = PreferenceUtils.getPrefString(context, "account", "");
        user.setUsername(account);
        rb.setBsrqBean(user);
        AsyncTaskUtil.getInstance().executeInterface(context, clz, rb, null, 
                successCallback,
                failCallback,
                true, InviteCodeResBean.class);
    }
}
