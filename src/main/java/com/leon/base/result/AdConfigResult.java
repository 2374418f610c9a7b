/*
 * Response wrapper whose data is the list of AdConfig slots; it is null when the JSON lacks data.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;
import com.leon.base.model.AdConfig;

import java.util.List;

/**
 * 广告位配置信息
 */
public class AdConfigResult extends BaseResult {

    private List<AdConfig> data;

    public List<AdConfig> getData() {
        return data;
    }
}
