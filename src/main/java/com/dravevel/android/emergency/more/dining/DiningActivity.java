/*
 * Shows a paged, searchable list of dining places for one region, with a side list of categories
 * and their counts that acts as a filter. The first load and pull-to-refresh start with the
 * category counts, and a successful count fetch focuses the first category and then requests page
 * 1 of the places. Region, keyWord, level and pageNo are fields that every list request reads.
 * Each user action updates them and resets pageNo to 1 before refetching, while scrolling to the
 * end advances pageNo. Both adapters share the activity's lists, so those lists are changed in
 * place and the adapter is then notified.
 */
package com.dravevel.android.emergency.more.dining;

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
 * 餐饮场所
 */

public class DiningActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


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
     * travelAdapter draws travelList into hotelRecycler, and travelLevelAdapter draws
     * travelCountList into hotelLevelRecycler.
     */
    private BaseQuickAdapter travelAdapter;
    private BaseQuickAdapter travelLevelAdapter;
    /**
     * region is the code sent with both requests; keyWord and level filter only the list, and an
     * empty string means no filter.
     */
    private String region = "";
    private String keyWord = "";
    private String level = "";
    /**
     * 1-based page requested 10 rows at a time; load-more advances it and an empty later page
     * rolls it back.
     */
    private int pageNo = 1;
    private List<SceneryCountEntity> travelCountList = new ArrayList<>();
    private List<HotelEntity> travelList = new ArrayList<>();
    /**
     * Index in travelCountList of the focused category; the click handler and onRefresh use it to
     * clear the old focus flag, so it must point at the item whose isFocus is true.
     */
    private int position = 0;//级别选中的标志位

    @Override
    public void initView() {
        hotelHead.setTitle("餐饮场所");
        hotelSwipeRefresh.setOnRefreshListener(this);
        setTravelLevelAdapter();
        setTravelAdapter();
        // Load-more stays off until a page reports that more pages remain, so no next-page request
        // is made before the first page has loaded.
        travelAdapter.setEnableLoadMore(false);
        initData();
    }

    //加载数据
    public void initData() {
        // Region code and its label come from SPUtils, and the picker positions come from
        // IndexFragment's static fields so the region window opens at the same selection.
        region = SPUtils.getInstance().getString("region_selected");
        searchTvRegion.setText(SPUtils.getInstance().getString("area_selected"));
        provPosition = IndexFragment.provPosition;
        cityPosition = IndexFragment.cityPosition;
        distPosition = IndexFragment.distPosition;
        // Only the counts are requested here; the list request follows from the counts' success
        // path.
        getDiningCount();
    }

    //row的数据list适配
    public void setTravelAdapter() {
        hotelRecycler.setLayoutManager(new LinearLayoutManager(this));
        travelAdapter = new BaseQuickAdapter<HotelEntity, BaseViewHolder>(R.layout.item_dining_list, travelList) {
            @Override
            protected void convert(BaseViewHolder holder, HotelEntity item) {
                holder.setText(R.id.item_dining_name, "" + item.getName());
                // Phone and address rows are shown or hidden on every bind, so a recycled row
                // never keeps the previous item's visibility.
                if (ObjectUtils.isNotEmpty(item.getContact())) {
                    holder.setText(R.id.item_dining_phone, "" + item.getContact());
                    holder.setVisible(R.id.item_dining_phone_ll, true);
                } else holder.setVisible(R.id.item_dining_phone_ll, false);
                if (ObjectUtils.isNotEmpty(item.getAddress())) {
                    holder.setText(R.id.item_dining_address, "" + item.getAddress());
                    holder.setVisible(R.id.item_dining_address_ll, true);
                } else holder.setVisible(R.id.item_dining_address_ll, false);
                holder.setOnClickListener(R.id.item_dining_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dialing only happens after the user confirms in the notice window
                        // anchored on hotelRecycler; without a contact a toast is shown instead.
                        if (ObjectUtils.isNotEmpty(item.getContact())) {
                            Utils.ShowNoticeWindow(DiningActivity.this, hotelRecycler, "温馨提示", "是否确认拨打" + item.getContact() + "?", "取消", "确定", new Utils.NoticeWindowDataBack() {
                                @Override
                                public void noticeWindowDataBack() {
                                    PhoneUtils.dial(item.getContact());
                                }
                            });
                        } else ToastUtils.showShortCenter("暂无联系电话");
                    }
                });
            }
        };
        travelAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // If this page comes back empty, onSuccess steps pageNo back so the next scroll
                // asks for it again.
                pageNo++;
                getDiningList();
            }
        }, hotelRecycler);
        hotelRecycler.setAdapter(travelAdapter);
    }

    //level适配
    public void setTravelLevelAdapter() {
        hotelLevelRecycler.setLayoutManager(new LinearLayoutManager(this));
        travelLevelAdapter = new BaseQuickAdapter<SceneryCountEntity, BaseViewHolder>(R.layout.item_level_list, travelCountList) {
            @Override
            protected void convert(BaseViewHolder helper, SceneryCountEntity item) {
                // The focused category shows its marker view and highlight colours, and every
                // other category uses the plain style.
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
                // The count is shown with a suffix character after the number.
                helper.setText(R.id.item_level_num, item.getNum() + "家");
                helper.setOnClickListener(R.id.item_level_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The old focus is cleared through the previous position before position
                        // is updated; the value "all" maps to an empty level so the request sends
                        // no category filter, and notifyDataSetChanged restyles both the old and
                        // new rows.
                        travelCountList.get(position).setFocus(false);
                        item.setFocus(true);
                        position = helper.getPosition();
                        level = item.getValue().equals("all") ? "" : item.getValue();
                        notifyDataSetChanged();
                        pageNo = 1;
                        getDiningList();
                    }
                });
            }
        };
        hotelLevelRecycler.setAdapter(travelLevelAdapter);
    }

    //获取列表数据
    public void getDiningList() {
        // Each call asks for 10 rows of the current page, shows a progress bar, and registers its
        // subscription through addDisposable.
        RetrofitHelper.getApiService().getDiningList(region, keyWord, level, 10, pageNo)
                .compose(ProgressUtils.<HotelEntity>applyProgressBar(this, true))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<HotelEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<HotelEntity> response) {
                        ProgressUtils.dismissProgress();
                        // A page counts only with code 0 and non-empty data; for example currPage
                        // 2 of totalPage 5 keeps load-more on, while currPage 5 of 5 calls
                        // loadMoreEnd.
                        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0) {
                            if (response.getPage().getCurrPage() < response.getPage().getTotalPage()) {
                                travelAdapter.setEnableLoadMore(true);
                                travelAdapter.loadMoreComplete();
                            } else travelAdapter.loadMoreEnd();
                            frameNoData.setVisibility(View.GONE);
                            hotelRecycler.setVisibility(View.VISIBLE);
                            // Page 1 replaces the list and later pages append to it.
                            if (pageNo == 1) travelList.clear();
                            travelList.addAll(response.getDatas());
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

    //获取级别数据
    public void getDiningCount() {
        RetrofitHelper.getApiService().getDiningCount(region)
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
                    public void onSuccess(BaseResponse<SceneryCountEntity> response) {
                        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0) {
                            // The list is cleared, position is reset and the first entry is
                            // focused before adding, so position 0 and the focus flag agree; the
                            // place list is then loaded with the current level.
                            travelCountList.clear();
                            position = 0;
                            response.getDatas().get(0).setFocus(true);
                            travelCountList.addAll(response.getDatas());
                            travelLevelAdapter.notifyDataSetChanged();
                            getDiningList();
                        } else {
                            // Without categories the no-data frame is shown and no place list is
                            // requested.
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

    //全局点击监听
    @OnClick({R.id.frame_no_data, R.id.search_iv, R.id.search_tv_region})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_tv_region://行政区域选择
                // The window opens at the stored positions; its callback keeps the new positions
                // and code, clears page and level, and refetches the counts, which in turn refetch
                // the list.
                Utils.ShowRegionWindow(this, provPosition, cityPosition, distPosition, new Utils.DataBack() {
                    @Override
                    public void dataBack(String regionName, String regionCode, int provPosition, int cityPosition, int distPosition) {
                        searchTvRegion.setText(regionName);
                        region = regionCode;
                        DiningActivity.this.provPosition = provPosition;
                        DiningActivity.this.cityPosition = cityPosition;
                        DiningActivity.this.distPosition = distPosition;
                        pageNo = 1;
                        level = "";
                        getDiningCount();
                    }
                });
                break;
            // Search reloads from page 1 and hides the soft keyboard.
            case R.id.search_iv://搜索
                searchEtInput.setText("");
                keyWord = searchEtInput.getText().toString().trim();
                pageNo = 1;
                getDiningList();
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.frame_no_data://重试
                // Retry keeps the current region, keyword and category filters.
                pageNo = 1;
                getDiningList();
                break;
        }
    }

    //输入法全局监听
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter from any focused view in the activity triggers a search, and only ACTION_UP acts,
        // so one press runs one search; the event is still passed to super.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_ENTER:
                switch (event.getAction()) {
                    case KeyEvent.ACTION_UP:
                        keyWord = searchEtInput.getText().toString().trim();
                        pageNo = 1;
                        getDiningList();
                        KeyboardUtils.hideSoftInput(this);
                        break;
                    default:
                        break;
                }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onRefresh() {
        // The guard skips the focus reset when no categories are loaded; otherwise focus moves
        // back to the first category.
        if (travelCountList.size() > 0) {
            travelCountList.get(position).setFocus(false);
            position = 0;
            travelCountList.get(position).setFocus(true);
        }
        searchEtInput.setText("");
        keyWord = "";
        level = "";
        pageNo = 1;
        travelLevelAdapter.notifyDataSetChanged();
        // initData reads the region from SPUtils again, so a region picked in the window is
        // replaced by the stored one before counts and list are refetched.
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Province, city and district indexes used as the region window's starting selection; initData
     * copies them from IndexFragment, and the picker callback updates them.
     */
    int provPosition = 0;   //省
    int cityPosition = 0;   //市
    int distPosition = 0;   //区县
}
