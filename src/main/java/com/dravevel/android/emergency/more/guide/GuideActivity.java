/*
 * Shows a list of tour guides for one region, with a side list of guide levels and a head count
 * for each level. The guide list is paged and can be filtered by region, keyword and level.
 * initData reads the saved region and calls getGuideCount, and only a non-empty count reply goes
 * on to call getGuideList for the first page. The fields region, keyWord, guide and pageNo hold
 * the current query; the region picker, the Enter key, level taps, load-more and pull-to-refresh
 * change them before each fetch. guideAnimator shows the list as child 0 and the empty view as
 * child 1.
 */
package com.dravevel.android.emergency.more.guide;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.common.Utils;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.index.IndexFragment;
import com.dravevel.android.emergency.more.guide.entity.GuideEntity;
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
 * * 描述: 导游详情列表
 **/
public class GuideActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.guide_head)
    HeadView guideHead;

    @BindView(R.id.search_tv_region)
    TextView searchTvRegion;
    @BindView(R.id.search_et_input)
    EditText searchEtInput;
    @BindView(R.id.search_iv)
    ImageView searchIv;

    @BindView(R.id.guide_level_recycler)
    RecyclerView guideLevelRecycler;
    @BindView(R.id.guide_recycler)
    RecyclerView guideRecycler;

    @BindView(R.id.frame_no_data)
    FrameLayout frameNoData;
    /**
     * 下拉刷新
     */
    @BindView(R.id.guide_swipe_refresh)
    SwipeRefreshLayout guideSwipeRefresh;

    @BindView(R.id.guide_animator)
    ViewAnimator guideAnimator;

    /**
     * Renders guideList, which is its backing list, and requests further pages through its
     * load-more listener.
     */
    private BaseQuickAdapter guideAdapter;

    /**
     * Renders guideCountList; the row whose entity is in focus is drawn highlighted.
     */
    private BaseQuickAdapter guideLevelAdapter;

    /**
     * Query filters sent with every getGuideList call; an empty string sends no value for that
     * filter, and guide is set to empty when the level row whose value is "all" is chosen.
     */
    private String region = "";
    private String keyWord = "";
    private String guide = "";

    /**
     * Page number starting at 1; load-more increments it, and an empty reply for a later page
     * decrements it again.
     */
    private int pageNo = 1;

    /**
     * The level adapter holds this same list object, so it is only ever changed with clear and
     * addAll followed by notifyDataSetChanged, never replaced.
     */
    private List<SceneryCountEntity> guideCountList = new ArrayList<>();

    private List<GuideEntity> guideList = new ArrayList<>();

    /**
     * Index in guideCountList of the focused level row, kept so that a tap can clear the old focus
     * before it sets the new one.
     */
    private int position = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        guideHead.setTitle("导游");
        // 下拉刷新
        guideSwipeRefresh.setOnRefreshListener(this);

        setGuideLevelAdapter();

        setGuideAdapter();
        // Load-more stays off until a reply reports more pages, so the footer cannot request page
        // 2 before page 1 has arrived.
        guideAdapter.setEnableLoadMore(false);

        initData();

    }

    /**
     * Also called by onRefresh. It reloads the saved region code and its display name, copies the
     * picker positions from IndexFragment so the region window opens at that selection, and then
     * starts the count request.
     */
    public void initData() {
        region = SPUtils.getInstance().getString("region_selected");
        searchTvRegion.setText(SPUtils.getInstance().getString("area_selected"));

        provPosition = IndexFragment.provPosition;
        cityPosition = IndexFragment.cityPosition;
        distPosition = IndexFragment.distPosition;

        getGuideCount();

    }

    /**
     * 适配器
     */
    public void setGuideAdapter() {
        guideRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Optional fields (phone, company, ID number, language) each hide their whole row when
        // empty, so a reused row never shows the previous guide's values.
        guideAdapter = new BaseQuickAdapter<GuideEntity, BaseViewHolder>(R.layout.item_guide_list, guideList) {


            @Override
            protected void convert(BaseViewHolder helper, GuideEntity item) {
                // 名字
                helper.setText(R.id.item_guide_name, "" + item.getName());
                // 级别
                helper.setText(R.id.item_guide_level, "" + item.getLevel());
                // 是否显示电话
                if (ObjectUtils.isNotEmpty(item.getContact())) {
                    helper.setVisible(R.id.item_guide_phone_ll, true);
                    helper.setText(R.id.item_guide_phone, "" + item.getContact());
                } else {
                    helper.setVisible(R.id.item_guide_phone_ll, false);
                }
                // 是否显示公司
                if (ObjectUtils.isNotEmpty(item.getCompany())) {
                    helper.setVisible(R.id.item_guide_company_ll, true);
                    helper.setText(R.id.item_guide_company, "" + item.getCompany());
                } else {
                    helper.setVisible(R.id.item_guide_company_ll, false);
                }
                // 是否显示证件号
                if (ObjectUtils.isNotEmpty(item.getCard())) {
                    helper.setVisible(R.id.item_guide_id_ll, true);
                    helper.setText(R.id.item_guide_id, "" + item.getCard());
                } else {
                    helper.setVisible(R.id.item_guide_id_ll, false);
                }
                // 是否显示语言
                if (ObjectUtils.isNotEmpty(item.getLang())) {
                    helper.setVisible(R.id.item_guide_lang_ll, true);
                    helper.setText(R.id.item_guide_lang, "" + item.getLang());
                } else {
                    helper.setVisible(R.id.item_guide_lang_ll, false);
                }

                // 复用的行先取消之前未完成的图片加载
                Glide.clear((ImageView) helper.getView(R.id.item_guide_img));
                // 设置性别和图片
                if ("女".equals(item.getGender())) {
                    helper.setImageResource(R.id.item_guide_img, R.mipmap.guide_headimage_woman);
                    helper.setImageResource(R.id.item_guide_gender, R.mipmap.guide_woman);
                } else {
                    helper.setImageResource(R.id.item_guide_img, R.mipmap.guide_headimage_man);
                    helper.setImageResource(R.id.item_guide_gender, R.mipmap.guide_man);
                }

                // 设置图片
                if (ObjectUtils.isNotEmpty(item.getPhoto())) {
                    Glide.with(GuideActivity.this)
                            .load(item.getPhoto())
                            .into((ImageView) helper.getView(R.id.item_guide_img));
                }

                // Tapping the number opens a confirmation window anchored on guideRecycler; only
                // choosing "确定" dials, and the contact is checked again at tap time.
                helper.setOnClickListener(R.id.item_guide_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ObjectUtils.isNotEmpty(item.getContact())) {
                            Utils.ShowNoticeWindow(GuideActivity.this, guideRecycler, "温馨提示", "是否确认拨打" + item.getContact() + "?", "取消", "确定", new Utils.NoticeWindowDataBack() {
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
//设置加载更多
        guideAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                getGuideList();
            }
        }, guideRecycler);
        guideRecycler.setAdapter(guideAdapter);
    }

    /**
     * Province, city and district indexes for the region window; initData seeds them from
     * IndexFragment, and the picker callback updates them.
     */
    int provPosition = 0;
    int cityPosition = 0;
    int distPosition = 0;

    /**
     * 适配器
     */
    public void setGuideLevelAdapter() {
        guideLevelRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows a level name and its count with "人" appended, and a tap on a row makes it
        // the level filter.
        guideLevelAdapter = new BaseQuickAdapter<SceneryCountEntity, BaseViewHolder>(R.layout.item_level_list, guideCountList) {
            @Override
            protected void convert(BaseViewHolder helper, SceneryCountEntity item) {
                // 是否显示view
                if (item.isFocus()) {
                    helper.setVisible(R.id.item_level_view, true);
                    helper.setTextColor(R.id.item_level_num, getResources().getColor(R.color.main_default));
                    helper.setTextColor(R.id.item_level_name, getResources().getColor(R.color.main_default));
                    helper.setBackgroundColor(R.id.item_level_ll, getResources().getColor(R.color.b_main_white));
                } else {
                    helper.setVisible(R.id.item_level_view, false);
                    helper.setTextColor(R.id.item_level_num, getResources().getColor(R.color.main_gray));
                    helper.setTextColor(R.id.item_level_name, getResources().getColor(R.color.main_black));
                    helper.setBackgroundColor(R.id.item_level_ll, getResources().getColor(R.color.main_bg));
                }
                // 设置级别
                helper.setText(R.id.item_level_name, item.getLevel());
                // 设置数量
                helper.setText(R.id.item_level_num, item.getNum() + "人");
                // 级别选择
                helper.setOnClickListener(R.id.item_level_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: row 0 is focused and row 2 is tapped. Row 0 loses focus, row 2
                        // gains it, position becomes 2, and guide takes row 2's value ("" if that
                        // value is "all"). A full redraw then repaints both rows, and page 1 is
                        // fetched again.
                        guideCountList.get(position).setFocus(false);
                        item.setFocus(true);
                        position = helper.getPosition();
                        guide = item.getValue().equals("all") ? "" : item.getValue();
                        notifyDataSetChanged();
                        pageNo = 1;
                        getGuideList();
                    }
                });
            }
        };
        guideLevelRecycler.setAdapter(guideLevelAdapter);
    }

    /**
     * 导游列表
     */
    public void getGuideList() {
        // Requests page pageNo of 10 guides filtered by region, keyWord and guide. The
        // subscription is registered through addDisposable, and a progress bar is shown while the
        // request runs.
        RetrofitHelper
                .getApiService()
                .getGuideList(
                        region,
                        keyWord,
                        guide,
                        10,
                        pageNo)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .compose(ProgressUtils.<BaseResponse<GuideEntity>>applyProgressBar(this, true))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<GuideEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<GuideEntity> model) {
                        // Only code 0 with at least one guide counts as data; any other reply
                        // falls to the page rollback or the empty view.
                        if (model.getCode() == 0 && ObjectUtils.isNotEmpty(model.getDatas()) && model.getDatas().size() > 0) {
                            // 判断页码
                            if (model.getPage().getCurrPage() < model.getPage().getTotalPage()) {
                                guideAdapter.setEnableLoadMore(true);
                                guideAdapter.loadMoreComplete();
                            } else {
                                guideAdapter.loadMoreEnd();
                            }
                            guideAnimator.setDisplayedChild(0);
                            // Page 1 replaces the list and later pages append to it.
                            if (pageNo == 1) {
                                guideList.clear();
                            }
                            guideList.addAll(model.getDatas());
                            guideAdapter.notifyDataSetChanged();
                        } else if (pageNo > 1) {
                            pageNo -= 1;
                            guideAdapter.loadMoreComplete();
                        } else {
                            // An empty first page switches to the empty-state child.
                            guideAnimator.setDisplayedChild(1);
                        }
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();
                        ProgressUtils.dismissProgress();
                        guideSwipeRefresh.setRefreshing(false);
                    }
                });
    }

    /**
     * 统计
     */
    public void getGuideCount() {
        // Fetches the per-level counts for the current region. A non-empty reply resets the focus
        // to the first row and triggers the guide list fetch; an empty reply clears the levels and
        // shows the empty view without fetching guides.
        RetrofitHelper
                .getApiService()
                .getGuideCount(
                        region
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new DefaultObserver<SceneryCountEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<SceneryCountEntity> model) {
                        if (model.getCode() == 0 && ObjectUtils.isNotEmpty(model.getDatas()) && model.getDatas().size() > 0) {
                            getGuideList();
                            guideCountList.clear();
                            position = 0;
                            // The first row is marked focused before it is copied in, matching
                            // position reset to 0 just above.
                            model.getDatas().get(0).setFocus(true);
                            guideCountList.addAll(model.getDatas());
                            guideLevelAdapter.notifyDataSetChanged();
                        } else {
                            guideCountList.clear();
                            guideLevelAdapter.notifyDataSetChanged();
                            guideAnimator.setDisplayedChild(1);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        guideSwipeRefresh.setRefreshing(false);
                    }

                });
    }


    /**
     * One handler for the region label, the search icon and the empty view, which are wired up by
     * the binding class.
     */
    @OnClick({R.id.search_tv_region, R.id.search_iv, R.id.frame_no_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_tv_region:
                // The window opens at the stored indexes. Its callback updates the label, the
                // region code and the indexes, resets the page and the level filter, and then
                // reloads the counts, which in turn reloads the guide list.
                Utils.ShowRegionWindow(GuideActivity.this, provPosition, cityPosition, distPosition, new Utils.DataBack() {
                    @Override
                    public void dataBack(String province, String value, int provPosition, int cityPosition, int distPosition) {
                        searchTvRegion.setText(province);
                        region = value;
                        GuideActivity.this.provPosition = provPosition;
                        GuideActivity.this.cityPosition = cityPosition;
                        GuideActivity.this.distPosition = distPosition;
                        pageNo = 1;
                        guide = "";
                        getGuideCount();
                    }
                });
                break;
            // The input is emptied first, so keyWord is read back as an empty string and the list
            // reloads with no keyword filter.
            case R.id.search_iv:
                searchEtInput.setText("");
                keyWord = searchEtInput.getText().toString().trim();
                pageNo = 1;
                getGuideList();
                KeyboardUtils.hideSoftInput(this);
                break;
            // Tapping the empty view retries page 1 with the current filters.
            case R.id.frame_no_data:
                pageNo = 1;
                getGuideList();
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            keyWord = searchEtInput.getText().toString().trim();
            pageNo = 1;
            getGuideList();
            KeyboardUtils.hideSoftInput(this);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onRefresh() {
        if (!guideCountList.isEmpty()) {
            guideCountList.get(position).setFocus(false);
        }
        position = 0;
        if (!guideCountList.isEmpty()) {
            guideCountList.get(0).setFocus(true);
        }
        searchEtInput.setText("");
        keyWord = "";
        guide = "";
        pageNo = 1;
        guideLevelAdapter.notifyDataSetChanged();
        initData();
    }
}
