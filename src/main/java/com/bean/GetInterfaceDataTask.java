/*
 * Runs one request off the UI thread and routes the result back to the screen. onPreExecute may
 * show a modal progress dialog; doInBackground either posts the request or uploads its file,
 * depending on whether the request bean carries a file path, and keeps the parsed response in
 * resbean. onPostExecute dismisses the dialog, then on SUCCESS calls the callback or opens the
 * target activity; on any other code it calls the failure callback and shows a timeout,
 * parse-error or message dialog. Dialogs are shown only when the context is an Activity.
 */
package com.bean;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.android.ordermeal.bean.utils.Code;
import com.j.horizon.R;
import com.selrelio.util.T;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackReq;
import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.utils.Utils;

/**
 * 执行接口的异步任务
 */
public class GetInterfaceDataTask extends AsyncTask<BaseRequestBean, Integer, Integer> {
	/**
	 * Written in doInBackground and read in onPostExecute; AsyncTask makes the background write
	 * visible to the UI thread.
	 */
	private ResponseBean resbean = null;
	private RequestBean reqbean = null;
	private Class<?> clazzbean = null;
	private Class<?> tClass = null;
	private Context mContext = null;
	private Bundle bundle = null;
	private ICallBack callback=null;
	private ICallBack failCallback=null;
	private Dialog dialogprogress;
	private Boolean isShowProgress=null;

	public GetInterfaceDataTask(Context con, Class<?> cls, Bundle bun, ICallBack callback,ICallBack failCallback, RequestBean bean,
			Boolean isShowProgress,Class<?> clsbean) {
		super();
		this.tClass = cls;
		this.mContext = con;
		this.bundle = bun;
		this.callback=callback;
		this.failCallback=failCallback;
		this.reqbean = bean;
		this.isShowProgress=isShowProgress;
		this.clazzbean=clsbean;
	}

	@Override
	protected void onPreExecute() {
		// isShowProgress is unboxed here, and the dialog needs an Activity window.
		if (mContext != null&& mContext instanceof Activity && isShowProgress) {
			showProgressDialog(mContext, true);
		}
	}

	@Override
	protected Integer doInBackground(BaseRequestBean... params) {
		// The varargs params are ignored; the request always comes from the bean given to the
		// constructor.
		HttpConnManager con = new HttpConnManager();
		String filePath = reqbean.getFilePath();
		// A null or empty file path means a plain request; any non-empty path switches to a file
		// upload.
		if(TextUtils.isEmpty(filePath)){
			resbean = (ResponseBean) con.getResult(reqbean,clazzbean);
		}else{
			resbean=(ResponseBean) con.uploadFile(reqbean,clazzbean);
		}
		// A failed or unparsable call is replaced by a FAILURE response with a parse-error
		// message, so onPostExecute always has a response to read.
		if (resbean == null) {
			resbean = new ResponseBean();
			resbean.setRetCode(Code.FAILURE);
			resbean.setRetMessage("数据解析异常");
		}
		// This code becomes the retCode argument of onPostExecute.
		return resbean.getRetCode();
	}

