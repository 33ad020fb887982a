package com.dravevel.android.emergency.view;

import android.content.Context;

import com.dravevel.android.emergency.common.GlideCacheUtil;

import java.io.File;

/**
 * 说明 : 应用缓存（内部缓存目录与外部缓存目录）的大小与清除
 */
public class ClearUtils {

    public static String getTotalCacheSize(Context context) {
        long size = GlideCacheUtil.getFolderSize(context.getCacheDir())
                + GlideCacheUtil.getFolderSize(context.getExternalCacheDir());
        return GlideCacheUtil.getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }
}
