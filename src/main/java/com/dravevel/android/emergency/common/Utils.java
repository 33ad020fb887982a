/*
 * Shared UI helpers: a region tree cached in a static field and shown in a three-column province,
 * city and district picker popup. Two small popups report a confirming tap through
 * NoticeWindowDataBack, and a span colours part of a text. Every popup comes from
 * createPopupWindow. The notice and focus popups reset the window alpha to 1 when dismissed.
 * ShowRegionWindow loads the tree first when it is still null and then calls itself again.
 */
package com.dravevel.android.emergency.common;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.index.entity.RegionEntity;
import com.example.tomasyb.baselib.base.BaseApplication;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 说明 : 公共方法（区域树、区域选择框、提示框、取消关注框、饼图中心文字）
 */
public class Utils {

    /** 区域树：根节点的 children 为省 */
    private static RegionEntity regionEntity;

    /**
     * Receives the picked area's name and code plus the three column positions. Levels below the
     * one picked are -1, so a caller can reopen the picker on the same choice.
     */
    public interface DataBack {
        void dataBack(String areaName, String areaCode, int provPosition, int cityPosition, int distPosition);
    }

    /**
     * Called only for the confirming action of a notice or focus popup; cancelling dismisses
     * without calling it.
     */
    public interface NoticeWindowDataBack {
        void noticeWindowDataBack();
    }

    /**
     * 获取区域树并保存
     */
    public static void getRegion() {
        // Loads the tree with no follow-up action, so a later ShowRegionWindow finds it already
        // cached.
        loadRegion(null);
    }

