/*
 * Shows a paged list of toilets for a region, split into level tabs that show a count for each
 * level. initView sets up both adapters, then initData loads the saved region and calls
 * getToiletCount. When that request succeeds it fills the tabs, focuses the first one and calls
 * getToiletList. getToiletList fetches 10 rows per page, filtered by the shared fields region,
 * keyWord, level and pageNo. A tab tap, search, region pick, no-data tap and pull-to-refresh each
 * reset pageNo to 1 before requesting again, and load-more advances it.
 */
package com.dravevel.android.emergency.more.toilet;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.common.Utils;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.index.IndexFragment;
import com.dravevel.android.emergency.more.hotel.entity.HotelEntity;
import com.dravevel.android.emergency.more.scenic.entity.SceneryCountEntity;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.KeyboardUtils;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.PhoneUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.HeadView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 旅游厕所
 **/

public class ToiletActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.hotel_head)
    HeadView hotelHead;
    @BindView(R.id.search_tv_region)
    TextView searchTvRegion;
    @BindView(R.id.search_et_input)
    EditText searchEtInput;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.hotel_level_recycler)
    RecyclerView hotelLevelRecycler;
    @BindView(R.id.hotel_recycler)
    RecyclerView hotelRecycler;
    @BindView(R.id.frame_no_data)
    FrameLayout frameNoData;
    @BindView(R.id.hotel_swipe_refresh)
    SwipeRefreshLayout hotelSwipeRefresh;

    /**
     * Filter values sent with every list request. level is set to empty when the tab whose value
     * is "all" is chosen, and again on refresh or a region change.
     */
    private String region = "", keyWord = "", level = "";
    /**
     * Page number, starting at 1. A new query resets it to 1 and load-more increments it; if a
     * later page comes back empty, it is stepped back.
     */
    private int pageNo = 1;
    private BaseQuickAdapter travelLevelAdapter;
    private List<SceneryCountEntity> travelCountList = new ArrayList<>();
    private BaseQuickAdapter travelAdapter;
    private List<HotelEntity> travelList = new ArrayList<>();
    /**
     * Index of the focused tab in travelCountList. The tab click handler clears focus at this
     * index before focusing the new tab, so it must always match the one entry whose focus flag is
     * true.
     */
    private int position = 0;//初始化位置
    /**
     * Province, city and district picker positions, passed to the region window so it opens at the
     * current selection.
     */
    int provPosition = 0, cityPosition = 0, distPosition = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        hotelHead.setTitle("旅游厕所");
        hotelSwipeRefresh.setOnRefreshListener(this);
        setTravelLevelAdapter();
        setTravelAdapter();
        // Load-more stays off until a response shows that more pages exist.
        travelAdapter.setEnableLoadMore(false);
        initData();
    }

    public void initData() {
        // The region code is sent to the server; area_selected holds the text shown in the region
        // label.
        region = SPUtils.getInstance().getString("region_selected");
        searchTvRegion.setText(SPUtils.getInstance().getString("area_selected"));

        // Starting picker positions are copied from IndexFragment's static fields.
        provPosition = IndexFragment.provPosition;
        cityPosition = IndexFragment.cityPosition;
        distPosition = IndexFragment.distPosition;
        // Only the counts are requested here, because the list request fires from the counts
        // success path.
        getToiletCount();

    }

    /**
     * 厕所列表
     */
    public void setTravelAdapter() {
        hotelRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the name, plus contact and address rows that are hidden when the value is
        // empty.
        travelAdapter = new BaseQuickAdapter<HotelEntity, BaseViewHolder>(R.layout.item_dining_list, travelList) {
            @Override
            protected void convert(BaseViewHolder helper, HotelEntity item) {
                helper.setText(R.id.item_dining_name, "" + item.getName());
                if (ObjectUtils.isNotEmpty(item.getContact())) {
                    helper.setText(R.id.item_dining_phone, "" + item.getContact());
                    helper.setVisible(R.id.item_dining_phone_ll, true);
                } else {
                    helper.setVisible(R.id.item_dining_phone_ll, false);
                }
                if (ObjectUtils.isNotEmpty(item.getAddress())) {
                    helper.setText(R.id.item_dining_address, "" + item.getAddress());
                    helper.setVisible(R.id.item_dining_address_ll, true);
                } else {
                    helper.setVisible(R.id.item_dining_address_ll, false);
                }

                // Tapping the phone number opens a confirmation window, and the number is dialled
                // only after it is confirmed.
                helper.setOnClickListener(R.id.item_dining_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ObjectUtils.isNotEmpty(item.getContact())) {
                            Utils.ShowNoticeWindow(ToiletActivity.this, hotelRecycler, "温馨提示",
                                    "是否确认拨打" + item.getContact() + "?",
                                    "取消", "确定", new Utils.NoticeWindowDataBack() {
                                        @Override
                                        public void noticeWindowDataBack() {
                                            PhoneUtils.dial(item.getContact());
                                        }
                                    });
                        } else {
                            ToastUtils.showShortCenter("暂无联系电话");
                        }
                    }
                });
            }
        };
        // pageNo is advanced before fetching; the success handler steps it back if that page
        // returns no data.
        travelAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                getToiletList();
            }
        }, hotelRecycler);
        hotelRecycler.setAdapter(travelAdapter);
    }

    /**
     * 等级列表
     */
    public void setTravelLevelAdapter() {
        hotelLevelRecycler.setLayoutManager(new LinearLayoutManager(this));
        // A focused tab gets the accent text colour, a white background and the indicator view;
        // other tabs get the default colours.
        travelLevelAdapter = new BaseQuickAdapter<SceneryCountEntity, BaseViewHolder>(R.layout.item_level_list, travelCountList) {
            @Override
            protected void convert(BaseViewHolder helper, SceneryCountEntity item) {
                if (item.isFocus()) {
                    helper.setVisible(R.id.item_level_view, true);
                    helper.setTextColor(R.id.item_level_num, getResources().getColor(R.color.main_default));
                    helper.setTextColor(R.id.item_level_name, getResources().getColor(R.color.main_default));
                    helper.setBackgroundColor(R.id.item_level_ll, getResources().getColor(R.color.b_main_white));
                } else {
                    helper.setVisible(R.id.item_level_view, false);
                    helper.setTextColor(R.id.item_level_num, getResources().getColor(R.color.main_black));
                    helper.setTextColor(R.id.item_level_name, getResources().getColor(R.color.main_gray));
                    helper.setBackgroundColor(R.id.item_level_ll, getResources().getColor(R.color.main_bg));
                }
                helper.setText(R.id.item_level_name, item.getLevel());
                // Count followed by the unit character, for example a count of 12 renders as
                // "12家".
                helper.setText(R.id.item_level_num, item.getNum() + "家");

                helper.setOnClickListener(R.id.item_level_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears the old focus first, otherwise two tabs would be drawn as
                        // selected.
                        travelCountList.get(position).setFocus(false);

                        item.setFocus(true);
                        // Records the tapped row's adapter position so the next tap or refresh can
                        // unfocus it.
                        position = helper.getPosition();
                        // The "all" tab maps to an empty level; any other tab sends its value as
                        // is.
                        level = item.getValue().equals("all") ? "" : item.getValue();
                        // Redraws every tab so both the old and the new focus states show.
                        notifyDataSetChanged();
                        pageNo = 1;
                        getToiletList();
                    }
                });
            }
        };
        hotelLevelRecycler.setAdapter(travelLevelAdapter);
    }

    /**
     * 列表请求
     */
    public void getToiletList() {

        // Ten rows per page. The progress bar is applied and the subscription is registered
        // through addDisposable.
        RetrofitHelper.getApiService().getToiletList(region, keyWord, level, 10, pageNo)
                .compose(ProgressUtils.applyProgressBar(this, true))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<HotelEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<HotelEntity> baseDataResponse) {
                        ProgressUtils.dismissProgress();
                        // Data is used only when code is 0 and the list is non-empty.
                        if (baseDataResponse.getCode() == 0 && ObjectUtils.isNotEmpty(baseDataResponse.getDatas()) && baseDataResponse.getDatas().size() > 0) {
                            // For example, currPage 2 of totalPage 3 enables load-more, while
                            // currPage 3 of 3 calls loadMoreEnd so no further page is requested.
                            if (baseDataResponse.getPage().getCurrPage() < baseDataResponse.getPage().getTotalPage()) {

                                travelAdapter.setEnableLoadMore(true);
                                travelAdapter.loadMoreComplete();

                            } else {
                                travelAdapter.loadMoreEnd();
                            }
                            frameNoData.setVisibility(View.GONE);
                            hotelRecycler.setVisibility(View.VISIBLE);

                            // Page 1 replaces the list and later pages append to it.
                            if (pageNo == 1) {
                                travelList.clear();
                            }
                            travelList.addAll(baseDataResponse.getDatas());
                            LogUtils.e(travelList.size());
                            travelAdapter.notifyDataSetChanged();
                        } else if (pageNo > 1) {
                            pageNo -= 1;
                            travelAdapter.loadMoreComplete();
                        } else {
                            frameNoData.setVisibility(View.VISIBLE);
                            hotelRecycler.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        ProgressUtils.dismissProgress();
                        hotelSwipeRefresh.setRefreshing(false);
                    }
                });
    }

    /**
     * 数量统计
     */
    public void getToiletCount() {
        RetrofitHelper.getApiService()
                .getToiletCount(region)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<SceneryCountEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<SceneryCountEntity> baseEntityBaseResponse) {
                        // Counts are used only when code is 0 and data is non-empty.
                        if (baseEntityBaseResponse.getCode() == 0 && ObjectUtils.isNotEmpty(baseEntityBaseResponse.getDatas()) && baseEntityBaseResponse.getDatas().size() > 0) {

                            travelCountList.clear();
                            // Resets position to 0 to match the focus set on the first entry on
                            // the next line.
                            position = 0;
                            // The first tab is focused before the list is filled, so the first
                            // bind draws it as selected.
                            baseEntityBaseResponse.getDatas().get(0).setFocus(true);
                            travelCountList.addAll(baseEntityBaseResponse.getDatas());
                            travelLevelAdapter.notifyDataSetChanged();
                            // The list is requested only after the tabs exist.
                            getToiletList();

                        } else {
                            // On failure the tabs are emptied and the no-data frame is shown; no
                            // list request is made.
                            travelCountList.clear();
                            travelLevelAdapter.notifyDataSetChanged();
                            frameNoData.setVisibility(View.VISIBLE);
                            hotelRecycler.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hotelSwipeRefresh.setRefreshing(false);
                    }
                });
    }


    @OnClick({R.id.search_tv_region, R.id.search_iv, R.id.frame_no_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_tv_region:
                // The window opens at the stored positions. Its callback stores the new code and
                // positions, clears the level and page, and reloads the counts, which in turn
                // reload the list.
                Utils.ShowRegionWindow(this, provPosition, cityPosition, distPosition,
                        new Utils.DataBack() {
                            @Override
                            public void dataBack(String regionName, String regionCode, int settlePro, int settleCity, int settleArea) {
                                searchTvRegion.setText(regionName);
                                region = regionCode;
                                provPosition = settlePro;
                                cityPosition = settleCity;
                                distPosition = settleArea;
                                pageNo = 1;
                                level = "";
                                getToiletCount();
                            }
                        });
                break;
            case R.id.search_iv:
                // The input is cleared before it is read, so this path always requests with an
                // empty keyWord.
                searchEtInput.setText("");
                keyWord = searchEtInput.getText().toString().trim();
                pageNo = 1;
                getToiletList();
                KeyboardUtils.hideSoftInput(this);
                break;
            // Retries page 1 with the current filters.
            case R.id.frame_no_data:
                pageNo = 1;
                getToiletList();
                break;
        }
    }

    /**
     * 虚拟软件enter
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Matching only ACTION_UP runs the search once per key press rather than on both down and
        // up. The event is still passed on to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_UP) {

            keyWord = searchEtInput.getText().toString().trim();
            pageNo = 1;
            getToiletList();
            KeyboardUtils.hideSoftInput(this);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onRefresh() {

        // The guard avoids an index error when no tabs loaded. Otherwise focus moves back to the
        // first tab, so position stays 0.
        if (travelCountList.size() > 0) {
            travelCountList.get(position).setFocus(false);
            position = 0;
            travelCountList.get(0).setFocus(true);
        }
        searchEtInput.setText("");
        keyWord = "";
        level = "";
        pageNo = 1;
        travelLevelAdapter.notifyDataSetChanged();
        // initData rereads the saved region and the IndexFragment positions, then fetches the
        // counts and the list again.
        initData();
    }
}
