/*
 * Lists the user's favorites one server page at a time and lets each row be opened or deleted.
 * initData asks DataServer for a page, clears mColletList, refills it from the parsed FavaEntity
 * and records totalPages. onClick moves currentPage between 1 and totalPages and reloads.
 * mColletList is the one store behind the adapter, the row click, the swipe menu and delete, so a
 * row position is the same index in all of them. onStart and onResume both load page 1, and
 * onResume also resets currentPage, so coming back to the screen shows the first page.
 */
package com.mirivan.jiayoulanqiu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.mygeneral.utils.GsonUtil;
import com.mygeneral.utils.ToastUtil;
import com.mirivan.jiayoulanqiu.R;
import com.mirivan.jiayoulanqiu.beans.FavaEntity;
import com.mirivan.jiayoulanqiu.utils.CallBack;
import com.mirivan.jiayoulanqiu.utils.DataServer;
import com.mirivan.jiayoulanqiu.utils.ImageLoader;
import com.mirivan.jiayoulanqiu.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the user's favorites 10 per page, with previous and next buttons, and lets a row be swiped
 * left to delete it.
 */
public class MyCollectActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Gates the swipe-menu delete, which runs only while this holds its initial value of 0.
     */
    private int showType=0;
    private SwipeMenuListView mSwipeMenuListView;
    private CollectAdapter mAdapter;
    /**
     * Empty-state view, shown in place of the list when a response has no info block.
     */
    private View mNotData;
    /**
     * Rows of the page on screen; cleared and refilled on each successful load and shrunk in place
     * on delete.
     */
    List<FavaEntity.InfoBean.ListBean> mColletList =new ArrayList<>();
    private LoadingView mLoadingView;
    /**
     * 1-based page number sent to the server; the page buttons keep it within 1..totalPages.
     */
    private int currentPage=1;
    /**
     * Stays 0 until a load succeeds, so before that the next-page button treats page 1 as the last
     * page.
     */
    private int totalPages;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_my_collect);
        initToolbar();
        mLoadingView = new LoadingView(this);
        mNotData = findViewById(R.id.tv_myCollect_neirong);
        mSwipeMenuListView =(SwipeMenuListView)findViewById(R.id.list_myCollect);
        mAdapter =new CollectAdapter();
        mSwipeMenuListView.setAdapter(mAdapter);
        mSwipeMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the tapped row straight from mColletList, since the adapter's getItem
                // returns null.
                FavaEntity.InfoBean.ListBean bean = mColletList.get(position);
                DetailActivity.start(MyCollectActivity.this, bean.getTitle(), bean.getTitlepic(), bean.getClassid(), bean.getSid());

            }
        });


        // Builds a single red delete item, 90 dp wide, for the swipe menu.
        SwipeMenuCreator creator =new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem =new SwipeMenuItem(getApplicationContext());

                //设置背景
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9 ,0x3F, 0x25)));
                deleteItem.setWidth(dp2px(90));
                deleteItem.setTitle("删除");
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setTitleSize(22);

                menu.addMenuItem(deleteItem);
            }
        };
        mSwipeMenuListView.setMenuCreator(creator);
        mSwipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Index 0 is the only item the creator adds.
                if (index == 0) {
                    // Inside, delete reads the favaid at position before the row is removed from
                    // the list, so this order must stay; reversed, it would send the next row's
                    // id, or throw on the last row. The row leaves the screen at once, whatever
                    // the server answers.
                    if (showType == 0) {
                        //做删除操作
                        delete(position);
                        //删除集合
                        mColletList.remove(position);
                        mAdapter.notifyDataSetChanged();
                    }
                }

                return false;
            }
        });
    }
    /**
     * Opens this screen from a Context; no extras are needed.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MyCollectActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void onStart() {
        super.onStart();

        // onResume, which follows onStart, also loads page 1 and resets currentPage.
        initData("1");
    }

    private void initToolbar(){
        // The previous and next page buttons and the back icon all route to this activity's
        // onClick.
        Button btn_up = (Button)findViewById(R.id.up_pages);
        btn_up.setOnClickListener(this);
        Button btn_down = (Button)findViewById(R.id.down_pages);
        btn_down.setOnClickListener(this);
        TextView title= (TextView) findViewById(R.id.tool_bar_title);
        findViewById(R.id.iv_back).setOnClickListener(this);
        title.setText("我 的 收 藏");
    }
    /**
     * 加载数据
     */
    private void initData(String pages){
        /**
         * 加入进度条loading
         */
        mLoadingView.show();
        // The page number travels as a string, for example "3" for the third page.
        DataServer.requestFavaList(this, pages, new CallBack() {
            @Override
            public void onSuccess(byte[] responseBody) {
                mLoadingView.dismiss();
                // Decodes the bytes with the platform default charset.
                String responseText = new String(responseBody);
                Log.e("收藏列表", responseText);
                // An empty body returns early, leaving the previous rows and totalPages as they
                // were.
                if (TextUtils.isEmpty(responseText)) {
                    return;
                }
                // Clearing before parsing makes each page replace the previous rows rather than
                // add to them.
                mColletList.clear();
                FavaEntity colletBean = GsonUtil.buildGson().fromJson(responseText, FavaEntity.class);
                FavaEntity.InfoBean info = colletBean.getInfo();
                // No info block means nothing to show, so the empty view replaces the list.
                if (info ==null) {
                    if (mNotData.getVisibility() != View.VISIBLE) {
                        mNotData.setVisibility(View.VISIBLE);
                        mSwipeMenuListView.setVisibility(View.GONE);
                    }
                    return;
                }
                mNotData.setVisibility(View.GONE);
                mSwipeMenuListView.setVisibility(View.VISIBLE);
                // num carries the total favorite count as a string; a non-numeric value throws
                // NumberFormatException out of the callback.
                int total = Integer.parseInt(info.getNum());
                // This computes the page count as the total rounded up by 10, with a minimum of 1.
                // For example, 45 gives 5 pages, 40 gives 4 and 0 gives 1.
                int i = total % 10;
                int pages = total / 10;
                if(pages>0){
                    if(i >0){
                        totalPages = pages+1;
                    }else{
                        totalPages = pages;
                    }
                }else{
                    totalPages = 1;
                }
                Snackbar.make(mNotData, "向左滑动删除收藏~", Snackbar.LENGTH_LONG).show();
                List<FavaEntity.InfoBean.ListBean> list = info.getList();
                mColletList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(byte[] responseBody, Throwable error) {
                // On failure the list keeps what it showed before; only the spinner is dismissed
                // and the error logged.
                mLoadingView.dismiss();
                Log.e("收藏列表加载失败", "收藏列表失败" + error.getMessage());
            }
        });
    }

    /**
     * 按钮点击
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.up_pages:
                // On page 1 a toast is shown and no request is made.
                if(currentPage<=1){
                    ToastUtil.toastShow(MyCollectActivity.this, "已经是第一页了");
                    return;
                }
                if(currentPage >1) {
                    currentPage--;
                    initData("" + currentPage);
                }
                break;
            case R.id.down_pages:
                // Before any successful load totalPages is 0, so 1 >= 0 blocks paging forward.
                // After a load that reports 45 favorites, totalPages is 5 and pages 2 to 5 can be
                // reached.
                if(currentPage >= totalPages){
                    ToastUtil.toastShow(MyCollectActivity.this, "已经是最后一页了");
                    return;
                }else{
                    // currentPage advances before the request and is not rolled back if the
                    // request fails.
                    currentPage ++;
                    initData("" + currentPage);
                }
                break;

            default:
                break;
        }
    }

    private void delete(int position) {
        mLoadingView.show();
        // Looks up the favaid by position, so the row must still be in mColletList when this is
        // called.
        FavaEntity.InfoBean.ListBean listBean = mColletList.get(position);
        DataServer.delFava(this, listBean.getFavaid(), new CallBack() {
            @Override
            public void onSuccess(byte[] responseBody) {
                mLoadingView.dismiss();
                String json = new String(responseBody);
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                try {
                    // The reply holds a message in "text" and a status in "zt"; the message is
                    // toasted only when zt is 1.
                    JSONObject jsonObject = new JSONObject(json);
                    String ts = jsonObject.getString("text");
                    int zt = jsonObject.getInt("zt");
                    if (zt == 1) {
                        Toast.makeText(MyCollectActivity.this, "" + ts, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // A reply that is not JSON, or lacks either key, lands here because getString
                    // and getInt throw on missing keys; nothing is shown to the user.
                    e.printStackTrace();
                }
                Log.e("删除收藏数据:", "" + json);
            }

            @Override
            public void onFailure(byte[] responseBody, Throwable error) {
                mLoadingView.dismiss();
                Log.e("删除收藏失败==", "" + error.getMessage());
            }
        });
    }

    /**
     * Reloads page 1 every time the activity returns to the foreground, and counts from page 1
     * again.
     */
    @Override
    protected void onResume() {
        currentPage = 1;
        initData("1");
        super.onResume();
    }

    /**
     * Binds each mColletList entry to an item_detail row with a title and an optional picture.
     */
    class CollectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mColletList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null; the row click reads mColletList itself.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolader vHolader = null;
            // Inflates the row and caches its two child views only for a new row; recycled rows
            // reuse the holder stored in the tag.
            if (convertView == null) {
                vHolader = new ViewHolader();
                convertView = getLayoutInflater().inflate(R.layout.item_detail, null);
                vHolader.tv = (TextView) convertView.findViewById(R.id.tvContent);
                vHolader.ivImg = (ImageView) convertView.findViewById(R.id.ivImg);
                convertView.setTag(vHolader);
            } else {
                vHolader = (ViewHolader) convertView.getTag();
            }

            vHolader.tv.setText(mColletList.get(position).getTitle());
            String titlepic = mColletList.get(position).getTitlepic();
            // Visibility is set in both branches because a recycled row may still be hidden or
            // shown from its previous item.
            if (TextUtils.isEmpty(titlepic))
                vHolader.ivImg.setVisibility(View.GONE);
            else {
                vHolader.ivImg.setVisibility(View.VISIBLE);
                ImageLoader.LoaderNet(MyCollectActivity.this, titlepic,vHolader.ivImg);
            }

            return convertView;
        }

        class ViewHolader{
            TextView tv;
            ImageView ivImg;
        }
    }
    /**
     * Converts dp to pixels for the screen density and truncates; 90 dp at density 2.0 gives 180
     * px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,getResources().getDisplayMetrics());
    }
}
