/*
 * Response wrapper that nests the uploaded file's path as data.src; either level may be null.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;

/**
 * 上传文件，data.src 为文件地址
 */
public class UploadResult extends BaseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String src;

        public String getSrc() {
            return src;
        }
    }
}
