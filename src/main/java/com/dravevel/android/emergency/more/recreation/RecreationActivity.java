/*
 * Lists recreation venues for the saved region in two lists: a category sidebar with counts and a
 * paged result list. initView builds both adapters and calls initData, which reads the saved
 * region and picker indexes and then calls getRecreationCount. When categories arrive, that method
 * focuses the first one and calls getRecreationList, which fetches page pageNo of 10 using region,
 * keyWord and level. Those four fields form the shared query state. Every filter change resets
 * pageNo to 1, so the next successful response replaces the list instead of appending to it.
 */
package com.dravevel.android.emergency.more.recreation;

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

public class RecreationActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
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
     * Query fields read by getRecreationList; an empty level means no category filter.
     */
    private String region = "";
    private String keyWord = "";
    private String level = "";
    /**
     * One-based page of results: load-more increments it, and any filter change resets it to 1.
     */
    private int pageNo = 1;
    private BaseQuickAdapter travelAdapter;
    private BaseQuickAdapter travelLevelAdapter;
    private List<SceneryCountEntity> travelCountList = new ArrayList<>();
    private List<HotelEntity> travelList = new ArrayList<>();
    /**
     * Index in travelCountList of the highlighted category; the sidebar click handler unfocuses
     * this entry before moving the highlight.
     */
    private int position = 0;
    /**
     * Region picker indexes, seeded from IndexFragment and updated by the picker callback so the
     * picker reopens at the last choice.
     */
    int provPosition = 0;
    int cityPosition = 0;
    int distPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        hotelHead.setTitle("娱乐场所");
        hotelSwipeRefresh.setOnRefreshListener(this);
        setTravelLevelAdapter();
        setTravelAdapter();
        // Load-more stays off until a response reports that more pages remain.
        travelAdapter.setEnableLoadMore(false);
        initData();
    }

    public void initData() {
        // The stored region code goes into requests; the separately stored area name is only
        // displayed.
        region = SPUtils.getInstance().getString("region_selected");
        searchTvRegion.setText(SPUtils.getInstance().getString("area_selected"));
        provPosition = IndexFragment.provPosition;
        cityPosition = IndexFragment.cityPosition;
        distPosition = IndexFragment.distPosition;
        // The list is not fetched here; getRecreationCount starts that fetch once categories load.
        getRecreationCount();
    }

    public void setTravelAdapter() {
        hotelRecycler.setLayoutManager(new LinearLayoutManager(this));
        travelAdapter = new BaseQuickAdapter<HotelEntity, BaseViewHolder>(R.layout.item_dining_list, travelList) {


            @Override
            protected void convert(BaseViewHolder holder, HotelEntity item) {
                holder.setText(R.id.item_dining_name, item.getName() + "");
                // Both branches set visibility because holders are recycled; without the hide
                // branch, a row without a contact could show the previous row's phone block.
                if (ObjectUtils.isNotEmpty(item.getContact())) {
                    holder.setText(R.id.item_dining_phone, item.getContact() + "");
                    holder.setVisible(R.id.item_dining_phone_ll, true);
                } else {
                    holder.setVisible(R.id.item_dining_phone_ll, false);
                }
                if (ObjectUtils.isNotEmpty(item.getAddress())) {
                    holder.setText(R.id.item_dining_address, item.getAddress() + "");
                    holder.setVisible(R.id.item_dining_address_ll, true);
                } else {
                    holder.setVisible(R.id.item_dining_address_ll, false);
                }
                // Dialing needs the user to accept a dialog anchored on hotelRecycler; if there is
                // no contact, a toast is shown instead.
                holder.setOnClickListener(R.id.item_dining_phone, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (ObjectUtils.isNotEmpty(item.getContact())) {
                            Utils.ShowNoticeWindow(RecreationActivity.this, hotelRecycler, "温馨提示", "是否确认拨打" + item.getContact() + "?", "取消", "确定", new Utils.NoticeWindowDataBack() {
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

        // pageNo is bumped before the fetch; if that page comes back empty, onSuccess steps it
        // back.
        travelAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                getRecreationList();

            }
        }, hotelRecycler);

        hotelRecycler.setAdapter(travelAdapter);

    }

    public void setTravelLevelAdapter() {
        hotelLevelRecycler.setLayoutManager(new LinearLayoutManager(this));
        travelLevelAdapter = new BaseQuickAdapter<SceneryCountEntity, BaseViewHolder>(R.layout.item_level_list, travelCountList) {

            @Override
            protected void convert(final BaseViewHolder helper, final SceneryCountEntity item) {

                // Every branch sets all four styles, since a reused holder may carry the other
                // state's colours.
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
                    public void onClick(View v) {
                        // move the highlight to the tapped level and reload the first page
                        travelCountList.get(position).setFocus(false);
                        item.setFocus(true);
                        position = helper.getPosition();
                        // The "all" entry maps to an empty level, so the request carries no
                        // category filter.
                        level = item.getValue().equals("all") ? "" : item.getValue();
                        // A full refresh redraws both the old and the new highlighted row.
                        notifyDataSetChanged();
                        pageNo = 1;
                        getRecreationList();

                    }
                });
            }
        };
        hotelLevelRecycler.setAdapter(travelLevelAdapter);
    }


    public void getRecreationList() {

        // The page size is fixed at 10 and a progress bar is shown; the subscription is handed to
        // addDisposable before the request runs.
        RetrofitHelper.getApiService().getRecreationList(region, keyWord, level, 10, pageNo)
                .compose(ProgressUtils.applyProgressBar(this, true))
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
                    public void onSuccess(BaseResponse<HotelEntity> beans) {
                        ProgressUtils.dismissProgress();
                        // A page counts only when the code is 0 and the data is non-empty;
                        // anything else falls to the recovery branches.
                        if (beans.getCode() == 0 && ObjectUtils.isNotEmpty(beans.getDatas()) && beans.getDatas().size() > 0) {
                            // For example, currPage 2 of totalPage 3 keeps load-more enabled,
                            // while 3 of 3 calls loadMoreEnd so scrolling stops requesting.
                            if (beans.getPage().getCurrPage() < beans.getPage().getTotalPage()) {
                                travelAdapter.setEnableLoadMore(true);
                                travelAdapter.loadMoreComplete();
                            } else {
                                travelAdapter.loadMoreEnd();
                            }
                            frameNoData.setVisibility(View.GONE);
                            hotelRecycler.setVisibility(View.VISIBLE);
                            // Page 1 replaces the list; later pages append to it.
                            if (pageNo == 1) {
                                travelList.clear();
                            }
                            travelList.addAll(beans.getDatas());
                            LogUtils.e(travelList.size());
                            travelAdapter.notifyDataSetChanged();

                        } else if (pageNo > 1) {
                            pageNo -= 1;
                            travelAdapter.loadMoreComplete();
                        } else {
                            // An empty first page shows the no-data frame, which is itself
                            // clickable to retry page 1.
                            frameNoData.setVisibility(View.VISIBLE);
                            hotelRecycler.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after either outcome, clearing both the progress dialog and the
                        // swipe spinner.
                        super.onFinish();
                        ProgressUtils.dismissProgress();
                        hotelSwipeRefresh.setRefreshing(false);
                    }
                });
    }

    public void getRecreationCount() {
        // The count request shows no progress bar; only the list request does.
        RetrofitHelper.getApiService().getRecreationCount(region)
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
                    public void onSuccess(BaseResponse<SceneryCountEntity> beans) {
                        if (beans.getCode() == 0 && ObjectUtils.isNotEmpty(beans.getDatas()) && beans.getDatas().size() > 0) {
                            travelCountList.clear();
                            // The focus moves to the first entry and position is reset so a later
                            // click unfocuses the right row.
                            beans.getDatas().get(0).setFocus(true);
                            position = 0;
                            travelCountList.addAll(beans.getDatas());
                            travelLevelAdapter.notifyDataSetChanged();
                            // The list fetch is chained after a successful count; on failure the
                            // sidebar is emptied and the no-data frame shown instead.
                            getRecreationList();
                        } else {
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

    @OnClick({R.id.frame_no_data, R.id.search_iv, R.id.search_tv_region})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frame_no_data:
                pageNo = 1;
                getRecreationList();
                break;
            case R.id.search_iv:
                searchEtInput.setText("");
                keyWord = searchEtInput.getText().toString().trim();
                pageNo = 1;
                getRecreationList();
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.search_tv_region:
                // The picker opens at the stored indexes; a pick stores the new region code and
                // indexes, clears the category and reloads counts, which reload the list.
                Utils.ShowRegionWindow(this, provPosition, cityPosition, distPosition, new Utils.DataBack() {
                    @Override
                    public void dataBack(String name, String code, int locProvPosition, int locCityPosition, int locDistPosition) {
                        searchTvRegion.setText(name);
                        region = code;
                        provPosition = locProvPosition;
                        cityPosition = locCityPosition;
                        distPosition = locDistPosition;
                        pageNo = 1;
                        level = "";
                        getRecreationCount();
                    }
                });


                break;
        }
    }

    // releasing the Enter key runs a search with the typed keyword
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Matching only ACTION_UP runs one search per Enter press; the event is still passed on to
        // super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            keyWord = searchEtInput.getText().toString().trim();
            pageNo = 1;
            getRecreationList();
            KeyboardUtils.hideSoftInput(this);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onRefresh() {
        // The guard avoids get(0) on an empty category list before the first count load succeeds.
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
        // initData rereads the saved region and IndexFragment indexes, then reloads counts and,
        // through them, the list.
        initData();
    }
}
