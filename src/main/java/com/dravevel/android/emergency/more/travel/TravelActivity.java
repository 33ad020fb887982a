/*
 * Shows travel agencies for a region as a paged list, with a side list of levels and their agency
 * counts that acts as a filter. Loading starts in initData from the saved region and fetches the
 * level counts first. Only a non-empty count result then requests the first page of agencies. The
 * filter fields (region, keyWord, level) and pageNo are shared state read by getTravelList, so
 * each trigger sets pageNo to 1 before requesting, and load-more increments it. Changing region
 * re-fetches the counts, while picking a level, searching or tapping the empty view reloads only
 * the list. Pull-to-refresh resets the filters and starts again from the counts.
 */
package com.dravevel.android.emergency.more.travel;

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
import com.dravevel.android.emergency.helps_gdmap.MapNaviUtils;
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
 * @describe: 旅行社页面
 */
public class TravelActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.travel_head)
    HeadView travelHead;
    @BindView(R.id.search_tv_region)
    TextView searchTvRegion;
    @BindView(R.id.search_et_input)
    EditText searchEtInput;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.travel_level_recycler)
    RecyclerView travelLevelRecycler;
    @BindView(R.id.travel_recycler)
    RecyclerView travelRecycler;
    @BindView(R.id.frame_no_data)
    FrameLayout frameNoData;
    @BindView(R.id.travel_swipe_refresh)
    SwipeRefreshLayout travelSwipeRefresh;
    /**
     * Filter values sent with the list request; an empty level means no level filter, which is
     * what the "all" entry maps to.
     */
    private String region = "", keyWord = "", level = "";
    /**
     * 1-based index of the last requested page; it is rolled back by one when a later page comes
     * back empty.
     */
    private int pageNo = 1;
    private BaseQuickAdapter travelLevelAdapter, travelAdapter;
    private List<SceneryCountEntity> travelCountList = new ArrayList<>();
    private List<HotelEntity> travelList = new ArrayList<>();
    /**
     * Index in travelCountList of the level entry that has focus, so the click handler can clear
     * that entry before focusing the new one.
     */
    private int position = 0;
    /**
     * Region picker selections, seeded from IndexFragment and updated by the picker callback so
     * the picker reopens at the last choice.
     */
    int provPosition = 0;
    int cityPosition = 0;
    int distPosition = 0;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_travel;
    }

    @Override
    public void initView() {
        travelHead.setTitle("旅行社");
        travelSwipeRefresh.setOnRefreshListener(this);
        setTravelLevelAdapter();
        setTravelAdapter();
        // Load-more stays off until a response reports that more pages remain, so the footer does
        // not show on an empty or single-page list.
        travelAdapter.setEnableLoadMore(false);
        // Runs after both adapters exist because the responses notify them.
        initData();
    }

    public void initData() {
        // The region code comes from one saved key, while the label shown comes from a separate
        // area key.
        this.region = SPUtils.getInstance().getString("region_selected");
        this.searchTvRegion.setText(SPUtils.getInstance().getString("area_selected"));
        provPosition = IndexFragment.provPosition;
        cityPosition = IndexFragment.cityPosition;
        distPosition = IndexFragment.distPosition;
        getTravelCount();
    }

    /**
     * 设置 旅行社列表适配器
     */
    public void setTravelAdapter() {
        travelRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter renders travelList itself, so the list must be changed in place and then
        // notified rather than replaced.
        travelAdapter = new BaseQuickAdapter<HotelEntity, BaseViewHolder>(R.layout.item_travel_list, travelList) {
            @Override
            protected void convert(final BaseViewHolder holder, final HotelEntity item) {
                holder.setText(R.id.item_travel_name, item.getName() + "");
                holder.setText(R.id.item_travel_level, item.getLevel() + "");
                // The contact name, phone and address rows are each hidden when their value is
                // empty, so a recycled row does not keep a previous agency's text.
                if (ObjectUtils.isNotEmpty(item.getContactor())) {
                    holder.setText(R.id.item_travel_contact_name, item.getContactor() + "");
                    holder.setVisible(R.id.item_travel_contact_name_ll, true);
                } else {
                    holder.setVisible(R.id.item_travel_contact_name_ll, false);
                }
                if (ObjectUtils.isNotEmpty(item.getContact())) {
                    holder.setText(R.id.item_travel_phone, item.getContact() + "");
                    holder.setVisible(R.id.item_travel_phone_ll, true);
                } else {
                    holder.setVisible(R.id.item_travel_phone_ll, false);
                }
                if (ObjectUtils.isNotEmpty(item.getAddress())) {
                    holder.setText(R.id.item_travel_address, item.getAddress() + "");
                    holder.setVisible(R.id.item_travel_address_ll, true);
                } else {
                    holder.setVisible(R.id.item_travel_address_ll, false);
                }
                // For example, tourNum 3 and peopleNum 45 shows "3团 · 45人".
                holder.setText(R.id.item_travel_team, item.getTourNum() + "团 · " + item.getPeopleNum() + "人");
                holder.setOnClickListener(R.id.item_travel_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The number is dialled only after the user confirms in the notice window;
                        // an empty contact shows a toast instead.
                        if (ObjectUtils.isNotEmpty(item.getContact())) {
                            Utils.ShowNoticeWindow(TravelActivity.this, travelRecycler, "温馨提示", "是否确认拨打" + item.getContact() + "?"
                                    , "取消", "确定", new Utils.NoticeWindowDataBack() {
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
                holder.setOnClickListener(R.id.item_travel_address, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starts map navigation to the agency's coordinates and passes its address
                        // along.
                        MapNaviUtils.GoMapNavi(TravelActivity.this, item.getLat(), item.getLng(), item.getAddress());
                    }
                });
            }
        };
        travelAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances before requesting, because getTravelList appends to the list rather
                // than clearing it when pageNo is above 1.
                pageNo++;
                getTravelList();
            }
        }, travelRecycler);
        travelRecycler.setAdapter(travelAdapter);
    }

    /**
     * 设置 级别适配器
     */
    public void setTravelLevelAdapter() {
        travelLevelRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Each level entry carries its own focus flag, which drives the highlight; the first entry
        // is focused after each count load.
        travelLevelAdapter = new BaseQuickAdapter<SceneryCountEntity, BaseViewHolder>(R.layout.item_level_list, travelCountList) {
            @Override
            protected void convert(final BaseViewHolder helper, final SceneryCountEntity item) {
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
                helper.setText(R.id.item_level_num, item.getNum() + "家");
                helper.setOnClickListener(R.id.item_level_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unfocuses the previous entry by its stored index, then records the
                        // tapped entry's index from the holder.
                        travelCountList.get(position).setFocus(false);
                        item.setFocus(true);
                        position = helper.getPosition();
                        // The "all" entry clears the level filter: a value of "all" sends level
                        // "", while any other value is sent as it is.
                        level = item.getValue().equals("all") ? "" : item.getValue();
                        // A full refresh restyles both the old and the new focused row.
                        notifyDataSetChanged();
                        // Keeps the current region and keyword but restarts from the first page.
                        pageNo = 1;
                        getTravelList();
                    }
                });
            }
        };
        travelLevelRecycler.setAdapter(travelLevelAdapter);
    }

    /**
     * 获取列表数据
     */
    public void getTravelList() {
        // Requests 10 agencies for pageNo with the current region, keyword and level, shows a
        // progress bar, and registers the subscription with the activity's disposables.
        RetrofitHelper.getApiService().getTravelList(region, keyWord, level, 10, pageNo).compose(ProgressUtils.<HotelEntity>applyProgressBar(TravelActivity.this, true)).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<HotelEntity>() {
            @Override
            public void onSuccess(BaseResponse<HotelEntity> type) {
                ProgressUtils.dismissProgress();
                // Only a success code with a non-empty list counts as data; anything else takes
                // one of the two fallback branches below.
                if (type.getCode() == 0 && ObjectUtils.isNotEmpty(type.getDatas()) && type.getDatas().size() > 0) {
                    // For example, currPage 2 of totalPage 3 keeps load-more enabled, while page 3
                    // of 3 ends it.
                    if (type.getPage().getCurrPage() < type.getPage().getTotalPage()) {
                        travelAdapter.setEnableLoadMore(true);
                        travelAdapter.loadMoreComplete();
                    } else {
                        travelAdapter.loadMoreEnd();
                    }
                    frameNoData.setVisibility(View.GONE);
                    travelRecycler.setVisibility(View.VISIBLE);
                    // The first page replaces the list and later pages append to it.
                    if (pageNo == 1) {
                        travelList.clear();
                    }
                    travelList.addAll(type.getDatas());
                    LogUtils.e(travelList.size());
                    travelAdapter.notifyDataSetChanged();
                } else if (pageNo > 1) {
                    pageNo -= 1;
                    travelAdapter.loadMoreComplete();
                } else {
                    frameNoData.setVisibility(View.VISIBLE);
                    travelRecycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ProgressUtils.dismissProgress();
                travelSwipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * 获取数据
     */
    public void getTravelCount() {
        // Fetches the per-level counts for the region; the list load is chained from its success,
        // so a region with no counts never requests agencies.
        RetrofitHelper.getApiService().getTravelCount(region).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<SceneryCountEntity>() {
            @Override
            public void onSuccess(BaseResponse<SceneryCountEntity> type) {
                if (type.getCode() == 0 && ObjectUtils.isNotEmpty(type.getDatas()) && type.getDatas().size() > 0) {
                    travelCountList.clear();
                    // Focus resets to the first entry, because the previous index may not exist in
                    // the new list.
                    position = 0;
                    type.getDatas().get(0).setFocus(true);
                    travelCountList.addAll(type.getDatas());
                    travelLevelAdapter.notifyDataSetChanged();
                    getTravelList();
                } else {
                    travelCountList.clear();
                    travelLevelAdapter.notifyDataSetChanged();
                    frameNoData.setVisibility(View.VISIBLE);
                    travelRecycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                travelSwipeRefresh.setRefreshing(false);
            }
        });
    }

    @OnClick({R.id.search_iv, R.id.frame_no_data, R.id.search_tv_region})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_tv_region:
                // The picker opens at the stored positions; its callback stores the new region and
                // positions and clears the level filter before re-fetching the counts, keeping the
                // keyword.
                Utils.ShowRegionWindow(TravelActivity.this, provPosition, cityPosition, distPosition, new Utils.DataBack() {
                    @Override
                    public void dataBack(String regionName, String regionCode, int provPosition1, int cityPosition1, int distPosition1) {
                        searchTvRegion.setText(regionName);
                        region = regionCode;
                        provPosition = provPosition1;
                        cityPosition = cityPosition1;
                        distPosition = distPosition1;
                        pageNo = 1;
                        level = "";
                        getTravelCount();
                    }
                });
                break;
            case R.id.search_iv:
                searchEtInput.setText("");
                keyWord = searchEtInput.getText().toString().trim();
                pageNo = 1;
                getTravelList();
                KeyboardUtils.hideSoftInput(this);
                break;
            // Retrying from the no-data view reloads the first page with the current filters.
            case R.id.frame_no_data:
                pageNo = 1;
                getTravelList();
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter, on key release in any focused view, runs the search with the typed keyword; the
        // event is still passed on to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            keyWord = searchEtInput.getText().toString().trim();
            pageNo = 1;
            getTravelList();
            KeyboardUtils.hideSoftInput(this);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onRefresh() {
        // Guarded because an earlier count load may have left the list empty; moves focus back to
        // the first entry.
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
        // initData re-reads the saved region and IndexFragment positions rather than keeping a
        // region picked here, then re-fetches the counts and the first page.
        initData();
    }
}
