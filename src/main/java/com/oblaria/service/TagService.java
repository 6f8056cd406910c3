/*
 * Bound service that posts a user's question label to the server. Clients bind, take the service
 * from TagBinder.getService and call submitTag. Each tag is wrapped in a one-element list, tagged
 * with the stored account name and sent as an "/question/updateLabels" request on a background
 * thread, and the response is discarded.
 */
package com.oblaria.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;

import com.bean.RequestBean;
import com.bean.ResponseBean;
import com.oblaria.bean.GlabelInfoBean;
import com.oblaria.bean.TagsReqBean;
import com.selrelio.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.utils.MyLog;

public class TagService extends Service {

    private IBinder mBinder = new TagBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class TagBinder extends Binder {
        public TagService getService() {
            return TagService.this;
        }
    }

    public void submitTag(GlabelInfoBean tag) {

        MyLog.log("kobe", "submit tags");
        // AsyncTask.execute uses the serial executor, so submissions run one at a time in call
        // order, off the main thread.
        AsyncTask.execute(new SubmitTagRunnable(tag));

    }

    private class SubmitTagRunnable implements Runnable {
        private List<GlabelInfoBean> tags = new ArrayList<GlabelInfoBean>(1);

        public SubmitTagRunnable(GlabelInfoBean tag) {
            this.tags.add(tag);
        }


        @Override
        public void run() {
            RequestBean rb = new RequestBean();
            rb.setMethodname("/question/updateLabels");
            TagsReqBean taglist = new TagsReqBean();
            // Sends an empty username when no account is stored.
            taglist.setUsername(PreferenceUtils.getPrefString(TagService.this, "account", ""));
            taglist.setGlabelList(tags);
            rb.setBsrqBean(taglist);
            new HttpConnManager().getResult(rb, ResponseBean.class);
        }
    }

}
