/*
 * Base for the app's screens. It holds static cart lists and delivery-address strings shared by
 * every subclass, loads the saved user profile and runs the version check. checkVersion sends a
 * request and stores its context and page origin in fields. The response callback reads those
 * fields, saves the download link, and picks between an update dialog and a "latest version"
 * toast. The dialog callback then opens the link with ACTION_VIEW. getUserInformation must run
 * before a response arrives, because the callback writes through the sharedPreferences field it
 * sets.
 */
package org.belnevio.ordermeal.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.bean.BaseRequestBean;
import com.bean.BaseResponseBean;
import com.android.ordermeal.bean.checkversion.CheckVersionReqBean;
import com.android.ordermeal.bean.checkversion.CheckVersionResBean;
import com.android.ordermeal.bean.menulist.MenuCategoryListResBean;
import com.android.ordermeal.bean.menulist.MenuResListBean;
import com.selrelio.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.belnevio.ordermeal.business.BusinessRequest;
import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackReq;
import org.belnevio.ordermeal.userface.ICallBack;
import org.belnevio.ordermeal.utils.AndroidUtils;

public class CommonActivity extends FragmentActivity {
	/**
	 * These lists are static, so the cart contents belong to the class rather than to one screen
	 * and are seen by every subclass instance.
	 */
	public static List<MenuResListBean> cartList = new ArrayList<MenuResListBean>();
	public static List<MenuResListBean> mCartList = new ArrayList<MenuResListBean>();
	public static List<MenuCategoryListResBean> cartTotalList = new ArrayList<MenuCategoryListResBean>();
	protected static String currentBussId = "";
	//送货地址的参数
	public static String businessIdString = "";
	public static String businessNameString = "";
	public static String cityIdString = "";
	public static String cityNameString = "";
	protected SharedPreferences sharedPreferences = null;
	protected String username = null;
	protected String telphone = null;
	protected String address = null;
	protected boolean islogin = false;
	protected Context context = null;
	protected String form = "";
	protected CheckVersionResBean checkVersionBean;
	protected String isMust;

	protected void getUserInformation() {

		// The username comes from PreferenceUtils under "account", while the phone, address and
		// login flag come from the "User_Informations" file. Missing keys fall back to empty
		// strings and false.
		sharedPreferences = getSharedPreferences("User_Informations", Context.MODE_PRIVATE);
		username = PreferenceUtils.getPrefString(this, "account", "");
		telphone = sharedPreferences.getString("telephone", "");
		address = sharedPreferences.getString("address", "");
		islogin = sharedPreferences.getBoolean("islogin", false);
	}

	/*
	 * 组装检查版本的请求参数 @param form-判断是home/more页
	 */
	protected void checkVersion(Context c, String form, boolean isShowProgress) {
		// context and form are kept in fields because the response callback runs later and reads
		// both: context to own the dialog or toast, and form to decide whether to toast.
		context = c;
		this.form = form;
		CheckVersionReqBean infoBean = new CheckVersionReqBean();
		// Business code 18 and flag 0 mark this request as a version check.
		infoBean.setBusinessCode("18");
		infoBean.setBusinessID(AndroidUtils.getBusinessId(c));
		infoBean.setFlag("0");
		infoBean.setChannelCode("BAIDU");
		String screenType = AndroidUtils.getScreenType(context);
		infoBean.setDisplay(screenType);
		infoBean.setVersionCode(AndroidUtils.getAppVersionCode(context));
		BusinessRequest.send(c, infoBean, CheckVersionResBean.class, mCallBack);
	}
	/**
	 * 检查版本返回的数据
	 */
	private final ICallBack mCallBack = new ICallBack() {
		@Override
		public void updateUI(BaseResponseBean resultBean, int businessCode) {
			// Clearing "isCheckVersion" marks the check as done, whatever the response says.
			sharedPreferences.edit().putBoolean("isCheckVersion", false).commit();
			checkVersionBean = (CheckVersionResBean) resultBean;
			isMust = checkVersionBean.getMustUpdate();
			//保存更新地址
			if (checkVersionBean.getDownloadUrl() != null
					&& !"".equals(checkVersionBean.getDownloadUrl())) {
				// Only a non-null, non-empty URL is written, so an empty one leaves any
				// DOWNLOAD_URL saved earlier in place.
				SharedPreferences sharedPreferences = getSharedPreferences("User_Informations", Context.MODE_PRIVATE);
				sharedPreferences.edit().putString("DOWNLOAD_URL", checkVersionBean.getDownloadUrl()).commit();
			}
			//mustUpdate:1-强制更新；2-可选更新(非强制)；3-无更新
			if (isMust.equals("1")) {// 弹出框，强制更新
				// Values 1 and 2 show the same dialog with the same callback. The difference is
				// made only in dialogCallBack, which reads mustUpdate from the bean the dialog
				// passes back.
				DialogUtil.getInstance()
						.showCheckVersionDialog(
								context, false,
								checkVersionBean.getVersionContext(), dialogCallBack);
			} else if (isMust.equals("2")) {// 弹出框，升级提示, 可升级可不升级
				DialogUtil.getInstance()
						.showCheckVersionDialog(
								context, false,
								checkVersionBean.getVersionContext(), dialogCallBack);
			} else if (isMust.equals("3")) {// 无升级
				// 无升级,如果是更多页则每次都提示"已经是最新版本"
				if (form.equals("home")) {

				} else if (form.equals("more")) {
					// With mustUpdate 3, the toast appears only when form is "more"; "home" or any
					// other value stays silent.
					Toast.makeText(context, "您当前已经是最新版本了", Toast.LENGTH_SHORT)
							.show();
				}
			}
		}
	};
	//强制更新或推荐更新弹框的回调方法
		private final DialogCallBackReq dialogCallBack = new DialogCallBackReq() {
			@Override
			public void upDateUI(BaseRequestBean bean) {
				// Only a "1" in the returned bean starts the download; a "2" does nothing here.
				CheckVersionReqBean resBean = (CheckVersionReqBean) bean;
				if (resBean.getMustUpdate().equals("1")) {
					// 下载更新版本安装包
					String url = checkVersionBean.getDownloadUrl();
					doUpgrade(url, isMust);
				} else if (resBean.getMustUpdate().equals("2")) {
				}
			}

			@Override
			public void leftClick(String flag) {
			}

			@Override
			public void rightClick(String flag) {
			}
		};
	//下载apk
		private void doUpgrade(String url, String isMust) {
			// The link is handed to whatever activity handles ACTION_VIEW for that URI.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}

		
}
