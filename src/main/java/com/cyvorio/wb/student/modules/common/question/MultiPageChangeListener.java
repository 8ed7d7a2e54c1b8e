/*
 * Tracks the selected page of the multi-question pager. On each selection it passes the position
 * to the fragment's optional listener, stores it as both the pending and the current page, and
 * broadcasts the page number.
 */
package com.cyvorio.wb.student.modules.common.question;

import android.content.Intent;

import com.solsabex.framework.utils.BroadcastUtils;

class MultiPageChangeListener
    implements android.support.v4.view.ViewPager.OnPageChangeListener
{

    final MultiQuestionFragment fragment;

    MultiPageChangeListener(MultiQuestionFragment mQuestionFragment)
    {
        fragment = mQuestionFragment;
    }

    @Override
    public void onPageScrollStateChanged(int pos)
    {
    }

    @Override
    public void onPageScrolled(int pos, float posOffset, int posOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int pos)
    {
        if (fragment.pageChangeListener != null)
            fragment.pageChangeListener.onPageSelected(pos);
        // pendingIndex is the option that MultiQuestionReceiver removes when it gets a delete
        // broadcast.
        fragment.pendingIndex = pos;
        fragment.currentPage = pos;
        Intent intent = new Intent();
        intent.setAction("com.cyvorio.wb.student.ACTION_MULTIQUESTION_PAGE_NUM");
        intent.putExtra("MSG_KEY_CURRENT_PAGE_NUM", pos);
        BroadcastUtils.sendBroadcast(intent);
    }
}
