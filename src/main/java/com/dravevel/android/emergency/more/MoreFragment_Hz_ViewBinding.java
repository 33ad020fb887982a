/*
 * Binds the views of the MoreFragment_Hz layout into the fragment's fields and sends every
 * clickable row to the fragment's single onViewClicked handler. The constructor looks up each view
 * by resource id under source and checks it against the field's type. For each clickable view it
 * also keeps a private reference, so its listener can be removed later. The target reference and
 * those View fields are the state shared by the two methods. unbind must run after the constructor
 * and only once: it clears both the fragment's fields and the listeners, and a second call throws
 * because target is already null.
 */
package com.dravevel.android.emergency.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.android.emergency.R;
import com.example.tomasyb.baselib.widget.HeadView;

/**
 * As an Unbinder, its only operation besides construction is unbind, which undoes everything the
 * constructor set up on the target and its views.
 */
public class MoreFragment_Hz_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind treats null here as the sign that the
     * bindings are already gone.
     */
    private MoreFragment_Hz target;

    /**
     * One reference for each view that got a click listener. They are kept apart from the
     * fragment's fields because four clickable views (the more_ll_cultural, setting_cache_ll,
     * setting_about and setting_logout ids) have no fragment field at all, and unbind still needs
     * them to detach listeners.
     */
    private View moreLlScenicView;
    private View moreLlWeatherView;
    private View moreLlHotelView;
    private View moreLlTravelView;
    private View moreLlGuideView;
    private View moreLlTeamView;
    private View moreLlStatisticView;
    private View morellMapView;
    private View llXizView;
    private View morellZhusuView;
    private View morellTrafficView;
    private View settingEditPwdView;
    private View moreLlCulturalView;
    private View settingCacheLlView;
    private View settingAboutView;
    private View settingLogoutView;

    /**
     * The annotation marks this for the UI thread, since it touches views and installs listeners
     * on them.
     */
    @UiThread
    public MoreFragment_Hz_ViewBinding(final MoreFragment_Hz target, View source) {
        this.target = target;
        View view;

        // findRequiredViewAsType throws IllegalStateException if the id is missing under source or
        // the view is not an instance of the given class. The quoted description goes into that
        // message, so a layout that no longer matches fails here at bind time, not as a null
        // later.
        target.moreHead = Utils.findRequiredViewAsType(source, R.id.more_head, "field 'moreHead'", HeadView.class);
        target.moreTvPhone = Utils.findRequiredViewAsType(source, R.id.more_tv_phone, "field 'moreTvPhone'", TextView.class);
        target.moreTvScenic = Utils.findRequiredViewAsType(source, R.id.more_tv_scenic, "field 'moreTvScenic'", TextView.class);
        // For a view that is both a field and a click target, the lookup and the cast are split.
        // This lets the uncast View be stored and given a listener. The description names both
        // uses so the error message points at either.
        view = Utils.findRequiredView(source, R.id.more_ll_scenic, "field 'moreLlScenic' and method 'onViewClicked'");
        target.moreLlScenic = Utils.castView(view, R.id.more_ll_scenic, "field 'moreLlScenic'", LinearLayout.class);
        moreLlScenicView = view;
        // DebouncingOnClickListener ignores a click that arrives before its posted re-enable runs,
        // so a fast double tap reaches onViewClicked once. The clicked view is passed through so
        // the handler can tell the rows apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.moreTvWeather = Utils.findRequiredViewAsType(source, R.id.more_tv_weather, "field 'moreTvWeather'", TextView.class);
        view = Utils.findRequiredView(source, R.id.more_ll_weather, "field 'moreLlWeather' and method 'onViewClicked'");
        target.moreLlWeather = Utils.castView(view, R.id.more_ll_weather, "field 'moreLlWeather'", LinearLayout.class);
        moreLlWeatherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.moreTvHotel = Utils.findRequiredViewAsType(source, R.id.more_tv_hotel, "field 'moreTvHotel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.more_ll_hotel, "field 'moreLlHotel' and method 'onViewClicked'");
        target.moreLlHotel = Utils.castView(view, R.id.more_ll_hotel, "field 'moreLlHotel'", LinearLayout.class);
        moreLlHotelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.moreTvTravel = Utils.findRequiredViewAsType(source, R.id.more_tv_travel, "field 'moreTvTravel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.more_ll_travel, "field 'moreLlTravel' and method 'onViewClicked'");
        target.moreLlTravel = Utils.castView(view, R.id.more_ll_travel, "field 'moreLlTravel'", LinearLayout.class);
        moreLlTravelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.moreTvGuide = Utils.findRequiredViewAsType(source, R.id.more_tv_guide, "field 'moreTvGuide'", TextView.class);
        view = Utils.findRequiredView(source, R.id.more_ll_guide, "field 'moreLlGuide' and method 'onViewClicked'");
        target.moreLlGuide = Utils.castView(view, R.id.more_ll_guide, "field 'moreLlGuide'", LinearLayout.class);
        moreLlGuideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.moreTvTeam = Utils.findRequiredViewAsType(source, R.id.more_tv_team, "field 'moreTvTeam'", TextView.class);
        view = Utils.findRequiredView(source, R.id.more_ll_team, "field 'moreLlTeam' and method 'onViewClicked'");
        target.moreLlTeam = Utils.castView(view, R.id.more_ll_team, "field 'moreLlTeam'", LinearLayout.class);
        moreLlTeamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Pairing is by id only: moreTvRegion comes from more_tv_region, and the clickable row
        // bound next is more_ll_statistic.
        target.moreTvRegion = Utils.findRequiredViewAsType(source, R.id.more_tv_region, "field 'moreTvRegion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.more_ll_statistic, "field 'moreLlStatistic' and method 'onViewClicked'");
        target.moreLlStatistic = Utils.castView(view, R.id.more_ll_statistic, "field 'moreLlStatistic'", LinearLayout.class);
        moreLlStatisticView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.moreTvCultural = Utils.findRequiredViewAsType(source, R.id.more_tv_cultural, "field 'moreTvCultural'", TextView.class);
        // ll_cultural is bound as a plain field with no listener. The clickable cultural row is
        // the separate id more_ll_cultural, bound near the end.
        target.llCultural = Utils.findRequiredViewAsType(source, R.id.ll_cultural, "field 'llCultural'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_xiz, "field 'llXiz' and method 'onViewClicked'");
        target.llXiz = Utils.castView(view, R.id.ll_xiz, "field 'llXiz'", LinearLayout.class);
        llXizView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The map, zhusu and traffic rows bind only their container; no companion TextView is
        // looked up for them.
        view = Utils.findRequiredView(source, R.id.more_ll_map, "field 'morellMap' and method 'onViewClicked'");
        target.morellMap = Utils.castView(view, R.id.more_ll_map, "field 'morellMap'", LinearLayout.class);
        morellMapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_ll_zhusu, "field 'morellZhusu' and method 'onViewClicked'");
        target.morellZhusu = Utils.castView(view, R.id.more_ll_zhusu, "field 'morellZhusu'", LinearLayout.class);
        morellZhusuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_ll_traffic, "field 'morellTraffic' and method 'onViewClicked'");
        target.morellTraffic = Utils.castView(view, R.id.more_ll_traffic, "field 'morellTraffic'", LinearLayout.class);
        morellTrafficView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.settingCache = Utils.findRequiredViewAsType(source, R.id.setting_cache, "field 'settingCache'", TextView.class);
        // settingEditPwd is checked against TextView.class, not LinearLayout. Changing its widget
        // type in the layout without changing this class argument makes castView throw at bind
        // time.
        view = Utils.findRequiredView(source, R.id.setting_edit_pwd, "field 'settingEditPwd' and method 'onViewClicked'");
        target.settingEditPwd = Utils.castView(view, R.id.setting_edit_pwd, "field 'settingEditPwd'", TextView.class);
        settingEditPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // line is stored as a plain View. findRequiredView is used without a cast, so any widget
        // type is accepted for this id.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        // The last four ids are click targets only. The fragment has no field for them, so the
        // description names just the method, and only the private View fields remember these
        // views.
        view = Utils.findRequiredView(source, R.id.more_ll_cultural, "method 'onViewClicked'");
        moreLlCulturalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_cache_ll, "method 'onViewClicked'");
        settingCacheLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_about, "method 'onViewClicked'");
        settingAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_logout, "method 'onViewClicked'");
        settingLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared before anything else. A second
        // unbind call then hits the null check and throws, instead of clearing fields again.
        MoreFragment_Hz target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields lets the released view hierarchy be garbage collected even
        // though the fragment instance stays alive. Fragment code that reads these fields after
        // unbind will see null.
        target.moreHead = null;
        target.moreTvPhone = null;
        target.moreTvScenic = null;
        target.moreLlScenic = null;
        target.moreTvWeather = null;
        target.moreLlWeather = null;
        target.moreTvHotel = null;
        target.moreLlHotel = null;
        target.moreTvTravel = null;
        target.moreLlTravel = null;
        target.moreTvGuide = null;
        target.moreLlGuide = null;
        target.moreTvTeam = null;
        target.moreLlTeam = null;
        target.moreTvRegion = null;
        target.moreLlStatistic = null;
        target.moreTvCultural = null;
        target.llCultural = null;
        target.llXiz = null;
        target.morellMap = null;
        target.morellZhusu = null;
        target.morellTraffic = null;
        target.settingCache = null;
        target.settingEditPwd = null;
        target.line = null;

        // Each listener is an anonymous class that captures the target, so it is removed before
        // the reference is dropped. Otherwise a view kept alive elsewhere would keep the fragment
        // reachable through its listener.
        moreLlScenicView.setOnClickListener(null);
        moreLlScenicView = null;
        moreLlWeatherView.setOnClickListener(null);
        moreLlWeatherView = null;
        moreLlHotelView.setOnClickListener(null);
        moreLlHotelView = null;
        moreLlTravelView.setOnClickListener(null);
        moreLlTravelView = null;
        moreLlGuideView.setOnClickListener(null);
        moreLlGuideView = null;
        moreLlTeamView.setOnClickListener(null);
        moreLlTeamView = null;
        moreLlStatisticView.setOnClickListener(null);
        moreLlStatisticView = null;
        llXizView.setOnClickListener(null);
        llXizView = null;
        morellMapView.setOnClickListener(null);
        morellMapView = null;
        morellZhusuView.setOnClickListener(null);
        morellZhusuView = null;
        morellTrafficView.setOnClickListener(null);
        morellTrafficView = null;
        settingEditPwdView.setOnClickListener(null);
        settingEditPwdView = null;
        moreLlCulturalView.setOnClickListener(null);
        moreLlCulturalView = null;
        settingCacheLlView.setOnClickListener(null);
        settingCacheLlView = null;
        settingAboutView.setOnClickListener(null);
        settingAboutView = null;
        settingLogoutView.setOnClickListener(null);
        settingLogoutView = null;
    }
}
