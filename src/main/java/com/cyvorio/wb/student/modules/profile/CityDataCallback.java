/*
 * Is told when a city data load starts and, when it ends, receives the loaded root of the city
 * tree.
 */
package com.cyvorio.wb.student.modules.profile;

import com.cyvorio.wb.student.base.bean.TreeNode;

public interface CityDataCallback {
    void onLoadFinished(TreeNode treeNode);

    void onLoadStart();
}
