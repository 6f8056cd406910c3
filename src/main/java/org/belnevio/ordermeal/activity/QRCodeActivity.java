/*
 * Requests a QR code URL and shows the image. It prefers a cached file under the app's image
 * directory, named by the URL's last path segment, and otherwise downloads it with
 * AsyncBitmapLoader. The loading text stays until an image is shown, or is replaced by a failure
 * message.
 */
package org.belnevio.ordermeal.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bean.BaseResponseBean;
import com.android.ordermeal.bean.qrcode.QRCodeReqBean;
import com.android.ordermeal.bean.qrcode.QRCodeResBean;
import com.j.horizon.R;

import java.io.File;

import org.belnevio.ordermeal.business.BusinessRequest;
import org.belnevio.ordermeal.userface.ICallBack;
import org.belnevio.ordermeal.utils.AsyncBitmapLoader;
import org.belnevio.ordermeal.utils.MyLog;
import org.belnevio.ordermeal.utils.Utils;

public class QRCodeActivity extends BaseActivity{
	private ImageView code = null;
	private TextView loading = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.qrcode);
		
		code = (ImageView) findViewById(R.id.code);
		loading = (TextView) findViewById(R.id.loading);
		
		getData();
	}

	private void getData() {
		
		btnLeft.setVisibility(View.VISIBLE);
		setTitleName("二维码分享");

		// The callback casts any response to QRCodeResBean; a null response or a null URL shows
		// the failure text.
		ICallBack callBack = new ICallBack() {
			@Override
			public void updateUI(BaseResponseBean resultBean, int businessCode) {
				QRCodeResBean retBean = (QRCodeResBean) resultBean;
				if (retBean != null && retBean.getQrUrl() != null) {
					loadLogo(retBean.getQrUrl());
				}else{
					MyLog.log("resultBean is null!");
					loading.setText("加载失败");
				}
				
			}
		};
		QRCodeReqBean bean = new QRCodeReqBean();
		bean.setBusinessCode("28");
		bean.setFlag("0");
		BusinessRequest.send(this, bean, QRCodeResBean.class, callBack);
	}
	
	private void loadLogo(String url) {
		AsyncBitmapLoader asyncLoader = new AsyncBitmapLoader();
		// The last segment becomes the file name, e.g. "a/b/c.png" gives "c.png". split drops
		// trailing empty strings, so "a/b/" gives "b".
		String[] path = url.split("/");
		String fileName = path[path.length - 1];
		String filePath = "/data/data/com.j.horizon/image/" + fileName;
		File file = Utils.isExistFile(filePath);
		// A cached file is decoded synchronously on this thread; no request is made.
		if (file.exists()) {
			Bitmap bitmap = Utils.readBitMap(filePath);
			code.setImageBitmap(bitmap);
			loading.setVisibility(View.GONE);
		} else {
			asyncLoader.loadBitmap(url, new AsyncBitmapLoader.ImageCallBack() {
				@Override
				public void imageLoad(Bitmap bitmap, String imgUrl) {
					// A null bitmap means the download or decode failed, so the failure text
					// replaces the loading text.
					if (bitmap != null) {
						code.setImageBitmap(bitmap);
						loading.setVisibility(View.GONE);
					} else {
						loading.setText("加载失败");
					}
				}
			});
		}
	}

}
