/*
 * Receives both id lists together in one onAssignProduct call.
 */
package com.leon.base.listener;

import java.util.List;

/**
 * 指定产品检测完成，带已安装的安装指定产品id和未安装的卸载指定产品id
 */
public interface OnAssignProductListener {

    void onAssignProduct(List<String> installList, List<String> unInstallList);
}
