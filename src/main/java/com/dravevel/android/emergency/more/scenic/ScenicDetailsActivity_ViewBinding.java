/*
 * Binds the views of a scenic-details screen to fields of ScenicDetailsActivity and sends clicks
 * on three of them to the activity's onViewClicked. The constructor looks up each view by id under
 * a source view, which defaults to the window's decor view. It casts each view to its field's type
 * and stores it, and throws at once if a view is missing or of the wrong class. The three
 * clickable views are also kept here so unbind can detach their listeners. unbind is meant to run
 * once after construction: it nulls every bound field on the activity, drops its own view
 * references, and throws if called again.
 */
package com.dravevel.android.emergency.more.scenic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.android.emergency.R;
import com.github.mikephil.charting.charts.LineChart;
import com.library.flowlayout.NestedRecyclerView;

public class ScenicDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, and a null value here is
     * the sign that the bindings were already cleared.
     */
    private ScenicDetailsActivity target;

    /**
     * Keeps the back-button view so unbind can remove its click listener. The two fields below do
     * the same for the emergency phone and address views.
     */
    private View view2131296822;
    private View view2131296377;
    private View view2131296374;

    @UiThread
    public ScenicDetailsActivity_ViewBinding(ScenicDetailsActivity target) {
        // Uses the activity's whole decor view as the lookup root, so any view in its content
        // hierarchy can be found. The content view must already be set, or the required lookups
        // find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScenicDetailsActivity_ViewBinding(final ScenicDetailsActivity target, View source) {
        // Stored first so that unbind can reach the activity later.
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, quoting this description, when the id is
        // absent under source. The description names both a field and a method because this one
        // view serves both.
        view = Utils.findRequiredView(source, R.id.scenic_details_iv_back, "field 'scenicDetailsIvBack' and method 'onViewClicked'");
        // castView checks that the view found is an ImageView and throws with the field
        // description if it is not. A change of widget type in the layout therefore fails here at
        // bind time.
        target.scenicDetailsIvBack = Utils.castView(view, R.id.scenic_details_iv_back, "field 'scenicDetailsIvBack'", ImageView.class);
        view2131296822 = view;
        // The listener captures target, which is why the parameter is final, and passes on the
        // clicked view. onViewClicked gets that view as its argument and can tell the three click
        // sources apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The remaining fields are found and type-checked in one call. A missing id or a
        // mismatched class throws during construction, so every field assigned here is non-null
        // once the constructor returns.
        target.scenicDetailsTvTitle = Utils.findRequiredViewAsType(source, R.id.scenic_details_tv_title, "field 'scenicDetailsTvTitle'", TextView.class);
        target.scenicDetailsTvAqi = Utils.findRequiredViewAsType(source, R.id.scenic_details_tv_aqi, "field 'scenicDetailsTvAqi'", TextView.class);
        target.scenicDetailsTvAqiDesc = Utils.findRequiredViewAsType(source, R.id.scenic_details_tv_aqi_desc, "field 'scenicDetailsTvAqiDesc'", TextView.class);
        target.scenicDetailsLlAqi = Utils.findRequiredViewAsType(source, R.id.scenic_details_ll_aqi, "field 'scenicDetailsLlAqi'", RelativeLayout.class);
        target.scenicDetailsWeatherIv1 = Utils.findRequiredViewAsType(source, R.id.scenic_details_weather_iv_1, "field 'scenicDetailsWeatherIv1'", ImageView.class);
        target.scenicDetailsWeatherTvDesc1 = Utils.findRequiredViewAsType(source, R.id.scenic_details_weather_tv_desc_1, "field 'scenicDetailsWeatherTvDesc1'", TextView.class);
        target.scenicDetailsWeatherTvAqi1 = Utils.findRequiredViewAsType(source, R.id.scenic_details_weather_tv_aqi_1, "field 'scenicDetailsWeatherTvAqi1'", TextView.class);
        target.scenicDetailsWeatherTvDate1 = Utils.findRequiredViewAsType(source, R.id.scenic_details_weather_tv_date_1, "field 'scenicDetailsWeatherTvDate1'", TextView.class);
        target.scenicDetailsWeatherIv2 = Utils.findRequiredViewAsType(source, R.id.scenic_details_weather_iv_2, "field 'scenicDetailsWeatherIv2'", ImageView.class);
        target.scenicDetailsWeatherTvDesc2 = Utils.findRequiredViewAsType(source, R.id.scenic_details_weather_tv_desc_2, "field 'scenicDetailsWeatherTvDesc2'", TextView.class);
        target.scenicDetailsWeatherTvAqi2 = Utils.findRequiredViewAsType(source, R.id.scenic_details_weather_tv_aqi_2, "field 'scenicDetailsWeatherTvAqi2'", TextView.class);
        target.scenicDetailsWeatherTvDate2 = Utils.findRequiredViewAsType(source, R.id.scenic_details_weather_tv_date_2, "field 'scenicDetailsWeatherTvDate2'", TextView.class);
        target.scenicDetailsWeatherIv3 = Utils.findRequiredViewAsType(source, R.id.scenic_details_weather_iv_3, "field 'scenicDetailsWeatherIv3'", ImageView.class);
        target.scenicDetailsWeatherTvDesc3 = Utils.findRequiredViewAsType(source, R.id.scenic_details_weather_tv_desc_3, "field 'scenicDetailsWeatherTvDesc3'", TextView.class);
        target.scenicDetailsWeatherTvAqi3 = Utils.findRequiredViewAsType(source, R.id.scenic_details_weather_tv_aqi_3, "field 'scenicDetailsWeatherTvAqi3'", TextView.class);
        target.scenicDetailsWeatherTvDate3 = Utils.findRequiredViewAsType(source, R.id.scenic_details_weather_tv_date_3, "field 'scenicDetailsWeatherTvDate3'", TextView.class);
        target.scenicDetailsTvTime = Utils.findRequiredViewAsType(source, R.id.scenic_details_tv_time, "field 'scenicDetailsTvTime'", TextView.class);
        target.scenicDetailsTvNum = Utils.findRequiredViewAsType(source, R.id.scenic_details_tv_num, "field 'scenicDetailsTvNum'", TextView.class);
        target.scenicDetailsTvRealTime = Utils.findRequiredViewAsType(source, R.id.scenic_details_tv_real_time, "field 'scenicDetailsTvRealTime'", TextView.class);
        // Both chart fields are MPAndroidChart LineChart views, so the layout must declare that
        // class or a subclass for the cast to pass.
        target.scenicDetailsPeopleLine = Utils.findRequiredViewAsType(source, R.id.scenic_details_people_line, "field 'scenicDetailsPeopleLine'", LineChart.class);
        target.scenicDetailsHistoryLine = Utils.findRequiredViewAsType(source, R.id.scenic_details_history_line, "field 'scenicDetailsHistoryLine'", LineChart.class);
        target.emergencyContactName = Utils.findRequiredViewAsType(source, R.id.emergency_contact_name, "field 'emergencyContactName'", TextView.class);
        // Same pattern as the back button: the view is bound to its field, kept for unbind, and
        // given a listener that forwards to onViewClicked.
        view = Utils.findRequiredView(source, R.id.emergency_contact_phone, "field 'emergencyContactPhone' and method 'onViewClicked'");
        target.emergencyContactPhone = Utils.castView(view, R.id.emergency_contact_phone, "field 'emergencyContactPhone'", TextView.class);
        view2131296377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Third and last clickable view. Its listener also hands the view itself to onViewClicked.
        view = Utils.findRequiredView(source, R.id.emergency_contact_address, "field 'emergencyContactAddress' and method 'onViewClicked'");
        target.emergencyContactAddress = Utils.castView(view, R.id.emergency_contact_address, "field 'emergencyContactAddress'", TextView.class);
        view2131296374 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.emergencyContactImage = Utils.findRequiredViewAsType(source, R.id.emergency_contact_image, "field 'emergencyContactImage'", ImageView.class);
        target.scenicDetailsPeopleProgress = Utils.findRequiredViewAsType(source, R.id.scenic_details_people_progress, "field 'scenicDetailsPeopleProgress'", ProgressBar.class);
        target.scenicDetailsPeople = Utils.findRequiredViewAsType(source, R.id.scenic_details_people, "field 'scenicDetailsPeople'", TextView.class);
        target.scenicDetailsParkProgress = Utils.findRequiredViewAsType(source, R.id.scenic_details_park_progress, "field 'scenicDetailsParkProgress'", ProgressBar.class);
        target.scenicDetailsPark = Utils.findRequiredViewAsType(source, R.id.scenic_details_park, "field 'scenicDetailsPark'", TextView.class);
        target.scenicDetailsVideoNum = Utils.findRequiredViewAsType(source, R.id.scenic_details_video_num, "field 'scenicDetailsVideoNum'", TextView.class);
        target.scenicDetailsVideoNumAbnormal = Utils.findRequiredViewAsType(source, R.id.scenic_details_video_num_abnormal, "field 'scenicDetailsVideoNumAbnormal'", TextView.class);
        target.scenicDetailsWeather = Utils.findRequiredViewAsType(source, R.id.scenic_details_weather, "field 'scenicDetailsWeather'", LinearLayout.class);
        target.scenicDetailsWeatherWeek = Utils.findRequiredViewAsType(source, R.id.scenic_details_weather_week, "field 'scenicDetailsWeatherWeek'", LinearLayout.class);
        // Cast to NestedRecyclerView from the flowlayout library, so the layout element must be
        // that class or a subclass.
        target.scenicDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.scenic_details_recyclerView, "field 'scenicDetailsRecyclerView'", NestedRecyclerView.class);
        target.scenicDetailsLl = Utils.findRequiredViewAsType(source, R.id.scenic_details_ll, "field 'scenicDetailsLl'", LinearLayout.class);
        target.scenicDetailsHistoryTime = Utils.findRequiredViewAsType(source, R.id.scenic_details_history_time, "field 'scenicDetailsHistoryTime'", TextView.class);
        target.scenicDetailsHistoryLine1 = Utils.findRequiredViewAsType(source, R.id.scenic_details_history_line_1, "field 'scenicDetailsHistoryLine1'", TextView.class);
        target.scenicDetailsHistoryLine2 = Utils.findRequiredViewAsType(source, R.id.scenic_details_history_line_2, "field 'scenicDetailsHistoryLine2'", TextView.class);
        // Bound with TextView as the required type, so the layout views must be TextViews or
        // subclasses for the cast to succeed.
        target.scenicDetailsHistoryImg1 = Utils.findRequiredViewAsType(source, R.id.scenic_details_history_img_1, "field 'scenicDetailsHistoryImg1'", TextView.class);
        target.scenicDetailsHistoryImg2 = Utils.findRequiredViewAsType(source, R.id.scenic_details_history_img_2, "field 'scenicDetailsHistoryImg2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is cleared, so the rest of the method can still reach
        // the activity.
        ScenicDetailsActivity target = this.target;
        // A second call finds target already null and throws here, so the release below runs only
        // once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the activity's hold on its views. Any code that reads these
        // fields after unbind will see null.
        target.scenicDetailsIvBack = null;
        target.scenicDetailsTvTitle = null;
        target.scenicDetailsTvAqi = null;
        target.scenicDetailsTvAqiDesc = null;
        target.scenicDetailsLlAqi = null;
        target.scenicDetailsWeatherIv1 = null;
        target.scenicDetailsWeatherTvDesc1 = null;
        target.scenicDetailsWeatherTvAqi1 = null;
        target.scenicDetailsWeatherTvDate1 = null;
        target.scenicDetailsWeatherIv2 = null;
        target.scenicDetailsWeatherTvDesc2 = null;
        target.scenicDetailsWeatherTvAqi2 = null;
        target.scenicDetailsWeatherTvDate2 = null;
        target.scenicDetailsWeatherIv3 = null;
        target.scenicDetailsWeatherTvDesc3 = null;
        target.scenicDetailsWeatherTvAqi3 = null;
        target.scenicDetailsWeatherTvDate3 = null;
        target.scenicDetailsTvTime = null;
        target.scenicDetailsTvNum = null;
        target.scenicDetailsTvRealTime = null;
        target.scenicDetailsPeopleLine = null;
        target.scenicDetailsHistoryLine = null;
        target.emergencyContactName = null;
        target.emergencyContactPhone = null;
        target.emergencyContactAddress = null;
        target.emergencyContactImage = null;
        target.scenicDetailsPeopleProgress = null;
        target.scenicDetailsPeople = null;
        target.scenicDetailsParkProgress = null;
        target.scenicDetailsPark = null;
        target.scenicDetailsVideoNum = null;
        target.scenicDetailsVideoNumAbnormal = null;
        target.scenicDetailsWeather = null;
        target.scenicDetailsWeatherWeek = null;
        target.scenicDetailsRecyclerView = null;
        target.scenicDetailsLl = null;
        target.scenicDetailsHistoryTime = null;
        target.scenicDetailsHistoryLine1 = null;
        target.scenicDetailsHistoryLine2 = null;
        target.scenicDetailsHistoryImg1 = null;
        target.scenicDetailsHistoryImg2 = null;

        // The listeners are removed because each one captures target, and the views would
        // otherwise keep the activity reachable. The view references held here are then dropped as
        // well.
        view2131296822.setOnClickListener(null);
        view2131296822 = null;
        view2131296377.setOnClickListener(null);
        view2131296377 = null;
        view2131296374.setOnClickListener(null);
        view2131296374 = null;
    }
}
