/*
 * No-argument callback that carries no count or path, only a completion signal.
 */
package com.leon.base.listener;

/**
 * 引导页图片全部下载完成
 */
public interface OnDownLoadGuideImagesListener {

    void onDownloadGuideComplete();
}
