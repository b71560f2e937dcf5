package com.mirivan.jiayoulanqiu;

import static com.mirivan.jiayoulanqiu.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mirivan.jiayoulanqiu.activity.FLStudyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    static String text(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void aHomeTileListsTheServersVideosOfItsCategory() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ShadowLooper.idleMainLooper();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycle_view);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(FLStudyActivity.class.getName(), started.getComponent().getClassName());

        FLStudyActivity study = Robolectric.buildActivity(FLStudyActivity.class, started).setup().get();
        final RecyclerView list = (RecyclerView) study.findViewById(R.id.recycle_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("投篮教学第1课", text(list, 0, R.id.tvContent));
        assertEquals("视频播放时长04:30", text(list, 1, R.id.tv_playtime));
    }
}
