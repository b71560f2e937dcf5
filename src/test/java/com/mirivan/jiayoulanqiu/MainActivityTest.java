/*
 * Checks that the home grid's adapter holds eight items whose names, in order, are the entries of
 * LConstant.VName01.
 */
package com.mirivan.jiayoulanqiu;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mirivan.jiayoulanqiu.beans.LConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheEightCategoriesOfTheHomeMenu() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowLooper.idleMainLooper();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycle_view);
        assertEquals(8, grid.getAdapter().getItemCount());
        for (int i = 0; i < 8; i++) {
            // A RecyclerView binds only the rows it shows, so each position is scrolled to and the
            // looper idled before its holder is looked up.
            grid.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            TextView name = (TextView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvContent);
            assertEquals(LConstant.VName01[i], name.getText().toString());
        }
    }
}