    /**
     * Fetches on the IO scheduler and delivers on the main thread, so the cached field is written
     * and onLoaded runs there.
     */
    private static void loadRegion(final Runnable onLoaded) {
        RetrofitHelper.getApiService().getRegion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<RegionEntity>() {
                    @Override
                    public void onSuccess(BaseResponse<RegionEntity> response) {
                        // Only a response with code 0 and non-null data replaces the cache and
                        // runs onLoaded. Any other result leaves the tree unset, and the deferred
                        // picker is never shown for that call.
                        if (response.getCode() == 0 && response.getData() != null) {
                            regionEntity = response.getData();
                            if (onLoaded != null) {
                                onLoaded.run();
                            }
                        }
                    }
                });
    }

    /**
     * 区域选择框：省、市、区三列；点击任一列的一项即选中该区域并关闭。
     * 打开时市列显示已选省的市，区列显示已选市的区（位置为 -1 表示该级未选）。
     */
    public static void ShowRegionWindow(final Activity activity, final int provPosition, final int cityPosition,
                                        final int distPosition, final DataBack dataBack) {
        // With no tree yet, the picker defers: it starts a load and reopens itself with the same
        // arguments once the load succeeds. Each call made before then starts its own request.
        if (regionEntity == null) {
            loadRegion(new Runnable() {
                @Override
                public void run() {
                    ShowRegionWindow(activity, provPosition, cityPosition, distPosition, dataBack);
                }
            });
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_region, null);
        // MATCH_PARENT width makes the region popup span the window's width.
        final PopupWindow popupWindow = createPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT);
        final List<RegionEntity> provinces = childrenOf(regionEntity);
        // A -1 or out-of-range province position gives an empty city column, and the same holds
        // for cities and districts. E.g. (2, -1, -1) lists province 2's cities and leaves the
        // district column empty.
        final List<RegionEntity> cities = provPosition >= 0 && provPosition < provinces.size()
                ? childrenOf(provinces.get(provPosition)) : new ArrayList<RegionEntity>();
        final List<RegionEntity> districts = cityPosition >= 0 && cityPosition < cities.size()
                ? childrenOf(cities.get(cityPosition)) : new ArrayList<RegionEntity>();

        ListView provList = view.findViewById(R.id.popup_region_prov);
        ListView cityList = view.findViewById(R.id.popup_region_city);
        ListView distList = view.findViewById(R.id.popup_region_dist);
        // Each adapter highlights the row whose index equals the passed position, so -1 highlights
        // nothing.
        provList.setAdapter(new RegionAdapter(provinces, provPosition));
        cityList.setAdapter(new RegionAdapter(cities, cityPosition));
        distList.setAdapter(new RegionAdapter(districts, distPosition));
        provList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                RegionEntity prov = provinces.get(position);
                // Picking a province resets city and district to -1 and returns that province's
                // own name and code.
                dataBack.dataBack(prov.getName(), prov.getCode(), position, -1, -1);
                popupWindow.dismiss();
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                RegionEntity city = cities.get(position);
                // Keeps the opening province position, which is in range here because cities is
                // non-empty only when provPosition was valid.
                dataBack.dataBack(city.getName(), city.getCode(), provPosition, position, -1);
                popupWindow.dismiss();
            }
        });
        distList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                RegionEntity dist = districts.get(position);
                // A district pick reports all three positions, the deepest choice the picker
                // offers.
                dataBack.dataBack(dist.getName(), dist.getCode(), provPosition, cityPosition, position);
                popupWindow.dismiss();
            }
        });
        // Anchored to the decor view, so the popup appears at the bottom of the activity window.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private static List<RegionEntity> childrenOf(RegionEntity entity) {
        // A node whose children are null yields a new empty list, so the adapters and range checks
        // above never see null.
        return entity.getChildren() != null ? entity.getChildren() : new ArrayList<RegionEntity>();
    }

    /**
     * 两个按钮的提示框：确定回调后关闭，取消直接关闭；关闭时恢复窗口透明度
     */
    public static void ShowNoticeWindow(final Activity activity, View view, String title, String message,
                                        String cancelText, String confirmText, final NoticeWindowDataBack dataBack) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_notice, null);
        // Wraps to its content's width, unlike the full-width region picker.
        final PopupWindow popupWindow = createPopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) contentView.findViewById(R.id.popup_notice_title)).setText(title);
        ((TextView) contentView.findViewById(R.id.popup_notice_message)).setText(message);
        TextView cancel = contentView.findViewById(R.id.popup_notice_cancel);
        TextView confirm = contentView.findViewById(R.id.popup_notice_confirm);
        cancel.setText(cancelText);
        confirm.setText(confirmText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismissal, while the popup is still showing.
                dataBack.noticeWindowDataBack();
                popupWindow.dismiss();
            }
        });
        // Sets alpha back to 1 on any dismissal. Nothing here dims the window, so callers that dim
        // it before showing rely on this reset.
        restoreAlphaOnDismiss(activity, popupWindow);
        // view only supplies the window to show in; the popup is centred within it.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 关注管理：取消关注 / 取消，显示在点击的图标下方；关闭时恢复窗口透明度
     */
    public static void ShowFocusManager(final Activity activity, View view, final NoticeWindowDataBack dataBack) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_focus_manager, null);
        final PopupWindow popupWindow = createPopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.findViewById(R.id.popup_focus_unfollow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unfollow row acts as the confirming action, reusing NoticeWindowDataBack.
                dataBack.noticeWindowDataBack();
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.popup_focus_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        restoreAlphaOnDismiss(activity, popupWindow);
        // Drops down from the tapped view's bottom-left corner.
        popupWindow.showAsDropDown(view);
    }

    private static PopupWindow createPopupWindow(View contentView, int width) {
        // Focusable true lets the popup take touch and key events, so back or a tap outside can
        // close it.
        PopupWindow popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // On older platform levels a PopupWindow closes on an outside touch only when it has a
        // background. A transparent one keeps the layout's own look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    private static void restoreAlphaOnDismiss(final Activity activity, PopupWindow popupWindow) {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs however the popup closes, whether by a button, back or an outside tap.
                KeyboardUtils.setWindowAlpha(activity, 1f);
            }
        });
    }

    /**
     * 文字 start 到 end 之间设置为 colorResId 的颜色
     */
    public static SpannableString generateCenterSpannableText(String text, int start, int end, int colorResId) {
        SpannableString s = new SpannableString(text);
        // The colour is resolved from the application context. start and end are character offsets
        // with end exclusive, e.g. ("12 sites", 0, 2, c) colours only "12".
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getAppContext(), colorResId)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /**
     * 区域列表，选中项高亮
     */
    private static class RegionAdapter extends BaseAdapter {
        /**
         * The list from childrenOf, shared with the click listener, which indexes it by the same
         * row position.
         */
        private final List<RegionEntity> list;
        /**
         * Index to highlight; -1 or an index past the end highlights no row.
         */
        private final int selected;

        RegionAdapter(List<RegionEntity> list, int selected) {
            this.list = list;
            this.selected = selected;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public RegionEntity getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are cast straight to TextView, so the root of popup_region_item must
            // be a TextView.
            TextView tv = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_region_item, parent, false));
            tv.setText(list.get(position).getName());
            // Both colours are set on every bind, because a recycled row may still carry the other
            // state.
            boolean isSelected = position == selected;
            tv.setTextColor(ContextCompat.getColor(parent.getContext(), isSelected ? R.color.main_default : R.color.main_black));
            tv.setBackgroundColor(ContextCompat.getColor(parent.getContext(), isSelected ? R.color.b_main_white : R.color.main_bg));
            return tv;
        }
    }
}
