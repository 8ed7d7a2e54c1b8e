/*
 * Copies the views of one gym word-list row into the holder's eight fields and clears them again.
 * bind looks each view up in the source by its resource id; a missing view fails with the quoted
 * field name. unbind sets the same fields back to null.
 */
package com.cyvorio.wb.student.modules.gym.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class GymTrainWpListAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<GymTrainWpListAdapter$ViewHolder> {

	@Override
	public void bind(ButterKnife.Finder finder, GymTrainWpListAdapter$ViewHolder target, Object source) {
		target.llBg = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131558454, "field 'llBg'"), 2131558454, "field 'llBg'");
		target.tvWord = (TextView) finder.castView((View) finder.findRequiredView(source, 2131558456, "field 'tvWord'"), 2131558456, "field 'tvWord'");
		// viewBg and viewProgress are declared as plain View, so the found view is assigned as it
		// is and no castView step is needed.
		target.viewBg = (View) finder.findRequiredView(source, 2131558458, "field 'viewBg'");
		target.viewProgress = (View) finder.findRequiredView(source, 2131558448, "field 'viewProgress'");
		target.tvProgress = (TextView) finder.castView((View) finder.findRequiredView(source, 2131558459, "field 'tvProgress'"), 2131558459, "field 'tvProgress'");
		target.tvLocked = (TextView) finder.castView((View) finder.findRequiredView(source, 2131558462, "field 'tvLocked'"), 2131558462, "field 'tvLocked'");
		target.ivLock = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131558461, "field 'ivLock'"), 2131558461, "field 'ivLock'");
		target.ivIconControlled = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131558455, "field 'ivIconControlled'"), 2131558455, "field 'ivIconControlled'");
	}

	@Override
	public void unbind(GymTrainWpListAdapter$ViewHolder target) {
		// Nulling every field drops the holder's references to the row's views once the row is
		// unbound.
		target.llBg = null;
		target.tvWord = null;
		target.viewBg = null;
		target.viewProgress = null;
		target.tvProgress = null;
		target.tvLocked = null;
		target.ivLock = null;
		target.ivIconControlled = null;
	}
}
