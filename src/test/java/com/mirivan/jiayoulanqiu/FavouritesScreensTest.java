package com.mirivan.jiayoulanqiu;

import static com.mirivan.jiayoulanqiu.TestBackend.call;
import static com.mirivan.jiayoulanqiu.TestBackend.click;
import static com.mirivan.jiayoulanqiu.TestBackend.loginAs;
import static com.mirivan.jiayoulanqiu.TestBackend.waitFor;
import static com.mirivan.jiayoulanqiu.VideoScreensTest.row;
import static com.mirivan.jiayoulanqiu.VideoScreensTest.startedFrom;
import static com.mirivan.jiayoulanqiu.VideoScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mirivan.jiayoulanqiu.activity.DetailActivity;
import com.mirivan.jiayoulanqiu.activity.FavaActivity;
import com.mirivan.jiayoulanqiu.activity.MyCollectActivity;
import com.mirivan.jiayoulanqiu.adapter.FavaAdapter;
import com.mirivan.jiayoulanqiu.utils.DataServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavouritesScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        loginAs("fan1", "secret1");
    }

    /**
     * Adds the articles sid 1..count (classid 270 up to sid 7, then 272) through DataServer.requestFava.
     */
    private void addFavourites(int count) throws InterruptedException {
        for (int sid = 1; sid <= count; sid++) {
            String id = String.valueOf(sid);
            String classid = sid <= 7 ? "270" : "272";
            assertTrue(call(cb -> DataServer.requestFava(app, id, classid, cb)).contains("\"zt\":1"));
        }
    }

    /**
     * Takes FavaActivity's list adapter afresh on each call, because waitFor lambdas poll it while
     * pages arrive.
     */
    private static FavaAdapter adapterOf(FavaActivity fava) {
        return (FavaAdapter) ((RecyclerView) fava.findViewById(R.id.rvFava)).getAdapter();
    }

    @Test
    public void favaLoadsTheNextPageAtTheEndAndStopsAfterAShortPage() throws Exception {
        addFavourites(12);
        // Earlier dialogs are counted first, so that only the requests made by this screen are
        // compared at the end.
        int requestsBefore = ShadowDialog.getShownDialogs().size();
        FavaActivity fava = Robolectric.buildActivity(FavaActivity.class).setup().get();
        RecyclerView list = (RecyclerView) fava.findViewById(R.id.rvFava);
        waitFor(() -> adapterOf(fava).getData().size() == 10);
        // Twelve favourites give a first page of 10, so showing row 9, the last one, is expected
        // to fetch page 2.
        row(list, 9);
        // Page 2 holds the remaining 2 rows, which are appended to make 12 rather than replacing
        // the first 10.
        waitFor(() -> adapterOf(fava).getData().size() == 12);
        row(list, 11);
        // Idling after reaching the last row of the short page lets a third request show its
        // dialog, if one were started.
        ShadowLooper.idleMainLooper();
        // each request shows the loading view: pages 1 and 2, and no third one
        assertEquals(2, ShadowDialog.getShownDialogs().size() - requestsBefore);
        assertEquals("雄鹿双塔统治内线", text(list, 3, R.id.tvContent));
        String time = text(list, 3, R.id.tvTime);
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
    }

    @Test
    public void favaRefreshesFromPageOneAndARowOpensItsArticle() throws Exception {
        addFavourites(3);
        FavaActivity fava = Robolectric.buildActivity(FavaActivity.class).setup().get();
        waitFor(() -> adapterOf(fava).getData().size() == 3);
        // The refresh is called directly rather than through a pull gesture.
        fava.onRefresh();
        // The refresh is finished once the latest loading dialog has closed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The count is still 3, not 6, so the refresh loads page 1 again in place of the old rows
        // instead of appending to them.
        assertEquals(3, adapterOf(fava).getData().size());
        row((RecyclerView) fava.findViewById(R.id.rvFava), 2).performClick();
        DetailActivity detail = startedFrom(fava, DetailActivity.class);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tvContent)).getText().toString().startsWith("凯尔特人防守锁定胜局："));
    }

    @Test
    public void favaWithNoFavouritesShowsTheServersTextAndAnEmptyViewThatRefreshes() throws Exception {
        // No favourites are added, so the first request returns the server's no-favourites text,
        // which the screen shows as a toast.
        FavaActivity fava = Robolectric.buildActivity(FavaActivity.class).setup().get();
        waitFor(() -> "您还没有收藏".equals(ShadowToast.getTextOfLatestToast()));
        View empty = adapterOf(fava).getEmptyView();
        assertTrue(empty.isShown());
        // The favourite is stored only after the empty view is up, so the refresh button in that
        // view must send a new request for the row to appear.
        addFavourites(1);
        empty.findViewById(R.id.btnRefush).performClick();
        waitFor(() -> adapterOf(fava).getData().size() == 1);
    }

    @Test
    public void myCollectPagesByTheServersTenKeepsItsPagesInRangeAndOpensAnArticle() throws Exception {
        // With 12 favourites and pages of 10, page 1 holds 10 rows and page 2 holds 2.
        addFavourites(12);
        ActivityController<MyCollectActivity> controller = Robolectric.buildActivity(MyCollectActivity.class).setup();
        MyCollectActivity collect = controller.get();
        ListView list = (ListView) collect.findViewById(R.id.list_myCollect);
        // The wait also requires the loading dialog to be closed, so no page request is still
        // running.
        waitFor(() -> list.getAdapter().getCount() == 10 && !ShadowDialog.getLatestDialog().isShowing());
        // Going up from page 1 only shows a toast; the assertion is made right after the click's
        // looper pass.
        click(collect, R.id.up_pages);
        assertEquals("已经是第一页了", ShadowToast.getTextOfLatestToast());
        click(collect, R.id.down_pages);
        waitFor(() -> list.getAdapter().getCount() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        // The ListView's children are laid out only after this idle, so getChildAt can then reach
        // the two rows of page 2.
        ShadowLooper.idleMainLooper();
        assertEquals("无球掩护的时机", ((TextView) list.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());
        assertEquals("低位背身的脚步", ((TextView) list.getChildAt(1).findViewById(R.id.tvContent)).getText().toString());
        int requests = ShadowDialog.getShownDialogs().size();
        click(collect, R.id.down_pages);
        assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());
        // The dialog count stays the same, so going down past the last page sends no request.
        assertEquals(requests, ShadowDialog.getShownDialogs().size());

        // Clicking position 1 on page 2 opens the second row's article.
        list.performItemClick(list.getChildAt(1), 1, 0);
        DetailActivity detail = startedFrom(collect, DetailActivity.class);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tvContent)).getText().toString().startsWith("低位背身的脚步："));

        // coming back shows page 1 again, and the page count starts from there
        controller.pause().stop().start().resume();
        waitFor(() -> list.getAdapter().getCount() == 10 && !ShadowDialog.getLatestDialog().isShowing());
        click(collect, R.id.up_pages);
        assertEquals("已经是第一页了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLeftSwipeOnAMyCollectRowDeletesThatFavourite() throws Exception {
        addFavourites(3);
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        ListView list = (ListView) collect.findViewById(R.id.list_myCollect);
        waitFor(() -> list.getAdapter().getCount() == 3 && !ShadowDialog.getLatestDialog().isShowing());
        // The second of three rows is the one swiped.
        View second = list.getChildAt(1);
        float y = second.getTop() + second.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The touch starts 10 pixels from the right edge at the row's vertical middle.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y, 0));
        // The finger lifts 100 ms later at x = 10 on the same line, so the move is leftward across
        // nearly the full width.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, y, 0));
        // The delete menu is the latest popup window, and its first child is the button.
        ViewGroup menu = (ViewGroup) shadowOf(collect.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("删除", ((TextView) menu.getChildAt(0)).getText().toString());
        menu.getChildAt(0).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        String left = call(cb -> DataServer.requestFavaList(app, "1", cb));
        assertTrue(left, left.contains("\"num\":\"2\"") && left.contains("\"sid\":\"1\"") && left.contains("\"sid\":\"3\""));
        // The list drops the row too, without a reload.
        assertEquals(2, list.getAdapter().getCount());
    }
}
