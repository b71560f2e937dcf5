package com.mirivan.jiayoulanqiu;

import static com.mirivan.jiayoulanqiu.TestBackend.click;
import static com.mirivan.jiayoulanqiu.TestBackend.waitFor;
import static com.mirivan.jiayoulanqiu.TestBackend.waitForPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirivan.jiayoulanqiu.activity.FLStudyActivity;
import com.mirivan.jiayoulanqiu.activity.HomeWeb01;
import com.mirivan.jiayoulanqiu.activity.MyVedioActivity;
import com.mirivan.jiayoulanqiu.activity.WenZhangActivity;
import com.mirivan.jiayoulanqiu.beans.LConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    /**
     * Without the scroll and the idle, a row off screen has no view holder, and the lookup returns
     * null.
     */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Each call removes the next started intent from the shadow, so calls in a row see the
     * activities in the order they were started; a mismatch of class fails the test.
     */
    static <T extends Activity> T startedFrom(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static RecyclerView loaded(Activity activity, int count) throws InterruptedException {
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycle_view);
        waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    /**
     * The cover must show a picture Glide decoded before the tap, and tapping it hides
     * lay_relative.
     */
    private static void assertPlays(Activity list, String url) throws InterruptedException {
        MyVedioActivity player = startedFrom(list, MyVedioActivity.class);
        assertEquals(url, shadowOf((WebView) player.findViewById(R.id.home_webview)).getLastLoadedUrl());
        waitForPicture((ImageView) player.findViewById(R.id.imgbtn));
        player.findViewById(R.id.imgbtn).performClick();
        assertEquals(View.GONE, player.findViewById(R.id.lay_relative).getVisibility());
    }

    @Test
    public void aHomeTileListsTheServersVideosOfItsCategory() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The first home tile opens the video list of its category.
        row((RecyclerView) main.findViewById(R.id.recycle_view), 0).performClick();
        RecyclerView list = loaded(startedFrom(main, FLStudyActivity.class), 2);
        assertEquals("运球教学第1课", text(list, 0, R.id.tvContent));
        assertEquals("视频播放时长03:30", text(list, 0, R.id.tv_playtime));
        assertEquals("运球教学第2课", text(list, 1, R.id.tvContent));
        // The second video is shown with empty play-time text, with neither the label nor a time.
        assertEquals("", text(list, 1, R.id.tv_playtime));
    }

    @Test
    public void aVideoListWhoseRequestFailsWithNoMessageStaysOpen() throws Exception {
        // The video list's base points at a one-shot socket that answers with something other than
        // HTTP, so the request fails with an exception that has no message.
        LConstant.BaseUrl = TestBackend.notHttp(new StringBuffer()) + "/scenics/video/";
        FLStudyActivity study = Robolectric.buildActivity(FLStudyActivity.class).setup().get();
        // The failure is noticed by the log entry under that tag; the list stays empty and the
        // screen stays open.
        waitFor(() -> !ShadowLog.getLogsForTag("加载失败").isEmpty());
        assertEquals(0, ((RecyclerView) study.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
    }

    @Test
    public void aVideoRowOpensThePlayerWhoseCoverHidesOnTap() throws Exception {
        // The position extra chooses the category whose second video is then played.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FLStudyActivity.class).putExtra("postion", 7);
        FLStudyActivity study = Robolectric.buildActivity(FLStudyActivity.class, intent).setup().get();
        row(loaded(study, 2), 1).performClick();
        assertPlays(study, "https://video.example/107/2.html");
    }

    @Test
    public void wenZhangActivityShowsItsTitleAndItsClassVideos() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The static start method sends the intent from main with the class id and the toolbar
        // title.
        WenZhangActivity.start(main, "103", "进攻教学视频");
        WenZhangActivity activity = startedFrom(main, WenZhangActivity.class);
        assertEquals("进攻教学视频", ((TextView) activity.findViewById(R.id.tool_bar_title)).getText().toString());
        RecyclerView list = loaded(activity, 2);
        assertEquals("进攻教学第2课", text(list, 1, R.id.tvContent));
        row(list, 0).performClick();
        assertPlays(activity, "https://video.example/103/1.html");
    }

    @Test
    public void homeLinksOpenTheirPagesAndTheMarket() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_lmstudy);
        HomeWeb01 page = startedFrom(main, HomeWeb01.class);
        assertEquals("http://basketball.sport.org.cn/Database/index.html", shadowOf((WebView) page.findViewById(R.id.home_webview)).getLastLoadedUrl());
        click(main, R.id.rel_kebi);
        page = startedFrom(main, HomeWeb01.class);
        assertEquals("https://v.qq.com/iframe/player.html?vid=n0500i3hdo4&tiny=0&auto=0", shadowOf((WebView) page.findViewById(R.id.home_webview)).getLastLoadedUrl());

        // Sharing opens the app's market page through an ACTION_VIEW intent.
        click(main, R.id.tv_share);
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.mirivan.jiayoulanqiu", market.getDataString());
        // Robolectric now resolves each started intent and throws when no activity handles it, so
        // the second share has no market and the app shows its toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(main, R.id.tv_share);
        assertEquals("没有找到应用市场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOnAWebPageWithHistoryGoesBackAPage() {
        HomeWeb01 page = Robolectric.buildActivity(HomeWeb01.class).setup().get();
        WebView webView = (WebView) page.findViewById(R.id.home_webview);
        // The shadow says the page has history, so back is expected to call goBack rather than
        // close the activity.
        shadowOf(webView).setCanGoBack(true);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
    }
}
