/*
 * Response wrapper listing Feature entries; the list is null when absent.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;
import com.leon.base.model.Feature;

import java.util.List;

/**
 * 开启功能列表
 */
public class FeatureResult extends BaseResult {

    private List<Feature> data;

    public List<Feature> getData() {
        return data;
    }
}