	@Override
	protected void onPostExecute(Integer retCode) {
		// The dialog is dismissed first, whatever the outcome.
		progressDialogDismiss();
		// A null code is treated as FAILURE, which avoids a NullPointerException when it is
		// unboxed for the comparisons below.
		if (retCode == null) {
			retCode = Code.FAILURE;
		}
		// The Integer is unboxed, so this compares values, not references.
		if (retCode == Code.SUCCESS) {
			if(callback!=null){
				callback.updateUI(resbean);
			}else if (mContext != null) {
				AsyncTaskUtil.getInstance().startActivity(mContext, tClass,resbean, bundle);
			}
		}else {
			// The failure callback runs before any dialog and for every non-success code,
			// including TIME_OUT.
			if (failCallback != null) {
				failCallback.updateUI(resbean);
			}
			// A timeout shows only the re-login dialog, never the message dialogs below.
			if (retCode == Code.TIME_OUT) {
				if (mContext != null) {
					if (mContext instanceof Activity) {
						//全局提示 登录超时
						DialogUtil.getInstance().showDialog(mContext, 2,"登录超时，请重新登录","确认", null, null);
					}
				}
			}else{
				// Outside the timeout case, a null message shows the connection-failure dialog;
				// otherwise the message text decides between the parse-error dialog and a plain
				// message dialog.
				if(mContext!=null){
					//全局提示 2.数据解析异常 3.其他错误提示
					if(resbean.getRetMessage()!=null){
						// When Utils.isIndexException flags the message, the user is asked whether
						// to email the error details.
						if (Utils.isIndexException(resbean.getRetMessage())) {
							if (mContext instanceof Activity) {
								DialogUtil.getInstance().showDialog(mContext, 0,"数据解析异常","可否反馈异常信息给我们?","好的","算了",new DialogCallBackReq() {
										@Override
										public void upDateUI(BaseRequestBean bean) {
										}
										@Override
										public void rightClick(String flag) {
											//邮件反馈异常信息
						                    Intent data=new Intent(Intent.ACTION_SENDTO);
						                    // ACTION_SENDTO with a mailto URI limits the chooser
						                    // to email apps; the response message becomes the mail
						                    // body.
						                    data.setData(Uri.parse("mailto:dev.one@mail.example"));
						                    data.putExtra(Intent.EXTRA_EMAIL, new String[]{"dev.two@mail.example"});
						                    data.putExtra(Intent.EXTRA_SUBJECT, "答对数据解析异常信息反馈");
						                    data.putExtra(Intent.EXTRA_TEXT, resbean.getRetMessage());
						                    // startActivity throws when no app can handle the
						                    // intent; a toast is shown instead of crashing.
						                    try {
												mContext.startActivity(data);
											} catch (Exception e) {
												T.showLong(mContext, "您的设备无可发送邮件的应用");
											}
										}
										@Override
										public void leftClick(String flag) {
										}
								});
							}
						} else {
							if (mContext instanceof Activity) {
								// Any other server message is shown as is, under a generic title.
								DialogUtil.getInstance().showDialog(mContext,99, "提示", resbean.getRetMessage(),"我知道了","", null);
							}
						}
					}else{
						if (mContext instanceof Activity) {
							// A null message is taken to mean the server could not be reached.
							DialogUtil.getInstance().showDialog(mContext,99, "连接服务器失败,请检查网络设置!", "确认", null, null);
						}
					}
				}
			}
		}

	}

	/**
	 * 显示加载提示框
	 * @param progressContext
	 * @param shutDown
	 */
	public void showProgressDialog(Context progressContext, boolean shutDown) {
		if (progressContext != null
				&& progressContext instanceof Activity) {
			// A dialog is created only when none exists or the last one is hidden, so repeated
			// calls do not stack dialogs.
			if (dialogprogress == null || !dialogprogress.isShowing()) {
				oncreateDialogProgress(progressContext, shutDown);
			}
		}
	}
	
	protected void oncreateDialogProgress(Context progressContext,
			boolean shutDown) {
			dialogprogress = new AlertDialog.Builder(progressContext).create();
			// The dialog cannot be cancelled by the user; it closes only through
			// progressDialogDismiss.
			dialogprogress.setCancelable(false);
			dialogprogress.show();
			Window window = dialogprogress.getWindow();
			// The content view is set after show(), because the dialog's window is only ready
			// after it has been shown.
			window.setContentView(R.layout.progress);
	}

	/*
	 * 关闭加载提示框
	 */
	public void progressDialogDismiss() {
		if (dialogprogress != null && dialogprogress.isShowing()) {
			try {
				// dismiss can throw IllegalArgumentException if the window has already been
				// detached; the error is logged and ignored.
				dialogprogress.dismiss();
			} catch (IllegalArgumentException ex) {
				ex.printStackTrace();
			} finally {
				// The reference is cleared even if dismiss fails, so the next show creates a fresh
				// dialog.
				this.dialogprogress = null;
			}
		}
	}

}
