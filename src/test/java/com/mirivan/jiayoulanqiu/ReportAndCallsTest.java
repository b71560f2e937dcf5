package com.mirivan.jiayoulanqiu;

import static com.mirivan.jiayoulanqiu.TestBackend.call;
import static com.mirivan.jiayoulanqiu.TestBackend.click;
import static com.mirivan.jiayoulanqiu.TestBackend.fill;
import static com.mirivan.jiayoulanqiu.TestBackend.waitFor;
import static com.mirivan.jiayoulanqiu.VideoScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mygeneral.utils.GsonUtil;
import com.mirivan.jiayoulanqiu.activity.JuBaoActivity;
import com.mirivan.jiayoulanqiu.adapter.MyPostAdapter;
import com.mirivan.jiayoulanqiu.adapter.NewsAdapter;
import com.mirivan.jiayoulanqiu.adapter.PractiseAdapter;
import com.mirivan.jiayoulanqiu.beans.FenLeiBean;
import com.mirivan.jiayoulanqiu.beans.FenLeiHttpBean;
import com.mirivan.jiayoulanqiu.beans.LConstant;
import com.mirivan.jiayoulanqiu.beans.MyPostEntity;
import com.mirivan.jiayoulanqiu.beans.News;
import com.mirivan.jiayoulanqiu.beans.ScoreBean;
import com.mirivan.jiayoulanqiu.utils.DataServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportAndCallsTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    /**
     * Parses the testData reply and returns the integer stored under key in its info object.
     */
    private static int count(String key) throws InterruptedException {
        JsonObject reply = JsonParser.parseString(call(LConstant::testData)).getAsJsonObject();
        return reply.getAsJsonObject("info").get(key).getAsInt();
    }

    /**
     * Fills the three report fields and clicks send, which also runs the main looper once, so any
     * toast it shows can be read right after.
     */
    private static void report(JuBaoActivity activity, String name, String cname, String content) {
        fill(activity, R.id.met_1, name);
        fill(activity, R.id.met_2, cname);
        fill(activity, R.id.metContent, content);
        click(activity, R.id.btnSend);
    }

    @Test
    public void theReportFormChecksItsFieldsThenReachesTheServer() throws Exception {
        JuBaoActivity jubao = Robolectric.buildActivity(JuBaoActivity.class).setup().get();
        report(jubao, "", "球员甲", "比赛中恶意犯规");
        assertEquals("举报人不能为空", ShadowToast.getTextOfLatestToast());
        report(jubao, "球迷乙", "", "比赛中恶意犯规");
        assertEquals("被举报人不能为空", ShadowToast.getTextOfLatestToast());
        report(jubao, "球迷乙", "球员甲", "  ");
        assertEquals("举报内容不能为空", ShadowToast.getTextOfLatestToast());
        // Two characters are too short for the content.
        report(jubao, "球迷乙", "球员甲", "犯规");
        assertEquals("举报内容长度不符合", ShadowToast.getTextOfLatestToast());
        // Builds 201 copies of one character, which is too long.
        report(jubao, "球迷乙", "球员甲", new String(new char[201]).replace('\0', '犯'));
        assertEquals("举报内容长度不符合", ShadowToast.getTextOfLatestToast());
        // None of the five rejected forms reached the server.
        assertEquals(0, count("reports"));

        report(jubao, "球迷乙", "球员甲", "比赛中恶意犯规");
        // Only the valid form is sent; after the reply the activity finishes and the counter rises
        // to 1.
        waitFor(jubao::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("reports"));
    }

    @Test
    public void theClassListParsesAsFenLeiHttpBean() throws Exception {
        // The raw reply is read with the app's Gson setup, so field names must match
        // FenLeiHttpBean.
        FenLeiHttpBean bean = GsonUtil.buildGson().fromJson(call(DataServer::requestTypeList0), FenLeiHttpBean.class);
        assertEquals(1, bean.getZt());
        assertEquals("2", bean.info.num);
        List<String> names = new ArrayList<>();
        for (FenLeiBean.FLBean c : bean.info.list) {
            assertEquals("238", c.bclassid);
            names.add(c.classname);
        }
        // Both classes have the same parent id, and the order is the one the server sends.
        assertEquals(Arrays.asList("篮球资讯", "每日战术"), names);
    }

    @Test
    public void theUpdateValuesAndTheCountsComeFromTheServer() throws Exception {
        JsonObject cp = JsonParser.parseString(call(DataServer::getUpdataAndShare)).getAsJsonObject();
        assertEquals("一起来学篮球", cp.getAsJsonObject("info").get("sharetext").getAsString());
        assertEquals(13, count("articles"));
        assertEquals(0, count("members"));
        call(cb -> DataServer.regist0("counted", "secret1", "secret1", "", cb));
        assertEquals(1, count("members"));
    }

    @Test
    public void getBaseUrlResolvesRelativePathsAndCutsTheFragment() {
        // A path that starts with a slash is resolved against the host, dropping the base's /e/.
        assertEquals("http://site.example/d/file/1.jpg", DataServer.getBaseUrl("http://site.example/e/", "/d/file/1.jpg"));
        // A relative path replaces the base's last segment, and its fragment is cut off.
        assertEquals("http://site.example/e/p.html", DataServer.getBaseUrl("http://site.example/e/index.php", "p.html#top"));
        // An absolute address is returned as it is, fragment included.
        assertEquals("https://cdn.example/a.jpg#x", DataServer.getBaseUrl("http://site.example/", "https://cdn.example/a.jpg#x"));
        assertNull(DataServer.getBaseUrl("http://site.example/", null));
        // A base that cannot be parsed as a URL gives an empty string, not null.
        assertEquals("", DataServer.getBaseUrl("no base", "p.html"));
    }

    @Test
    public void theAdaptersWithoutAScreenBindTheirRows() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycle_view);
        // A one-element array lets the click lambda record the position it was given.
        final int[] clicked = {-1};
        list.setAdapter(new NewsAdapter(main, Arrays.asList(new News("勇士夺冠", "10:00")), (view, position) -> clicked[0] = position));
        // The time column adds a suffix to the news time.
        assertEquals("10:00发布", text(list, 0, R.id.tvTime));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(0, clicked[0]);

        list.setAdapter(new PractiseAdapter(main, Arrays.asList(new ScoreBean("湖人", "勇士", "98", "95", "湖人胜", "已结束"))));
        assertEquals("湖人 : 勇士", text(list, 0, R.id.tv_team_name));
        assertEquals("98 : 95", text(list, 0, R.id.tv_de_score));
        assertEquals("比分==湖人胜", text(list, 0, R.id.tv_bi_score));
        assertEquals("比赛==已结束", text(list, 0, R.id.tv_result));

        MyPostEntity.InfoBean posts = GsonUtil.buildGson().fromJson(
                "{\"list\":[{\"sid\":\"1\",\"title\":\"我的帖子\",\"newstime\":\"1700000000\"}]}", MyPostEntity.InfoBean.class);
        // The expected "MM-dd HH:mm" text depends on the default time zone, so GMT+8 is set for
        // the check and the old zone is restored in finally, even if an assertion fails, so other
        // tests keep their zone.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        try {
            list.setAdapter(new MyPostAdapter(posts.getList()));
            assertEquals("我的帖子", text(list, 0, R.id.tvContent));
            assertEquals("11-15 06:13", text(list, 0, R.id.tvTime));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
