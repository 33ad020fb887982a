/*
 * Connects the MoreFragment layout to its fragment. Each listed id is found under source,
 * type-checked, and stored in the matching fragment field, and fifteen clickable views are wired
 * to onViewClicked through debounced listeners. The private View fields mirror exactly those
 * clickable views, so unbind can later strip their listeners. The constructor must come before
 * unbind, and unbind may run only once. After it, both the fragment's fields and this object's
 * references are null.
 */
package com.dravevel.android.emergency.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.android.emergency.R;
import com.example.tomasyb.baselib.widget.HeadView;

/**
 * Implements the Unbinder contract: build once with a fragment and its root view, then call unbind
 * once to release everything.
 */
public class MoreFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first thing in unbind. A null value is what makes a
     * repeated unbind throw IllegalStateException.
     */
    private MoreFragment target;

    /**
     * Filled in the constructor in the same order as declared, one per view that gets a listener.
     * moreLlCulturalView is the only one with no fragment field behind it, so this field is the
     * sole handle for detaching its listener.
     */
    private View moreLlScenicView;
    private View moreLlWeatherView;
    private View moreLlHotelView;
    private View moreLlTravelView;
    private View moreLlGuideView;
    private View moreLlTeamView;
    private View moreLlStatisticView;
    private View ivReportView;
    private View ivQueryView;
    private View llXizView;
    private View morellMapView;
    private View morellCgjcView;
    private View morellZhusuView;
    private View morellTrafficView;
    private View moreLlCulturalView;

    /**
     * Runs on the UI thread per the annotation. Any id missing from the inflated layout, or a view
     * of the wrong class, ends construction with IllegalStateException before later fields are
     * set.
     */
    @UiThread
    public MoreFragment_ViewBinding(final MoreFragment target, View source) {
        this.target = target;
        View view;

        // more_head must be a HeadView, a widget class from the base library.
        // findRequiredViewAsType checks that class before assigning.
        target.moreHead = Utils.findRequiredViewAsType(source, R.id.more_head, "field 'moreHead'", HeadView.class);
        target.moreTvPhone = Utils.findRequiredViewAsType(source, R.id.more_tv_phone, "field 'moreTvPhone'", TextView.class);
        target.moreTvScenic = Utils.findRequiredViewAsType(source, R.id.more_tv_scenic, "field 'moreTvScenic'", TextView.class);
        // findRequiredView and castView are used in two steps here, so the raw View can be kept
        // for the listener while the fragment gets the typed LinearLayout.
        view = Utils.findRequiredView(source, R.id.more_ll_scenic, "field 'moreLlScenic' and method 'onViewClicked'");
        target.moreLlScenic = Utils.castView(view, R.id.more_ll_scenic, "field 'moreLlScenic'", LinearLayout.class);
        moreLlScenicView = view;
        // Every listener forwards to the same onViewClicked, so the fragment must branch on the
        // clicked view's id. The debouncing base class drops a repeat click that comes before its
        // re-enable is posted back.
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
        // line_team is checked as a TextView, so the layout must keep a TextView, or a subclass of
        // it, under that id.
        target.lineTeam = Utils.findRequiredViewAsType(source, R.id.line_team, "field 'lineTeam'", TextView.class);
        target.moreTvRegion = Utils.findRequiredViewAsType(source, R.id.more_tv_region, "field 'moreTvRegion'", TextView.class);
        // ll_report is bound as a plain container with no listener. The clickable report and query
        // controls are the image views bound just below.
        target.llReport = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'llReport'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.more_ll_statistic, "field 'moreLlStatistic' and method 'onViewClicked'");
        target.moreLlStatistic = Utils.castView(view, R.id.more_ll_statistic, "field 'moreLlStatistic'", LinearLayout.class);
        moreLlStatisticView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // iv_report and iv_query are cast to ImageView rather than LinearLayout. A layout edit
        // that turns them into another widget type fails here.
        view = Utils.findRequiredView(source, R.id.iv_report, "field 'ivReport' and method 'onViewClicked'");
        target.ivReport = Utils.castView(view, R.id.iv_report, "field 'ivReport'", ImageView.class);
        ivReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_query, "field 'ivQuery' and method 'onViewClicked'");
        target.ivQuery = Utils.castView(view, R.id.iv_query, "field 'ivQuery'", ImageView.class);
        ivQueryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.moreTvCultural = Utils.findRequiredViewAsType(source, R.id.more_tv_cultural, "field 'moreTvCultural'", TextView.class);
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
        view = Utils.findRequiredView(source, R.id.more_ll_map, "field 'morellMap' and method 'onViewClicked'");
        target.morellMap = Utils.castView(view, R.id.more_ll_map, "field 'morellMap'", LinearLayout.class);
        morellMapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // more_ll_cgjc is handled like the other rows: typed as LinearLayout, stored, and routed
        // to onViewClicked.
        view = Utils.findRequiredView(source, R.id.more_ll_cgjc, "field 'morellCgjc' and method 'onViewClicked'");
        target.morellCgjc = Utils.castView(view, R.id.more_ll_cgjc, "field 'morellCgjc'", LinearLayout.class);
        morellCgjcView = view;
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
        // more_ll_cultural is a click target only, with no fragment field. Its View is kept solely
        // so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.more_ll_cultural, "method 'onViewClicked'");
        moreLlCulturalView = view;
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
        // Reading target into a local and clearing the field before any other step makes unbind
        // fail fast on a second call, rather than nulling out fields twice.
        MoreFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every typed field releases the fragment's hold on the old view tree. After
        // unbind, fragment code that uses these fields gets null until a new binding is made.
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
        target.lineTeam = null;
        target.moreTvRegion = null;
        target.llReport = null;
        target.moreLlStatistic = null;
        target.ivReport = null;
        target.ivQuery = null;
        target.moreTvCultural = null;
        target.llCultural = null;
        target.llXiz = null;
        target.morellMap = null;
        target.morellCgjc = null;
        target.morellZhusu = null;
        target.morellTraffic = null;

        // Listeners capture the target through their anonymous classes, so each one is detached
        // before its view reference is dropped. This way a view that outlives the fragment's view
        // cannot keep the fragment reachable.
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
        ivReportView.setOnClickListener(null);
        ivReportView = null;
        ivQueryView.setOnClickListener(null);
        ivQueryView = null;
        llXizView.setOnClickListener(null);
        llXizView = null;
        morellMapView.setOnClickListener(null);
        morellMapView = null;
        morellCgjcView.setOnClickListener(null);
        morellCgjcView = null;
        morellZhusuView.setOnClickListener(null);
        morellZhusuView = null;
        morellTrafficView.setOnClickListener(null);
        morellTrafficView = null;
        moreLlCulturalView.setOnClickListener(null);
        moreLlCulturalView = null;
    }
}
