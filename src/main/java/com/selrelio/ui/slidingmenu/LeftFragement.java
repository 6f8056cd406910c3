/*
 * Lists R.array.left_menu's strings in left_menu_row rows and, on a tap, starts the activity at
 * the same index in SCREENS. The array and SCREENS must stay in step: a row beyond SCREENS' length
 * throws on click, and reordering one without the other opens the wrong screen.
 */
package com.selrelio.ui.slidingmenu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.j.horizon.R;
import com.oblaria.activity.AnswerMatchingActivity;
import com.oblaria.activity.AnswerMatchingActivity1;
import com.oblaria.activity.HomeActivity;
import com.oblaria.activity.InteractGameActivity;
import com.oblaria.activity.InteractGameActivity1;
import com.oblaria.activity.RecommendListActivity;
import com.oblaria.activity.ScoreBoardActivity_old;
import com.selrelio.activity.AboutActivity;

/**
 * The left menu of the main screen: the screens nothing else opens, in the order of
 * R.array.left_menu.
 */
public class LeftFragement extends ListFragment {
	/**
	 * Eight entries; entry i opens for the array's item i.
	 */
	private static final Class<?>[] SCREENS = { HomeActivity.class,
			AnswerMatchingActivity.class, AnswerMatchingActivity1.class,
			InteractGameActivity.class, InteractGameActivity1.class,
			RecommendListActivity.class, ScoreBoardActivity_old.class, AboutActivity.class };

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter is built once the activity exists, since it needs getActivity() as its
		// context.
		setListAdapter(new ArrayAdapter<String>(getActivity(), R.layout.left_menu_row,
				R.id.menuName, getResources().getStringArray(R.array.left_menu)));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The row position indexes SCREENS as it stands.
		startActivity(new Intent(getActivity(), SCREENS[position]));
	}
}
