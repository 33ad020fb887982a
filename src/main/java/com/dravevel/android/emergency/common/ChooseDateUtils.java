/*
 * Formats dates as yyyy-MM-dd strings and shows a date picker dialog that opens on a given
 * yyyy-MM-dd string. The picked day is handed back through CallBackDate as a Date at local
 * midnight.
 */
package com.dravevel.android.emergency.common;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 说明 : 日期选择与日期字符串（yyyy-MM-dd）
 */
public class ChooseDateUtils {

    private static final String PATTERN = "yyyy-MM-dd";

    public interface CallBackDate {
        void callBackDate(Date date);
    }

    public static String getTime(Date date) {
        // Builds a new formatter on each call. Month and day are zero-padded to two digits, so a
        // four-digit year always gives a ten-character string.
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(date);
    }

    /**
     * 日期选择框，初始为 currentTime（yyyy-MM-dd，无法解析时为今天）
     */
    public static void initTimePicker(Activity activity, String currentTime, final CallBackDate callBackDate) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(PATTERN, Locale.CHINA).parse(currentTime));
        } catch (ParseException e) {
            // A ParseException, meaning text that does not begin with a yyyy-MM-dd date, makes the
            // dialog open on the current day instead.
            calendar.setTime(new Date());
        }
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar chosen = Calendar.getInstance();
                // clear() zeroes every field, so the Date is midnight of the chosen day in the
                // default time zone. The month passed in is 0-based, exactly as DatePicker reports
                // it.
                chosen.clear();
                chosen.set(year, month, dayOfMonth);
                callBackDate.callBackDate(chosen.getTime());
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 比较两个 yyyy-MM-dd 日期：a 早于 b 返回 -1，相同返回 0，晚于返回 1
     */
    public static int compare(String a, String b) {
        // 定长、补零的 yyyy-MM-dd 按字符顺序即按日期顺序
        return Integer.signum(a.compareTo(b));
    }
}
