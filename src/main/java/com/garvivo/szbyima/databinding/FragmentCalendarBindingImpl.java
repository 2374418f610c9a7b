/*
 * Concrete binding for fragment_calendar. When constructed, it maps the inflated tree once into a
 * seven-slot array, passes the six id-bearing views to the parent's fields, and keeps the root
 * FrameLayout privately. No variables or observables are bound, so the dirty flag only records
 * that a rebind was requested, and executeBindings clears it. invalidateAll runs last in the
 * constructor and schedules the first, empty pass.
 */
package com.garvivo.szbyima.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvivo.szbyima.R;
import com.haibin.calendarview.CalendarView;

public class FragmentCalendarBindingImpl extends FragmentCalendarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 hold the id-bearing views and slot 0 is reserved for the root, which is why
        // mapBindings is asked for 7 slots.
        sViewsWithIds.put(R.id.topCurrentDateTv, 1);
        sViewsWithIds.put(R.id.calendarView, 2);
        sViewsWithIds.put(R.id.editPeriodBtn, 3);
        sViewsWithIds.put(R.id.currentDateTv, 4);
        sViewsWithIds.put(R.id.chancesTv, 5);
        sViewsWithIds.put(R.id.adLayout, 6);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentCalendarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the parent expects. If the layout held a view of another class
     * under one of these ids, the cast would throw ClassCastException here.
     */
    private FragmentCalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[6]
            , (CalendarView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the tag and then calling setRootTag links the root view back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the first scheduled pass sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // One dirty bit suffices. During construction this replaces the all-ones start value with
        // 1, and requestRebind then schedules executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until the scheduled executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored, and every id is reported as
        // accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever forces a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to evaluate. A pass only resets the flags to 0, under the same lock
        // that invalidateAll writes them with.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
