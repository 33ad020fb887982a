/*
 * Shows shopping places for a region as a level list beside a paged result list, both loaded from
 * the API with Retrofit and RxJava. initView builds both adapters and then calls initData.
 * initData reads the saved region and requests the level counts. Only a successful count reply
 * focuses the first level and asks for page one of the list. Region, keyWord, level and pageNo are
 * shared state: a level tap, region pick, Enter key, retry tap, pull to refresh or load more each
 * sets them before calling getShoppingList. getShoppingList replaces the results when pageNo is 1
 * and appends them otherwise.
 */
package com.dravevel.android.emergency.more.shopping;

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
 * 购物场所列表
 */
public class ShoppingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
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


    //区域信息
    private String region = "";
    //关键字
    private String keyWord = "";
    //等级
    private String level = "";
    //分页
    private int pageNo = 1;
    //等级集合
    private BaseQuickAdapter travelLevelAdapter;
    /**
     * Backs the level adapter. It is cleared and refilled in place, with notifyDataSetChanged
     * called after each change, and the entry at position is the one drawn as focused.
     */
    private List<SceneryCountEntity> travelCountList = new ArrayList();
    //列表集合
    private BaseQuickAdapter travelAdapter;
    private List<HotelEntity> travelList = new ArrayList<>();
    /**
     * Index into travelCountList of the focused level. It is reset to 0 whenever that list is
     * refilled or refreshed, so it points at an existing entry when a later tap unfocuses it.
     */
    private int position = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * view初始化
     */
    @Override
    public void initView() {
        hotelHead.setTitle("购物场所");
        hotelSwipeRefresh.setOnRefreshListener(this);
        setTravelLevelAdapter();
        setTravelAdapter();
        // Load more stays off until a list reply reports that more pages follow the current one.
        travelAdapter.setEnableLoadMore(false);

        initData();
    }

    /**
     * 初始化数据
     */
    int provPosition = 0, cityPosition = 0, distPosition = 0;

    public void initData() {
        // The region code and its display name come from shared preferences, and the picker
        // positions from IndexFragment's static fields, so this screen opens on the region chosen
        // there.
        region = SPUtils.getInstance().getString("region_selected");
        searchTvRegion.setText(SPUtils.getInstance().getString("area_selected"));
        provPosition = IndexFragment.provPosition;
        cityPosition = IndexFragment.cityPosition;
        distPosition = IndexFragment.distPosition;
        // The list is not requested here; getShoppingCount requests it only after the level counts
        // arrive.
        getShoppingCount();
    }

    /**
     * 设置列表adapter
     */
    public void setTravelAdapter() {
        hotelRecycler.setLayoutManager(new LinearLayoutManager(this));
        travelAdapter = new BaseQuickAdapter<HotelEntity, BaseViewHolder>(R.layout.item_dining_list, travelList) {
            @Override
            protected void convert(BaseViewHolder helper, HotelEntity item) {
                helper.setText(R.id.item_dining_name, "" + item.getName());
                // Each branch sets visibility either way because row holders are reused for other
                // items, so a hidden row must be shown again when a later item has a value.
                if (ObjectUtils.isNotEmpty(item.getContact())) {
                    helper.setText(R.id.item_dining_phone, "" + item.getContact());
                    helper.setVisible(R.id.item_dining_phone_ll, true);
                } else helper.setVisible(R.id.item_dining_phone_ll, false);
                if (ObjectUtils.isNotEmpty(item.getAddress())) {
                    helper.setText(R.id.item_dining_address, "" + item.getAddress());
                    helper.setVisible(R.id.item_dining_address_ll, true);
                } else helper.setVisible(R.id.item_dining_address_ll, false);
                helper.setOnClickListener(R.id.item_dining_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dialing happens only after the user confirms in the notice window; an
                        // empty contact shows a toast instead.
                        if (ObjectUtils.isNotEmpty(item.getContact()))
                            Utils.ShowNoticeWindow(ShoppingActivity.this, hotelRecycler, "温馨提示", "是否确认拨打" + item.getContact() + "?", "取消", "确定", new Utils.NoticeWindowDataBack() {
                                @Override
                                public void noticeWindowDataBack() {
                                    PhoneUtils.dial(item.getContact());
                                }
                            });
                        else ToastUtils.showShortCenter("暂无联系电话");

                    }
                });


            }
        };
        travelAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the next page. If that page comes back empty, getShoppingList steps
                // pageNo back so the same page is asked for next time.
                pageNo += 1;
                getShoppingList();
            }
        }, hotelRecycler);
        hotelRecycler.setAdapter(travelAdapter);
    }

    /**
     * 设置等级adapter
     */
    public void setTravelLevelAdapter() {
        hotelLevelRecycler.setLayoutManager(new LinearLayoutManager(this));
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
                helper.setText(R.id.item_level_num, item.getNum() + "家");
                helper.setOnClickListener(R.id.item_level_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The old focus is cleared before the new one is set, and position is then
                        // taken from the holder so the next tap unfocuses this item. The "all"
                        // entry is sent as an empty level, as in the initial state. pageNo goes
                        // back to 1 so the reply replaces the list rather than appending to it.
                        travelCountList.get(position).setFocus(false);
                        item.setFocus(true);
                        position = helper.getPosition();
                        level = item.getValue().equals("all") ? "" : item.getValue();
                        notifyDataSetChanged();
                        pageNo = 1;
                        getShoppingList();

                    }
                });
            }
        };
        hotelLevelRecycler.setAdapter(travelLevelAdapter);
    }

    /**
     * 获取购物场所列表
     */
    public void getShoppingList() {
        // Requests 10 items of page pageNo, filtered by region, keyword and level, with a progress
        // bar shown while it runs.
        RetrofitHelper.getApiService().getShoppingList(region, keyWord, level, 10, pageNo)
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
              public void onSuccess(BaseResponse<HotelEntity> response) {
                  ProgressUtils.dismissProgress();
                  // A reply counts as data only when its code is 0 and its list is non-empty.
                  if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0) {
                      // Load more stays on while currPage is below totalPage; for example, page 2
                      // of 5 keeps it on, while page 5 of 5 calls loadMoreEnd to mark the end.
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
                  // Once the request finishes, this stops both the progress bar and the
                  // pull-to-refresh spinner.
                  ProgressUtils.dismissProgress();
                  hotelSwipeRefresh.setRefreshing(false);
              }

          });
    }

    /**
     * 获取购物场所等级数量
     */
    public void getShoppingCount() {

        // Fetches the per-level counts for the region; no progress bar is shown for this request.
        RetrofitHelper.getApiService().getShoppingCount(region)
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
                      // Focuses the first level and resets position so a later tap unfocuses the
                      // right entry, then loads page one of the list.
                      travelCountList.clear();
                      // the first item is focused in the new list
                      position = 0;
                      response.getDatas().get(0).setFocus(true);
                      travelCountList.addAll(response.getDatas());
                      travelLevelAdapter.notifyDataSetChanged();
                      getShoppingList();
                  } else {
                      // With no counts, the level list is emptied and the no-data frame is shown,
                      // and no list request is made.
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
                // The picker opens at the saved positions. A choice stores the new code and
                // positions, clears the level filter and reloads the counts, which in turn reload
                // the list.
                Utils.ShowRegionWindow(this, provPosition, cityPosition, distPosition, new Utils.DataBack() {
                    @Override
                    public void dataBack(String name, String code, int position1, int position2, int position3) {
                        searchTvRegion.setText(name);
                        region = code;
                        provPosition = position1;
                        cityPosition = position2;
                        distPosition = position3;
                        pageNo = 1;
                        level = "";
                        getShoppingCount();
                    }
                });
                break;
            case R.id.search_iv:
                searchEtInput.setText("");
                keyWord = searchEtInput.getText().toString().trim();
                pageNo = 1;
                getShoppingList();
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.frame_no_data:
                // Tapping the no-data frame retries page one with the current filters.
                pageNo = 1;
                getShoppingList();
                break;
        }
    }

    /**
     * 键盘监听
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Releasing the Enter key anywhere in the activity runs a search with the trimmed text,
        // and the event is still passed on to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            keyWord = searchEtInput.getText().toString().trim();
            pageNo = 1;
            getShoppingList();
            KeyboardUtils.hideSoftInput(this);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // The guard is needed because the level list can be empty after a failed count request;
        // otherwise focus moves back to the first level.
        if (travelCountList.size() > 0) {
            travelCountList.get(position).setFocus(false);
            position = 0;
            travelCountList.get(0).setFocus(true);
        }
        // Clears the keyword and level and starts from page one, then initData reloads the region,
        // the counts and the list.
        searchEtInput.setText("");
        keyWord = "";
        level = "";
        pageNo = 1;
        travelLevelAdapter.notifyDataSetChanged();
        initData();
    }
}
