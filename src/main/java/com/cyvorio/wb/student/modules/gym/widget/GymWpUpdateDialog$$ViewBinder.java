/*
 * Connects a GymWpUpdateDialog's view fields to the views in its source. bind looks up each
 * required view by id, casts it into the matching field and puts a click listener on the outer
 * container. unbind sets the same eight fields back to null, so the dialog no longer holds those
 * views.
 */
package com.cyvorio.wb.student.modules.gym.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * ButterKnife 视图绑定类。
 * @param <T>
 */
public class GymWpUpdateDialog$$ViewBinder<T extends GymWpUpdateDialog> implements ViewBinder<T> {

	public void bind(Finder finder,T target,Object source) {
		View view = null;
		// Every field goes through findRequiredView, so an id that is missing from the source
		// makes ButterKnife throw instead of leaving a null field; the quoted text only names the
		// field in that error.
		view = finder.findRequiredView(source,2131558596, "field 'ivLight'");
		target.ivLight=finder.castView(view, 2131558596, "field 'ivLight'");
		
		view = finder.findRequiredView(source,2131558464, "field 'gymWpView'");
		target.gymWpView=finder.castView(view, 2131558464, "field 'gymWpView'");
		
		view = finder.findRequiredView(source,2131558620, "field 'snowFall'");
		target.snowFall=finder.castView(view, 2131558620, "field 'snowFall'");
		
		view = finder.findRequiredView(source,2131558622, "field 'llUpdateContent'");
		target.llUpdateContent=finder.castView(view, 2131558622, "field 'llUpdateContent'");
		
		view = finder.findRequiredView(source,2131558623, "field 'ivWpUpdateOrGet'");
		target.ivWpUpdateOrGet=finder.castView(view, 2131558623, "field 'ivWpUpdateOrGet'");
		
		view = finder.findRequiredView(source,2131558624, "field 'tvContentOne'");
		target.tvContentOne=finder.castView(view, 2131558624, "field 'tvContentOne'");
		
		view = finder.findRequiredView(source,2131558603, "field 'tvContentTwo'");
		target.tvContentTwo=finder.castView(view, 2131558603, "field 'tvContentTwo'");
		
		view = finder.findRequiredView(source,2131558621, "field 'rlAllContainer' and method 'onClick'");
		target.rlAllContainer=finder.castView(view, 2131558621, "field 'rlAllContainer'");
		// The container is the only view given a listener, and its label names method 'onClick',
		// which matches the dialog's annotated handler.
		view.setOnClickListener(new AllContainerClickListener(this, target));
	}

	public void unbind(T target) {
		target.ivLight=null;
		target.gymWpView=null;
		target.snowFall=null;
		target.llUpdateContent=null;
		target.ivWpUpdateOrGet=null;
		target.tvContentOne=null;
		target.tvContentTwo=null;
		target.rlAllContainer=null;
	}
}
