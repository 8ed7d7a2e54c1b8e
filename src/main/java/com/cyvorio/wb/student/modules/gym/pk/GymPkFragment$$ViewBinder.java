/*
 * Connects GymPkFragment's view fields to the views inside a source, and releases them again. bind
 * looks up each view through the ButterKnife Finder, using an int paired with a description that
 * names the target field. Where the field's type is narrower than View, it casts the view to that
 * type, then stores it on the target. unbind clears the same fields. bind must run before any code
 * reads these fields, and after unbind every one of them is null, so code that can run later has
 * to check for null, as playTopBottomSlideIn does.
 */
package com.cyvorio.wb.student.modules.gym.pk;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The type parameter lets the same binder fill GymPkFragment or any subclass of it, since every
 * assignment goes through fields declared on GymPkFragment and no subclass member is touched.
 */
public class GymPkFragment$$ViewBinder<T extends GymPkFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups one after another. findRequiredView raises an exception carrying the quoted
   * description when a view is absent, and castView does the same when the view found is not of
   * the field's type. So the first failure stops binding and leaves every later field in the list
   * unassigned. How source is searched is left to the finder; this method only passes it through.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is stored on the target before the next
    // lookup overwrites it, so no two fields can end up sharing a stale view.
    View view;
    // The description string is only used in the finder's error messages; it names the field so
    // that a failure points at the declaration that could not be filled.
    view = finder.findRequiredView(source, 2131559234, "field 'mTvMessage'");
    target.mTvMessage = finder.castView(view, 2131559234, "field 'mTvMessage'");
    view = finder.findRequiredView(source, 2131559235, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, 2131559235, "field 'mProgressBar'");
    view = finder.findRequiredView(source, 2131559179, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, 2131559179, "field 'mViewPager'");
    view = finder.findRequiredView(source, 2131559236, "field 'mTvProgressValue'");
    target.mTvProgressValue = finder.castView(view, 2131559236, "field 'mTvProgressValue'");
    view = finder.findRequiredView(source, 2131559233, "field 'mTvTimer'");
    target.mTvTimer = finder.castView(view, 2131559233, "field 'mTvTimer'");
    view = finder.findRequiredView(source, 2131559207, "field 'mVGymPkLeft'");
    target.mVGymPkLeft = finder.castView(view, 2131559207, "field 'mVGymPkLeft'");
    view = finder.findRequiredView(source, 2131559212, "field 'mVGymPkRight'");
    target.mVGymPkRight = finder.castView(view, 2131559212, "field 'mVGymPkRight'");
    // Fields declared as plain View take the found view as is, with no castView call, because any
    // view already satisfies that type and no cast could fail.
    view = finder.findRequiredView(source, 2131559208, "field 'mGymPkTopTop'");
    target.mGymPkTopTop = view;
    view = finder.findRequiredView(source, 2131559214, "field 'mGymPkTopBottom'");
    target.mGymPkTopBottom = view;
    view = finder.findRequiredView(source, 2131559209, "field 'mGymPkTopMid'");
    target.mGymPkTopMid = view;
    view = finder.findRequiredView(source, 2131559215, "field 'mPkBottom'");
    target.mPkBottom = view;
    view = finder.findRequiredView(source, 2131559237, "field 'mPkDivider'");
    target.mPkDivider = view;
    // The four skill-card fields, and further down their four highlight frames, four lock icons
    // and four cost labels, are bound one lookup each; GymPkFragment's card logic reads all of
    // them without null checks.
    view = finder.findRequiredView(source, 2131559217, "field 'mRpiCardOne'");
    target.mRpiCardOne = finder.castView(view, 2131559217, "field 'mRpiCardOne'");
    view = finder.findRequiredView(source, 2131559221, "field 'mRpiCardTwo'");
    target.mRpiCardTwo = finder.castView(view, 2131559221, "field 'mRpiCardTwo'");
    view = finder.findRequiredView(source, 2131559225, "field 'mRpiCardThree'");
    target.mRpiCardThree = finder.castView(view, 2131559225, "field 'mRpiCardThree'");
    view = finder.findRequiredView(source, 2131559229, "field 'mRpiCardFour'");
    target.mRpiCardFour = finder.castView(view, 2131559229, "field 'mRpiCardFour'");
    view = finder.findRequiredView(source, 2131559210, "field 'ivTopHead'");
    target.ivTopHead = finder.castView(view, 2131559210, "field 'ivTopHead'");
    view = finder.findRequiredView(source, 2131559249, "field 'ivTopHeadGif'");
    target.ivTopHeadGif = finder.castView(view, 2131559249, "field 'ivTopHeadGif'");
    view = finder.findRequiredView(source, 2131559211, "field 'ivBottomHead'");
    target.ivBottomHead = finder.castView(view, 2131559211, "field 'ivBottomHead'");
    view = finder.findRequiredView(source, 2131559248, "field 'tvOtherMessage'");
    target.tvOtherMessage = finder.castView(view, 2131559248, "field 'tvOtherMessage'");
    view = finder.findRequiredView(source, 2131559250, "field 'tvMyMessage'");
    target.tvMyMessage = finder.castView(view, 2131559250, "field 'tvMyMessage'");
    // Layout containers are cast to the exact layout class the fragment declares, which matters
    // because the fragment later casts their children's layout params to that class's
    // LayoutParams.
    view = finder.findRequiredView(source, 2131559206, "field 'rlPkTop'");
    target.rlPkTop = finder.castView(view, 2131559206, "field 'rlPkTop'");
    view = finder.findRequiredView(source, 2131559227, "field 'ivLockElephant'");
    target.ivLockElephant = finder.castView(view, 2131559227, "field 'ivLockElephant'");
    view = finder.findRequiredView(source, 2131559231, "field 'ivLockIce'");
    target.ivLockIce = finder.castView(view, 2131559231, "field 'ivLockIce'");
    view = finder.findRequiredView(source, 2131559223, "field 'ivLockSilent'");
    target.ivLockSilent = finder.castView(view, 2131559223, "field 'ivLockSilent'");
    view = finder.findRequiredView(source, 2131559219, "field 'ivLockWeight'");
    target.ivLockWeight = finder.castView(view, 2131559219, "field 'ivLockWeight'");
    // The scratch and snow overlays are bound like the rest, so a layout holding a different view
    // type fails here at bind time rather than when an opponent's skill first shows the overlay.
    view = finder.findRequiredView(source, 2131559243, "field 'gymScratchView'");
    target.gymScratchView = finder.castView(view, 2131559243, "field 'gymScratchView'");
    view = finder.findRequiredView(source, 2131559244, "field 'gymSnowFall'");
    target.gymSnowFall = finder.castView(view, 2131559244, "field 'gymSnowFall'");
    view = finder.findRequiredView(source, 2131559116, "field 'ivOtherIcon'");
    target.ivOtherIcon = finder.castView(view, 2131559116, "field 'ivOtherIcon'");
    view = finder.findRequiredView(source, 2131559118, "field 'tvOtherName'");
    target.tvOtherName = finder.castView(view, 2131559118, "field 'tvOtherName'");
    view = finder.findRequiredView(source, 2131559130, "field 'ivMyIcon'");
    target.ivMyIcon = finder.castView(view, 2131559130, "field 'ivMyIcon'");
    view = finder.findRequiredView(source, 2131559132, "field 'tvMyName'");
    target.tvMyName = finder.castView(view, 2131559132, "field 'tvMyName'");
    view = finder.findRequiredView(source, 2131559120, "field 'tvOtherSchoolName'");
    target.tvOtherSchoolName = finder.castView(view, 2131559120, "field 'tvOtherSchoolName'");
    view = finder.findRequiredView(source, 2131559134, "field 'tvMySchoolName'");
    target.tvMySchoolName = finder.castView(view, 2131559134, "field 'tvMySchoolName'");
    view = finder.findRequiredView(source, 2131559119, "field 'tvOtherCupLevel'");
    target.tvOtherCupLevel = finder.castView(view, 2131559119, "field 'tvOtherCupLevel'");
    view = finder.findRequiredView(source, 2131559121, "field 'tvOtherCupNum'");
    target.tvOtherCupNum = finder.castView(view, 2131559121, "field 'tvOtherCupNum'");
    view = finder.findRequiredView(source, 2131559133, "field 'tvMyCupLevel'");
    target.tvMyCupLevel = finder.castView(view, 2131559133, "field 'tvMyCupLevel'");
    view = finder.findRequiredView(source, 2131559135, "field 'tvMyCupNum'");
    target.tvMyCupNum = finder.castView(view, 2131559135, "field 'tvMyCupNum'");
    view = finder.findRequiredView(source, 2131559205, "field 'rlContentRootView'");
    target.rlContentRootView = finder.castView(view, 2131559205, "field 'rlContentRootView'");
    view = finder.findRequiredView(source, 2131559113, "field 'rlAnimRootView'");
    target.rlAnimRootView = finder.castView(view, 2131559113, "field 'rlAnimRootView'");
    // The two banner views, the VS circle and the two connecting lines are plain View fields and
    // skip castView; the entrance animation in the fragment reads them shortly after binding.
    view = finder.findRequiredView(source, 2131559114, "field 'rlFindComponentSuccessTop'");
    target.rlFindComponentSuccessTop = view;
    view = finder.findRequiredView(source, 2131559128, "field 'rlFindComponentSuccessBottom'");
    target.rlFindComponentSuccessBottom = view;
    view = finder.findRequiredView(source, 2131559125, "field 'tvVS'");
    target.tvVS = finder.castView(view, 2131559125, "field 'tvVS'");
    view = finder.findRequiredView(source, 2131559126, "field 'viewCircle'");
    target.viewCircle = view;
    view = finder.findRequiredView(source, 2131559123, "field 'viewLineLeft'");
    target.viewLineLeft = view;
    view = finder.findRequiredView(source, 2131559127, "field 'viewLineRight'");
    target.viewLineRight = view;
    view = finder.findRequiredView(source, 2131559220, "field 'tvSpendEnergyWeight'");
    target.tvSpendEnergyWeight = finder.castView(view, 2131559220, "field 'tvSpendEnergyWeight'");
    view = finder.findRequiredView(source, 2131559228, "field 'tvSpendEnergyElephant'");
    target.tvSpendEnergyElephant = finder.castView(view, 2131559228, "field 'tvSpendEnergyElephant'");
    view = finder.findRequiredView(source, 2131559232, "field 'tvSpendEnergyIce'");
    target.tvSpendEnergyIce = finder.castView(view, 2131559232, "field 'tvSpendEnergyIce'");
    view = finder.findRequiredView(source, 2131559224, "field 'tvSpendEnergySilent'");
    target.tvSpendEnergySilent = finder.castView(view, 2131559224, "field 'tvSpendEnergySilent'");
    view = finder.findRequiredView(source, 2131559213, "field 'tvTitel'");
    target.tvTitel = finder.castView(view, 2131559213, "field 'tvTitel'");
    // The four highlight frames are bound separately from the cards they sit over; the fragment
    // sizes each frame from the bottom area's height in adjustLayoutSizes.
    view = finder.findRequiredView(source, 2131559218, "field 'spv_one'");
    target.spv_one = finder.castView(view, 2131559218, "field 'spv_one'");
    view = finder.findRequiredView(source, 2131559222, "field 'spv_two'");
    target.spv_two = finder.castView(view, 2131559222, "field 'spv_two'");
    view = finder.findRequiredView(source, 2131559226, "field 'spv_three'");
    target.spv_three = finder.castView(view, 2131559226, "field 'spv_three'");
    view = finder.findRequiredView(source, 2131559230, "field 'spv_four'");
    target.spv_four = finder.castView(view, 2131559230, "field 'spv_four'");
    view = finder.findRequiredView(source, 2131559245, "field 'ivTimeUpNum'");
    target.ivTimeUpNum = finder.castView(view, 2131559245, "field 'ivTimeUpNum'");
    view = finder.findRequiredView(source, 2131559246, "field 'ivTimeUpLeft'");
    target.ivTimeUpLeft = finder.castView(view, 2131559246, "field 'ivTimeUpLeft'");
    view = finder.findRequiredView(source, 2131559247, "field 'ivTimeUpRight'");
    target.ivTimeUpRight = finder.castView(view, 2131559247, "field 'ivTimeUpRight'");
    view = finder.findRequiredView(source, 2131559238, "field 'mWaveView'");
    target.mWaveView = finder.castView(view, 2131559238, "field 'mWaveView'");
    view = finder.findRequiredView(source, 2131559239, "field 'rl_combo'");
    target.rl_combo = finder.castView(view, 2131559239, "field 'rl_combo'");
    view = finder.findRequiredView(source, 2131559241, "field 'iv_combo_round'");
    target.iv_combo_round = finder.castView(view, 2131559241, "field 'iv_combo_round'");
    view = finder.findRequiredView(source, 2131559242, "field 'iv_combo'");
    target.iv_combo = finder.castView(view, 2131559242, "field 'iv_combo'");
    view = finder.findRequiredView(source, 2131559201, "field 'iv_package_image'");
    target.iv_package_image = finder.castView(view, 2131559201, "field 'iv_package_image'");
    view = finder.findRequiredView(source, 2131559202, "field 'tv_package_name'");
    target.tv_package_name = finder.castView(view, 2131559202, "field 'tv_package_name'");
    // Last lookup; when bind returns without an exception, every field listed above holds a view.
    view = finder.findRequiredView(source, 2131559240, "field 'rl_combo_card'");
    target.rl_combo_card = finder.castView(view, 2131559240, "field 'rl_combo_card'");
  }

  /**
   * Clears each field set in bind, so the target no longer references the views. It does not touch
   * the views themselves, and calling it before bind only writes nulls.
   */
  @Override public void unbind(T target) {
    target.mTvMessage = null;
    target.mProgressBar = null;
    target.mViewPager = null;
    target.mTvProgressValue = null;
    target.mTvTimer = null;
    target.mVGymPkLeft = null;
    target.mVGymPkRight = null;
    target.mGymPkTopTop = null;
    target.mGymPkTopBottom = null;
    target.mGymPkTopMid = null;
    target.mPkBottom = null;
    target.mPkDivider = null;
    target.mRpiCardOne = null;
    target.mRpiCardTwo = null;
    target.mRpiCardThree = null;
    target.mRpiCardFour = null;
    target.ivTopHead = null;
    target.ivTopHeadGif = null;
    target.ivBottomHead = null;
    target.tvOtherMessage = null;
    target.tvMyMessage = null;
    target.rlPkTop = null;
    target.ivLockElephant = null;
    target.ivLockIce = null;
    target.ivLockSilent = null;
    target.ivLockWeight = null;
    target.gymScratchView = null;
    target.gymSnowFall = null;
    target.ivOtherIcon = null;
    target.tvOtherName = null;
    target.ivMyIcon = null;
    target.tvMyName = null;
    target.tvOtherSchoolName = null;
    target.tvMySchoolName = null;
    target.tvOtherCupLevel = null;
    target.tvOtherCupNum = null;
    target.tvMyCupLevel = null;
    target.tvMyCupNum = null;
    target.rlContentRootView = null;
    target.rlAnimRootView = null;
    // The View-typed fields are cleared the same way as the cast ones; unbind makes no distinction
    // between them.
    target.rlFindComponentSuccessTop = null;
    target.rlFindComponentSuccessBottom = null;
    target.tvVS = null;
    target.viewCircle = null;
    target.viewLineLeft = null;
    target.viewLineRight = null;
    target.tvSpendEnergyWeight = null;
    target.tvSpendEnergyElephant = null;
    target.tvSpendEnergyIce = null;
    target.tvSpendEnergySilent = null;
    target.tvTitel = null;
    target.spv_one = null;
    target.spv_two = null;
    target.spv_three = null;
    target.spv_four = null;
    target.ivTimeUpNum = null;
    target.ivTimeUpLeft = null;
    target.ivTimeUpRight = null;
    target.mWaveView = null;
    target.rl_combo = null;
    target.iv_combo_round = null;
    target.iv_combo = null;
    target.iv_package_image = null;
    target.tv_package_name = null;
    // After this line every bound field is null, so delayed runnables in the fragment that touch
    // these fields would fail unless they check first.
    target.rl_combo_card = null;
  }
}
