/*
 * Builds the home screen's resource summary list, one card per ResourceCountEntity. Each bind maps
 * the entity's type string to a title, an icon and a target screen, then draws a donut chart of
 * the rows' shares and a nested list of each row's level and count. The donut's center shows a
 * total label and entity.getTotal(). When ProjectConfig.APPID equals "82726", cards get no click
 * handler and lose the title's compound drawables; otherwise tapping the title row opens that
 * type's screen.
 */
package com.dravevel.android.emergency.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravevel.android.emergency.ProjectConfig;
import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.common.Constants;
import com.dravevel.android.emergency.common.Utils;
import com.dravevel.android.emergency.index.entity.ResourceCountEntity;
import com.dravevel.android.emergency.more.cultural.CulturalActivity;
import com.dravevel.android.emergency.more.cultural.CulturalActivity2;
import com.dravevel.android.emergency.more.dining.DiningActivity;
import com.dravevel.android.emergency.more.guide.GuideActivity;
import com.dravevel.android.emergency.more.hotel.HotelActivity;
import com.dravevel.android.emergency.more.recreation.RecreationActivity;
import com.dravevel.android.emergency.more.scenic.ScenicActivity;
import com.dravevel.android.emergency.more.shopping.ShoppingActivity;
import com.dravevel.android.emergency.more.toilet.ToiletActivity;
import com.dravevel.android.emergency.more.travel.TravelActivity;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a caller-owned list; item count and order follow that list as it stands at each
 * bind.
 */
public class IndexRecyclerAdapter extends RecyclerView.Adapter<IndexRecyclerAdapter.ViewHolder> {

    private Context context;
    private List<ResourceCountEntity> data;
    /**
     * Holds the last bound card's display name. Every switch branch, the default included, assigns
     * it before it is read, so no title carries over from an earlier bind.
     */
    private String title = "";

