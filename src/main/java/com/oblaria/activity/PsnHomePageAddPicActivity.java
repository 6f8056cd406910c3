/*
 * Runs a personal home page: a profile header, a row of tag labels, a photo album grid, and three
 * radio tabs that switch between viewing photos, deleting photos and adding a photo. onCreate
 * builds the views, then requests today's photos with state "0" and the tag list. onResume
 * reselects the first tab and reloads the user info only when a preference flag marks the portrait
 * as changed. Photo replies go to PhotoCallBack, which reads mGridViewRefreshState, the field
 * fetchUserPhotos sets before each request. Images come back through onActivityResult and are
 * uploaded, and a successful upload reloads the whole album.
 */
package com.oblaria.activity;

import android.animation.Animator;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.UserInfoBean;
import com.bean.UserInfoResBean;
import com.bean.Userbean;
import com.oblaria.bean.GlabelInfoBean;
import com.oblaria.bean.GlabelResBean;
import com.oblaria.bean.PhoneInfoBean;
import com.oblaria.bean.PhoneInfoResBean;
import com.oblaria.bean.RegisterInfoResBean;
import com.oblaria.bean.UserReqBean;
import com.oblaria.view.FlowLayout;
import com.j.horizon.R;
import com.selrelio.activity.BaseActivity;
import com.selrelio.adapter.AlbumAdapter;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.L;
import com.selrelio.util.PreferenceUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.belnevio.ordermeal.utils.AndroidUtils;
import org.belnevio.ordermeal.utils.HttpConnManager;
import org.belnevio.ordermeal.view.AddPhotoView;
import org.belnevio.ordermeal.view.PhotoPopupWindow;

