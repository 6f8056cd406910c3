/*
 * Lists stored push messages, read once from the local database through DBAdapter when the screen
 * opens. Each row is a HashMap holding "title" and "pushcontent", shown as HTML text. Tapping a
 * row opens PushAMessagectivity with that row's title and content. A null or empty result shows
 * the nodata view instead of the list.
 */
package org.belnevio.ordermeal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.j.horizon.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.belnevio.ordermeal.db.DBAdapter;
import org.belnevio.ordermeal.utils.OrderMealsApplication;

public class PushHistoryActivity extends BaseActivity {
	private ListView pushHistoryListView = null;
	private DBAdapter mdbAdapter = null;
	private RelativeLayout noData = null;
	private static final String KEY_ROWID = "_id";
	private static final String TITLE = "title";
	private static final String PUSHCONTENT = "pushcontent";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.common_listview);
		OrderMealsApplication.getInstance().addActivity(this);
		mdbAdapter = new DBAdapter(this);

		initialize();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initialize() {
		setTitleName("推送历史");
		btnLeft.setVisibility(View.VISIBLE);
		btnRight.setVisibility(View.GONE);
		getUserInformation();
		// Opens the "User_Informations" preferences privately and stores them in the inherited
		// sharedPreferences field.
		sharedPreferences =  getSharedPreferences(
				"User_Informations", MODE_PRIVATE);

		pushHistoryListView = (ListView) findViewById(R.id.common_listview);

		// Opened only for the read and closed at once, so the list is a snapshot that is not
		// refreshed on resume.
		mdbAdapter.open();
		list = mdbAdapter.getAll();
		mdbAdapter.close();
		noData = (RelativeLayout) findViewById(R.id.nodata);
		if (list != null && list.size() > 0) {

			pushHistoryListView.setAdapter(new MyAdapter(this, list));
		} else {
			noData.setVisibility(View.VISIBLE);
		}

		pushHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				arg2 = arg2 - 1;
				Intent intent = new Intent(PushHistoryActivity.this, PushAMessagectivity.class);
				// The row index comes from the item id, which MyAdapter.getItemId sets equal to
				// the position. The stored values must be CharSequence for these casts to succeed.
				intent.putExtra("title", (CharSequence) list.get((int) arg3).get("title"));
				intent.putExtra("pushContent",(CharSequence) list.get((int) arg3).get("pushcontent"));
				startActivity(intent);
			}
		});

	}

	/**
	 * Read both by initialize and by the click listener; MyAdapter holds a reference to the same
	 * list object.
	 */
	ArrayList<HashMap<String, Object>> list;

	public class MyAdapter extends BaseAdapter {
		private final LayoutInflater mInflater;
		private ArrayList<HashMap<String, Object>> list;

		/**
		 * Keeps the given list by reference, so later changes to it show on the next getView.
		 */
		public MyAdapter(Context c, ArrayList<HashMap<String, Object>> mList) {
			mInflater = LayoutInflater.from(c);
			list = mList;
		}

		public void setList(ArrayList<HashMap<String, Object>> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * A single holder field reused across calls; each getView reassigns it before use.
		 */
		private ViewHolder holder = null;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Recycled rows reuse the holder stored in their tag. New rows inflate
			// push_history_item and attach a fresh holder, so findViewById runs once per row view.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.push_history_item,
						null);
				holder.push_item_title = (TextView) convertView
						.findViewById(R.id.push_item_title);
				holder.push_item_content = (TextView) convertView
						.findViewById(R.id.push_item_content);
				convertView.setTag(holder);
			}

			// Concatenation with "" turns a missing value into the text "null" rather than
			// failing.
			holder.push_item_title.setText(Html.fromHtml(""+list.get(position)
					.get("title")));
			holder.push_item_content.setText(Html.fromHtml(""+list
					.get(position).get("pushcontent")));
			return convertView;
		}

		public final class ViewHolder {
			public TextView push_item_title;
			public TextView push_item_content;
		}

	}

}
