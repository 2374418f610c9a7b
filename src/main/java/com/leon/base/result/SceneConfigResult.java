/*
 * Response wrapper holding the SceneConfig list; it is null when the JSON lacks data.
 */
package com.leon.base.result;

import com.leon.base.base.BaseResult;
import com.leon.base.model.SceneConfig;

import java.util.List;

/**
 * 场景位置配置信息
 */
public class SceneConfigResult extends BaseResult {

    private List<SceneConfig> data;

    public List<SceneConfig> getData() {
        return data;
    }
}
