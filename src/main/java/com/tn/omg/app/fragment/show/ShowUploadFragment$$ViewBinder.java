/*
 * Butter Knife binder for ShowUploadFragment: bind looks up each required view in source, casts it
 * into the matching fragment field and sends clicks on show_button to the fragment's onClick;
 * unbind sets those fields back to null.
 */
package com.tn.omg.app.fragment.show;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tn.omg.R;
import com.tn.omg.app.view.VGridView4SV;
import com.tn.omg.app.view.ksw.SwitchButton;

public class ShowUploadFragment$$ViewBinder<T extends ShowUploadFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when an id is missing from source, so every bound view must exist in
    // the layout.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.grid_add_pics, "field 'gridAddPics'");
    target.gridAddPics = finder.castView(view, R.id.grid_add_pics, "field 'gridAddPics'");
    view = finder.findRequiredView(source, R.id.edt_show_content, "field 'edtShowContent'");
    target.edtShowContent = finder.castView(view, R.id.edt_show_content, "field 'edtShowContent'");
    view = finder.findRequiredView(source, R.id.txt_show_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.txt_show_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.tv_grant, "field 'tv_grant'");
    target.tv_grant = finder.castView(view, R.id.tv_grant, "field 'tv_grant'");
    view = finder.findRequiredView(source, R.id.sb_grant, "field 'sb_grant'");
    target.sb_grant = finder.castView(view, R.id.sb_grant, "field 'sb_grant'");
    // show_button is only looked up for its click and is not stored. The debouncing listener
    // suppresses rapid repeat taps, so one burst of taps reaches onClick once.
    view = finder.findRequiredView(source, R.id.show_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the six fields are cleared; the click listener stays on show_button.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.gridAddPics = null;
    target.edtShowContent = null;
    target.titleView = null;
    target.tv_grant = null;
    target.sb_grant = null;
  }
}
