package com.cyvorio.wb.student.modules.profile;

import com.solsabex.framework.app.fragment.BaseUIFragment;

/**
 * 意见反馈
 */
public class FeedBackFragment extends BaseUIFragment{
}
