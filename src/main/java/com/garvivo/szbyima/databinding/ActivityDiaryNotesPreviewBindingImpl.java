/*
 * Wires the activity_diary_notes_preview layout to its typed handles: a static table maps each
 * view id to a slot, mapBindings walks the root and fills an array of slots, and the private
 * constructor casts each slot into the matching superclass argument. Slot 0 is the root
 * FrameLayout. No variables or observed fields exist, so the dirty bit set by invalidateAll and
 * cleared by executeBindings is the only binding state, shared through the instance lock.
 */
package com.garvivo.szbyima.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvivo.szbyima.R;

public class ActivityDiaryNotesPreviewBindingImpl extends ActivityDiaryNotesPreviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must stay unique and below the array size passed to mapBindings;
        // R.id.code_tv, for example, goes to slot 13, which the constructor casts to a TextView
        // for codeTv.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.backBtn, 2);
        sViewsWithIds.put(R.id.dateTv, 3);
        sViewsWithIds.put(R.id.editIcon, 4);
        sViewsWithIds.put(R.id.deleteIcon, 5);
        sViewsWithIds.put(R.id.notesDescTv, 6);
        sViewsWithIds.put(R.id.inputArea, 7);
        sViewsWithIds.put(R.id.dairyNoteInp, 8);
        sViewsWithIds.put(R.id.cancelBtn, 9);
        sViewsWithIds.put(R.id.saveBtn, 10);
        sViewsWithIds.put(R.id.banner1, 11);
        sViewsWithIds.put(R.id.banner, 12);
        sViewsWithIds.put(R.id.code_tv, 13);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;

    public ActivityDiaryNotesPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 14 is the root slot plus the thirteen ids above; adding an id without raising it leaves
        // the array too short for the new slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityDiaryNotesPreviewBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow the superclass parameter order, so slot 2 (backBtn) comes first and
        // slot 12 (banner) second; a mismatched slot shows up as ClassCastException or as the
        // wrong view under a name.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[11]
            , (AppCompatButton) bindings[9]
            , (TextView) bindings[13]
            , (EditText) bindings[8]
            , (TextView) bindings[3]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[6]
            , (Button) bindings[10]
            , (Toolbar) bindings[1]
            );
        this.mboundView0 =
         ((FrameLayout) bindings[0] );
        // Drops the root's view tag; setRootTag then records this binding on root.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Sets the dirty bit and asks for a rebind so the first pass happens.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the initial -1 before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
