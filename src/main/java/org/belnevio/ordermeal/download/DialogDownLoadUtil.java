/*
 * Drives a package download from a non-cancellable progress dialog and, once it finishes, opens
 * the file in the system installer and exits the app. downLoadFile runs the steps in order: it
 * fills the url, path and file-name fields, builds the dialog, whose views showProgress later
 * writes to, and then starts a Downloader. Downloaders are kept in a map keyed by URL so that
 * pause, resume and cancel reach the same instance. The Downloader receives mHandler, whose
 * message codes update the dialog and, after the user moves the download to the background, a
 * status-bar notification. mHandler_result handles the two outcomes: install after completion, or
 * hand-off to the background.
 */
package org.belnevio.ordermeal.download;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.j.horizon.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.utils.OrderMealsApplication;

@SuppressLint("HandlerLeak")
public class DialogDownLoadUtil {

	/**
	 * Created lazily by getInstance with a double null check; the one instance carries all the
	 * download state below.
	 */
	public static DialogDownLoadUtil mInstance = null;
	
	private AlertDialog alertDialog_DownLoad = null;
	
	public static DialogDownLoadUtil getInstance() {
		if (mInstance == null) {
			synchronized (DialogUtil.class) {
				if (mInstance == null) {
					mInstance = new DialogDownLoadUtil();
				}
			}
		}
		return mInstance;
	}

	/**
	 * Stores the context before building the dialog, because the handlers and openFile read this
	 * field.
	 */
	protected void showDownLoadDialog(int code, Context context,String uri,String isMust){
		this.context = context;
		oncreateDialog_DownLoad(code,context,uri,isMust);
	}
	public void clearNotificationManager()
	{
		if(mNotificationManager != null)
		{
			mNotificationManager.cancelAll();
		}
	}
	/**
	 * Resets the saved progress_rate to 0 and sets first_start before launching ACTION_VIEW with
	 * the APK MIME type, then ends the app through exitProcess.
	 */
	private void openFile(File file)
	{
		SharedPreferences preferences = context.getSharedPreferences(
				"User_Informations", 0);
		preferences.edit().putInt("progress_rate", 0).commit();
		preferences.edit().putBoolean("first_start", true).commit();

		Intent intent =new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");

		context.startActivity(intent);
		exitProcess(context);
	}
	public void exitProcess(Context context)
	{
		clearNotificationManager();
		OrderMealsApplication.getInstance().exit();
		
	}
	private Notification mNotification;
	private NotificationManager mNotificationManager;
	private SharedPreferences preferences;
	  // 通知栏id   
    private static final int NOTIFY_ID = 0;

