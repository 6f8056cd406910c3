/*
 * Runs a personal-center screen with three collapsible sections (profile, system settings, help
 * and advice), each swapping a summary row for a detail panel. The profile is first filled from
 * saved preferences, then replaced by the server copy when `callback` receives the reply to
 * `fetchUserInfo`. A new portrait comes back through `onActivityResult`, is written to a JPEG file
 * and uploaded by `submitImgPath`. That upload needs the fetched `uib`, so a portrait picked
 * earlier waits in `pendingPortrait` until the profile arrives. The chat service is bound in
 * `onResume` and unbound in `onPause`, and logout uses it only while it is bound.
 */
package com.oblaria.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.BaseRequestBean;
import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.UserInfoBean;
import com.bean.UserInfoResBean;
import com.bean.VersionInfoBean;
import com.bean.VersionInfoFlag;
import com.bean.VersionInfoResBean;
import com.oblaria.bean.RegisterInfoResBean;
import com.j.horizon.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selrelio.activity.BaseActivity;
import com.selrelio.app.XXApp;
import com.selrelio.service.XXService;
import com.selrelio.util.DialogUtil;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.L;
import com.selrelio.util.PreferenceUtils;
import com.selrelio.util.T;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.belnevio.ordermeal.userface.DialogCallBackReq;
import org.belnevio.ordermeal.utils.AndroidUtils;
import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.utils.MyLog;
import org.belnevio.ordermeal.utils.Utils;
import org.belnevio.ordermeal.view.PhotoPopupWindow;

@SuppressLint("NewApi")
public class PersonalSettingsActivity extends BaseActivity {
	/**
	 * Log tag used by the section toggles and the detail-row handlers.
	 */
	protected String TAG = "PersonalInfoActivity";
	private ViewGroup mLayoutPersonalInfo;
	private ViewGroup mLayoutSystemSettings;
	private ViewGroup mLayoutHelpandAdvice;
	private ViewGroup mLayoutPersonalInfoDetail;
	private ViewGroup mLayoutSystemSettingsDetail;
	private ViewGroup mLayoutHelpandAdviceDetail;
	private TextView mTxtName;
	private TextView mTxtBirthday;
	private TextView mTxtConstellation;
	private TextView mTxtSignature;
	private ImageView portrait;
	protected String cons;
	private ImageButton more;
	private PhotoPopupWindow pop;
	/**
	 * Birthday formatted as yyyy-MM-dd, set by `initViews` and again by `callback`;
	 * `submitImgPath` sends it as the birthday parameter.
	 */
	protected String dateString;
	/**
	 * Server profile; null until `callback` has run, and `submitImgPath` defers the upload while
	 * it is null.
	 */
	private UserInfoBean uib;
	private final File sdcardTempFile = new File("/mnt/sdcard/", "tempfile.jpg");
	
