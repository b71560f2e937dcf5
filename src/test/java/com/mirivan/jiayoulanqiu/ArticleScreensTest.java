/*
 * Robolectric tests of the SJnewsActivity and MRzjActivity article lists and of DetailActivity,
 * run against TestBackend. A list counts as loaded once its tv_ts hint is gone. pullUp drives the
 * refresh layout's real touch and drawing path to ask for the next page. row, text and startedFrom
 * come from VideoScreensTest. One test repoints DataServer.URL_HOMELIST and restores it in finally
 * so later tests see the normal path.
 */
package com.mirivan.jiayoulanqiu;

import static com.mirivan.jiayoulanqiu.TestBackend.click;
import static com.mirivan.jiayoulanqiu.TestBackend.loginAs;
import static com.mirivan.jiayoulanqiu.TestBackend.waitFor;
import static com.mirivan.jiayoulanqiu.TestBackend.waitForPicture;
import static com.mirivan.jiayoulanqiu.VideoScreensTest.row;
import static com.mirivan.jiayoulanqiu.VideoScreensTest.startedFrom;
import static com.mirivan.jiayoulanqiu.VideoScreensTest.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirivan.jiayoulanqiu.activity.DetailActivity;
import com.mirivan.jiayoulanqiu.activity.MRzjActivity;
import com.mirivan.jiayoulanqiu.activity.SJnewsActivity;
import com.mirivan.jiayoulanqiu.utils.DataServer;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ArticleScreensTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the hint to be hidden before returning the list, so callers only see the list once
     * data has arrived.
     */
    private static RecyclerView loaded(Activity activity) throws InterruptedException {
        waitFor(() -> activity.findViewById(R.id.tv_ts).getVisibility() == View.GONE);
        return (RecyclerView) activity.findViewById(R.id.recycle_view);
    }

    /**
     * Drags a finger up the whole list through the refresh layout's own touch handling, then draws
     * the frames (the host draws none) that play its spinner into place, where the layout calls its
     * listener.
     */
    private static void pullUp(Activity activity) throws Exception {
        ViewGroup layout = (ViewGroup) activity.findViewById(R.id.srl_refresh);
        // Touches at the horizontal centre so the gesture stays inside the layout.
        float x = layout.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        // Presses at the bottom edge, then moves up in 20-pixel steps. For example, a
        // 400-pixel-high layout gets moves at y = 399, 379 … 19, which is twenty moves.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, layout.getHeight() - 1, 0));
        for (int y = layout.getHeight() - 1; y >= 0; y -= 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 0, 0));
        // drawChild is protected in ViewGroup, so reflection and setAccessible let the test draw
        // the children directly.
        Method drawChild = ViewGroup.class.getDeclaredMethod("drawChild", Canvas.class, View.class, long.class);
        drawChild.setAccessible(true);
        // An off-screen bitmap canvas as large as the layout, used only to receive the draws.
        Canvas canvas = new Canvas(Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888));
        // the first frame starts the animation, the second finds it done, the third ends it
        for (int frame = 0; frame < 3; frame++) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                drawChild.invoke(layout, canvas, layout.getChildAt(i), SystemClock.uptimeMillis());
            }
            // Advances the main looper by one second, which runs the tasks the frame posted.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    @Test
    public void sjNewsListsItsClassReloadsFromTheTopWithoutDoublingAndPullsUpToItsEnd() throws Exception {
        SJnewsActivity news = Robolectric.buildActivity(SJnewsActivity.class).setup().get();
        RecyclerView list = loaded(news);
        // The first page of this class holds 7 articles.
        assertEquals(7, list.getAdapter().getItemCount());
        // Calling onRefresh with TOP directly reloads from the top. The count staying at 7 shows
        // the rows were replaced, not appended.
        news.onRefresh(SwipyRefreshLayoutDirection.TOP);
        list = loaded(news);
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("篮网三分雨大胜", text(list, 1, R.id.tvContent));
        waitForPicture((ImageView) row(list, 1).findViewById(R.id.ivImg));
        row(list, 6);
        pullUp(news);
        // The whole class is already shown, so pulling up produces only the no-more-data toast.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        row(list, 1).performClick();
        // Tapping a row opens DetailActivity with that row's title in the toolbar.
        assertEquals("篮网三分雨大胜", shown(startedFrom(news, DetailActivity.class), R.id.tool_bar_title));
    }

    @Test
    public void mrzjListsItsClassPullsUpToItsEndAndOpensAnArticle() throws Exception {
        MRzjActivity tactics = Robolectric.buildActivity(MRzjActivity.class).setup().get();
        RecyclerView list = loaded(tactics);
        // This class has 6 articles, all on the first page.
        assertEquals(6, list.getAdapter().getItemCount());
        pullUp(tactics);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        row(list, 0).performClick();
        DetailActivity detail = startedFrom(tactics, DetailActivity.class);
        assertEquals("挡拆后的三种选择", shown(detail, R.id.tool_bar_title));
        // The body text arrives from the server after the screen opens, so the test waits for it.
        waitFor(() -> shown(detail, R.id.tvContent).equals("挡拆后的三种选择：本文是第8篇文章的正文。"));
    }

    @Test
    public void aServerErrorOnTheFirstPageShowsInTheHint() throws Exception {
        String path = DataServer.URL_HOMELIST;
        // Points the list request at a path the backend does not serve.
        DataServer.URL_HOMELIST = "/e/extend/json/missing.php";
        try {
            MRzjActivity tactics = Robolectric.buildActivity(MRzjActivity.class).setup().get();
            // The hint shows the server's error text, then a failure line and a pull-to-reload
            // line.
            waitFor(() -> shown(tactics, R.id.tv_ts).equals("请求的地址不存在\n加载失败\n下拉重新加载"));
        } finally {
            DataServer.URL_HOMELIST = path;
        }
    }

    @Test
    public void detailAddsTheArticleToTheFavouritesOnce() throws Exception {
        loginAs("reader1", "secret1");
        // MainActivity serves only as the context that launches the detail screen.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DetailActivity.start(main, "快攻中的跟进", "/d/file/272/10.jpg", "272", "10");
        DetailActivity detail = startedFrom(main, DetailActivity.class);
        // Waits for the article text to load before tapping the favourite button.
        waitFor(() -> shown(detail, R.id.tvContent).startsWith("快攻中的跟进："));
        click(detail, R.id.btnFava);
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The second tap reaches the server again and gets the already-saved message.
        click(detail, R.id.btnFava);
        waitFor(() -> "您已收藏过此文章".equals(ShadowToast.getTextOfLatestToast()));
    }
}