	/**
	 * Builds the notification only once, seeding its bar from the stored progress_rate, so with a
	 * stored 40 it starts at "40%". Each call then points the tap action at the launcher component
	 * and posts under NOTIFY_ID. mNotificationManager must already be set by
	 * oncreateDialog_DownLoad.
	 */
	private void setUpNotification() 	
    {   
		preferences = context.getSharedPreferences("User_Informations",0);
		int rate = preferences.getInt("progress_rate", 0);
		if(mNotification == null)
		{
			int icon  =R.drawable.ic_launcher;   
	        CharSequence tickerText  =  "后台下载" ;    
	        long when = System.currentTimeMillis();   
	        mNotification  =  new  Notification(icon, tickerText, when);   
	        mNotification.flags  =  Notification.FLAG_AUTO_CANCEL;   	        
	        RemoteViews contentView = new RemoteViews(context.getPackageName(),R.layout.general_download_notification);
	        contentView.setTextViewText(R.id.fileName,"正在下载示例客户端");
	        mNotification.contentView = contentView; 
	        RemoteViews contentView1 = mNotification.contentView;
	        contentView1.setTextViewText(R.id.rate,rate+"%");
	        contentView1.setProgressBar(R.id.progress, 100, rate, false); 
	        mNotification.contentView = contentView1;
		}
		
		Intent intent = new Intent();  
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setComponent(new ComponentName(context.getPackageName(), "com.selrelio.activity.SplashActivity"));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);   
        mNotification.contentIntent  = contentIntent;    
        mNotificationManager.notify(NOTIFY_ID, mNotification);
    } 
	private Context context;
	private  boolean isDownBack;
	private TextView txt_num;
	private TextView txt_rate;
	private  ProgressBar downloadProgressBar;
	 /**
	  * Showing the dialog before calling setContentView on its window lets the custom layout
	  * replace the default content. Any notifications still present from an earlier run are
	  * cleared.
	  */
	 protected void oncreateDialog_DownLoad(int Code,Context context,String downLoadUrl,String isMust) {	  
		    alertDialog_DownLoad = new AlertDialog.Builder(context).create();    
		    mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		    alertDialog_DownLoad.show(); 
		    isDownBack = false;
			this.clearNotificationManager();
			alertDialog_DownLoad.setCancelable(false);
	        Window windows = alertDialog_DownLoad.getWindow();
	        windows.setContentView(R.layout.general_download_progress);
	       
	        final Button dialog_downLoad_btn_bankdown = (Button) windows.findViewById(R.id.dialog_downLoad_btn_bankdown);
	        final Button dialog_downLoad_btn_suspended = (Button) windows.findViewById(R.id.dialog_downLoad_btn_suspended);
	        final Button dialog_downLoad_btn_jx = (Button) windows.findViewById(R.id.dialog_downLoad_btn_jx);
	        ImageView cancel = (ImageView) windows.findViewById(R.id.cancel);
	        // When isMust is "1", the background button is hidden, so the user can only wait or
	        // cancel.
	        if(isMust.equals("1"))
	        {
	        	dialog_downLoad_btn_bankdown.setVisibility(View.GONE);
	        	
	        }
	        txt_num = (TextView) windows.findViewById(R.id.txt_num);
	        txt_rate = (TextView) windows.findViewById(R.id.txt_rate);
			downloadProgressBar = (ProgressBar) windows.findViewById(R.id.downloadProgressBar);// 实例化进度条
	        cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Cancelling deletes the URL's download task and removes any pending message 0
					// so a finished download is not installed. With isMust "1" it then exits the
					// app through message 2; otherwise it clears notifications 2 seconds later.
					if(alertDialog_DownLoad != null && alertDialog_DownLoad.isShowing())
					{
						if(downloaders.get(downLoadUrl) != null)
						{
							downloaders.get(downLoadUrl).delete(downLoadUrl);//取消下载任务
						}
						mHandler_result.removeMessages(0);//下载完毕后不再安装
						alertDialog_DownLoad.dismiss();//退出
						if(isMust.equals("1"))
						{
							mHandler.sendEmptyMessage(2);
						}
						else
						{
							mHandler.sendEmptyMessageDelayed(4, 2000);
						}
					}
				}
			});
	        dialog_downLoad_btn_bankdown.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Setting isDownBack makes later progress messages also update the
					// notification. If the pause button is hidden, the download is paused, so it
					// is restarted before going to the background.
					isDownBack = true;
					mHandler_result.sendEmptyMessage(1);
					if(dialog_downLoad_btn_suspended.getVisibility() == View.GONE)
					{	//继续下载
						startDown(downLoadUrl);
					}
				}
			});
	        
	        dialog_downLoad_btn_suspended.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Pausing swaps which of the pause and continue buttons is visible; the
					// continue handler swaps them back after restarting.
					if(downloaders.get(downLoadUrl) != null)
					{
						downloaders.get(downLoadUrl).pause();
					}
					dialog_downLoad_btn_suspended.setText("暂停");
					dialog_downLoad_btn_jx.setVisibility(View.VISIBLE);
					dialog_downLoad_btn_suspended.setVisibility(View.GONE);
				}
			});
	        dialog_downLoad_btn_jx.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//继续下载
					startDown(downLoadUrl);
					dialog_downLoad_btn_jx.setText("继续下载");
					dialog_downLoad_btn_suspended.setVisibility(View.VISIBLE);
					dialog_downLoad_btn_jx.setVisibility(View.GONE);
				}
			});
	 }
	 
	 public void downLoadFile(String uri,Context context,String isMust)
		{
			try 
			{
				// Requires more than 10 * 1024 * 1024 = 10485760 bytes free; otherwise only a
				// toast is shown and nothing starts.
				if (DownLoadUtil.getAvailableSize() > 1024 * 1024 * 10) 
				{
					downLoadParameter(uri);
					showDownLoadDialog(1, context,uri, isMust);
					startDown(uri);
				}
				else 
				{
					Toast.makeText(context, "您好，由于手机磁盘空间不足，无法下载新版本!", Toast.LENGTH_SHORT).show();
					return;
				}
			} 
			catch (Exception e) 
			{	
				e.printStackTrace();	
			}		
	
		}
	 protected String downLoadUrl = "";//下载链接地址
		protected String fileName = "";//保存文件名称
		protected String sdPath = "" ;//sd卡路径
		protected String folder = "DOWN_LOAD/";//文件夹
		//当前下载器
		private Downloader downloader = null;
		private LoadInfo loadInfo = null;
		
		/**
		 * fileName keeps the leading slash, since substring starts at the last "/": for
		 * "a/b/app.apk" it is "/app.apk", giving sdPath + "DOWN_LOAD/" + "/app.apk" as the target.
		 */
		private void downLoadParameter(String uri)//设置下载的参数
		{
			if(uri != null && !"".equals(uri))
			{
				downLoadUrl = uri;
				int fileNameStart = uri.lastIndexOf("/");
				fileName = uri.substring(fileNameStart);
			}
		
			folder = "DOWN_LOAD/";
			sdPath = DownLoadUtil.getFileUtils();
		}
		
	 /**
	  * Reuses the map's Downloader for this URL, so resuming continues the same task. If it is
	  * already downloading, nothing happens; otherwise its saved info is shown before download()
	  * is called. Any exception closes the dialog, shows a toast and clears notifications 1 second
	  * later.
	  */
	 private void startDown(String downLoadUrl)
		{			
			try 
			{   
				int threadcount = 1;
				downloader = downloaders.get(downLoadUrl);
				DownLoadUtil.createDir(sdPath + folder);
				if (downloader == null) 
				{
					downloader = new Downloader(downLoadUrl,sdPath + folder + fileName,threadcount, context, mHandler);
					downloaders.put(downLoadUrl, downloader);
				}
				if (downloader.isdownloading())//判断现在是否正在下载
				{
					
				}
				else
				{
					loadInfo = downloader.getDownloaderInfors();//覆盖之前的loadInfo
					showProgress(loadInfo);
					downloader.download();
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				alertDialog_DownLoad.dismiss();
				Toast.makeText(context,"下载失败，请稍后再试！",Toast.LENGTH_SHORT).show();
				mHandler.sendEmptyMessageDelayed(4, 1000);
			}
		}
		private final Map<String,Downloader> downloaders = new HashMap<String,Downloader>();//下载器集合
		
		private final Handler mHandler = new Handler()
		{
			@SuppressWarnings("deprecation")
			public void handleMessage(Message msg) 
			{
				// Message codes: 0 removes the notification, 1 is a progress report, 2 exits the
				// app, 3 closes the dialog and pauses after a timeout, and 4 removes all
				// notifications.
				switch (msg.what) 
				{
					case 0:
						mNotificationManager.cancel(NOTIFY_ID);
						break;
					case 1:
						// A progress message carries the URL in obj and the byte counts under
						// "fileSize" and "compeleteSize". For example, 2500 of 10000 gives rate
						// 25, and a zero fileSize leaves the rate at 0.
						String url = (String) msg.obj;
						Bundle bundle = msg.getData();
						int fileSize = bundle.getInt("fileSize");
						int completeSize = bundle.getInt("compeleteSize");
						if(isDownBack)
						{
							double rates = 0.0;
							if(fileSize != 0)
							{
								rates = ((double)completeSize/(double)fileSize)*100;	
							}
										
							int rate = (int)rates;
							preferences = context.getSharedPreferences("User_Informations",0);
					        if(mNotification != null)
					        {
					        	RemoteViews contentView = mNotification.contentView; 
						        // Only rates strictly between 0 and 100 are saved and drawn. At
						        // 100 the saved rate resets to 0 and the custom view is dropped in
						        // favour of a standard "done" entry whose tap opens the installer
						        // for the same path openFile uses.
						        if(rate > 0 && rate < 100)
						        {
						        	preferences.edit().putInt("progress_rate", rate).commit();
						        	contentView.setTextViewText(R.id.rate, rate+"%");   
			                        contentView.setProgressBar(R.id.progress, 100,rate, false); 
						        }
						        else if(rate == 100)
						        {
						        	preferences.edit().putInt("progress_rate", 0).commit();
						        	mNotification.flags = Notification.FLAG_AUTO_CANCEL;
						        	mNotification.contentView = null;
						        	
						        	Intent intent =new Intent();
						        	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									intent.setAction(Intent.ACTION_VIEW);
									intent.setDataAndType(Uri.fromFile(new File(sdPath + folder + fileName)),
												"application/vnd.android.package-archive");
									PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);   
						        	mNotification.setLatestEventInfo(context, "下载完成","文件已下载完毕",contentIntent); 
						        }
						        mNotificationManager.notify(NOTIFY_ID, mNotification);  
					        }
						}
						if (bundle != null) 
						{
							loadInfo = new LoadInfo(fileSize, completeSize, url);
							showProgress(loadInfo);// 调用刷新进度条的方法
						}
						// The check works because showProgress sets the bar's max to fileSize and
						// its progress to completed bytes. On completion the task is deleted and
						// reset, removed from the map, and the install is scheduled after 4
						// seconds through mHandler_result.
						if (downloadProgressBar.getProgress() == downloadProgressBar.getMax())//下载完毕后，清理下载器并准备安装
						{
							downloader = downloaders.get(url);
							if (downloader != null) 
							{
								downloader.delete(url);
								downloader.reset();						
							}
							downloaders.remove(url);
							mHandler_result.sendEmptyMessageDelayed(0, 4000);
							return;
							
						}
						break;
					case 2:
						exitProcess(DialogDownLoadUtil.this.context);
						break;
					
					case 3:
						 alertDialog_DownLoad.dismiss();
						 downloader.pause();
						 Toast.makeText(context,"连接超时，请稍后再试！",Toast.LENGTH_SHORT).show();
						 mHandler.sendEmptyMessageDelayed(4, 1000);
						 break;
					case 4:
						 mNotificationManager.cancelAll();
						break;
				}
			};
		};
		
		/**
		 * Both sizes are divided by 1024 as integers before becoming doubles, so 1500 bytes shows
		 * as "1.0K". The percentage comes from those rounded kilobytes: 5120 of 10240 bytes gives
		 * 5.0/10.0*100 = 50. A total under 1024 bytes gives sumSize 0 and a shown rate of 0.
		 */
		private void showProgress(LoadInfo loadInfo)
		{
			int complete = loadInfo.getComplete();
			int fileSize = loadInfo.getFileSize();
			double downSize = complete/1024;
			double sumSize = fileSize/1024;
			txt_num.setText(downSize + "K/"+ sumSize +"K");
			double rates = 0.0;
			if(sumSize != 0)
			{
				rates = (downSize/sumSize)*100;
			}
			int rate = (int)rates;
			downloadProgressBar.setMax(fileSize);
			downloadProgressBar.setProgress(complete);  
			txt_rate.setText(rate + "%");  
		
		}
		
	    /**下载完毕后打开安装文件，或转入后台下载*/
		protected Handler mHandler_result = new Handler()
		{
			public void handleMessage(Message msg) 
			{
				switch (msg.what) 
				{
					// Moves the download to the background: it posts the notification and closes
					// the dialog. The first time, it only clears the isFirstLogin flag; on later
					// runs it calls remo on the application with the context.
					case 1:
						setUpNotification(); //下载到后台
						alertDialog_DownLoad.dismiss();
						preferences = context.getSharedPreferences("User_Informations",0);
						boolean isFirstLogin = preferences.getBoolean("isFirstLogin", true);
						if(isFirstLogin)
						{
							preferences.edit().putBoolean(
									"isFirstLogin", false).commit();
						}
						else
						{
							// 退出								
							OrderMealsApplication.getInstance().remo(context);
						}
						break;
				   // Runs 4 seconds after completion unless the cancel button removed this message
				   // first.
				   case 0:

					   openFile(new File(sdPath + folder + fileName));
					 break;
		        }
				super.handleMessage(msg);
			};
		};
}
