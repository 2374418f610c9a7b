/*
 * Finds the views of the activity_edit_period layout and hands them to the superclass: a static
 * id-to-slot table guides mapBindings, and the private constructor casts the resulting slots into
 * the handle arguments, with the root FrameLayout kept in slot 0. There are no variables or
 * observed fields, so a single dirty bit under the instance lock is the only binding state.
 */
package com.garvivo.szbyima.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvivo.szbyima.R;

public class ActivityEditPeriodBindingImpl extends ActivityEditPeriodBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Seven ids take slots 1 to 7; R.id.calendarView takes slot 1, which becomes the
        // calendarView argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.calendarView, 1);
        sViewsWithIds.put(R.id.cancelBtn, 2);
        sViewsWithIds.put(R.id.saveBtn, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.banner1, 5);
        sViewsWithIds.put(R.id.banner, 6);
        sViewsWithIds.put(R.id.code_tv, 7);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;

    public ActivityEditPeriodBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 8 means slot 0 for the root plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityEditPeriodBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 6 is passed first because the superclass lists banner before the other handles.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[5]
            , (CalendarView) bindings[1]
            , (AppCompatButton) bindings[2]
            , (TextView) bindings[7]
            , (ProgressBar) bindings[4]
            , (Button) bindings[3]
            );
        this.mboundView0 =
         ((FrameLayout) bindings[0] );
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Sets the dirty bit and requests the first rebind.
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
            // Clearing the bit is all a pass does here, since no expressions are bound.
            mDirtyFlags = 0;
        }
    }
}
