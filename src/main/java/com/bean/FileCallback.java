/*
 * Handles the success response of a file upload: it takes the stored remote path, wraps a
 * FileMessage as JSON between msg-file tags, removes the pending chat row, and sends the text
 * through XXService. If the context is a ChatActivity and the message row is on screen, it then
 * restyles that row and hides its progress bar. The context is held weakly, so a pending upload
 * does not keep a closed screen in memory; every other value is fixed when the callback is built.
 */
package com.bean;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ordermeal.bean.utils.JsonUtils;
import com.oblaria.bean.FileMessage;
import com.j.horizon.R;
import com.selrelio.activity.ChatActivity;
import com.selrelio.db.ChatProvider;
import com.selrelio.service.XXService;
import com.selrelio.ui.xlistview.MsgListView;
import com.selrelio.util.L;

import java.io.File;
import java.lang.ref.WeakReference;

public class FileCallback implements ICallBack {
	WeakReference<Context> conRef = null;
	String toJid ;
	String localPath ;
	Uri uri ;
	XXService mXxService;
	int id;
	int msgIndex;
	public FileCallback(Context context , String toJid , String localPath , Uri uri,XXService mXxService,int id ,int msgIndex){
		conRef = new WeakReference<Context>( context );
		this.toJid = toJid;
		this.localPath = localPath;
		this.uri = uri;
		this.mXxService = mXxService;
		this.id = id;
		this.msgIndex = msgIndex;
		
	}
	@Override
	public void updateUI(Object resbean) {
		 Context con = conRef.get();
			// If the screen has been collected, the method returns before clearing fileUploading
			// or sending anything.
			if( null == con){
				L.i("upload","con == null");
				return;
			}
			CmeternalfileResBean result =(CmeternalfileResBean) resbean ;
			CmeternalfileInfoBean uploadedFile = result.getCmeternalfile();

			// Clears the service's upload-in-progress flag before the message is sent.
			mXxService.fileUploading = false;
			String remotePath = uploadedFile.getPath();
			
			File file = new File(localPath);
			// The size is sent as a decimal string; File.length() gives 0 when the local file no
			// longer exists.
			FileMessage fileMessage = new FileMessage(remotePath, localPath, file.length()+"", "Sending file",true);
			String message = "<msg-file>" + JsonUtils.toJson(fileMessage) + "</msg-file>";
			// delete
			if (uri != null) {
				// A non-null uri wins; otherwise the row is deleted by its _id, and an id of 0 or
				// less deletes nothing.
				con.getContentResolver().delete(uri, null, null);
			}else if(id > 0){
				con.getContentResolver().delete(
						ChatProvider.CONTENT_URI,
						"_id=" + id, null);
			}

			mXxService.sendMessage(toJid, message);

			if(conRef.get() instanceof ChatActivity){
				ChatActivity ca = (ChatActivity)conRef.get();
				HeaderViewListAdapter adapter = (HeaderViewListAdapter)ca.getmMsgListView().getAdapter();
				MsgListView msgListView = ca.getmMsgListView();
				// total is one past the last visible adapter position; for example, first visible
				// 5 with 4 children gives 9.
				int total = msgListView.getFirstVisiblePosition() + msgListView.getChildCount();
				// only update the message row if it is currently visible
				if( (msgIndex + adapter.getHeadersCount()) < total){
					// Converts the adapter position to a child index; for example, msgIndex 6 with
					// 1 header and first visible 5 gives child 2. getChildAt returns null when the
					// index is out of range, which the check below covers.
					View childView = msgListView.getChildAt(msgIndex + adapter.getHeadersCount() -msgListView.getFirstVisiblePosition());
					if(childView != null){
						View contentView = childView.findViewById(R.id.textView2);
						if(contentView != null){
							((TextView)contentView).setBackgroundResource(R.drawable.dialog_right);
						}
						View pictureView = childView.findViewById(R.id.picture);
						if(pictureView != null){
							((ImageView)pictureView).setBackgroundResource(R.drawable.image_right);
						}
						View progress = childView.findViewById(R.id.progressBar1);
						if(progress != null){
							progress.setVisibility(View.GONE);
						}
					}
				}
			}
	}

}
