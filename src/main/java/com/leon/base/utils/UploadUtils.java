/*
 * Sends one local file as a multipart field named "file" to the upload endpoint through xUtils,
 * without waiting for the response. The response is parsed into UploadResult with GsonUtil, and
 * every success or error is reported as an UploadResultEvent on EventBus. Listeners therefore get
 * the outcome through EventBus, not through a return value.
 */
package com.leon.base.utils;

import android.util.Log;

import com.leon.base.event.UploadResultEvent;
import com.leon.base.result.UploadResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

public class UploadUtils {

    private final String TAG = "upload_utils";
    private static UploadUtils utils;

    public static UploadUtils getInstance() {
        if (utils == null) {
            synchronized (UploadUtils.class) {
                utils = new UploadUtils();
            }
        }
        return utils;
    }

    public void upload(final String path) {
        // Endpoint is Const.UPLOAD_URL with a fixed path appended.
        RequestParams params = new RequestParams(Const.UPLOAD_URL + "/renren-admin/sys/oss/uploadApp");
        List<KeyValue> list = new ArrayList<>();
        list.add(new KeyValue("file", new File(path)));
        MultipartBody body = new MultipartBody(list, "UTF-8");
        // 60 s to connect and 180 s to read, allowing for large files.
        params.setConnectTimeout(60 * 1000);
        params.setReadTimeout(60 * 3 * 1000);
        params.setMultipart(true);
        params.setRequestBody(body);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.d("upload_image", result);
                UploadResult upload = GsonUtil.stringToObject(result, UploadResult.class);
                if (upload != null) {
                    // Code 0 carries the uploaded file's src; a nonzero code passes the server's
                    // message; an unparseable body gives a generic failure.
                    if (upload.getCode() == 0) {
                        EventBus.getDefault().post(new UploadResultEvent(true, "上传成功", upload.getData().getSrc()));
                    } else {
                        EventBus.getDefault().post(new UploadResultEvent(false, upload.getMsg(), null));
                    }
                } else {
                    EventBus.getDefault().post(new UploadResultEvent(false, "上传失败", null));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("upload_image", ex.toString());
                // The exception text becomes the event message. A cancelled request posts no
                // event, so listeners hear nothing for it.
                EventBus.getDefault().post(new UploadResultEvent(false, ex.toString(), null));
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
