/*
 * Sets the main layout and fills its fragment container with a new WenZhangFragment00. Of the
 * three hooks overridden from BaseActivity, only initViews does any work.
 */
package com.mirivan.jiayoulanqiu;

import android.os.Bundle;

import com.mygeneral.base.BaseActivity;
import com.mirivan.jiayoulanqiu.fragment.WenZhangFragment00;

/**
 * The launcher: hosts the home menu.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void initVariables() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The layout must be set first so that lv_fragment_container exists when the transaction
        // commits. Using replace rather than add leaves one fragment in the container even when
        // initViews runs again.
        setContentView(R.layout.activity_main);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.lv_fragment_container, WenZhangFragment00.newInstance())
                .commit();
    }

    @Override
    protected void loadData() {
    }
}
