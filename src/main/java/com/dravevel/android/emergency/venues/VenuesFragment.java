package com.dravevel.android.emergency.venues;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.more.scenic.entity.SceneryListEntity;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.widget.HeadView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 场馆监测
 */
public class VenuesFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.venues_head)
    HeadView venuesHead;
    @BindView(R.id.venues_tv_region)
    TextView venuesTvRegion;
    @BindView(R.id.venues_recycler)
    RecyclerView venuesRecycler;
    @BindView(R.id.venues_no_data)
    TextView venuesNoData;
    @BindView(R.id.venues_swipe_refresh)
    SwipeRefreshLayout venuesSwipeRefresh;

    private String region = "";
    private int pageNo = 1;
    private List<SceneryListEntity> venuesList = new ArrayList<>();
    private BaseQuickAdapter venuesAdapter;

    public VenuesFragment() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_venues;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        venuesHead.setTitle("场馆监测");
        venuesHead.setBackHidden(false);
        venuesSwipeRefresh.setOnRefreshListener(this);
        setVenuesAdapter();
        venuesAdapter.setEnableLoadMore(false);
        initData();
    }

    public void initData() {
        region = SPUtils.getInstance().getString("region_selected");
        venuesTvRegion.setText(SPUtils.getInstance().getString("area_selected"));
        pageNo = 1;
        getVenuesList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }

    public void setVenuesAdapter() {
        venuesRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        venuesAdapter = new BaseQuickAdapter<SceneryListEntity, BaseViewHolder>(R.layout.item_venues_list, venuesList) {
            @Override
            protected void convert(BaseViewHolder helper, SceneryListEntity item) {
                helper.setText(R.id.item_venues_name, item.getName());
                helper.setText(R.id.item_venues_rt_num, item.getRtNum() + "");
                helper.setText(R.id.item_venues_max_load, item.getMaxLoad() + "");
                helper.setText(R.id.item_venues_reception_total, item.getReceptionTotal() + "");
            }
        };
        venuesAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo += 1;
                getVenuesList();
            }
        }, venuesRecycler);
        venuesRecycler.setAdapter(venuesAdapter);
    }

    public void getVenuesList() { //获取场馆列表
        RetrofitHelper.getApiService().getVenuesList(region, "", 10, pageNo)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<SceneryListEntity>() {
            @Override
            public void onSuccess(BaseResponse<SceneryListEntity> response) {
                if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0) {
                    if (response.getPage().getCurrPage() < response.getPage().getTotalPage()) {
                        venuesAdapter.setEnableLoadMore(true);
                        venuesAdapter.loadMoreComplete();
                    } else {
                        venuesAdapter.loadMoreEnd();
                    }
                    venuesNoData.setVisibility(View.GONE);
                    venuesRecycler.setVisibility(View.VISIBLE);
                    if (pageNo == 1) {
                        venuesList.clear();
                    }
                    venuesList.addAll(response.getDatas());
                    venuesAdapter.notifyDataSetChanged();
                } else if (pageNo == 1) {
                    venuesNoData.setVisibility(View.VISIBLE);
                    venuesRecycler.setVisibility(View.GONE);
                } else {
                    venuesAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                venuesSwipeRefresh.setRefreshing(false);
            }
        });
    }

    @OnClick(R.id.venues_no_data)
    public void onViewClicked() {
        pageNo = 1;
        getVenuesList();
    }

    @Override
    public void onRefresh() {
        initData();
    }
}
