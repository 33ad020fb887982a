/*
 * Shows a list of scenic areas for a region, with a side list of level counts that filters it, a
 * keyword search, swipe refresh and paged loading. initView wires both adapters and then calls
 * initData, which reads the saved region and asks getSceneryCount for the level counts. The first
 * list request is made only from a successful, non-empty count reply, so the main list follows the
 * level list. The filter fields region, keyWord, level and pageNo are shared state: each UI action
 * edits them, resets pageNo to 1 where the filter changes, and requests again. Follow toggles go
 * through saveFollowScenic and flip the row's focus flag locally once the server reports success.
 */
package com.dravevel.android.emergency.more.scenic;

import android.content.Intent;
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
import com.dravevel.android.emergency.more.scenic.entity.FollowEntitiy;
import com.dravevel.android.emergency.more.scenic.entity.SceneryCountEntity;
import com.dravevel.android.emergency.more.scenic.entity.SceneryListEntity;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.KeyboardUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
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
 * des: 景区列表
 */

public class ScenicActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.scenic_head)
    HeadView scenicHead;
    @BindView(R.id.search_tv_region)
    TextView searchTvRegion;
    @BindView(R.id.search_et_input)
    EditText searchEtInput;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.scenic_recyclerView_level)
    RecyclerView scenicRecyclerViewLevel;
    @BindView(R.id.scenic_recyclerView)
    RecyclerView scenicRecyclerView;
    @BindView(R.id.video_tv_choose_all)
    TextView videoTvChooseAll;
    @BindView(R.id.frame_no_data)
    FrameLayout frameNoData;
    @BindView(R.id.scenic_swipe_refresh)
    SwipeRefreshLayout scenicSwipeRefresh;

    /**
     * Current filters sent with each list request: region comes from saved preferences or the
     * region picker, keyWord from the search box, and level is empty when the "all" entry is
     * chosen.
     */
    private String region = "";
    private String keyWord = "";
    private String level = "";
    /**
     * One-based page index; load-more increments it before requesting, and an empty or failed
     * follow-up page decrements it back, so a retry asks for the same page again.
     */
    private int pageNo = 1;
    private BaseQuickAdapter scenicLevelAdapter = null;
    private BaseQuickAdapter scenicAdapter;
    private List<SceneryCountEntity> sceneryCountList = new ArrayList<>();
    private List<SceneryListEntity> sceneryList = new ArrayList<>();
    /**
     * Index into sceneryCountList of the highlighted level row; the level click handler and
     * onRefresh clear the focus at this index before moving it, so it must stay within the list
     * bounds whenever the list is non-empty.
     */
    private int position = 0;
    //当前选中省的位置
    int provPosition = 0;
    //当前选中市的位置
    int cityPosition = 0;
    //当前选中区的位置
    int distPosition = 0;
    /**
     * Read from the launching intent's "type" extra, 0 when absent.
     */
    int type = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_scenic;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra("type", 0);
        scenicHead.setTitle("景区");
        scenicHead.setBackListener(new HeadView.OnBackListener() {
            @Override
            public void onBack(View view) {
                finish();
            }
        });
        scenicSwipeRefresh.setOnRefreshListener(this);
        // Both adapters are created before initData runs, because initData calls
        // scenicAdapter.setEnableLoadMore and would otherwise meet a null adapter.
        setScenicLevelAdapter();
        setScenicAdapter();
        initData();
    }

    /**
     * init 景区数据
     */
    public void initData() {
        // Region code and its display name are read from SPUtils keys; the three picker positions
        // are copied from IndexFragment's static fields so the region window opens at the same
        // province, city and district.
        region = SPUtils.getInstance().getString("region_selected");
        searchTvRegion.setText(SPUtils.getInstance().getString("area_selected"));
        provPosition = IndexFragment.provPosition;
        cityPosition = IndexFragment.cityPosition;
        distPosition = IndexFragment.distPosition;
        // Load-more stays off until getSceneryList sees that the current page is below the total
        // page count.
        scenicAdapter.setEnableLoadMore(false);
        getSceneryCount();
    }

    /**
     * 页面关闭 发送类型事件
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (type != 0) {
            // Posted as a String, so type 3 is sent as "3" and subscribers must listen for String
            // events.
            EventBus.getDefault().post(type + "");
        }
    }

    public void setScenicAdapter() {
        scenicRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Binds each scenic row: numbers are concatenated with "" so they display as text, and a
        // focus value of 1 or 0 selects the followed or follow styling of the follow button.
        scenicAdapter = new BaseQuickAdapter<SceneryListEntity, BaseViewHolder>(R.layout.item_scenic_list, sceneryList) {
            @Override
            protected void convert(BaseViewHolder helper, SceneryListEntity item) {
                helper.setText(R.id.item_scenic_name, item.getName() + "");//景区名称
                helper.setText(R.id.item_scenic_level, item.getLevel());//景区级别
                helper.setText(R.id.item_scenic_real_people, item.getRtNum() + "");//景区实时人数
                helper.setText(R.id.item_scenic_capacity, item.getMaxLoad() + "");//景区容量
                helper.setText(R.id.item_scenic_total_people, item.getReceptionTotal() + "");//累计人数
                helper.setText(R.id.item_scenic_video, item.getVideoNum() + "");//设备总数
                helper.setText(R.id.item_scenic_abnoraml, item.getVideoErrorNum() + "");//异常设备数
                if (item.getFocus() == 1) {//已关注
                    helper.setText(R.id.item_scenic_follow_status, "已关注");
                    helper.getView(R.id.item_scenic_follow_status_iv).setVisibility(View.GONE);
                    helper.setTextColor(R.id.item_scenic_follow_status, getResources().getColor(R.color.b_main_white));
                    helper.getView(R.id.item_scenic_follow_status_ll).setBackground(getResources().getDrawable(R.drawable.shape_rectangle_main_5));
                } else if (item.getFocus() == 0) {//不关注
                    helper.setText(R.id.item_scenic_follow_status, "关注");
                    helper.setVisible(R.id.item_scenic_follow_status_iv, true);
                    helper.setTextColor(R.id.item_scenic_follow_status, getResources().getColor(R.color.main_black));
                    helper.getView(R.id.item_scenic_follow_status_ll).setBackground(getResources().getDrawable(R.drawable.selected_follow_bg));
                }
                helper.setOnClickListener(R.id.item_scenic_follow_status_ll, new View.OnClickListener() {//关注
                    @Override
                    public void onClick(View v) {
                        // Unfollowing first asks for confirmation in a notice window anchored on
                        // the refresh layout, with the window dimmed to half alpha; any other
                        // focus value calls saveFollowScenic at once.
                        if (item.getFocus() == 1) {//取消关注
                            KeyboardUtils.setWindowAlpha(ScenicActivity.this, 0.5f);//背景变暗
                            Utils.ShowNoticeWindow(ScenicActivity.this, scenicSwipeRefresh, "取消关注", "取消关注后景区数据不受影响", "继续关注", "不再关注", new Utils.NoticeWindowDataBack() {
                                @Override
                                public void noticeWindowDataBack() {
                                    // Passes the row's adapter position and its current focus,
                                    // which saveFollowScenic uses to pick the row to flip and the
                                    // direction of the flip.
                                    saveFollowScenic(item.getId(), helper.getPosition(), item.getFocus());
                                }
                            });
                        } else {
                            saveFollowScenic(item.getId(), helper.getPosition(), item.getFocus());
                        }
                    }
                });
                helper.setOnClickListener(R.id.item_scenic_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到景区详情
                        Intent intent = new Intent(ScenicActivity.this, ScenicDetailsActivity.class);
                        // The detail screen receives the scenic id as "sid" and its resource code
                        // as "scode".
                        intent.putExtra("sid", item.getId());
                        intent.putExtra("scode", item.getResourcecode());
                        ActivityUtils.startActivity(intent);
                    }
                });
            }
        };
        // Load-more advances the page and requests it with the unchanged filters; getSceneryList
        // then appends instead of replacing because pageNo is above 1.
        scenicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                getSceneryList();
            }
        }, scenicRecyclerView);
        scenicRecyclerView.setAdapter(scenicAdapter);
    }

    public void setScenicLevelAdapter() {
        scenicRecyclerViewLevel.setLayoutManager(new LinearLayoutManager(this));
        // Binds the level rows: the focused row gets the highlight colours and the indicator view,
        // the others the plain colours; the count is shown with the suffix 家.
        scenicLevelAdapter = new BaseQuickAdapter<SceneryCountEntity, BaseViewHolder>(R.layout.item_level_list, sceneryCountList) {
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
                helper.setOnClickListener(R.id.item_level_ll, new View.OnClickListener() {//选择级别
                    @Override
                    public void onClick(View v) {
                        // Clears the old highlight at position before moving it, so one row stays
                        // focused; a value of "all" maps to an empty level filter, and the list
                        // reloads from page 1.
                        sceneryCountList.get(position).setFocus(false);
                        item.setFocus(true);
                        position = helper.getPosition();
                        level = item.getValue().equals("all") ? "" : item.getValue();
                        notifyDataSetChanged();
                        pageNo = 1;
                        getSceneryList();
                    }
                });
            }
        };
        scenicRecyclerViewLevel.setAdapter(scenicLevelAdapter);
    }

    /**
     * 选择区域；点击搜索图标清空输入框并重新搜索
     */
    @OnClick({R.id.search_tv_region, R.id.search_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_tv_region:
                // The region window starts at the stored picker positions and returns the chosen
                // name, code and positions; the callback stores them, clears the level filter and
                // reloads the counts, whose success in turn reloads page 1 of the list.
                Utils.ShowRegionWindow(this, provPosition, cityPosition, distPosition, new Utils.DataBack() {
                    @Override
                    public void dataBack(String areaName, String regionCode, int provPosition, int cityPosition, int distPosition) {
                        // 返回值包含 区域名，区域码，当前选中省的位置，当前选中市的位置，当前选中区的位置
                        searchTvRegion.setText(areaName);
                        region = regionCode;
                        ScenicActivity.this.provPosition = provPosition;
                        ScenicActivity.this.cityPosition = cityPosition;
                        ScenicActivity.this.distPosition = distPosition;
                        pageNo = 1;
                        level = "";
                        getSceneryCount();
                    }
                });
                break;
            case R.id.search_iv:
                // The input is cleared before it is read, so keyWord becomes empty and the list
                // reloads without a keyword.
                searchEtInput.setText("");
                keyWord = searchEtInput.getText().toString().trim();
                pageNo = 1;
                getSceneryList();
                KeyboardUtils.hideSoftInput(this);
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter is handled on key-up so one press triggers one search with the trimmed input; back
        // on key-up finishes with RESULT_CANCELED. In both cases the event is still passed to
        // super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            //回车键事件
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

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Stops the swipe spinner at once; loading feedback then comes from the progress bar in
        // getSceneryList.
        scenicSwipeRefresh.setRefreshing(false);
        // Guarded because get(0) would throw on an empty level list, for example after a failed
        // count request.
        if (sceneryCountList.size() > 0) {
            sceneryCountList.get(position).setFocus(false);
            // 刷新为全部选中
            position = 0;
            sceneryCountList.get(0).setFocus(true);
        }
        searchEtInput.setText("");
        keyWord = "";
        level = "";
        pageNo = 1;
        scenicLevelAdapter.notifyDataSetChanged();
        // initData reloads the region and its label from preferences and requests the counts
        // again, which in turn reloads the list.
        initData();
    }

    /**
     * 请求景区列表接口
     */
    public void getSceneryList() {
        // Requests 10 items per page for the current filters; the subscription is handed to
        // addDisposable and a progress bar is applied around the request.
        RetrofitHelper.getApiService().getSceneryList(region, keyWord, level, 10, pageNo)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(ProgressUtils.applyProgressBar(this, true))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<SceneryListEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<SceneryListEntity> response) {
                        ProgressUtils.dismissProgress();
                        // Success needs code 0 and a non-empty data list. Example: currPage 2 of
                        // totalPage 3 keeps load-more enabled, while currPage 3 of 3 calls
                        // loadMoreEnd. Page 1 replaces the list and later pages append to it.
                        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0) {
                            if (response.getPage().getCurrPage() < response.getPage().getTotalPage()) {
                                scenicAdapter.setEnableLoadMore(true);
                                scenicAdapter.loadMoreComplete();
                            } else {
                                scenicAdapter.loadMoreEnd();
                            }
                            frameNoData.setVisibility(View.GONE);
                            scenicRecyclerView.setVisibility(View.VISIBLE);
                            if (pageNo == 1) {
                                sceneryList.clear();
                            }
                            sceneryList.addAll(response.getDatas());
                            scenicAdapter.notifyDataSetChanged();
                        } else if (pageNo > 1) {
                            pageNo -= 1;
                            scenicAdapter.loadMoreComplete();
                        } else {
                            frameNoData.setVisibility(View.VISIBLE);
                            scenicRecyclerView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        // Same rollback as the empty case, so a failed page 2 leaves pageNo at 1
                        // and the next load-more asks for page 2 again.
                        if (pageNo > 1) {
                            pageNo -= 1;
                            scenicAdapter.loadMoreComplete();
                        } else {
                            frameNoData.setVisibility(View.VISIBLE);
                            scenicRecyclerView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Stops the refresh spinner and closes the progress bar when the request
                        // finishes.
                        super.onFinish();
                        scenicSwipeRefresh.setRefreshing(false);
                        ProgressUtils.dismissProgress();
                    }
                });
    }

    /**
     * 请求景区级别
     */
    public void getSceneryCount() {
        // Fetches level counts for the current region, with a fixed second argument of 0.
        RetrofitHelper.getApiService().getSceneryCount(region, 0)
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
                            // The list request starts here, so the first page loads after the
                            // counts arrive; the first level entry is focused and position reset
                            // to 0 to match it.
                            getSceneryList();
                            sceneryCountList.clear();
                            position = 0;
                            response.getDatas().get(0).setFocus(true);
                            sceneryCountList.addAll(response.getDatas());
                            scenicLevelAdapter.notifyDataSetChanged();
                        } else {
                            // Empty or failed counts clear the level list and show the no-data
                            // view, and no list request is made.
                            sceneryCountList.clear();
                            scenicLevelAdapter.notifyDataSetChanged();
                            frameNoData.setVisibility(View.VISIBLE);
                            scenicRecyclerView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * 关注景区和取消关注景区
     */
    public void saveFollowScenic(String id, int position, int type) {
        // position and type here are the row index and its focus value at click time, shadowing
        // the fields of the same names; the same service call serves both following and
        // unfollowing.
        RetrofitHelper.getApiService().saveFollowScenic(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<FollowEntitiy>() {
                    @Override
                    public void onSuccess(BaseResponse<FollowEntitiy> response) {
                        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {
                            // State 1 counts as success: focus 1 becomes 0 and 0 becomes 1 on that
                            // row, then the list redraws, while type 2 changes nothing locally.
                            // Any other state shows a toast chosen by type.
                            if (response.getData().getState() == 1) {
                                if (type != 2) {
                                    if (type == 1) {
                                        sceneryList.get(position).setFocus(0);
                                    } else if (type == 0) {
                                        sceneryList.get(position).setFocus(1);
                                    }
                                    scenicAdapter.notifyDataSetChanged();
                                }
                            } else {
                                ToastUtils.showShortCenter(type == 1 ? "取消关注失败，请稍后再试" : "关注失败，请稍后再试");
                            }
                        }
                    }
                });
    }
}
