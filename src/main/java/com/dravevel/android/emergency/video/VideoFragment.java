/*
 * Shows a video-monitoring summary for the region stored under "region_selected" in SPUtils, then
 * the scenic spots the user follows, grouped by level and listed page by page with each spot's
 * cameras. Loading runs as a chain: initFocusData shows progress and calls getVideoCount, whose
 * success calls getFollowCount, whose success with a nonzero first count selects the first level
 * and calls getSceneryList. Level clicks and load-more requests rerun getSceneryList through the
 * shared fields level, position and pageNo, and the adapters render sceneryCountList and
 * sceneryList in place. The chain restarts when the fragment is shown again, when ScenicActivity
 * returns for request 10, when an EventBus string "1" arrives, or after a follow change succeeds.
 */
package com.dravevel.android.emergency.video;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.common.Constants;
import com.dravevel.android.emergency.common.Utils;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.index.entity.VideoCountEntity;
import com.dravevel.android.emergency.more.scenic.ScenicActivity;
import com.dravevel.android.emergency.more.scenic.ScenicDetailsActivity;
import com.dravevel.android.emergency.more.scenic.entity.FollowEntitiy;
import com.dravevel.android.emergency.more.scenic.entity.SceneryCountEntity;
import com.dravevel.android.emergency.more.scenic.entity.SceneryListEntity;
import com.dravevel.android.emergency.view.CustomBehavior;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.common.ProgressUtils;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.KeyboardUtils;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.SizeUtils;
import com.example.tomasyb.baselib.util.TimeUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.NestedRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends BaseFragment {


    @BindView(R.id.video_tv_update_time)
    TextView videoTvUpdateTime;
    @BindView(R.id.index_iv_video_unfinished)
    ImageView indexIvVideoUnfinished;
    @BindView(R.id.index_rl_video_unfinished)
    RelativeLayout indexRlVideoUnfinished;
    @BindView(R.id.index_tv_video_unfinished_num)
    TextView indexTvVideoUnfinishedNum;
    @BindView(R.id.index_iv_video_finished)
    ImageView indexIvVideoFinished;
    @BindView(R.id.index_rl_video_finished)
    RelativeLayout indexRlVideoFinished;
    @BindView(R.id.index_tv_video_name)
    TextView indexTvVideoName;
    @BindView(R.id.index_tv_video_finished_num)
    TextView indexTvVideoFinishedNum;
    @BindView(R.id.index_video_info)
    LinearLayout indexVideoInfo;
    @BindView(R.id.video_tv_edit)
    TextView videoTvEdit;
    @BindView(R.id.video_tv_choose_all)
    TextView videoTvChooseAll;
    @BindView(R.id.video_list_level)
    RecyclerView videoListLevel;

    @BindView(R.id.include_no_data_name)
    TextView includeNoDataName;
    @BindView(R.id.frame_no_data)
    FrameLayout frameNoData;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.video_tv_region)
    TextView videoTvRegion;

    /**
     * Holds videoImageAdapter, whose only visible row is the no-follow prompt header set by
     * getFollowCount.
     */
    @BindView(R.id.video_iv_no_follow)
    RecyclerView videoIvNoFollow;
    /**
     * Lists the follow counts per scenic level, with an extra "-1" row appended at the end that
     * opens ScenicActivity.
     */
    @BindView(R.id.video_follow_level)
    RecyclerView videoFollowLevel;
    /**
     * Paged list of followed scenic spots, backed by videoAdapter and sceneryList.
     */
    @BindView(R.id.video_follow_scenic)
    RecyclerView videoFollowScenic;
    /**
     * Child 0 shows the followed-spot content and child 1 the no-follow prompt; getFollowCount
     * picks one.
     */
    @BindView(R.id.video_animator)
    ViewAnimator videoAnimator;
    /**
     * Set to child 0 on every first-page result of getSceneryList, whether that result has rows or
     * not.
     */
    @BindView(R.id.video_scenic_animator)
    ViewAnimator videoScenicAnimator;
    @BindView(R.id.video_ll_follow)
    LinearLayout videoLlFollow;
    /**
     * Refreshed from SPUtils, but the requests read "region_selected" from SPUtils directly rather
     * than from this field.
     */
    private String region = "";
    /**
     * Level filter sent to getFocusSceneryList; an empty string is used both for the default
     * selection and for the row whose value is "focus".
     */
    private String level = "";


    /**
     * Adapters are built on these list instances, so refreshes clear and refill them instead of
     * assigning new lists, otherwise the adapters would keep showing the old ones.
     */
    private List<VideoCountEntity.ListBean> videoList = new ArrayList<>();
    BaseQuickAdapter videoListAdapter = null;
    BaseQuickAdapter videoScenicLevelAdapter = null;
    BaseQuickAdapter videoImageAdapter = null;
    List<SceneryCountEntity> sceneryCountList = new ArrayList<>();
    List<SceneryListEntity> sceneryList = new ArrayList<>();


    /**
     * Fragments switched with show/hide do not run their lifecycle again, so becoming visible is
     * the point where region and area label are reread and the whole load chain restarts.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            region = SPUtils.getInstance().getString("region_selected");
            videoTvRegion.setText(SPUtils.getInstance().getString("area_selected"));
            initFocusData();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_video;
    }

    @Override
    public void initPresenter() {

    }


    Unbinder unbinder;

    /**
     * Runs once when the view is created: registers for events, sets up the app bar, builds the
     * two reusable header views, creates all four adapters and then starts the first load.
     */
    @Override
    protected void initView() {
        // Paired with the unregister call in onDestroy; until then Event(String) receives posts on
        // the main thread.
        EventBus.getDefault().register(this);

        videoTvRegion.setText(SPUtils.getInstance().getString("area_selected"));
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) ll.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);

        // Fresh params replace whatever the layout file gave the app bar, keeping full width and
        // wrap-content height, so the behavior below is its only behavior.
        CoordinatorLayout.LayoutParams p = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        p.setBehavior(new CustomBehavior());
        //设置我们自定义的behavior
        appBarLayout.setLayoutParams(p);


        // Empty-list view for the followed-spot list: centered, 80dp from the top; getSceneryList
        // adds it as a header when a first page is empty and removes it when rows arrive.
        header = LayoutInflater.from(getActivity()).inflate(R.layout.include_no_data, null, false);
        LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        p1.gravity = Gravity.CENTER;
        p1.topMargin = SizeUtils.dp2px(80);
        header.setLayoutParams(p1);

        // No-follow prompt used as the header of videoImageAdapter; tapping it opens the same
        // ScenicActivity picker as the region label, with type 1 and request code 10.
        imageHeader = LayoutInflater.from(getActivity()).inflate(R.layout.include_no_follow, null, false);
        imageHeader.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {

                Intent intent = new Intent(getActivity(), ScenicActivity.class);
                intent.putExtra("type", 1);
                getActivity().startActivityForResult(intent, 10);
            }
        });

        // Adapters are created before initFocusData because the request callbacks call
        // notifyDataSetChanged and setHeaderView on them.
        region = SPUtils.getInstance().getString("region_selected");

        setAdapter();
        setScenicLevelAdapter();
        setFollowScenicAdapter();
        setScenicImageAdapter();


        initFocusData();


    }

    /**
     * Entry point of the load chain; the progress shown here is dismissed in the onFinish of any
     * of the three chained requests or in getFollowCount's empty branches.
     */
    public void initFocusData() {
        ProgressUtils.showProgress(getActivity());
        getVideoCount();
    }

    /**
     * Per-level camera counts from getVideoCount, drawn as a three-column grid.
     */
    public void setAdapter() {

        // Vertical scrolling is turned off so the grid does not scroll on its own and its rows
        // follow the surrounding layout's scrolling.
        videoListLevel.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        videoListAdapter = new BaseQuickAdapter<VideoCountEntity.ListBean, BaseViewHolder>(R.layout.item_video_list, videoList) {
            @Override
            protected void convert(BaseViewHolder helper, VideoCountEntity.ListBean item) {
                // Each cell shows the level with the 景区 suffix and its count; num is turned into a
                // string by concatenation, so a null count shows as "null".
                helper.setText(R.id.item_video_name, item.getLevel() + "景区");
                helper.setText(R.id.item_video_count, item.getNum() + "");

                TextView tv = helper.getView(R.id.item_video_circle_iv);
                // The cast requires item_video_circle_iv to have a shape drawable background,
                // otherwise a ClassCastException is thrown here.
                GradientDrawable bg = (GradientDrawable) tv.getBackground();
                // The color is chosen by the cell's adapter position, so the fourth cell uses the
                // entry at index 3 of Constants.RESOURCE_COLOR.
                bg.setColor(getActivity().getResources().getColor(Constants.RESOURCE_COLOR.get(helper.getPosition())));

            }
        };
        videoListLevel.setAdapter(videoListAdapter);

    }


    /**
     * Fetches the summary for the stored region on an IO thread and handles the reply on the main
     * thread; only a code 0 reply with data fills the views and continues to getFollowCount.
     */
    public void getVideoCount() {
        RetrofitHelper.getApiService().getVideoCount(SPUtils.getInstance().getString("region_selected"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<VideoCountEntity>() {

                    @Override
                    public void onSuccess(BaseResponse<VideoCountEntity> response) {
                        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {
                            // The response time is formatted to hour precision and followed by 时,
                            // so the label reads as the date and the hour the data was refreshed.
                            videoTvUpdateTime.setText("数据更新：" + TimeUtils.getDateLongToString(response.getResponseTime(), "yyyy-MM-dd HH") + "时");
                            indexTvVideoFinishedNum.setText(response.getData().getJoinNum() + "");
                            indexTvVideoUnfinishedNum.setText(response.getData().getNoJoinNum() + "");

                            // Cleared and refilled in place because videoListAdapter holds this
                            // same list instance.
                            videoList.clear();
                            videoList.addAll(response.getData().getList());
                            videoListAdapter.notifyDataSetChanged();

                            // Started only after a successful summary, so a failed or empty
                            // summary leaves the follow section as it was.
                            getFollowCount();

                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        ProgressUtils.dismissProgress();

                    }
                });

    }


    /**
     * Rows of sceneryCountList show a level and count, plus a trailing "-1" row that opens the
     * picker; the row whose isFocus flag is set is drawn with highlight colors.
     */
    public void setScenicLevelAdapter() {
        videoFollowLevel.setLayoutManager(new LinearLayoutManager(getActivity()));
        videoScenicLevelAdapter = new BaseQuickAdapter<SceneryCountEntity, BaseViewHolder>(R.layout.item_focus_level_list, sceneryCountList) {
            @Override
            protected void convert(BaseViewHolder helper, SceneryCountEntity item) {

                // The "-1" row is the add-follow entry appended by getFollowCount; it hides the
                // level name and shows the plus image.
                if (item.getValue().equals("-1")) {
                    helper.getView(R.id.item_level_name).setVisibility(View.GONE);
                    helper.setText(R.id.item_level_num, "添加关注");
                    helper.setVisible(R.id.item_level_img, true);
                } else {


                    helper.setVisible(R.id.item_level_name, true);
                    helper.getView(R.id.item_level_img).setVisibility(View.GONE);
                    // Only one row is meant to carry isFocus; the click handler below moves it
                    // from the row at position to the tapped one.
                    if (item.isFocus()) {
                        helper.setVisible(R.id.item_level_view, true);
                        helper.setTextColor(R.id.item_level_num, getActivity().getResources().getColor(R.color.main_default));
                        helper.setTextColor(R.id.item_level_name, getActivity().getResources().getColor(R.color.main_default));
                        helper.setBackgroundColor(R.id.item_level_ll, getActivity().getResources().getColor(R.color.b_main_white));
                    } else {
                        helper.setVisible(R.id.item_level_view, false);
                        helper.setTextColor(R.id.item_level_num, getActivity().getResources().getColor(R.color.main_black));
                        helper.setTextColor(R.id.item_level_name, getActivity().getResources().getColor(R.color.main_gray));
                        helper.setBackgroundColor(R.id.item_level_ll, getActivity().getResources().getColor(R.color.main_bg));

                    }
                    helper.setText(R.id.item_level_name, item.getLevel());
                    helper.setText(R.id.item_level_num, item.getNum() + "家");


                }
                // The listener is set again on every bind, and it captures this bind's item and
                // holder, so it always acts on the row currently shown.
                helper.setOnClickListener(R.id.item_level_ll, new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {

                        if (!item.getValue().equals("-1")) {
                            // position still holds the previously selected index here, so this
                            // clears the old highlight before the tapped row is marked; position
                            // is updated only afterwards.
                            sceneryCountList.get(position).setFocus(false);
                            item.setFocus(true);

                            position = helper.getPosition();
                            // A row whose value is "focus" maps to an empty filter, so tapping it
                            // requests all followed spots; any other value filters by that level.
                            level = item.getValue().equals("focus") ? "" : item.getValue();

                            notifyDataSetChanged();
                            // A new filter always starts again from the first page, which also
                            // makes getSceneryList clear sceneryList before adding rows.
                            pageNo = 1;
                            getSceneryList();
                        } else {
                            Intent intent = new Intent(getActivity(), ScenicActivity.class);
                            intent.putExtra("type", 1);
                            getActivity().startActivityForResult(intent, 10);
                        }

                    }
                });

            }
        };
        videoFollowLevel.setAdapter(videoScenicLevelAdapter);

    }

    /**
     * The picker is started with request code 10 by the header, the add-follow row and the region
     * label; its result restarts the load chain.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only resultCode 0, the value of RESULT_CANCELED, reloads; other results from the picker
        // are ignored.
        if (requestCode == 10 && resultCode == 0) {
            initFocusData();
        }

    }

    /**
     * Requests the per-level follow counts; the list is cleared and redrawn first, so the level
     * list stays empty if this request fails.
     */
    public void getFollowCount() {
        sceneryCountList.clear();
        videoScenicLevelAdapter.notifyDataSetChanged();
        RetrofitHelper.getApiService().getFocusScenicCount(SPUtils.getInstance().getString("region_selected"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<SceneryCountEntity>() {

                    @Override
                    public void onSuccess(BaseResponse<SceneryCountEntity> response) {
                        // A failed reply, missing data or an empty list all show child 1 with the
                        // no-follow header and dismiss the progress.
                        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas())) {
                            if (response.getDatas().size() > 0) {


                                // Only the exact string "0" in the first entry counts as nothing
                                // followed; any other value, including null, takes the content
                                // branch.
                                if (!"0".equals(response.getDatas().get(0).getNum())) {
                                    videoAnimator.setDisplayedChild(0);
                                    // Resets the selection to the first row, the empty level
                                    // filter and page 1 before requesting spots, matching the
                                    // isFocus flag set on entry 0 below.
                                    position = 0;
                                    level = "";
                                    pageNo = 1;
                                    getSceneryList();
                                    response.getDatas().get(0).setFocus(true);
                                    // Appends the "-1" row that the level adapter draws as the
                                    // add-follow button and that opens the picker on click.
                                    SceneryCountEntity sceneryCountEntity = new SceneryCountEntity();
                                    sceneryCountEntity.setLevel("+");
                                    sceneryCountEntity.setNum("添加关注");
                                    sceneryCountEntity.setValue("-1");
                                    response.getDatas().add(sceneryCountEntity);
                                    sceneryCountList.addAll(response.getDatas());
                                    videoScenicLevelAdapter.notifyDataSetChanged();
                                } else {
                                    videoAnimator.setDisplayedChild(1);
                                    // videoImageAdapter has no data, so this header is its only
                                    // visible row.
                                    videoImageAdapter.setHeaderView(imageHeader);
                                    ProgressUtils.dismissProgress();
                                }
                            } else {
                                videoAnimator.setDisplayedChild(1);
                                videoImageAdapter.setHeaderView(imageHeader);
                                ProgressUtils.dismissProgress();

                            }
                        } else {

                            videoAnimator.setDisplayedChild(1);
                            videoImageAdapter.setHeaderView(imageHeader);
                            ProgressUtils.dismissProgress();

                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        ProgressUtils.dismissProgress();

                    }
                });

    }

    private int position = 0;
    private int pageNo = 1;

    /**
     * Loads one page of ten followed spots for the current level and pageNo; page 1 replaces
     * sceneryList, later pages append to it.
     */
    public void getSceneryList() {

        // The second argument is always sent as an empty string here.
        RetrofitHelper.getApiService().getFocusSceneryList(SPUtils.getInstance().getString("region_selected"), "",
                level, 10, pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<SceneryListEntity>() {

                    @Override
                    public void onSuccess(BaseResponse<SceneryListEntity> response) {
                        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getDatas())) {
                            if (response.getDatas().size() > 0) {
                                videoScenicAnimator.setDisplayedChild(0);
                                // Page 1 clears old rows; later pages end the adapter's loading
                                // state instead.
                                if (pageNo == 1) {
                                    sceneryList.clear();

                                } else {
                                    videoAdapter.loadMoreComplete();
                                }
                                // Load-more stays enabled only while the current page is below the
                                // total, for example page 2 of 3 keeps it on and page 3 of 3 turns
                                // it off.
                                if (response.getPage().getCurrPage() < response.getPage().getTotalPage()) {
                                    videoAdapter.setEnableLoadMore(true);
                                } else {
                                    videoAdapter.setEnableLoadMore(false);
                                }
                                sceneryList.addAll(response.getDatas());
                                // Rows arrived, so the empty view is removed before redrawing.
                                videoAdapter.removeHeaderView(header);
                                videoAdapter.notifyDataSetChanged();
                            } else if (pageNo > 1) {
                                pageNo -= 1;
                                videoAdapter.loadMoreComplete();
                            } else {
                                videoScenicAnimator.setDisplayedChild(0);
                                sceneryList.clear();
                                videoAdapter.setHeaderView(header);
                                videoAdapter.notifyDataSetChanged();
                            }
                        } else if (pageNo > 1) {
                            pageNo -= 1;
                            videoAdapter.loadMoreComplete();
                        } else {
                            videoScenicAnimator.setDisplayedChild(0);
                            sceneryList.clear();
                            videoAdapter.setHeaderView(header);
                            videoAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        ProgressUtils.dismissProgress();

                    }
                });

    }


    /**
     * Adapter over sceneryList, created in setFollowScenicAdapter and fed by getSceneryList.
     */
    BaseQuickAdapter videoAdapter = null;
    View header;
    View imageHeader;

    /**
     * Builds the followed-spot list: each row opens the spot's details, toggles its camera list,
     * and offers a settings popup that changes the follow state; scrolling to the end raises
     * pageNo and loads the next page.
     */
    public void setFollowScenicAdapter() {

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        videoFollowScenic.setLayoutManager(layoutManager);

        // Only logs the first fully visible position when scrolling stops; it changes no state.
        videoFollowScenic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LogUtils.e("第几个-----"+layoutManager.findFirstCompletelyVisibleItemPosition());

                }
            }
        });

        videoAdapter = new BaseQuickAdapter<SceneryListEntity, BaseViewHolder>(R.layout.item_follow_scenic, sceneryList) {
            @Override
            protected void convert(BaseViewHolder helper, SceneryListEntity item) {
                helper.setOnClickListener(R.id.item_follow_video_ll, new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        // Details receive the spot id as "sid" and its resource code as "scode".
                        Intent intent = new Intent(getActivity(), ScenicDetailsActivity.class);
                        intent.putExtra("sid", item.getId());
                        intent.putExtra("scode", item.getResourcecode());
                        ActivityUtils.startActivity(intent);
                    }
                });
                helper.setText(R.id.item_follow_video_scenic_name, item.getName());
                helper.setText(R.id.item_follow_video_num, item.getVideoNum() + "个视频监控");
                helper.setText(R.id.item_follow_video_level, item.getLevel() + "");


                // Each spot row has its own nested camera list, rebuilt on every bind from
                // item.getVideos().
                NestedRecyclerView recyclerView = helper.getView(R.id.item_follow_video_recycler);

                helper.setOnClickListener(R.id.item_follow_video_setting, new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        // The window is dimmed to half opacity before the popup opens; the
                        // callback fires when the popup reports a follow change and then sends it
                        // for this spot's id.
                        KeyboardUtils.setWindowAlpha(getActivity(), 0.5f);
                        Utils.ShowFocusManager(getActivity(), view, new Utils.NoticeWindowDataBack() {

                            @Override
                            public void noticeWindowDataBack() {
                                saveFollowScenic(item.getId());
                            }
                        });

                    }
                });

                // Tapping the count line toggles the camera list between visible and gone and
                // swaps the arrow icon to match.
                helper.setOnClickListener(R.id.item_follow_video_num, new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        if(helper.getView(R.id.item_follow_video_recycler).getVisibility() == View.VISIBLE){
                            helper.getView(R.id.item_follow_video_recycler).setVisibility(View.GONE);
                            helper.setImageResource(R.id.item_follow_video_open ,R.mipmap.video_open_normal);
                        }else {
                            helper.getView(R.id.item_follow_video_recycler).setVisibility(View.VISIBLE);
                            helper.setImageResource(R.id.item_follow_video_open ,R.mipmap.video_stop_normal);

                        }
                    }
                });

                // The flow layout places camera names in wrapping lines, with vertical scrolling
                // disabled so the nested list does not scroll inside the outer one.
                recyclerView.setLayoutManager(new FlowLayoutManager() {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // The inner helper and item shadow the outer ones, so inside this adapter they
                // refer to one camera, not the scenic spot.
                recyclerView.setAdapter(new BaseQuickAdapter<SceneryListEntity.VideosBean, BaseViewHolder>(R.layout.item_follow_video, item.getVideos()) {
                    @Override
                    protected void convert(BaseViewHolder helper, SceneryListEntity.VideosBean item) {
                        helper.setText(R.id.item_follow_video_name, item.getName());
                        // isPlay equal to 1 marks a playable camera with the outlined background;
                        // any other value gets the filled gray one.
                        if (item.getIsPlay() == 1) {
                            helper.getView(R.id.item_follow_video_name).setBackground(getResources().getDrawable(R.drawable.shape_bg_line_gray_10));
                        } else {
                            helper.getView(R.id.item_follow_video_name).setBackground(getResources().getDrawable(R.drawable.shape_bg_gray_20));
                        }
                        helper.setOnClickListener(R.id.item_follow_video_name, new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View view) {
                                // Only playable cameras open VideoActivity with their url; the
                                // rest show a short centered toast instead.
                                if (item.getIsPlay() == 1) {
                                    Intent intent = new Intent(getActivity(), VideoActivity.class);
                                    intent.putExtra("url", item.getUrl());
                                    ActivityUtils.startActivity(intent);
                                } else {
                                    ToastUtils.showShortCenter("视频异常，请稍后重试");
                                }

                            }
                        });

                    }
                });

            }
        };

        // Each load-more request raises pageNo before loading; getSceneryList lowers it again if
        // that page comes back empty or fails.
        videoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo = pageNo + 1;
                getSceneryList();

            }
        }, videoFollowScenic);

        videoFollowScenic.setAdapter(videoAdapter);

    }


    /**
     * Adapter with no data used only to show the no-follow prompt as a header.
     */
    public void setScenicImageAdapter() {
        videoIvNoFollow.setLayoutManager(new LinearLayoutManager(getActivity()));
        videoImageAdapter = new BaseQuickAdapter<SceneryCountEntity, BaseViewHolder>(R.layout.item_focus_level_list, null) {
            @Override
            protected void convert(BaseViewHolder helper, SceneryCountEntity item) {


            }
        };
        videoIvNoFollow.setAdapter(videoImageAdapter);

    }

    /**
     * Sends a follow change for one spot; state 1 restarts from the follow counts, any other state
     * shows a toast, and a failed reply or empty data does nothing.
     */
    public void saveFollowScenic(String id) {

        RetrofitHelper.getApiService().saveFollowScenic(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<FollowEntitiy>() {

                    @Override
                    public void onSuccess(BaseResponse<FollowEntitiy> response) {
                        if (response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {
                            if (response.getData().getState() == 1) {
                                // getFollowCount also resets pageNo when it reloads spots, so the
                                // list always restarts from page 1.
                                pageNo = 1;
                                getFollowCount();


                            } else {
                                ToastUtils.showShortCenter("取消关注失败，请稍后再试");
                            }
                        }


                    }


                });
    }


    /**
     * The region label opens the same picker, and its result comes back through onActivityResult
     * with request code 10.
     */
    @OnClick({R.id.video_tv_region})
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), ScenicActivity.class);
        intent.putExtra("type", 1);
        getActivity().startActivityForResult(intent, 10);

    }

    /**
     * Any posted String reaches this method; only "1" restarts the load chain, other strings are
     * only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String str) {

        LogUtils.e("--------------------" + str);
        if (str.equals("1")) {
            initFocusData();

        }

    }

    /**
     * Unregistering here ends the event delivery started in initView, so events posted after
     * destruction no longer reach this fragment's views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
}
