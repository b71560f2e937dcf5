/*
 * Shows an article list for a classid and title passed in as Intent extras. It puts the title in
 * the toolbar and places a WenZhangFragment built for that classid into the fragment container.
 */
package com.mirivan.jiayoulanqiu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.mygeneral.base.BaseActivity;
import com.mirivan.jiayoulanqiu.R;
import com.mirivan.jiayoulanqiu.fragment.WenZhangFragment;

public class WenZhangActivity extends BaseActivity {
	private static final String KEY_Title = "Title";
	private static final String KEY_Classid = "Classid";
	String title, classid;

	/**
	 * Both values travel as String extras under the keys above and are read back in initVariables;
	 * either one is null if the activity is started without them.
	 */
	public static void start(Context context, String classid, String title) {
		Intent starter = new Intent(context, WenZhangActivity.class);
		starter.putExtra(KEY_Classid, classid);
		starter.putExtra(KEY_Title, title);
		context.startActivity(starter);
	}

	@Override
	protected void initVariables() {
		Intent intent = getIntent();
		classid = intent.getStringExtra(KEY_Classid);
		title = intent.getStringExtra(KEY_Title);
	}

	/**
	 * Uses classid and title, so initVariables must run first. replace swaps out any fragment
	 * already in lv_fragment_container.
	 */
	@Override
	protected void initViews( Bundle savedInstanceState ) {
		setContentView( R.layout.activity_wenzhang );
		setActionbar();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		WenZhangFragment fragment = WenZhangFragment.newInstance( classid );
		fragmentTransaction.replace( R.id.lv_fragment_container, fragment );
		fragmentTransaction.commit();
	}

	@Override
	protected void loadData() {

	}

	/**
	 * The title view is looked up by id, and the title is skipped when the layout does not have
	 * that view.
	 */
	private void setActionbar() {
		TextView toolBarTitle = (TextView) findViewById( R.id.tool_bar_title );
		if ( toolBarTitle != null ) {
			toolBarTitle.setText(title);
		}
	}
}
