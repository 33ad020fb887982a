package com.dravevel.android.emergency.web;

import android.webkit.WebChromeClient;

/**
 * 说明 : 页面使用的 WebChromeClient（标题、进度由使用处重写）
 */
public class MWebChromeClient extends WebChromeClient {
}