    public IndexRecyclerAdapter(Context context, List<ResourceCountEntity> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public IndexRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the item itself; the parent is
        // passed only so the layout's params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.item_index_resource, viewGroup, false);
        return new IndexRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IndexRecyclerAdapter.ViewHolder viewHolder, int i) {
        ResourceCountEntity entity = data.get(i);

        // Most types count items; the "guide" branch swaps in the per-person label. For example,
        // type "guide" gives center text "共计(人)\n" plus the total and the name "导游资源".
        String totalTitle = "共计(个)";
        // 点击事件的intent
        Intent intent = null;
        // An unknown type falls to default: empty title (name shows just "资源"), no icon, and a
        // null intent, so a tap does nothing.
        switch (entity.getType()) {
            case "scenery":
                title = "景区";
                viewHolder.img.setImageResource(R.mipmap.home_icon_scenic);
                intent = new Intent(context, ScenicActivity.class);
                break;
            case "hotel":
                title = "酒店";
                viewHolder.img.setImageResource(R.mipmap.home_icon_hotel);
                intent = new Intent(context, HotelActivity.class);
                break;
            case "travel":
                title = "旅行社";
                viewHolder.img.setImageResource(R.mipmap.home_icon_travelagency);
                intent = new Intent(context, TravelActivity.class);
                break;
            case "guide":
                totalTitle = "共计(人)";
                viewHolder.img.setImageResource(R.mipmap.home_icon_guide);
                title = "导游";
                intent = new Intent(context, GuideActivity.class);
                break;
            // "cultureVenues" and "venue" share a title and icon but open different activities.
            case "cultureVenues":
                viewHolder.img.setImageResource(R.mipmap.home_whg);
                title = "文化场馆";
                intent = new Intent(context, CulturalActivity.class);
                break;
            case "dining":
                title = "餐饮场所";
                viewHolder.img.setImageResource(R.mipmap.home_icon_dining);
                intent = new Intent(context, DiningActivity.class);
                break;
            case "toilet":
                title = "旅游厕所";
                viewHolder.img.setImageResource(R.mipmap.home_icon_toilet);
                intent = new Intent(context, ToiletActivity.class);
                break;
            case "shopping":
                title = "购物场所";
                viewHolder.img.setImageResource(R.mipmap.home_icon_shopping);
                intent = new Intent(context, ShoppingActivity.class);
                break;
            case "recreation":
                title = "娱乐场所";
                viewHolder.img.setImageResource(R.mipmap.home_icon_recreation);
                intent = new Intent(context, RecreationActivity.class);
                break;
            case "venue":
                title = "文化场馆";
                viewHolder.img.setImageResource(R.mipmap.home_whg);
                intent = new Intent(context, CulturalActivity2.class);
                break;
            default:
                title = "";
                viewHolder.img.setImageDrawable(null);
                break;
        }

        // 1.初始化图标
        initPieChart(viewHolder.pieChart, entity, totalTitle);
        // 2.设置标题
        viewHolder.name.setText(title + "资源");
        // 3.列表进度
        if (ProjectConfig.APPID.equals("82726")) {
            // Removes any left, top, right or bottom drawables set on the name view.
            viewHolder.name.setCompoundDrawables(null, null, null, null);
        }
        // Vertical scrolling is disabled so the inner list lays out all rows and the outer list
        // handles scrolling.
        viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new inner adapter is built on every bind and wraps entity.getRows() directly.
        viewHolder.recyclerView.setAdapter(new BaseQuickAdapter<ResourceCountEntity.RowsBean, BaseViewHolder>(R.layout.item_resource_list, entity.getRows()) {
            @Override
            protected void convert(BaseViewHolder helper, ResourceCountEntity.RowsBean item) {
                helper.setText(R.id.item_resource_name, item.getLevel() + "")
                        .setText(R.id.item_resource_num, item.getNum() + "");

                TextView textView = helper.getView(R.id.item_resource_iv);
                // The dot's background must be a GradientDrawable, or the cast throws
                // ClassCastException.
                GradientDrawable myGrad = (GradientDrawable) textView.getBackground();
                // Rows past the end of Constants.RESOURCE_COLOR keep the layout's default dot
                // color. For example, with five colors, the sixth row is left unchanged.
                if (helper.getPosition() < Constants.RESOURCE_COLOR.size())
                    myGrad.setColor(context.getResources().getColor(Constants.RESOURCE_COLOR.get(helper.getPosition())));
            }
        });

        // The anonymous listener can only capture an effectively final local, so the switch result
        // is copied here.
        final Intent finalIntent = intent;
        if (!ProjectConfig.APPID.equals("82726"))
            viewHolder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // unknown resource types have no target screen
                    if (finalIntent != null) {
                        context.startActivity(finalIntent);
                    }
                }
            });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private PieChart pieChart;
        private RecyclerView recyclerView;
        private LinearLayout ll;
        private ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_index_tv_resource_name);
            pieChart = itemView.findViewById(R.id.item_index_pie_chart);
            recyclerView = itemView.findViewById(R.id.item_index_recyclerView);
            ll = itemView.findViewById(R.id.item_index_name_resource_ll);
            img = itemView.findViewById(R.id.item_index_tv_resource_img);
        }
    }

    /**
     * Sets fixed chart styling, loads the data through setPieData, then starts a 1400 ms Y
     * animation. The animation replays each time a card is bound.
     */
    public void initPieChart(PieChart pieChart, ResourceCountEntity entity, String totalTitle) {
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setCenterText("");
        // A 70% hole with the transparent ring at alpha 0 draws a thin ring with a plain white
        // center for the total text.
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(0);
        pieChart.setHoleRadius(70f);
        pieChart.setTransparentCircleRadius(61f);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0);
        // Rotation is off, so slices always start at angle 0.
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(true);
        setPieData(pieChart, entity, totalTitle);
        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend l = pieChart.getLegend();
        l.setEnabled(false);
        // Entry labels are off, so the label color and size below have no visible effect.
        pieChart.setDrawEntryLabels(false);
        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.setEntryLabelTextSize(12f);
    }

    /**
     * Makes one slice per row from its getPer() value. With setUsePercentValues on, slices are
     * drawn in proportion to their share of the sum, whether or not the values add to 100.
     */
    private void setPieData(PieChart pieChart, ResourceCountEntity entity, String total) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < entity.getRows().size(); i++) {
            entries.add(new PieEntry(Float.valueOf(entity.getRows().get(i).getPer()), "",
                    context.getResources().getDrawable(R.drawable.shape_circle_green)));
        }

        // The label is never shown, because the legend is disabled in initPieChart.
        PieDataSet dataSet = new PieDataSet(entries, "Election Results");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(0f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(0f);
        // Slices take colors in order from Constants.RESOURCE_COLOR_RGB.
        dataSet.setColors(Constants.RESOURCE_COLOR_RGB);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        // A text size of 0 hides the per-slice percentage values.
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.WHITE);
        // The center text joins the label and entity.getTotal() with a newline. The 0 and 5
        // arguments and the color go to Utils.generateCenterSpannableText as given.
        pieChart.setCenterText(Utils.generateCenterSpannableText(total+ "\n"+entity.getTotal(), 0, 5, R.color.b_text_gray));
        pieChart.setData(data);
        // undo all highlights
        pieChart.highlightValues(null);
        // Forces a redraw so the new data shows.
        pieChart.invalidate();
    }
}
