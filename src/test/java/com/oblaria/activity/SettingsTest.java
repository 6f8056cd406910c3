package com.oblaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.RequestBean;
import com.bean.UserInfoResBean;
import com.j.horizon.R;
import com.oblaria.bean.RegisterInfoResBean;
import com.selrelio.service.XXService;
import com.selrelio.util.PreferenceUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.belnevio.ordermeal.utils.HttpConnManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.server.Server;

/** Settings hub: a name edited in its sub-screen goes to the server and back to the hub. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private final Server server = Server.start(0);
	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void tearDown() {
		server.stop();
	}

	private void settle() throws Exception {
		AsyncTaskUtil.getInstance().mGetInterfaceDataTask.get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private UserInfoResBean userInfo(String account) {
		RequestBean rb = new RequestBean();
		rb.setMethodname("/user/getUserInfo/" + account);
		return (UserInfoResBean) new HttpConnManager().getResult(rb, UserInfoResBean.class);
	}

	@Test
	public void editedNameReachesServerAndHub() throws Exception {
		HttpConnManager.URL_BASE = "http://127.0.0.1:" + server.port();
		File portrait = File.createTempFile("portrait", ".jpg");
		Files.write(portrait.toPath(), new byte[] { 1, 2, 3 });
		RequestBean rb = new RequestBean();
		rb.setMethodname("/registerController.do?username=13900000003&realName=old&password=123456&birthday=1990-01-01&sex=0");
		rb.setFilePath(portrait.getPath());
		new HttpConnManager().uploadFile(rb, RegisterInfoResBean.class);
		PreferenceUtils.setPrefString(app, "account", "13900000003");
		PreferenceUtils.setPrefString(app, "id", userInfo("13900000003").getUserInfo().getId());
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, XXService.class),
				Robolectric.buildService(XXService.class).create().get().onBind(null));

		ActivityController<PersonalSettingsActivity> hub = Robolectric.buildActivity(PersonalSettingsActivity.class).setup();
		settle();
		hub.get().findViewById(R.id.name_detail).performClick();
		PersonalSettingsModifyNameActivity edit = Robolectric.buildActivity(PersonalSettingsModifyNameActivity.class,
				shadowOf(hub.get()).getNextStartedActivity()).setup().get();
		assertEquals("old", ((EditText) edit.findViewById(R.id.txt_value)).getText().toString());
		((EditText) edit.findViewById(R.id.txt_value)).setText("新名字");
		edit.findViewById(R.id.btn_submit).performClick();
		settle();

		assertTrue(edit.isFinishing());
		assertEquals("新名字", userInfo("13900000003").getUserInfo().getRealName());
		hub.pause().resume();
		settle();
		assertEquals("新名字", ((TextView) hub.get().findViewById(R.id.txt_name)).getText().toString());
	}
}
