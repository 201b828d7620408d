/*
 * Shows the mall home screen: a banner, a scrollable row of goods classes, and a two-column grid
 * of goods that loads more pages on demand. Loading runs as a chain. initView asks for the banner,
 * and its reply, good or failed, sends message 2, which starts the banner and asks for the
 * classes. The class reply sends message 0, which adds one tab per class, and selecting a tab
 * queries page 1 of that class. Network callbacks hand their results to the main thread through
 * mHandler. The tab listener, load-more and the goods callback share currentPage,
 * selectedClassName and goodsQuery.
 */
package com.solbeto.wanjia.fragment;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.adapter.ShopMallRvAdapter;
import com.solbeto.wanjia.bean.GoodsBean;
import com.solbeto.wanjia.bean.HomeBannerbean;
import com.solbeto.wanjia.customview.ShopPicassoImageLoader;
import com.solbeto.wanjia.utils.LogUtil;
import com.solbeto.wanjia.utils.NetUtil;
import com.solbeto.wanjia.utils.OkHttpUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopMallFragment extends BaseFragment {
    @BindView(R.id.activity_title_text)
    TextView tv_title;
    @BindView(R.id.shopMallBanner)
    Banner shopMallBanner;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.tablayout)
    TabLayout tablayout;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    private ShopMallRvAdapter shopMallGridViewAdapter;
    /**
     * Class names in tab order: message 0 adds tabs in this list's order, so a tab's position
     * indexes its class here.
     */
    private List<String> foodClasses = new ArrayList<>();
    /**
     * Banner image URLs, rebuilt on each banner reply and handed to the banner in message 2.
     */
    private List<String> images = new ArrayList<>();



    private List<GoodsBean.ProductListBean> mGoodsLists = new ArrayList<>();

    /**
     * Page of the goods query: set to 1 on every tab selection, raised by each load-more, and
     * lowered again when the latest query fails.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Class name sent with every goods query; set from foodClasses when a tab is selected.
     */
    private String selectedClassName = "";
    /**
     * The latest goods query, also the tag of its request: a reply or failure of an earlier query
     * (another tab's, or a page asked before the tab was switched) is dropped.
     */
    private String goodsQuery;

    public static ShopMallFragment newInstance() {
        return new ShopMallFragment();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_shopmall;
    }

    @Override
    public void initView() {
        tv_title.setText("首页");

        // Only load-more is used: each one raises currentPage and queries the selected class
        // again, and the reply is appended to the grid.
        recyclerview.setPullRefreshEnabled(false);
        recyclerview.setLoadingMoreEnabled(true);
        shopMallGridViewAdapter = new ShopMallRvAdapter(getActivity());
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerview.setAdapter(shopMallGridViewAdapter);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the query is built, so the new goodsQuery carries the
                // next page.
                currentPage++;
                getFoodsListByClass();
            }
        });

        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tablayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tablayout.setTabTextColors(Color.BLACK, Color.BLUE);
        // Adding the first tab to an empty TabLayout selects it, so this listener also fires when
        // message 0 first adds the class tabs, and that loads page 1 of the first class.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A position past the end of foodClasses is caught here and only printed; no query
                // is sent.
                try {
                    currentPage = 1;
                    int clickSelectedPosition = tab.getPosition();
                    selectedClassName = foodClasses.get(clickSelectedPosition);
                    getFoodsListByClass();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Starts the load chain; the class tabs and the goods all follow from the banner callback.
        getBanner();

    }

    private void getBanner() {
        OkHttpUtils.postResponse(NetUtil.GET_SHOPMALL_BANNER, "", mGetBannerCallback);
    }


    OkHttpUtils.MyResPonse mGetBannerCallback = new OkHttpUtils.MyResPonse() {
        @Override
        public void onFailure(Request request, IOException e) {
            //获取图片失败
            // Message 2 is sent anyway, so the goods classes are still loaded.
            mHandler.sendEmptyMessage(2);
        }

        @Override
        public void onResponse(Response response) throws IOException {
            try {
                // Cleared first so that a repeated banner reply does not add its images twice.
                images.clear();
                String responseString = response.body().string();
                LogUtil.i("banner请求结果", responseString);
                Gson gson = new Gson();
                HomeBannerbean banner = gson.fromJson(responseString, HomeBannerbean.class);
                List<HomeBannerbean.AdverFilesBean> adverFiles = banner.getAdverFiles();
                for (HomeBannerbean.AdverFilesBean adverFile : adverFiles) {
                    // Path and name are joined as given: a path of img/ and a name of x.jpg give
                    // the prefix followed by img/x.jpg.
                    String path = "http://mall.example/static/" + adverFile.getFilePath() + adverFile.getFileName();
                    images.add(path);
                }
                mHandler.sendEmptyMessage(2);

            } catch (Exception e) {
                e.printStackTrace();
                // A reply with no ad files still sends message 2, so the goods classes are loaded.
                mHandler.sendEmptyMessage(2);
            }
        }
    };

    /**
     * Posts a body holding storeType 4 for the goods classes; a JSONException from put is only
     * printed, and the request still goes out.
     */
    public void getGoodClass() {
        JSONObject object = new JSONObject();
        try {
            object.put("storeType", 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postResponse(NetUtil.GET_SHOPMALL_GOODSCLASS, object.toString(), mGetRootClassDataCallback);
    }

    //获取商品分类返回的结果
    OkHttpUtils.MyResPonse mGetRootClassDataCallback = new OkHttpUtils.MyResPonse() {

        @Override
        public void onFailure(Request request, IOException e) {
            // A failure leaves foodClasses and the tab row empty, so no goods query follows.
            request.toString();
        }

        @Override
        public void onResponse(Response response) throws IOException {
            // Cleared before parsing, so a reply that fails to parse leaves no classes and sends
            // no message 0.
            foodClasses.clear();
            try {
                String responseString = response.body().string();
                LogUtil.longPrint("产品分类请求结果:" + responseString);
                JSONObject jsonObject = new JSONObject(responseString);
                JSONArray classList = jsonObject.getJSONArray("classList");
                for (int i = 0; i < classList.length(); i++) {
                    JSONObject foodClassJsonObject = classList.getJSONObject(i);
                    foodClasses.add(foodClassJsonObject.optString("className"));
                }
                //在主线程中刷新列表
                mHandler.sendEmptyMessage(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Builds the query from the selected class and page (className, storeType 4, currentPage,
     * pageSize 10). It stores the query in goodsQuery and also sends it as the request's tag, so
     * each reply can be matched to the query that asked for it.
     */
    private void getFoodsListByClass() {
        JSONObject object = new JSONObject();
        try {
            object.put("className", selectedClassName);
            object.put("storeType", 4);
            object.put("currentPage", currentPage);
            object.put("pageSize", pageSize);
            goodsQuery = object.toString();
            OkHttpUtils.postResponseWith(goodsQuery, NetUtil.GET_FOODS_LIST_BYCLASS, goodsQuery, mGetFoodsByclassCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Both paths compare the request's tag with goodsQuery inside a posted Runnable, so goodsQuery
     * is read on the main thread, where the tab listener and load-more change it. Example:
     * load-more raises the page to 2 and replaces goodsQuery, so a late reply tagged with the
     * page-1 query no longer matches and is dropped.
     */
    private OkHttpUtils.MyResPonse mGetFoodsByclassCallback = new OkHttpUtils.MyResPonse() {

        @Override
        public void onFailure(final Request request, IOException e) {
            //加载失败
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The latest query's failure gives back the page a load-more had advanced
                    // to, and message 1 ends the load-more indicator.
                    if (request.tag().equals(goodsQuery)) {
                        if (currentPage > 1)
                            currentPage--;
                        mHandler.sendEmptyMessage(1);
                    }
                }
            });
            // Called for every failure, whether or not the tag matches the latest query.
            dismissLoading();
        }

        @Override
        public void onResponse(Response response) throws IOException {
            try {

                String responseString = response.body().string();
                LogUtil.longPrint(responseString);
                // Parsed and copied here, off the main thread, so the posted Runnable only hands
                // the list to the adapter.
                final List<GoodsBean.ProductListBean> productList = new ArrayList<>(new Gson().fromJson(responseString, GoodsBean.class).getProductList());
                final Object query = response.request().tag();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!query.equals(goodsQuery)) {
                            return;
                        }
                        // Page 1 replaces the adapter contents and later pages append to them, on
                        // the main thread.
                        if (currentPage == 1) {
                            shopMallGridViewAdapter.setmGoodsLists(productList);
                        } else {
                            shopMallGridViewAdapter.addmGoodsLists(productList);
                        }
                        // Message 1 ends the load-more indicator and redraws the grid.
                        mHandler.sendEmptyMessage(1);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Message 2 comes from the banner callback, 0 from the class callback and 1 from the goods
     * callback; other codes reach only the superclass.
     */
    @Override
    public void doOnMainThread(int what) {
        super.doOnMainThread(what);
        switch (what) {
            case 0:
                try {
                    // Tab i gets foodClasses.get(i), which lets onTabSelected map a position back
                    // to its class.
                    for (int i = 0; i < foodClasses.size(); i++) {
                        tablayout.addTab(tablayout.newTab().setText(foodClasses.get(i)));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                // Null once onDestroy has unbound the views; a reply can come after it.
                if (recyclerview != null)
                    recyclerview.loadMoreComplete();
                shopMallGridViewAdapter.notifyDataSetChanged();
                break;
            case 2:
                try {
                    shopMallBanner.setBannerAnimation(Transformer.DepthPage)//设置动画效果
                            .setDelayTime(2000)//设置图片切换的间隔
                            .setImages(images)    //设置图片集合
                            .setImageLoader(new ShopPicassoImageLoader())
                            .start();
                    // The class request is sent only after the banner has started, so the tabs and
                    // the first goods load always wait for the banner step.
                    getGoodClass();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
