/*
 * Reports the size of Glide's disk cache folder as readable text and empties Glide's disk and
 * memory caches, all through one shared instance.
 */
package com.dravevel.android.emergency.common;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.util.Locale;

/**
 * 说明 : Glide 图片缓存的大小与清除
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil instance = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    /**
     * Glide 磁盘缓存目录的大小，如 "0.0Byte"、"12.5KB"、"1.2MB"
     */
    public String getCacheSize(Context context) {
        // Measures Glide's default disk-cache directory inside the app cache dir and then formats
        // the byte count.
        return getFormatSize(getFolderSize(new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR)));
    }

    /**
     * 清除磁盘缓存（在子线程中，等待完成）和内存缓存（主线程）
     */
    public void clearImageAllCache(final Context context) {
        // Glide's disk clearing must run off the main thread, so it gets a new thread, and join
        // makes this call block until it ends. An interrupt restores the flag and stops waiting
        // early. clearMemory then runs on the calling thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        });
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Glide.get(context).clearMemory();
    }

    /**
     * 文件或目录（含子目录）的字节数；不存在为 0
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, so such a folder adds 0 to the total.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * 字节数格式化：不足 1KB 为 "xx.0Byte"，其余保留一位小数的 KB / MB / GB / TB
     */
    public static String getFormatSize(double size) {
        // Below 1024 the raw double is appended as it stands, e.g. 512 gives "512.0Byte".
        if (size < 1024) {
            return size + "Byte";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024;
        int unit = 0;
        // Divides by 1024 until under 1024 or at TB. E.g. 1,572,864 bytes is 1536 KB, then 1.5 MB,
        // giving "1.5MB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
