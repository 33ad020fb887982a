/*
 * Shows a map screen with a horizontal strip of resource levels, a vertical list of places and a
 * map marker for each place that has coordinates. initView sets up the header and both adapters,
 * then requests type "1". That response fills the level strip, with the first level focused, and
 * the place list. Tapping a level moves the focus, stores its index in position and requests that
 * level's rows, which replace rowsList and redraw the markers. The MapView is created in onCreate
 * and must get the activity's resume, pause and destroy callbacks, which the overrides pass on.
 */
package com.dravevel.android.emergency.more.map;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.more.map.entity.MapEntitiy;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.rx.permission.RxPermissions;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.HeadView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ElectronicMapActivity extends BaseActivity {


    @BindView(R.id.scenic_head)
    HeadView scenicHead;
    @BindView(R.id.type_recycler)
    RecyclerView typeRecycler;
    @BindView(R.id.scenic_recycler)
    RecyclerView scenicRecycler;
    @BindView(R.id.map_view)
    MapView mapView;
    /**
     * Map controller taken from mapView in onCreate; it stays null until that point has run.
     */
    private AMap aMap;
    private RxPermissions permissions;
    private BaseQuickAdapter scenicLevelAdapter = null;
    //景点级别
    private List<MapEntitiy.ResourceBean> resourceList = new ArrayList<>();
    //景点详情
    private BaseQuickAdapter scenicAdapter;
    /**
     * Backing list of scenicAdapter and the source of the map markers; it is cleared and refilled
     * in place so the adapter keeps the same list reference.
     */
    private List<MapEntitiy.RowsBean> rowsList = new ArrayList<>();
    /**
     * Adapter index of the focused level; it starts at 0 to match the first level that
     * getSceneryCount marks as focused.
     */
    private int position = 0;

    @Override
    public void initPresenter() {

    }


    @Override
    public void initView() {

        scenicHead.setTitle("电子地图");
        scenicHead.setBackListener(view -> finish());

        // Created here so the locate button can request location permission later.
        permissions = new RxPermissions(this);

        //景点级别
        setTypeAdapter();

        //景点列表
        setScenicAdapter();

        //请求景点级别
        getSceneryCount();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_map;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the saved state to the MapView; mapView must already be bound, so this depends on
        // super.onCreate having set the layout and bound the views.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        // Centres the camera on a fixed coordinate; changeLatLng moves only the centre and keeps
        // the current zoom.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(30.077093, 103.848404)));


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle callback has to reach the MapView so it renders and releases its
        // resources; the null check skips the call if the field has been cleared.
        if (mapView != null)
            mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null)
            mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null)
            mapView.onDestroy();
    }

    @OnClick(R.id.iv_map_position)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_map_position:


                // Without fine location permission, asks for it first and moves the camera only if
                // it is granted; with permission, moves at once. Both paths centre on the same
                // fixed coordinate as onCreate.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    //获取授权问题
                    permissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) {
                                    if (granted) {
                                        //授权成功 就进行业务处理
                                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(30.077093, 103.848404)));
                                    } else {
                                        ToastUtils.showShort("非常抱歉，正常授权才能使用地图模式");
                                    }
                                }
                            });

                } else {
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(30.077093, 103.848404)));

                }


                break;
        }
    }


    /**
     * 地图标点
     */
    private void setMaker(List<MapEntitiy.RowsBean> entitiyList ) {
        // Removes every existing marker first, so each call shows only the rows passed in. Rows
        // missing latitude or longitude are skipped; the others are parsed with Double.valueOf,
        // which throws NumberFormatException on a non-numeric string.
        aMap.clear();
        for (MapEntitiy.RowsBean entitiy:entitiyList){

            if (ObjectUtils.isNotEmpty(entitiy.getLatitude()) &&ObjectUtils.isNotEmpty(entitiy.getLongitude())){
                LatLng latLg = new LatLng(Double.valueOf(entitiy.getLatitude()),Double.valueOf(entitiy.getLongitude()));
                aMap.addMarker(new MarkerOptions().position(latLg).title(entitiy.getName()).snippet(entitiy.getAddress()));
            }

        }
    }


    //景点级别
    public void setTypeAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal, so the levels scroll sideways as a tab strip.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        typeRecycler.setLayoutManager(layoutManager);
        scenicLevelAdapter = new BaseQuickAdapter<MapEntitiy.ResourceBean, BaseViewHolder>(R.layout.item_map_type, resourceList) {
            @Override

            protected void convert(BaseViewHolder helper, MapEntitiy.ResourceBean item) {

                // The highlight depends only on the item's focus flag, so the click handler must
                // clear the old flag and set the new one before it refreshes.
                if (item.isFocus()) {
                    helper.setTextColor(R.id.item_level_name, getResources().getColor(R.color.main_default));
                    helper.setBackgroundColor(R.id.item_level_ll, getResources().getColor(R.color.b_main_white));
                } else {
                    helper.setTextColor(R.id.item_level_name, getResources().getColor(R.color.main_gray));
                    helper.setBackgroundColor(R.id.item_level_ll, getResources().getColor(R.color.main_bg));
                }

                helper.setText(R.id.item_level_name, item.getName());

                // Example: with level 0 focused, tapping the item at index 2 clears focus on
                // resourceList entry 0, sets it on item 2, stores 2 in position, rebinds the whole
                // strip and requests rows for item 2's type. Only the place list and markers then
                // change.
                helper.setOnClickListener(R.id.item_level_ll, view -> {

                    //记录旧的位置
                    resourceList.get(position).setFocus(false);
                    //点击 对象加焦点状态
                    item.setFocus(true);
                    position = helper.getPosition();
                    notifyDataSetChanged();
                    getSceneryList(item.type);
                });
            }
        };

        typeRecycler.setAdapter(scenicLevelAdapter);
    }

    //查看详情列表
    public void setScenicAdapter() {
        //设置 RecyclerView 管理器
        scenicRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Binds each place row to its name, level name, phone and address; the last two get fixed
        // labels in front.
        scenicAdapter = new BaseQuickAdapter<MapEntitiy.RowsBean, BaseViewHolder>(R.layout.item_map_scenic_list, rowsList) {

            @Override
            protected void convert(BaseViewHolder helper, MapEntitiy.RowsBean item) {
                helper.setText(R.id.item_scenic_name, item.getName() + "");
                helper.setText(R.id.item_scenic_level, item.getLevelName() + "");
                helper.setText(R.id.tv_phone, "联系电话： " + item.getTel());
                helper.setText(R.id.tv_address, "联系地址： " + item.getAddress());
            }
        };
        scenicRecycler.setAdapter(scenicAdapter);
    }

    //获取景点大数(景区)
    public void getSceneryCount() {
        // Runs the request on the IO scheduler and handles the result on the main thread; the
        // subscription is handed to addDisposable as soon as it starts.
        RetrofitHelper.getApiService().getBaseResourceListByType("1")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new io.reactivex.functions.Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<MapEntitiy>() {
            @Override
            public void onSuccess(BaseResponse<MapEntitiy> baseResponse) {
                // Levels are replaced only for code 0 with a non-empty list; the first level gets
                // focus so it agrees with position 0. Any other response leaves the previous
                // levels as they were.
                if (baseResponse.getCode() == 0 && ObjectUtils.isNotEmpty(baseResponse.getData().getResource()) && baseResponse.getData().getResource().size() > 0) {
                    resourceList.clear();
                    baseResponse.getData().getResource().get(0).setFocus(true);
                    resourceList.addAll(baseResponse.getData().getResource());
                    scenicLevelAdapter.notifyDataSetChanged();
                }

                // The same response also carries the rows for the initial level, which fill the
                // list and the markers.
                if (baseResponse.getCode() == 0 && ObjectUtils.isNotEmpty(baseResponse.getData().getRows()) && baseResponse.getData().getRows().size() > 0) {
                    rowsList.clear();
                    rowsList.addAll(baseResponse.getData().getRows());
                    scenicAdapter.notifyDataSetChanged();
                    setMaker(rowsList);
                }
            }
        });
    }

    //获取景点列表
    public void getSceneryList(String type) {
        // Same threading and disposal as getSceneryCount, but for the tapped level's type.
        RetrofitHelper.getApiService().getBaseResourceListByType(type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new io.reactivex.functions.Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<MapEntitiy>() {
            @Override
            public void onSuccess(BaseResponse<MapEntitiy> baseResponse) {
                // Only the rows are replaced; an empty or non-zero-code response empties the
                // list and the markers.
                if (baseResponse.getCode() == 0 && ObjectUtils.isNotEmpty(baseResponse.getData().getRows()) && baseResponse.getData().getRows().size() > 0) {
                    rowsList.clear();
                    rowsList.addAll(baseResponse.getData().getRows());
                    scenicAdapter.notifyDataSetChanged();
                    setMaker(rowsList);
                } else {
                    rowsList.clear();
                    scenicAdapter.notifyDataSetChanged();
                    setMaker(rowsList);
                }
            }
        });
    }



}