	private XXService mXxService;
	/**
	 * Holds the service instance while bound; `onServiceDisconnected` clears it, so the logout
	 * handler must check for null before use.
	 */
	ServiceConnection mServiceConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName name, IBinder service) {
			mXxService = ((XXService.XXBinder) service).getService();
		}

		public void onServiceDisconnected(ComponentName name) {
			mXxService.unRegisterConnectionStatusCallback();
			mXxService = null;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_settings);
		TextView tvTitleCn = (TextView)findViewById(R.id.ivTitleName);
		tvTitleCn.setText(R.string.persionalCenterCH);
		TextView tvTitle_en = (TextView)findViewById(R.id.title_name_en);
		tvTitle_en.setText(R.string.persionalCenterEN);
		mLayoutPersonalInfo = (ViewGroup) findViewById(R.id.personal_infomation);
		mLayoutPersonalInfoDetail = (ViewGroup) findViewById(R.id.personal_infomation_detail);
		mLayoutSystemSettings = (ViewGroup) findViewById(R.id.system_settings);
		mLayoutSystemSettingsDetail = (ViewGroup) findViewById(R.id.system_settings_detail);
		mLayoutHelpandAdvice = (ViewGroup) findViewById(R.id.help_and_advice);
		mLayoutHelpandAdviceDetail = (ViewGroup) findViewById(R.id.help_and_advice_detail);
		portrait = (ImageView)findViewById(R.id.portrait);
		portrait.setClickable(true);
		// The popup is built on the first tap only and reused afterwards; the shadow view fades in
		// when it shows and fades back to 0 when it is dismissed.
		portrait.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(pop==null){
					pop = new PhotoPopupWindow(PersonalSettingsActivity.this, findViewById(R.id.personal_infomation), true);
	        		pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
	        		pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	        		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

	        			@Override
	        			public void onDismiss() {
	        				findViewById(R.id.shadow).animate().alpha(0f);
	        			}
	        		});
				}
				pop.showAtLocation((View) findViewById(R.id.personal_infomation), Gravity.CENTER_HORIZONTAL
		                | Gravity.CENTER_VERTICAL, 0, 0);
		        findViewById(R.id.shadow).animate().alpha(1f);
			}
		});
		TextView score = (TextView)findViewById(R.id.answerScore);
		// Score comes from the "jifen" preference and shows 0 when nothing is stored.
		score.setText(String.valueOf(PreferenceUtils.getPrefInt(this, "jifen", 0)));
		score.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(PersonalSettingsActivity.this,ScoreBoardActivity.class));
			}
		});
		// Called after `portrait` is found, because `initViews` loads the saved logo into it.
		initViews();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("merry", "--0--resultCode == " + resultCode);
		// Only successful results are handled; request code 1 turns a returned bitmap into a file
		// to crop, and request code 2 displays and uploads one.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1) {
				Bundle extras = data.getExtras();
				
				if (extras != null) {
					String state = Environment.getExternalStorageState();
		            // The bitmap is written only while external storage is mounted; otherwise the
		            // result is dropped after a log line.
		            if (state.equals(Environment.MEDIA_MOUNTED)) { 
		                    Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
		                    
				            FileOutputStream fOut = null;
				            File file=AndroidUtils.getOutputMediaFile(1);
				            // 以IO流的形式将内存中的bitmap保存成文件。
				            try {
				                fOut = new FileOutputStream(file);
				                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
				            } catch (FileNotFoundException e1) {
				                e1.printStackTrace();
				                // On a missing file the method returns, but the finally block
				                // still runs first, so no crop is started.
				                return;
				            } finally {
				                if (fOut != null) {
				                    try {
				                        fOut.flush();
				                        fOut.close();
				                    } catch (IOException e) {
				                        e.printStackTrace();
				                    }
				                }
				            }

			            // The crop is started only after the stream was flushed and closed in the
			            // finally block, so the file is complete.
			            AndroidUtils.cropPhoto(this,Uri.fromFile(file));
		            }else{
		            	Log.i("TestFile", "SD card is not avaiable/writeable right now.");
		            	return;
		            }
				}
			}else if(requestCode == 2){
				Log.d("merry", "--1.2--使用相册中的图片");
				Bundle extras = data.getExtras();
				if (extras != null) {	
					// The preview is set before the upload so the new portrait shows even if
					// writing or sending fails.
					Bitmap bmp = (Bitmap) extras.getParcelable("data");
					portrait.setImageBitmap(bmp);
					
					try {
						File image = AndroidUtils.getOutputMediaFile(1);
						FileOutputStream fos=new FileOutputStream(image);
						bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
						fos.close();
						
						// Called after `fos.close()` so the uploaded file holds the whole JPEG.
						submitImgPath(image);
					} catch (IOException e) {
						e.printStackTrace();
					}
					
				}
				

			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	
	/**
	 * Sends the portrait together with the profile fields from `uib`: real name and password are
	 * URL-encoded as UTF-8, while username, birthday and sex are appended as they are. The file
	 * path travels separately on the request.
	 */
	private void submitImgPath(File file){
		// Only the latest file is kept, so a second pick before the profile arrives replaces the
		// first; `callback` sends it and clears the field.
		if (uib == null) {
			// the request is made from the profile, which has not come yet: sent when it comes
			pendingPortrait = file;
			return;
		}
		RequestBean rb=new RequestBean();
		//封装头像地址
		String path=file.getAbsolutePath();
		
		try {
			
			rb.setMethodname("/registerController.do?"+"username="+uib.getUserName()+"&realName="+URLEncoder.encode(uib.getRealName(), "utf-8")+
					    "&password="+URLEncoder.encode(uib.getPassword(), "utf-8")+"&birthday="+dateString+"&sex="+uib.getSex());
		} catch (Exception e) {
			e.printStackTrace();
		}
		rb.setFilePath(path);
		
		AsyncTaskUtil.getInstance().executeInterface(this,
				PersonalSettingsActivity.class, rb, null, null, true,
				RegisterInfoResBean.class);
		
		// Makes the next `onResume` fetch the profile again so the screen shows the saved change.
		PreferenceUtils.setPrefBoolean(this, "flag_userinfo_update", true);
		PreferenceUtils.setPrefBoolean(this, "flag_portrait_img_update", true);
	}
	
	/**
	 * Both buttons close the screen; other ids are ignored.
	 */
	public void onImgBack(View view) {
		switch (view.getId()) {
		case R.id.more:
			Log.d("merry", "--2--img_btn_backtoPsnHome");
			finish();
			break;
		case R.id.imgbtn_back:
			Log.d("merry", "--1--imgbtn_back");
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Works like an accordion: opening one section collapses the other two, while tapping a detail
	 * title collapses only that section.
	 */
	public void hideOrShowDetail(View view) {
		switch (view.getId()) {
		case R.id.personal_infomation:
			showPersonalInfoDetail();
			Log.d(TAG, "into OnClick_1");
			hideSystemSettingsDetail();
			hideHelpAndAdviceDetail();
			break;
		case R.id.personal_infomation_detail_title:
			hidePersonalInfoDetail();
			Log.d(TAG, "into OnClick_12");
			break;

		case R.id.system_settings:
			showSystemSettingsDetail();
			Log.d(TAG, "into OnClick_2");
			hidePersonalInfoDetail();
			hideHelpAndAdviceDetail();
			break;
		case R.id.system_settings_detail_title:
			hideSystemSettingsDetail();
			Log.d(TAG, "into OnClick_22");
			break;

		case R.id.help_and_advice:
			showHelpAndAdviceDetail();
			Log.d(TAG, "into OnClick_3");
			hidePersonalInfoDetail();
			hideSystemSettingsDetail();
			break;
		case R.id.help_and_advice_detail_title:
			hideHelpAndAdviceDetail();
			Log.d(TAG, "into OnClick_32");
			break;

		default:
			break;
		}
	}



	/**
	 * Each show/hide pair swaps the summary row and its detail panel, so exactly one of the two is
	 * visible.
	 */
	private void hideHelpAndAdviceDetail() {
		mLayoutHelpandAdvice.setVisibility(View.VISIBLE);
		mLayoutHelpandAdviceDetail.setVisibility(View.GONE);
	}

	private void showHelpAndAdviceDetail() {
		mLayoutHelpandAdvice.setVisibility(View.GONE);
		mLayoutHelpandAdviceDetail.setVisibility(View.VISIBLE);
	}

	private void hideSystemSettingsDetail() {
		mLayoutSystemSettings.setVisibility(View.VISIBLE);
		mLayoutSystemSettingsDetail.setVisibility(View.GONE);
	}

	private void showSystemSettingsDetail() {
		mLayoutSystemSettings.setVisibility(View.GONE);
		mLayoutSystemSettingsDetail.setVisibility(View.VISIBLE);
	}

	private void showPersonalInfoDetail() {
		mLayoutPersonalInfo.setVisibility(View.GONE);
		mLayoutPersonalInfoDetail.setVisibility(View.VISIBLE);
	}

	private void hidePersonalInfoDetail() {
		mLayoutPersonalInfo.setVisibility(View.VISIBLE);
		mLayoutPersonalInfoDetail.setVisibility(View.GONE);
	}
	
	/**
	 * Handles the version reply using only the first list entry; an empty list shows nothing. Both
	 * codes are parsed as ints, e.g. installed 12 against server 15 opens the update dialog, while
	 * 15 against 15 shows a toast saying the app is current.
	 */
	private ICallBack dataCallback = new ICallBack() {
		
		@Override
		public void updateUI(Object resbean) {
			VersionInfoResBean bean=(VersionInfoResBean)resbean;
			List<VersionInfoBean> versionInfos=bean.getCmversionList();
			if(versionInfos.size()>0){
				final VersionInfoBean vi=versionInfos.get(0);
				int versionCode=Integer.parseInt(vi.getCode());
				int vc=Integer.parseInt(AndroidUtils.getAppVersionCode(PersonalSettingsActivity.this));
				MyLog.log("kobe", "apk path:"+vi.getPath());
				MyLog.log("kobe", "vc:"+vc+",,,versionCode:"+versionCode);
				if(vc<versionCode){
					DialogUtil.getNewVersionDialog(PersonalSettingsActivity.this, vi, new DialogCallBackReq() {
						
						@Override
						public void upDateUI(BaseRequestBean bean) {
							
						}
						
						@Override
						public void rightClick(String payway) {
							// The server path is opened with ACTION_VIEW, leaving it to the system
							// to handle the download link.
							Uri uri = Uri.parse(vi.getPath());
							Intent in = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(in);
						}
						
						@Override
						public void leftClick(String payway) {
							
						}
					}).show();
				}else{
					T.showLong(PersonalSettingsActivity.this, "已是最新版本");
				}
			}
		}
	};

	
	/**
	 * Requests version info with flag "1"; the reply goes to `dataCallback`.
	 */
	private void checkForUpdate(){
		RequestBean rb=new RequestBean();
		VersionInfoFlag flag=new VersionInfoFlag();
		rb.setMethodname("/version/getVersionInfo");
		flag.setFlag("1");
		rb.setBsrqBean(flag);
		AsyncTaskUtil.getInstance().executeInterface(this, FriendListActivity.class, rb, null, dataCallback, true, VersionInfoResBean.class);
	}
	
	public void onDetailClick(View view) {
		switch (view.getId()) {
		case R.id.name_detail:
			Log.d(TAG, "into name detail");
			Intent intentModifyName = new Intent(this, PersonalSettingsModifyNameActivity.class);
			intentModifyName.putExtra("name", mTxtName.getText().toString());
			startActivity(intentModifyName);
			break;
		// Both rows open the date screen, since the constellation shown is derived from the
		// birthday.
		case R.id.constellation_detail:
		case R.id.birthday_detail:
			Intent intentDateOfBirth = new Intent(this,
					PersonalSettingsDateOfBirthActivity.class);
			intentDateOfBirth.putExtra("birthday", mTxtBirthday.getText().toString());
			startActivity(intentDateOfBirth);
			break;
		case R.id.signature_detail:
			Log.d(TAG, "into signature detail");
			Intent intentSignature = new Intent(this,
					PersonalSettingsModifySignatureActivity.class);
			intentSignature.putExtra("signature", mTxtSignature.getText().toString());
			startActivity(intentSignature);
			break;
		case R.id.message_settings_detail:
			Intent intentMsgSetting = new Intent(this,
					PersonalSettingsMessageSettingsActivity.class);
			startActivity(intentMsgSetting);
			break;
		case R.id.password_modify_detail:
			Log.d(TAG, "into change password detail");
			Intent intentChangePwd = new Intent(this,
					PersonalSettingsChangePasswordActivity.class);
			// The stored password is passed to the change-password screen, with an empty string if
			// none is saved.
			String password = PreferenceUtils.getPrefString(this, "password", "");
			intentChangePwd.putExtra("password", password);
			startActivity(intentChangePwd);
			break;
		case R.id.cache_cleaner_detail:{
			org.belnevio.ordermeal.business.DialogUtil.getInstance().showDialog(this,
					99, "缓存清理", 
					"根据缓存文件的大小，清理时间从几秒到几分钟不等，请耐心等待",
					"清除", "取消", new DialogCallBackReq() {
						
						@Override
						public void upDateUI(BaseRequestBean bean) {
							
						}
						
						@Override
						public void rightClick(String payway) {
							// Clears both the disk and memory caches of the image loader on
							// confirm; cancel does nothing.
							ImageLoader.getInstance().clearDiskCache();
							ImageLoader.getInstance().clearMemoryCache();
						}
						
						@Override
						public void leftClick(String payway) {
							
						}
					});
			break;}
		case R.id.black_list_detail:
			Log.d(TAG, "into black list detail");
			Intent intentBlackList = new Intent(this, BlockedListActivity.class);
			startActivity(intentBlackList);
			break;
		case R.id.feedback_detail:
			Log.d(TAG, "into feedback detail");
			Intent intentFeedback = new Intent(this,
					PersonalSettingsFeedbackActivity.class);
			startActivity(intentFeedback);
			break;
		case R.id.software_score_detail: {
			try {
				// If no app can handle the market URI, `startActivity` throws and the catch shows
				// a toast instead.
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(this, "您的手机没有安装应用市场，无法评分", Toast.LENGTH_LONG)
						.show();
			}
			break;
		}
		case R.id.update_version_detail:
			checkForUpdate();
			break;
		case R.id.exit_account_detail:{
			// The first six characters form the Chinese line; the span from index 6 to the end
			// sizes the newline and English text at 16 × density pixels, e.g. 32 px at density
			// 2.0.
			SpannableString mSpannableString =new SpannableString("确认退出登录\nConfirm Quit");
		      mSpannableString.setSpan(new AbsoluteSizeSpan((int)(16*getResources().getDisplayMetrics().density)), 6, mSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		      org.belnevio.ordermeal.business.DialogUtil.getInstance().showDialog(this,
						99, mSpannableString, 
						"确定", "取消", new DialogCallBackReq() {
							
							@Override
							public void upDateUI(BaseRequestBean bean) {
								
							}
							
							@Override
							public void rightClick(String payway) {
								// The field is null while the service is unbound; logout is then
								// skipped, but the password is still cleared and the app still
								// returns to login.
								XXService mXxService = PersonalSettingsActivity.this.mXxService;
								if (mXxService != null) {
									mXxService.logout();
								}
								// 清除系统存储的密码
								PreferenceUtils.setPrefString(
										PersonalSettingsActivity.this,
										"password", "");
								// Finishes every tracked activity before opening the login screen.
								XXApp manager = (XXApp)getApplication();
								manager.finishAll();
								startActivity(new Intent(
										PersonalSettingsActivity.this,
										LoginActivity.class));
								
							}
							
							@Override
							public void leftClick(String payway) {
								
							}
						});
			break;}

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		bindXMPPService();
		// The flag is set after a portrait upload; it is reset after fetching, so each change
		// causes one refresh.
		if(PreferenceUtils.getPrefBoolean(this, "flag_userinfo_update", false)){
			fetchUserInfo();
			PreferenceUtils.setPrefBoolean(this, "flag_userinfo_update", false);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the bind in `onResume`; the catch covers unbinding when no bind took place.
		unbindXMPPService();
	}

	private void unbindXMPPService() {
		try {
			unbindService(mServiceConnection);
			L.i(LoginActivity.class, "[SERVICE] Unbind");
		} catch (IllegalArgumentException e) {
			L.e(LoginActivity.class, "Service wasn't bound!");
		}
	}

	private void bindXMPPService() {
		L.i(LoginActivity.class, "[SERVICE] Unbind");
		// The two flags are separate bits, so adding them gives the same value as OR-ing them.
		bindService(new Intent(this, XXService.class), mServiceConnection,
				BIND_AUTO_CREATE + BIND_DEBUG_UNBIND);
	}
	
	private void initViews() {
		more = (ImageButton)findViewById(R.id.more);
		more.setImageResource(R.drawable.more_white_h);
		more.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		mTxtName = (TextView)findViewById(R.id.txt_name);
		mTxtBirthday = (TextView)findViewById(R.id.txt_birthday);
		mTxtConstellation = (TextView)findViewById(R.id.txt_constellation);
		mTxtSignature = (TextView)findViewById(R.id.txt_signature);
		SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
		// The birthday preference holds epoch milliseconds as a string; when it is missing, the
		// current time is used, so today's date is shown.
		String birthday=PreferenceUtils.getPrefString(this,"birthday",new Date().getTime()+"");
		dateString=dateFormat.format(new Date(Long.parseLong(birthday)));
		Log.d("merry", "Birthday()="+dateString);
		cons=Utils.getConstellation(dateString);
		mTxtName.setText(PreferenceUtils.getPrefString(this,"realname",""));
		mTxtBirthday.setText(dateString);
		mTxtConstellation.setText(cons);
		mTxtSignature.setText(PreferenceUtils.getPrefString(this,"note",""));
		// The portrait preference is a path relative to the server base URL.
		ImageUtils.loadLogo(HttpConnManager.URL_BASE+PreferenceUtils.getPrefString(this, "portrait", ""),portrait);
		// Each creation fetches the profile, while `onResume` fetches again only when the update
		// flag is set.
		fetchUserInfo();
	}
	
	/**
	 * Applies the server profile: it stores `uib`, formats the millisecond birthday into
	 * `dateString`, recomputes the constellation and turns a null note into an empty signature.
	 */
	private ICallBack callback=new ICallBack() {
		
		@Override
		public void updateUI(Object resbean) {
			UserInfoResBean rspb=(UserInfoResBean)resbean;
			uib=rspb.getUserInfo();
			SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
			dateString=dateFormat.format(new Date(Long.parseLong(uib.getBirthday())));
			cons=Utils.getConstellation(dateString);
			mTxtName.setText(uib.getRealName());
			mTxtBirthday.setText(dateString);
			mTxtConstellation.setText(cons);
			
			signature=uib.getNote()==null?new String(""):new String(uib.getNote());
			mTxtSignature.setText(signature);
			ImageUtils.loadLogo(HttpConnManager.URL_BASE+uib.getPath(),portrait);
			// Runs after `uib` is set, because `submitImgPath` reads the profile fields from it.
			if (pendingPortrait != null) {
				submitImgPath(pendingPortrait);
				pendingPortrait = null;
			}
		}
	};
	
	private String signature;
	private File pendingPortrait;
	
	/**
	 * Looks up the profile by the account saved in preferences; an empty account still sends the
	 * request with nothing after the last slash.
	 */
	private void fetchUserInfo(){
		RequestBean rb=new RequestBean();
		String username=PreferenceUtils.getPrefString(this, "account","");
		rb.setMethodname("/user/getUserInfo/"+username);
		AsyncTaskUtil.getInstance().executeInterface(this, PersonalSettingsActivity.class, rb, null, callback, true, UserInfoResBean.class);
	}
}
