/*
 * Downloads guide images into a local folder on a pool thread. It tells the listener once every
 * image has either been found on disk, saved, or failed. Each URL maps to a file named by the MD5
 * of the URL plus .jpg, so a repeated URL reuses the same file and is not fetched again. A
 * CountDownLatch sized to the number of guides joins the separate download callbacks into one
 * completion call.
 */
package com.leon.base.utils;

import android.content.Context;
import android.util.Log;

import com.leon.base.listener.OnDownLoadGuideImagesListener;
import com.leon.base.model.Guide;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DownLoadUtils {

    private static String TAG = "download_utils";

    private static DownLoadUtils utils;

    public static DownLoadUtils getInstance() {
        if (utils == null) {
            synchronized (DownLoadUtils.class) {
                utils = new DownLoadUtils();
            }
        }
        return utils;
    }

    /**
     * An empty list gives a latch of zero, so await returns at once and completion is reported
     * right away. The listener runs on the pool thread.
     */
    public void downLoadGuideImages(List<Guide> guides, Context context, OnDownLoadGuideImagesListener guideListener) {
        ThreadPoolUtils.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The latch opens only after downloadGuide has counted down once for every guide.
                final CountDownLatch latch = new CountDownLatch(guides.size());
                for (Guide guide : guides) {
                    downloadGuide(guide.getBootPageLink(), context, latch);
                }
                try {
                    // If the wait is interrupted, the exception is printed and completion is still
                    // reported.
                    latch.await();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(guideListener != null){
                    guideListener.onDownloadGuideComplete();
                }
                Log.e(TAG, "#################################### 所有图片下载完成 ####################################");
            }
        });
    }

    private void downloadGuide(String imgUrl, Context context, CountDownLatch latch) {
        String guideImageFolderPath = Utils.getInstance().getGuideImagePath(context);
        // The folder path and the file name are joined by plain concatenation, so the folder path
        // must end with a separator for the file to land inside it.
        String downLoadPath = guideImageFolderPath + MD5Utils.stringToMD5(imgUrl) + ".jpg";
        File guideImgFile = new File(downLoadPath);
        // A file already on disk counts as done, with no network request.
        if (guideImgFile.exists()) {
            latch.countDown();
        } else {
            RequestParams params = new RequestParams(imgUrl);
            // Auto-resume lets xUtils continue a partly downloaded file at the same path instead
            // of starting over.
            params.setAutoResume(true);
            params.setSaveFilePath(downLoadPath);
            x.http().get(params, new Callback.CommonCallback<File>() {
                @Override
                public void onSuccess(File result) {
                    Log.d(TAG, "下载成功 " + result.getAbsolutePath());
                    latch.countDown();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failure still counts down, so one bad URL cannot block completion. The
                    // listener is not told which images failed.
                    Log.e(TAG, "下载失败 " + ex.toString());
                    latch.countDown();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }

    }
}
