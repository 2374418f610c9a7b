/*
 * Declares the typed view handles for the activity_diary_notes_preview layout: a toolbar with
 * back, edit and delete icons, a date and notes text, an input area with an edit text and cancel
 * and save buttons, two banner containers and a code text. Each handle is final and set once in
 * the constructor, which a subclass calls with views it has already located. The static inflate
 * and bind methods only pick the layout id and default component, leaving view lookup to
 * ViewDataBinding and the subclass.
 */
package com.garvivo.szbyima.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvivo.szbyima.R;

public abstract class ActivityDiaryNotesPreviewBinding extends ViewDataBinding {
  /**
   * Every handle below is final and assigned exactly once in the constructor; none is reassigned
   * later.
   */
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final RelativeLayout banner1;

  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final EditText dairyNoteInp;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final LinearLayout inputArea;

  @NonNull
  public final TextView notesDescTv;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The view arguments arrive in alphabetical field order, not in the order of their slots in the
   * layout, so a subclass must match each argument by position and type.
   */
  protected ActivityDiaryNotesPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, RelativeLayout banner, RelativeLayout banner1,
      AppCompatButton cancelBtn, TextView codeTv, EditText dairyNoteInp, TextView dateTv,
      ImageView deleteIcon, ImageView editIcon, LinearLayout inputArea, TextView notesDescTv,
      Button saveBtn, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.banner = banner;
    this.banner1 = banner1;
    this.cancelBtn = cancelBtn;
    this.codeTv = codeTv;
    this.dairyNoteInp = dairyNoteInp;
    this.dateTv = dateTv;
    this.deleteIcon = deleteIcon;
    this.editIcon = editIcon;
    this.inputArea = inputArea;
    this.notesDescTv = notesDescTv;
    this.saveBtn = saveBtn;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityDiaryNotesPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the component overload, inflating with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDiaryNotesPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDiaryNotesPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root; the returned
    // binding still wraps the layout's own root view.
    return ViewDataBinding.<ActivityDiaryNotesPreviewBinding>inflateInternal(inflater, R.layout.activity_diary_notes_preview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDiaryNotesPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDiaryNotesPreviewBinding>inflateInternal(inflater, R.layout.activity_diary_notes_preview, null, false, component);
  }

  public static ActivityDiaryNotesPreviewBinding bind(@NonNull View view) {
    // Expects a view inflated from activity_diary_notes_preview and passes the default component
    // along.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDiaryNotesPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDiaryNotesPreviewBinding>bind(component, view, R.layout.activity_diary_notes_preview);
  }
}
