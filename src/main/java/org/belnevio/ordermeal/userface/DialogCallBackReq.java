/*
 * Receives dialog button presses: a request bean for upDateUI and a flag for each click.
 */
package org.belnevio.ordermeal.userface;

import com.bean.BaseRequestBean;

/**
 * 对话框按钮的回调
 */
public interface DialogCallBackReq {
	public void upDateUI(BaseRequestBean bean);

	public void rightClick(String flag);

	public void leftClick(String flag);
}
