/*
 * Shows a hotel list for a chosen region, filtered by star level and keyword, beside a side list
 * of level counts. Startup reads the saved region and the region-picker positions. getHotelCount
 * then loads the level counts and, on success, calls getHotelList for page one. Changing level,
 * keyword or region resets pageNo to 1 and reloads, while load-more increments it. The fields
 * region, keyWord, level and pageNo are the query state every list request reads, and position
 * tracks the focused level row so the next click can clear its highlight. Pull-to-refresh clears
 * keyword and level and repeats the startup path.
 */
package com.dravevel.android.emergency.more.hotel;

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
 * Registers itself as the swipe-refresh listener in initView, so a pull-down runs onRefresh.
 */
public class HotelActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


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
     * Region code sent with both the count and list requests; replaced from saved preferences in
     * initData and by the region picker callback.
     */
    private String region = ""; //区域
    private String keyWord = ""; //关键字
    /**
     * Empty means no level filter; a level row whose value is "all" is sent as empty here.
     */
    private String level = ""; //星级
    /**
     * Page number sent with each list request, whose page size is fixed at 10; reset to 1 before
     * any new query and stepped back if a later page comes back empty.
     */
    private int pageNo = 1; //页数

    /**
     * Rows of the level side list; the first row is focused whenever a new count response arrives.
     */
    private List<SceneryCountEntity> hotelCountList = new ArrayList<>();
    private List<HotelEntity> hotelList = new ArrayList<>();
    /**
     * Both adapters are built on the two lists above, so changing a list and then calling
     * notifyDataSetChanged is how each view updates.
     */
    private BaseQuickAdapter hotelLevelAdapter,hotelAdapter;

    /**
     * Must be a valid index into hotelCountList when a level row is clicked or a refresh runs,
     * since both read the focused row here to unfocus it.
     */
    private int position = 0; //当前点击的等级位置
    /**
     * Copied from IndexFragment's static fields on each initData and passed to the region picker
     * so it opens at the current selection.
     */
    int provPosition = 0,cityPosition = 0,distPosition = 0; //记录省、市、区的位置


    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Adapters are created before initData because the count response's handler notifies
     * hotelLevelAdapter and triggers getHotelList, which feeds hotelAdapter.
     */
    @Override
    public void initView() {
        hotelHead.setTitle("酒店");
        hotelSwipeRefresh.setOnRefreshListener(this);
        setHotelLevelAdapter();
        setHotelAdapter();
        // Load-more stays off until a list response reports that more pages remain.
        hotelAdapter.setEnableLoadMore(false);
        initData();
    }


    /**
     * Restores the region and its display text from SPUtils, then starts the count request; runs
     * at start and again on each refresh.
     */
    public void initData(){
        region = SPUtils.getInstance().getString("region_selected"); //区域
        searchTvRegion.setText(SPUtils.getInstance().getString("area_selected"));
        //记录默认的区域的position
        provPosition = IndexFragment.provPosition;
        cityPosition = IndexFragment.cityPosition;
        distPosition = IndexFragment.distPosition;
        getHotelCount(); //获取酒店数量
    }


    public void setHotelAdapter(){
        hotelRecycler.setLayoutManager(new LinearLayoutManager(this));
        hotelAdapter = new BaseQuickAdapter<HotelEntity,BaseViewHolder>(R.layout.item_hotel_list,hotelList) {
            @Override
            protected void convert(BaseViewHolder holder, final HotelEntity item) {
                // Prefixing an empty string turns a null name or level into the text "null" rather
                // than throwing.
                holder.setText(R.id.item_hotel_name,""+item.getName());
                holder.setText(R.id.item_hotel_level,""+item.getLevel());
                // Phone and address rows are hidden when the value is empty and shown otherwise,
                // so a recycled row never keeps another hotel's visibility.
                if (ObjectUtils.isNotEmpty(item.getContact())){
                    holder.setVisible(R.id.item_hotel_phone_ll,true);
                    holder.setText(R.id.item_hotel_phone,""+item.getContact());
                }else {
                    holder.setVisible(R.id.item_hotel_phone_ll,false);
                }
                if (ObjectUtils.isNotEmpty(item.getAddress())){
                    holder.setVisible(R.id.item_hotel_address_ll,true);
                    holder.setText(R.id.item_hotel_address,""+item.getAddress());
                }else {
                    holder.setVisible(R.id.item_hotel_address_ll,false);
                }
                // A tap asks for confirmation in a notice window anchored on the list, and dials
                // only when the confirm callback runs.
                holder.setOnClickListener(R.id.item_hotel_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ObjectUtils.isNotEmpty(item.getContact())) {
                            Utils.ShowNoticeWindow(HotelActivity.this, hotelRecycler, "温馨提示", "是否确认拨打" + item.getContact() + "?", "取消", "确定", new Utils.NoticeWindowDataBack() {

                                @Override
                                public void noticeWindowDataBack() { //拨号
                                    PhoneUtils.dial(item.getContact());
                                }
                            });
                        } else {
                            ToastUtils.showShortCenter("暂无联系电话");
                        }
                    }
                });
                holder.setOnClickListener(R.id.item_hotel_address, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens map navigation using the hotel's latitude, longitude and address.
                        MapNaviUtils.GoMapNavi(HotelActivity.this, item.getLat(), item.getLng(), item.getAddress());
                    }
                });
                holder.setText(R.id.item_hotel_address,""+item.getAddress());
            }
        };
        // When the list reaches its end with load-more on, the page counter is advanced before the
        // request, e.g. pageNo 1 becomes 2, so getHotelList fetches the next page and appends it.
        hotelAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo += 1;
                getHotelList();
            }
        },hotelRecycler);
        hotelRecycler.setAdapter(hotelAdapter);
    }

    public void setHotelLevelAdapter(){
        hotelLevelRecycler.setLayoutManager(new LinearLayoutManager(this));
        hotelLevelAdapter = new BaseQuickAdapter<SceneryCountEntity,BaseViewHolder>(R.layout.item_level_list,hotelCountList) {
            @Override
            protected void convert(final BaseViewHolder helper, final SceneryCountEntity item) {
                if (item.isFocus()){
                    helper.setVisible(R.id.item_level_view,true);
                    helper.setTextColor(R.id.item_level_num,getResources().getColor(R.color.main_default));
                    helper.setTextColor(R.id.item_level_name,getResources().getColor(R.color.main_default));
                    helper.setBackgroundColor(R.id.item_level_ll,getResources().getColor(R.color.b_main_white));
                }else {
                    helper.setVisible(R.id.item_level_view,false);
                    helper.setTextColor(R.id.item_level_num,getResources().getColor(R.color.main_black));
                    helper.setTextColor(R.id.item_level_name,getResources().getColor(R.color.main_gray));
                    helper.setBackgroundColor(R.id.item_level_ll,getResources().getColor(R.color.main_bg));
                }
                helper.setText(R.id.item_level_name,item.getLevel());
                helper.setText(R.id.item_level_num,item.getNum()+"家");
                helper.setOnClickListener(R.id.item_level_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unfocuses the old row using the previous position before recording the
                        // new one; e.g. moving from row 0 to row 2 unfocuses row 0, focuses row 2
                        // and sets position to 2.
                        hotelCountList.get(position).setFocus(false);
                        item.setFocus(true);
                        position = helper.getPosition();
                        level = item.getValue().equals("all") ? "" : item.getValue();
                        // Redraws every row so both the old and the new highlight change.
                        notifyDataSetChanged();
                        // A new level starts from page one, so getHotelList replaces the list
                        // instead of appending.
                        pageNo = 1;
                        getHotelList();
                    }
                });
            }
        };
        hotelLevelRecycler.setAdapter(hotelLevelAdapter);
    }


    /**
     * Requests up to 10 hotels for the current region, keyword, level and page behind a progress
     * bar, and handles the result on the main thread.
     */
    public void getHotelList(){ //获取酒店列表
        RetrofitHelper.getApiService().getHotelList(region,keyWord,level,10,pageNo)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Hands the subscription to the activity through addDisposable.
                        addDisposable(disposable);
                    }
                })
                .compose(ProgressUtils.<HotelEntity>applyProgressBar(this,true))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<HotelEntity>() {
            @Override
            public void onSuccess(BaseResponse<HotelEntity> response) {
                // Success needs code 0 and a non-empty data list.
                if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0){
                    // More pages remain while the current page is below the total: page 2 of 5
                    // turns load-more on, page 5 of 5 ends it.
                    if (response.getPage().getCurrPage() < response.getPage().getTotalPage()) {
                        hotelAdapter.setEnableLoadMore(true); //开启自动加载更多
                        hotelAdapter.loadMoreComplete();
                    }else {
                        hotelAdapter.loadMoreEnd();
                    }
                    frameNoData.setVisibility(View.GONE);
                    hotelRecycler.setVisibility(View.VISIBLE);
                    // Page one replaces the list contents; later pages append to them.
                    if (pageNo == 1){
                        hotelList.clear();
                    }
                    hotelList.addAll(response.getDatas());
                    hotelAdapter.notifyDataSetChanged();
                }else if (pageNo > 1){
                    pageNo -= 1;
                    hotelAdapter.loadMoreComplete();
                }else {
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

    public void getHotelCount(){ //获取酒店数量
        RetrofitHelper.getApiService().getHotelCount(region)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<SceneryCountEntity>() {
            @Override
            public void onSuccess(BaseResponse<SceneryCountEntity> response) {
                if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas()) && response.getDatas().size() > 0){
                    // The list request starts only here, so a new region reloads hotels only when
                    // its level counts come back non-empty.
                    getHotelList();
                    hotelCountList.clear();
                    //新列表默认选中第一项
                    position = 0;
                    // position was reset to 0 just above, so it matches this first, focused row.
                    response.getDatas().get(0).setFocus(true);
                    hotelCountList.addAll(response.getDatas());
                    hotelLevelAdapter.notifyDataSetChanged();
                }else {
                    hotelCountList.clear();
                    hotelLevelAdapter.notifyDataSetChanged();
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

    @OnClick({R.id.frame_no_data,R.id.search_iv,R.id.search_tv_region})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Retries page one with the current filters.
            case R.id.frame_no_data:
                pageNo = 1;
                getHotelList();
                break;
            case R.id.search_iv: //清空关键字并重新搜索
                searchEtInput.setText("");
                // Reads the field right after clearing it, so keyWord ends up empty.
                keyWord = searchEtInput.getText().toString().trim();
                pageNo = 1;
                getHotelList();
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.search_tv_region: //修改区域
                // Opens the region picker at the remembered positions; its callback stores the new
                // region and positions, then reloads the counts, which in turn reload the list.
                Utils.ShowRegionWindow(this, provPosition, cityPosition, distPosition, new Utils.DataBack() {
                    @Override
                    public void dataBack(String title, String region, int provPosition, int cityPosition, int distPosition) {
                        searchTvRegion.setText(title);
                        HotelActivity.this.region = region;
                        //记录选中区域的位置
                        HotelActivity.this.provPosition = provPosition;
                        HotelActivity.this.cityPosition = cityPosition;
                        HotelActivity.this.distPosition = distPosition;
                        pageNo = 1;
                        // The level filter is cleared to match the count reload, which refocuses
                        // the first level row.
                        level = "";
                        getHotelCount();
                    }
                });
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) { //按下键盘的完成时回调
        if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)){
            keyWord = searchEtInput.getText().toString().trim();
            pageNo = 1;
            getHotelList();
            KeyboardUtils.hideSoftInput(this);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onRefresh() {
        // The size check keeps get(0) off an empty list before any counts have loaded.
        if (hotelCountList.size() > 0){
            hotelCountList.get(position).setFocus(false);
            position = 0;
            hotelCountList.get(0).setFocus(true);
        }
        searchEtInput.setText("");
        keyWord = "";
        level = "";
        pageNo = 1;
        hotelLevelAdapter.notifyDataSetChanged();
        // Reruns the startup path, which reloads the saved region and then the counts and list.
        initData();
    }
}
