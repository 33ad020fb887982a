/*
 * Shows a paged, searchable list of tour teams for one region. initView wires pull-to-refresh and
 * the list adapter, then initData reads the saved region and picker indices and calls getTeamList.
 * getTeamList fetches one page of 10 using the region, keyWord and pageNo fields. The region
 * picker, search icon, enter key, empty-state frame and pull-to-refresh all reset pageNo to 1
 * before fetching, while the adapter's load-more callback increments it. onSuccess then replaces
 * or appends to teamList depending on pageNo. These fields are shared mutable state, so each
 * caller sets them before calling getTeamList.
 */
package com.dravevel.android.emergency.more.team;

import android.annotation.SuppressLint;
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
import com.dravevel.android.emergency.more.team.entity.TeamEntity;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.KeyboardUtils;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.TimeUtils;
import com.example.tomasyb.baselib.widget.HeadView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 旅游团队
 */
public class TeamActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.team_head)
    HeadView teamHead;
    @BindView(R.id.search_tv_region)
    TextView searchTvRegion;
    @BindView(R.id.search_et_input)
    EditText searchEtInput;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.team_sum)
    TextView teamSum;
    @BindView(R.id.team_update_time)
    TextView teamUpdateTime;
    @BindView(R.id.team_recycler)
    RecyclerView teamRecycler;
    @BindView(R.id.frame_no_data)
    FrameLayout frameNoData;
    @BindView(R.id.team_swipe_refresh)
    SwipeRefreshLayout teamSwipeRefresh;
    /**
     * Adapter over teamList, built in setTeamAdapter; it must exist before the first fetch because
     * onSuccess drives its load-more state.
     */
    private BaseQuickAdapter travelAdapter;
    /**
     * Region code sent with every page request; empty until initData or the picker sets it.
     */
    private String region = "";
    private String keyWord = "";
    /**
     * 1-based page of the next request: reset to 1 for a new query, raised by load-more, and
     * rolled back by one when a later page comes back empty.
     */
    private int pageNo = 1;
    /**
     * Backing list shared by reference with the adapter; it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<TeamEntity> teamList = new ArrayList<TeamEntity>();
    /**
     * Province, city and district indices handed to the region window so it opens at the current
     * selection.
     */
    int provPosition = 0;
    int cityPosition = 0;
    int distPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_team;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        teamHead.setTitle("旅游团队");
        teamSwipeRefresh.setOnRefreshListener(this);
        setTeamAdapter();
        // Load-more stays off until a response reports more pages than the current one, so the
        // list does not ask for page 2 before page 1 has arrived.
        travelAdapter.setEnableLoadMore(false);//先关闭加载更多
        initData();
    }

    public void initData() {
        // The region code and its display text come from shared preferences, and the indices come
        // from static fields of IndexFragment, so this screen starts from whatever that screen
        // last chose.
        region = SPUtils.getInstance().getString("region_selected");
        searchTvRegion.setText(SPUtils.getInstance().getString("area_selected"));
        provPosition = IndexFragment.provPosition;
        cityPosition = IndexFragment.cityPosition;
        distPosition = IndexFragment.distPosition;
        getTeamList();
    }

    public void setTeamAdapter() {
        teamRecycler.setLayoutManager(new LinearLayoutManager(this));
        travelAdapter = new BaseQuickAdapter<TeamEntity, BaseViewHolder>(R.layout.item_team_list, teamList) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(BaseViewHolder helper, TeamEntity item) {
                helper.setText(R.id.item_team_name, "" + item.getTname());
                helper.setText(R.id.item_team_contact_name, "未知");//导游人
                helper.setText(R.id.item_team_num, item.getPeopleNum() + "人");
                helper.setText(R.id.item_team_time, item.getStime() + "至" + item.getEtime());
            }
        };
        travelAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced first because getTeamList reads pageNo when it builds the
                // request.
                pageNo++;
                getTeamList();//加载更多
            }
        }, teamRecycler);
        teamRecycler.setAdapter(travelAdapter);
    }

    /**
     * 获取团队列表
     */
    public void getTeamList() {
        // Requests 10 teams per page with a progress bar. The subscription is registered through
        // addDisposable as it starts, and results are delivered on the main thread because
        // onSuccess updates views.
        RetrofitHelper.getApiService().getTeamList(region, keyWord, 10, pageNo).compose(ProgressUtils.applyProgressBar(this, true)).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<TeamEntity>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(BaseResponse<TeamEntity> response) {
                // A hit needs code 0 and a non-empty data list; anything else falls to the two
                // branches below.
                if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0) {
                    // Example: currPage 2 of totalPage 3 enables load-more and ends its spinner,
                    // while currPage 3 of 3 marks the end of the list.
                    if (response.getPage().getCurrPage() < response.getPage().getTotalPage()) {//如果当前页小于总页数,说明还有更多数据
                        travelAdapter.setEnableLoadMore(true);
                        travelAdapter.loadMoreComplete();
                    } else {
                        travelAdapter.loadMoreEnd();//没有更多数据
                    }
                    frameNoData.setVisibility(View.GONE);
                    teamRecycler.setVisibility(View.VISIBLE);
                    // Only a fresh query on page 1 drops the old rows; later pages append to them.
                    if (pageNo == 1) {
                        teamList.clear();
                    }
                    teamSum.setText(response.getPage().getTotal() + "");
                    // The response time is formatted down to the hour.
                    teamUpdateTime.setText("数据更新：" + TimeUtils.getDateLongToString(response.getResponseTime(), "yyyy-MM-dd HH") + "时");
                    teamList.addAll(response.getDatas());
                    LogUtils.e(teamList.toString());

                    travelAdapter.notifyDataSetChanged();
                } else if (pageNo > 1) {
                    pageNo -= 1;
                    travelAdapter.loadMoreComplete();
                } else {
                    frameNoData.setVisibility(View.VISIBLE);
                    teamRecycler.setVisibility(View.GONE);
                    teamSum.setText("0");
                    teamUpdateTime.setText("数据更新：" + TimeUtils.getDateLongToString(response.getResponseTime(), "yyyy-MM-dd HH") + "时");
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                ProgressUtils.dismissProgress();
                teamSwipeRefresh.setRefreshing(false);
            }
        });
    }

    @OnClick({R.id.search_tv_region, R.id.search_iv, R.id.frame_no_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_tv_region:
                // The picker opens at the stored indices. Its callback saves the new text, region
                // code and indices, then restarts from page 1.
                Utils.ShowRegionWindow(this, provPosition, cityPosition, distPosition, new Utils.DataBack() {
                    @Override
                    public void dataBack(String text, String newCode, int prov, int city, int dist) {
                        searchTvRegion.setText(text);
                        region = newCode;
                        provPosition = prov;
                        cityPosition = city;
                        distPosition = dist;
                        pageNo = 1;
                        getTeamList();
                    }
                });
                break;
            case R.id.search_iv:
                // Clears the input and its focus, then reads the cleared field into keyWord before
                // restarting from page 1.
                searchEtInput.setText("");
                searchEtInput.clearFocus();
                keyWord = searchEtInput.getText().toString().trim();
                pageNo = 1;
                getTeamList();
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.frame_no_data:
                // Tapping the empty-state frame retries the first page with the current region and
                // keyword.
                pageNo = 1;
                getTeamList();
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //回车键
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            keyWord = searchEtInput.getText().toString().trim();
            pageNo = 1;
            getTeamList();
            KeyboardUtils.hideSoftInput(this);
        } //返回键
        else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Back sets result code 0 and finishes; the event is still passed to super afterwards.
            setResult(0);
            finish();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh drops the keyword and calls initData, which reloads the region and
        // indices from preferences and IndexFragment, replacing any choice made in the picker.
        pageNo = 1;
        searchEtInput.setText("");
        keyWord = "";
        initData();
    }

}