public class PsnHomePageAddPicActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
	private ImageButton more;
	private View indicator;
	private RadioGroup buttonGroup;
    private RadioButton button1,button2,button3;
	private ImageView portrait;
	private String  account;
	private GridView gridview;
	/**
	 * Refresh mode shared by fetchUserPhotos and PhotoCallBack: "0" replaces the grid data, "1"
	 * puts the reply at the front and "2" appends it. PhotoCallBack reads it when the reply
	 * arrives, so it holds whatever the most recent fetchUserPhotos call set.
	 */
	private String mGridViewRefreshState = "0" ;
	/**
	 * Local path of the picked or captured image, set in onActivityResult and passed straight to
	 * uploadPicture.
	 */
	private String picturePath;
	/**
	 * Camera output file, created on first use by showAddPic or showPopWindow and then reused.
	 * Request code 1 in onActivityResult reads its path.
	 */
	private File file;
	private PhotoPopupWindow pop;
	private AddPhotoView addPic;
	
	/**
	 * Upload reply handler: shows a short toast, then refetches with state "0" for the current
	 * date so the grid's data is replaced and includes the new photo.
	 */
	ICallBack callback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			if(this!=null){
				Toast.makeText(PsnHomePageAddPicActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
				// The yyyy-MM-dd string becomes the last path segment of the album request.
				String currDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
				fetchUserPhotos("0",currDate,true);
			}
		}; 
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.psn_homepage_addpic);
		initContentView();
		String currDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		fetchUserPhotos("0",currDate,false);
		fetchUserGlabel();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Calling the listener directly runs the first-tab logic (deletion off, add panel hidden)
		// even when button1 is already checked, because a RadioGroup does not call its listener
		// again when the checked button does not change.
		onCheckedChanged(buttonGroup, button1.getId());
		button1.setChecked(true);
		TextView name = (TextView) findViewById(R.id.name);
		// The current text is the fallback, so the name stays as shown when the "realname"
		// preference is absent.
		name.setText(PreferenceUtils.getPrefString(PsnHomePageAddPicActivity.this, "realname", name.getText().toString()));
		TextView nickName = (TextView) findViewById(R.id.nickname);
		nickName.setText(PreferenceUtils.getPrefString( getApplicationContext(), "note", nickName.getText().toString()));
		// The flag is set to true when the user changes the portrait, and only then is the server
		// queried again.
		boolean portraitChanged = PreferenceUtils.getPrefBoolean(this, "flag_portrait_img_update", false);
		if(portraitChanged){
			Log.d("merry", "用户修改过图像，重新加载");
			fetchUserInfo(account);
			// Cleared right after starting the request, so later resumes do not fetch again until
			// the flag is set anew.
			PreferenceUtils.setPrefBoolean(this, "flag_portrait_img_update", false);
		}
	}
	
	public void onImgBack(View v) {
		if (v.getId() == R.id.imgbtn_back) {
			super.onBackPressed();
		}
	}
	
	/**
	 * Tracks whether the add-photo panel is shown or sliding in; onCheckedChanged reads it so that
	 * show and hide animations do not replay on the same state.
	 */
	private boolean showingAddPic = false;
	/**
	 * Fills the header from the server reply and stores the portrait path under "portrait", so the
	 * next initContentView loads the same image from URL_BASE plus that path.
	 */
	ICallBack userInfoCallback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {

			ImageView portrait = (ImageView) findViewById(R.id.portrait);
			TextView name = (TextView) findViewById(R.id.name);
			TextView nickName = (TextView) findViewById(R.id.nickname);
			UserInfoResBean rspb = (UserInfoResBean) resbean;
			UserInfoBean uib = rspb.getUserInfo();
			name.setText(uib.getRealName());
			nickName.setText(uib.getNote());
			PreferenceUtils.setPrefString(PsnHomePageAddPicActivity.this, "portrait", uib.getPath());
			ImageUtils.loadLogo(HttpConnManager.URL_BASE+uib.getPath(),portrait);
		};
	};
	private void initContentView(){
		initImgBtnMore();
		
		indicator = findViewById(R.id.indicator);
		// Every request in this class identifies the user by this value; it is an empty string if
		// the preference was never saved.
		account = PreferenceUtils.getPrefString(this, "account", "");
		buttonGroup = (RadioGroup) findViewById(R.id.buttonGroup);
		
			// The listener is registered before buttonGroup.check at 166, so that call runs
			// onCheckedChanged. That path needs indicator and gridview, both assigned before it.
			// On button1 it touches addPic only when showingAddPic is true, which it is not yet,
			// since addPic is assigned at the end.
			buttonGroup.setOnCheckedChangeListener(this);
			button1 = (RadioButton) findViewById(R.id.button1);
			button2 = (RadioButton) findViewById(R.id.button2);
			button3 = (RadioButton) findViewById(R.id.button3);
		gridview = (GridView) findViewById(R.id.gridview);
		// Tapping a photo collects the paths of every photo in the adapter's list, in grid order,
		// and opens the pager at the tapped position, so that position indexes the same list.
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				AlbumAdapter adapter = (AlbumAdapter) gridview.getAdapter();
				List<PhoneInfoBean> phoneInfoList = adapter.getPhoneList();
				ArrayList<String> data = new ArrayList<String>();
				for(PhoneInfoBean pib:phoneInfoList){
					data.add(pib.getPath());
				}
				if(adapter!=null){
					Intent in = new Intent(PsnHomePageAddPicActivity.this,ViewPagerActivity.class);
					in.putStringArrayListExtra("photos", data);
					in.putExtra("position", position);
					startActivity(in);
				}
			}
		});
        buttonGroup.check(R.id.button1);
		TextView title = (TextView) findViewById(R.id.ivTitleName);
		title.setText(R.string.persionalCenterCH);
		TextView subtitle = (TextView) findViewById(R.id.title_name_en);
		subtitle.setText(R.string.persionalCenterEN);
		TextView score = (TextView) findViewById(R.id.answerScore);
		// The integer score preference is shown as text, with 0 when it is unset; tapping it opens
		// the score board.
		score.setText(PreferenceUtils.getPrefInt(this, "jifen", 0)+"");
		score.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(PsnHomePageAddPicActivity.this,ScoreBoardActivity.class));
			}
		});
		
		ImageView portrait = (ImageView) findViewById(R.id.portrait);
		TextView name = (TextView) findViewById(R.id.name);
		TextView nickName = (TextView) findViewById(R.id.nickname);
		// The portrait URL is URL_BASE followed by the stored path; with no stored path only
		// URL_BASE is loaded.
		String path = HttpConnManager.URL_BASE+PreferenceUtils.getPrefString(PsnHomePageAddPicActivity.this, "portrait", "");
		ImageUtils.loadLogo(path,portrait);
		name.setText(PreferenceUtils.getPrefString(this, "realname", ""));
		nickName.setText(PreferenceUtils.getPrefString(this, "note", ""));
		addPic = (AddPhotoView) findViewById(R.id.addPic);
	}
	/**
	 * Sets the white "more" icon and makes the button act as back.
	 */
	private void initImgBtnMore(){
		more =  (ImageButton) findViewById(R.id.more);
		more.setImageResource(R.drawable.more_white_h);
		more.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 2 is an image chosen from elsewhere and code 1 is a camera shot into file; any
		// other OK result uploads whatever picturePath already holds.
		if (resultCode == RESULT_OK) {
		    
		    if (requestCode == 2) {
                // either an output Uri or a content Uri that has to be resolved to a file path
                Uri picData = data.getParcelableExtra("output");
                if (picData == null) {
                    picData = data.getData();
                    // A content Uri carries no file path, so the media store is asked for the DATA
                    // column, and the first row's value is taken as the path.
                    String[] filePathColumn = { MediaStore.Images.Media.DATA };
                    Cursor cursor = getContentResolver().query(picData, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    picturePath = cursor.getString(columnIndex);
                    cursor.close();
                } else {
                    picturePath = picData.getPath();
                }
            } else if (requestCode == 1 && file != null) {
                picturePath = file.getAbsolutePath();
            }
			L.i("save","path:"+picturePath+",file:"+(file != null && file.exists()));
			uploadPicture(picturePath);
		}
	}
	
	private void uploadPicture(String picturePath) {
		RequestBean rb = new RequestBean();
		// The account goes in the query string and the image is attached by path. The reply is
		// parsed as RegisterInfoResBean and handed to callback, which reloads the album.
		rb.setMethodname("/photoController.do?username="+account);
		rb.setFilePath(picturePath);
		AsyncTaskUtil.getInstance().executeInterface(
			    PsnHomePageAddPicActivity.this,
				PsnHomePageAddPicActivity.class, rb, null, callback,
			true, RegisterInfoResBean.class);
		
	}

	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }
	
	public void onButtonClick(View v){		
		int id = v.getId();
		switch (id) {
		case R.id.detail:
			startActivity(new Intent(this, PersonalSettingsActivity.class));
			break;
		default:
			break;
		}
	}
    
	private void fetchUserInfo(String fusername) {
		RequestBean rb1 = new RequestBean();
		// The user name is a path segment; the reply is parsed as UserInfoResBean and goes to
		// userInfoCallback.
		rb1.setMethodname("/user/getUserInfo/"+fusername);
		AsyncTaskUtil.getInstance().executeInterface(
				PsnHomePageAddPicActivity.this,
				PsnHomePageAddPicActivity.class, rb1, null, userInfoCallback,
				true, UserInfoResBean.class);		
	}


	/**
	 * Shows the album response in the grid. The first non-null reply creates the adapter. Later
	 * replies change the existing adapter's data according to mGridViewRefreshState. A state other
	 * than "0", "1" or "2" leaves the grid unchanged.
	 */
	private class PhotoCallBack implements ICallBack {
		@Override
		public void updateUI(Object resbean) {
			// A null reply skips every branch, so the grid keeps its current contents.
			PhoneInfoResBean rspb = (PhoneInfoResBean) resbean;
			if (rspb != null) {
				AlbumAdapter adapter = (AlbumAdapter) gridview.getAdapter();
				if (adapter == null) {
					adapter = new AlbumAdapter(PsnHomePageAddPicActivity.this,rspb);
					gridview.setAdapter(adapter);
				}else{// 修改数据同步
					if (mGridViewRefreshState.equals("0")) {
						adapter.replaceData(rspb.getPhoneList());
					} else if (mGridViewRefreshState.equals("1")) {
						adapter.addDataAtFront(rspb.getPhoneList());
					} else if (mGridViewRefreshState.equals("2")) {
						adapter.addData(rspb.getPhoneList());
					}
				}
			}
		};
	}
	
	private void fetchUserPhotos(String state, String date, boolean checkSize) {
		// Stored before the request is sent, so PhotoCallBack applies this request's mode when the
		// reply comes back.
		mGridViewRefreshState = state;
		RequestBean rb = new RequestBean();

		// Builds the endpoint from the mode and the date, for example
		// "/photoController/getUserPhone/0/" followed by today's yyyy-MM-dd string. The user name
		// goes in the request bean, not the path.
		rb.setMethodname("/photoController/getUserPhone/" + state + "/" + date);

		UserReqBean user = new UserReqBean();
		user.setUsername(account);
		rb.setBsrqBean(user);
		AsyncTaskUtil.getInstance().executeInterface(PsnHomePageAddPicActivity.this,
				PsnHomePageAddPicActivity.class, rb, null, new PhotoCallBack(),
				true, PhoneInfoResBean.class);
	}
	

	/**
	 * Requests the user's tags and turns each label into a padded, single-line white 12-size
	 * TextView on the tag_check background.
	 */
	private void fetchUserGlabel() {
		RequestBean rb1 = new RequestBean();
		rb1.setMethodname("/question/getMyGlabel");
		rb1.setBsrqBean(new Userbean(account));
		AsyncTaskUtil.getInstance().executeInterface(this,
				PersonalHomePage1Activity.class, rb1, null, new ICallBack() {

					@Override
					public void updateUI(Object resbean) {
						GlabelResBean bean = (GlabelResBean) resbean;
						List<GlabelInfoBean> list = bean.getGlabelList();
						ViewGroup glabelGroup = (ViewGroup) findViewById(R.id.glabel);
						// A null list adds nothing. New views are appended after any children
						// already in the glabel group.
						if (list != null) {
							// Padding and margin come from dimension resources converted to
							// pixels, so tags scale with screen density.
							int left = getResources().getDimensionPixelSize(R.dimen.tag_padding_left);
							int top = getResources().getDimensionPixelSize(R.dimen.tag_padding_top);
							int margin=getResources().getDimensionPixelSize(R.dimen.tag_margin_top);
							for (GlabelInfoBean b : list) {
								TextView tv = new TextView(
										PsnHomePageAddPicActivity.this);
								tv.setBackgroundResource(R.drawable.tag_check);
								tv.setText(b.getLabel());
								tv.setTextColor(Color.WHITE);
								tv.setTextSize(12);
								tv.setPadding(left, top, left, top);
								tv.setSingleLine();
								FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(
										ViewGroup.LayoutParams.WRAP_CONTENT,
										ViewGroup.LayoutParams.WRAP_CONTENT);
								lp.topMargin = margin;
								glabelGroup.addView(tv, lp);
							}
						}
					}
				}, true, GlabelResBean.class);
	}
	
	/**
	 * Makes the panel visible as soon as the slide-in starts, so the animation can be seen.
	 */
	private Animation.AnimationListener showlistener = new Animation.AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation animation) {
			addPic.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {
		}
	};
	
	/**
	 * Keeps the panel visible while it slides out, then makes it INVISIBLE at the end; the view
	 * still takes up its layout space.
	 */
	private Animation.AnimationListener hidelistener = new Animation.AnimationListener() {
		
		@Override
		public void onAnimationStart(Animation animation) {
			addPic.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) {
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			addPic.setVisibility(View.INVISIBLE);
		}
	};
 
	   private void showPopWindow(){
	        // The popup and the camera file are created once; later calls only show the existing
	        // popup again.
	        if(pop==null){
                file = AndroidUtils.getOutputMediaFile(1);
                pop=new PhotoPopupWindow(this,null,false,Uri.fromFile(file));
                pop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // Dismissing the popup fades the shadow overlay back out.
                pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        findViewById(R.id.shadow).animate().alpha(0);
                    }
                });
            }
            // Centered over the window and shifted 140 pixels down, with the shadow faded in
            // behind it.
            pop.showAtLocation((View) findViewById(R.id.buttonGroup), Gravity.CENTER, 0, 140);
            findViewById(R.id.shadow).animate().alpha(1);
	   }

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
        AlbumAdapter adapter = (AlbumAdapter) gridview.getAdapter();
		switch (checkedId) {
		case R.id.button1:
		    if(adapter!=null){
                adapter.setDeletable(false);
            }
            if(showingAddPic){
                hideAddPic();
            }
			break;
		case R.id.button2:
		    if(adapter!=null){
                 adapter.setDeletable(true);
	         }
            if(showingAddPic){
                hideAddPic();
            }
            break;
		case R.id.button3:
		    if(adapter!=null){
                 adapter.setDeletable(false);
	         }
            if(!this.showingAddPic){
                showAddPic();
            }
            break;
		default:
			break;
		}
		// The indicator moves to the horizontal position of the checked button, so it must sit in
		// the same parent coordinates as the buttons.
		indicator.setX(group.findViewById(checkedId).getX());
	}
	
	private void showAddPic() {
	    // Made visible before the slide-in starts, so the animation has a shown view to play on.
	    if(!addPic.isShown())
	    addPic.setVisibility(View.VISIBLE); 
	    
	    // The output file and the panel's Uri are set only the first time; later shows reuse them,
	    // so each capture writes to that same file.
	    if(file==null){
    		file = AndroidUtils.getOutputMediaFile(
    				1, true);
    		L.i("save","showAddPic:"+file.getAbsolutePath());
    			addPic.setUri(Uri.fromFile(file));
	    }
	    
	    Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_down_in);
	    anim.setAnimationListener(showlistener);
	    addPic.startAnimation(anim);
	    
	    // The shadow fades in and turns clickable as the fade starts; hideAddPic makes it
	    // non-clickable again only when its fade-out ends.
	    findViewById(R.id.shadow).animate().alpha(1).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                findViewById(R.id.shadow).setClickable(true);
            } 
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });

		// Set right away rather than when the animation ends, so a quick tab switch hides the
		// panel even while it is still sliding in.
		showingAddPic= true;
    }

	 private void hideAddPic() {
	     Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_down_out);
	     anim.setAnimationListener(hidelistener);
	     addPic.startAnimation(anim);
	     anim.setFillAfter(false);
	     
	     // The shadow fades out and stops taking clicks once the fade-out ends.
	     findViewById(R.id.shadow).animate().alpha(0).setListener(new Animator.AnimatorListener() {
	            @Override
	            public void onAnimationStart(Animator animation) {
	            } 
	            @Override
	            public void onAnimationRepeat(Animator animation) {
	            }
	            @Override
	            public void onAnimationEnd(Animator animation) {
	                findViewById(R.id.shadow).setClickable(false);
	            }
	            @Override
	            public void onAnimationCancel(Animator animation) {
	            }
	        });
	    
	     // Cleared right away, so selecting the third tab again replays the show animation.
	     showingAddPic= false;
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only logs; the camera file and popup are not cleared here.
		L.i("save", "onDestroy");
	}
}
