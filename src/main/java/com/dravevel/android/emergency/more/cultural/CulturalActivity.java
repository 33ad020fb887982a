/*
 * Shows a paged list of cultural venues, filtered by a level sidebar, a region picker and a search
 * keyword. initView builds both adapters and then calls initData, which reads the stored region
 * and picker positions and calls getSceneryCount. That call fills the level sidebar with per-level
 * counts for the region and starts getSceneryList, which fetches ten venues per page and appends
 * them. The fields region, keyWord, level and pageNo hold the current query and are read by every
 * list request. position tracks the focused sidebar entry, and onRefresh, a region change and a
 * level tap each reset parts of this state before reloading.
 */
package com.dravevel.android.emergency.more.cultural;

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
import com.dravevel.android.emergency.more.cultural.entity.CulturalListEntity;
import com.dravevel.android.emergency.more.scenic.entity.SceneryCountEntity;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.KeyboardUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.PhoneUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.StringUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.HeadView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 文化场馆列表
 */
public class CulturalActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.scenic_head)
    HeadView scenicHead;
    @BindView(R.id.search_et_input)
    EditText searchEtInput;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.search_tv_region)
    TextView searchTvRegion;
    @BindView(R.id.scenic_recyclerView)
    RecyclerView scenicRecyclerView;
    @BindView(R.id.scenic_recyclerView_level)
    RecyclerView scenicRecyclerViewLevel;
    @BindView(R.id.video_tv_choose_all)
    TextView videoTvChooseAll;
    @BindView(R.id.scenic_swipe_refresh)
    SwipeRefreshLayout scenicSwipeRefresh;
    @BindView(R.id.frame_no_data)
    FrameLayout frameNoData;
    /**
     * region, keyWord and level are the three filters sent with each list request; region starts
     * from the stored region_selected value and changes through the region picker.
     */
    private String region = "";
    private String keyWord = "";
    private String level = "";
    /**
     * Page number of the last requested page, starting at 1. Load-more increments it before
     * fetching, and a failed or empty later page decrements it again.
     */
    private int pageNo = 1;
    private BaseQuickAdapter mAdapter;
    private BaseQuickAdapter levelAdapter = null;
    private List<CulturalListEntity> list = new ArrayList<>();
    private List<SceneryCountEntity> levelList = new ArrayList<>();
    /**
     * Index in levelList of the entry whose focus flag is set, so the next tap can clear exactly
     * that one.
     */
    private int position = 0;
    /**
     * Picker selections passed into the region popup, copied from IndexFragment's static fields on
     * each initData and updated from the popup callback.
     */
    int provPosition = 0;
    int cityPosition = 0;
    int distPosition = 0;
    //从哪种类型的列表过来获得的
    int type = 0;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scenic;
    }

    @Override
    public void initView() {
        // Defaults to 0; only a nonzero value causes a post in onDestroy.
        type = getIntent().getIntExtra("type",0);
        scenicHead.setTitle("文化场馆");
        scenicHead.setBackListener(new HeadView.OnBackListener() {
            @Override
            public void onBack(View view) {
                finish();
            }
        });
        scenicSwipeRefresh.setOnRefreshListener(this);
        setLevelAdapter();
        setAdapter();
        // Must run after setAdapter, because initData calls mAdapter.setEnableLoadMore and the
        // count request fills levelAdapter's list.
        initData();
    }

    public void initData() {
        region = SPUtils.getInstance().getString("region_selected");
        searchTvRegion.setText(SPUtils.getInstance().getString("area_selected"));
        provPosition = IndexFragment.provPosition;
        cityPosition = IndexFragment.cityPosition;
        distPosition = IndexFragment.distPosition;
        // Load-more stays off until a list response reports more pages, so a screen without
        // results never triggers paging.
        mAdapter.setEnableLoadMore(false);
        getSceneryCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
       if (type!=0){
           // The type is posted on the default EventBus as a string, so subscribers receive a
           // String such as "2" rather than an int.
           EventBus.getDefault().post(""+type);
       }
    }

    public void setAdapter() {
        scenicRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<CulturalListEntity, BaseViewHolder>(R.layout.item_cultural_list, list) {
            @Override
            protected void convert(BaseViewHolder holder, CulturalListEntity item) {
                // The opening-time and opening-date rows are always hidden for venue rows; the
                // phone and address rows show only when the entity has that field.
                holder.setVisible(R.id.item_open_time_ll, false);
                holder.setVisible(R.id.item_open_date_ll, false);
                holder.setVisible(R.id.item_phone_ll, !StringUtils.isEmpty(item.getContact()));
                holder.setVisible(R.id.item_address_ll, !StringUtils.isEmpty(item.getAddress()));
                holder.setText(R.id.item_name, item.getName());
                holder.setText(R.id.item_phone, item.getContact());
                holder.setText(R.id.item_address, item.getAddress());
                holder.setText(R.id.item_type, item.getLevel());
                holder.setOnClickListener(R.id.item_phone_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dial happens only from the confirm callback of the notice window,
                        // after the user accepts the number shown in the prompt.
                        if (ObjectUtils.isNotEmpty(item.getContact())) {
                            Utils.ShowNoticeWindow(CulturalActivity.this, scenicRecyclerView, "温馨提示", "是否确认拨打" + item.getContact() + "?", "取消", "确定", new Utils.NoticeWindowDataBack() {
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
                holder.setOnClickListener(R.id.item_address_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Latitude, longitude and address of the tapped venue are handed to the
                        // map navigation helper.
                        MapNaviUtils.GoMapNavi(CulturalActivity.this,item.getLat(),item.getLng(),item.getAddress());
                    }
                });

            }

        };
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNo is raised before the request; getSceneryList lowers it again if that page
                // comes back empty or fails, so the next scroll retries the same page.
                pageNo++;
                getSceneryList();
            }
        }, scenicRecyclerView);
        scenicRecyclerView.setAdapter(mAdapter);
    }

    public void setLevelAdapter() {
        scenicRecyclerViewLevel.setLayoutManager(new LinearLayoutManager(this));
        levelAdapter = new BaseQuickAdapter<SceneryCountEntity, BaseViewHolder>(R.layout.item_level_list, levelList) {

            @Override
            protected void convert(BaseViewHolder helper, SceneryCountEntity item) {
                // Focused entries get the highlight bar, main_default text and a white background;
                // the others use black and gray text on main_bg.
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
                        // Focus moves in three steps: clear the old entry at position, set it on
                        // the tapped item, then store the tapped row index as the new position.
                        levelList.get(position).setFocus(false);
                        item.setFocus(true);
                        position = helper.getPosition();
                        // The entry whose value is "all" sends an empty level string; any other
                        // entry sends its own value.
                        level = item.getValue().equals("all") ? "" : item.getValue();
                        notifyDataSetChanged();
                        // A new level starts from page 1, so the success handler clears the old
                        // rows before adding the new ones.
                        pageNo = 1;
                        getSceneryList();
                    }
                });
            }
        };
        scenicRecyclerViewLevel.setAdapter(levelAdapter);
    }

    public void getSceneryList() {
        // Page size is fixed at 10 and passed as a string together with the current level,
        // keyword, page number and region.
        RetrofitHelper.getApiService().getCulturalList(level, keyWord, String.valueOf(10), String.valueOf(pageNo), region)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The subscription is handed to addDisposable as soon as it starts, before
                        // any result arrives.
                        addDisposable(disposable);
                    }
                })
                .compose(ProgressUtils.applyProgressBar(this, true))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<CulturalListEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<CulturalListEntity> response) {
                        // The progress bar is dismissed here and again in onFinish, so it closes
                        // whether the request succeeds or fails.
                        ProgressUtils.dismissProgress();
                        if (response.getCode() == 0
                                && ObjectUtils.isNotEmpty(response.getDatas())
                                && response.getDatas().size() > 0) {
                            // Paging continues while the current page is below the total: with
                            // currPage 2 of totalPage 5 load-more stays enabled, and at 5 of 5
                            // loadMoreEnd stops further requests.
                            if (response.getPage().getCurrPage() < response.getPage().getTotalPage()) {
                                mAdapter.setEnableLoadMore(true);
                                mAdapter.loadMoreComplete();
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                            frameNoData.setVisibility(View.GONE);
                            scenicRecyclerView.setVisibility(View.VISIBLE);
                            // Page 1 replaces the list, and any later page is appended to what is
                            // already shown.
                            if (pageNo == 1) {
                                list.clear();
                            }
                            list.addAll(response.getDatas());
                            mAdapter.notifyDataSetChanged();
                        } else if (pageNo > 1) {
                            pageNo -= 1;
                            mAdapter.loadMoreComplete();
                        } else {
                            frameNoData.setVisibility(View.VISIBLE);
                            scenicRecyclerView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(String e) {
                        super.onFail(e);
                        // Failures follow the same rule as empty results: a later page rolls
                        // pageNo back, and page 1 shows the no-data frame.
                        if (pageNo > 1) {
                            pageNo -= 1;
                            mAdapter.loadMoreComplete();
                        } else {
                            frameNoData.setVisibility(View.VISIBLE);
                            scenicRecyclerView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The swipe spinner is stopped when each list request finishes.
                        scenicSwipeRefresh.setRefreshing(false);
                        ProgressUtils.dismissProgress();
                    }
                });
    }

    public void getSceneryCount() {
        RetrofitHelper.getApiService().getCulturalStatistics(region)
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
                        if (response.getCode() == 0
                                && ObjectUtils.isNotEmpty(response.getDatas())
                                && response.getDatas().size() > 0) {
                            // The list request is started before the sidebar is rebuilt; it reads
                            // the current level field, which initial load, refresh and region
                            // change all leave empty before this call.
                            getSceneryList();
                            levelList.clear();
                            position = 0;
                            // The first entry gets focus and position is reset to 0 to match it,
                            // so later taps clear the right entry.
                            response.getDatas().get(0).setFocus(true);
                            levelList.addAll(response.getDatas());
                            levelAdapter.notifyDataSetChanged();
                        } else {
                            // When there are no counts, the sidebar is emptied and the no-data
                            // frame is shown without requesting any list.
                            levelList.clear();
                            levelAdapter.notifyDataSetChanged();
                            frameNoData.setVisibility(View.VISIBLE);
                            scenicRecyclerView.setVisibility(View.GONE);
                        }
                    }
                });
    }


    @OnClick({R.id.search_iv, R.id.search_tv_region})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_iv:
                searchEtInput.setText("");
                keyWord = searchEtInput.getText().toString().trim();
                pageNo = 1;
                getSceneryList();
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.search_tv_region:
                // The popup opens with the saved picker positions; its callback supplies the
                // display text, the region value and the new positions.
                Utils.ShowRegionWindow(this,provPosition,cityPosition,distPosition, new Utils.DataBack() {
                    @Override
                    public void dataBack(String areaStr, String regionStr,int provPosition, int cityPosition, int distPosition) {
                        searchTvRegion.setText(areaStr);
                        region = regionStr;
                        CulturalActivity.this.provPosition = provPosition;
                        CulturalActivity.this.cityPosition = cityPosition;
                        CulturalActivity.this.distPosition = distPosition;
                        pageNo = 1;
                        // Level is cleared because getSceneryCount rebuilds the sidebar with its
                        // first entry focused.
                        level = "";
                        getSceneryCount();
                    }
                });
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-up of Enter runs a search, so a single press does not send two requests;
        // the keyword is trimmed and paging restarts at 1.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            keyWord = searchEtInput.getText().toString().trim();
            pageNo = 1;
            getSceneryList();
            KeyboardUtils.hideSoftInput(this);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            setResult(RESULT_CANCELED);
            finish();
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once; the list request shows its own progress bar
        // instead.
        scenicSwipeRefresh.setRefreshing(false);
        // The guard skips the focus reset when the count request produced no entries and levelList
        // is empty.
        if (levelList.size() > 0) {
            levelList.get(position).setFocus(false);
            position = 0;
            levelList.get(0).setFocus(true);
        }
        searchEtInput.setText("");
        keyWord = "";
        level = "";
        pageNo = 1;
        levelAdapter.notifyDataSetChanged();
        // initData reloads region and picker positions from storage, so a region picked in the
        // popup is replaced by the stored region_selected value before the counts and list are
        // fetched again.
        initData();
    }

}
