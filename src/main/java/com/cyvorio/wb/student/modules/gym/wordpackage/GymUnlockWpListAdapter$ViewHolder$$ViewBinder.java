/*
 * Connects an unlock-list row holder's view fields to the views of an inflated row, and
 * disconnects them again. bind finds each of the nine views by its resource id inside source. It
 * casts each typed field's view to that field's type. The text argument names the field, so a
 * lookup that fails is reported against that field. unbind sets the same nine fields back to null.
 */
package com.cyvorio.wb.student.modules.gym.wordpackage;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class GymUnlockWpListAdapter$ViewHolder$$ViewBinder implements ViewBinder<GymUnlockWpListAdapter$ViewHolder> {
  @Override public void bind(final Finder finder, final GymUnlockWpListAdapter$ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558446, "field 'ivNew'");
    target.ivNew = finder.castView(view, 2131558446, "field 'ivNew'");
    view = finder.findRequiredView(source, 2131558443, "field 'ivPicture'");
    target.ivPicture = finder.castView(view, 2131558443, "field 'ivPicture'");
    view = finder.findRequiredView(source, 2131558444, "field 'tvWpName'");
    target.tvWpName = finder.castView(view, 2131558444, "field 'tvWpName'");
    view = finder.findRequiredView(source, 2131558448, "field 'viewProgress'");
    target.viewProgress = finder.castView(view, 2131558448, "field 'viewProgress'");
    view = finder.findRequiredView(source, 2131558451, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, 2131558451, "field 'tvLevel'");
    view = finder.findRequiredView(source, 2131558450, "field 'tvLevelDown'");
    target.tvLevelDown = finder.castView(view, 2131558450, "field 'tvLevelDown'");
    view = finder.findRequiredView(source, 2131558449, "field 'ivCircleBg'");
    target.ivCircleBg = finder.castView(view, 2131558449, "field 'ivCircleBg'");
    // viewProgressBg is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, 2131558447, "field 'viewProgressBg'");
    target.viewProgressBg = view;
    view = finder.findRequiredView(source, 2131558452, "field 'tvLevelNum'");
    target.tvLevelNum = finder.castView(view, 2131558452, "field 'tvLevelNum'");
  }

  /**
   * After this call the holder no longer refers to any row view, so any later use of these fields
   * reads null.
   */
  @Override public void unbind(GymUnlockWpListAdapter$ViewHolder target) {
    target.ivNew = null;
    target.ivPicture = null;
    target.tvWpName = null;
    target.viewProgress = null;
    target.tvLevel = null;
    target.tvLevelDown = null;
    target.ivCircleBg = null;
    target.viewProgressBg = null;
    target.tvLevelNum = null;
  }
}
