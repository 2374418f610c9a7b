/*
 * data is a plain string that is null when the response omits it.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;

/**
 * 好评配置，data 为好评文案
 */
public class ScenePraiseResult extends BaseResult {

    private String data;

    public String getData() {
        return data;
    }
}
