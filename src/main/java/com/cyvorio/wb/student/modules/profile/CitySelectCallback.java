/*
 * Shows the outcome of a city data load on the city select fragment. When the load starts, the
 * page's loading view is shown. When it ends, either the top-level cities go into cityAdapter or
 * the footer shows a fixed error message.
 */
package com.cyvorio.wb.student.modules.profile;

import com.cyvorio.wb.student.base.bean.TreeNode;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;

class CitySelectCallback implements CityDataCallback {
    final CitySelectFragment fragment;

    CitySelectCallback(CitySelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadStart() {
        ((BlockadePageHelper) this.fragment.getUIFragmentHelper()).getLoadingView().showLoading();
    }

    @Override
    public void onLoadFinished(TreeNode treeNode) {
        // A null root, null children and an empty list all show the same error. Only a list with
        // one or more entries replaces the content. For example, three provinces show three rows,
        // and zero shows the error.
        if (treeNode == null || treeNode.getChildren() == null) {
            ((BlockadePageHelper) this.fragment.getUIFragmentHelper()).getFooterWidget().showErrorMessage("获取数据失败");
        } else if (treeNode.getChildren().size() > 0) {
            // The content view is shown before the items are set, so the loading view is replaced
            // by the list.
            this.fragment.showContent();
            this.fragment.cityAdapter.setItems(treeNode.getChildren());
        } else {
            ((BlockadePageHelper) this.fragment.getUIFragmentHelper()).getFooterWidget().showErrorMessage("获取数据失败");
        }
    }
}
