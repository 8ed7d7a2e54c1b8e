/*
 * Binds GymWpView's annotated fields. bind looks each view up by resource ID from the source and
 * assigns it to the matching field; unbind sets all nine fields back to null.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;

import butterknife.ButterKnife;

public class GymWpView$$ViewBinder implements ButterKnife.ViewBinder<com.cyvorio.wb.student.widgets.GymWpView> {

    @Override
    public void bind(ButterKnife.Finder finder, final com.cyvorio.wb.student.widgets.GymWpView target, Object source) {
        View view;
        // findRequiredView treats a missing view as an error and uses the quoted field name to
        // describe it.
        view = finder.findRequiredView(source, 2131558443, "field 'ivPicture'");
        // castView casts to the field's declared type, so a layout view of the wrong class fails
        // here.
        target.ivPicture = finder.castView(view, 2131558443, "field 'ivPicture'");
        view = finder.findRequiredView(source, 2131558444, "field 'tvWpName'");
        target.tvWpName = finder.castView(view, 2131558444, "field 'tvWpName'");
        view = finder.findRequiredView(source, 2131558447, "field 'viewProgressBg'");
        // No cast is needed because this field is a plain View.
        target.viewProgressBg = view;
        view = finder.findRequiredView(source, 2131558448, "field 'viewProgress'");
        target.viewProgress = finder.castView(view, 2131558448, "field 'viewProgress'");
        view = finder.findRequiredView(source, 2131558449, "field 'ivCircleBg'");
        target.ivCircleBg = finder.castView(view, 2131558449, "field 'ivCircleBg'");
        view = finder.findRequiredView(source, 2131558450, "field 'tvLevelDown'");
        target.tvLevelDown = finder.castView(view, 2131558450, "field 'tvLevelDown'");
        view = finder.findRequiredView(source, 2131558451, "field 'tvLevel'");
        target.tvLevel = finder.castView(view, 2131558451, "field 'tvLevel'");
        view = finder.findRequiredView(source, 2131558452, "field 'tvLevelNum'");
        target.tvLevelNum = finder.castView(view, 2131558452, "field 'tvLevelNum'");
        view = finder.findRequiredView(source, 2131560200, "field 'rlWpContainer'");
        target.rlWpContainer = finder.castView(view, 2131560200, "field 'rlWpContainer'");
    }

    @Override
    public void unbind(com.cyvorio.wb.student.widgets.GymWpView target) {
        // Clearing the fields drops the references to the layout's views once the target is
        // unbound.
        target.ivPicture = null;
        target.tvWpName = null;
        target.viewProgressBg = null;
        target.viewProgress = null;
        target.ivCircleBg = null;
        target.tvLevelDown = null;
        target.tvLevel = null;
        target.tvLevelNum = null;
        target.rlWpContainer = null;
    }
}
