/*
 * The list keeps the JSON order; each Guide also carries its own sort value.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;
import com.leon.base.model.Guide;

import java.util.List;

/**
 * 引导页配置
 */
public class GuideConfigResult extends BaseResult {

    private List<Guide> data;

    public List<Guide> getData() {
        return data;
    }
}
