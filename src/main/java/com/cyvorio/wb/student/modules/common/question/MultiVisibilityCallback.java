/*
 * Sets the multi-question fragment's loaded and answering flags to opposite values as its content
 * becomes active or inactive. Activation also refreshes chart visibility, and deactivation runs
 * the loaded handler.
 */
package com.cyvorio.wb.student.modules.common.question;

class MultiVisibilityCallback
    implements FragmentVisibilityListener
{

    final MultiQuestionFragment fragment;

    MultiVisibilityCallback(MultiQuestionFragment multiQuestionFragment)
    {
        fragment = multiQuestionFragment;
    }

    @Override
    public void onActive()
    {
        fragment.loaded = false;
        fragment.updateChartVisibility();
        fragment.answering = true;
    }

    @Override
    public void onInactive()
    {
        fragment.loaded = true;
        fragment.onQuestionLoaded();
        fragment.answering = false;
    }
}
