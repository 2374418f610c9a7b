/*
 * Concrete binding for fragment_home. Construction walks the inflated tree once, gathers the root
 * FrameLayout and the eleven id-bearing views into a twelve-slot array, and passes the eleven to
 * the parent's fields in the parent's parameter order. The layout has no variables or observables.
 * So invalidateAll, hasPendingBindings and executeBindings only set, test and clear one dirty bit
 * around an empty binding pass.
 */
package com.garvivo.szbyima.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivo.szbyima.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the ids' order in this table, from 1 to 11. Slot 0 is reserved for
        // the root, so mapBindings is given 12.
        sViewsWithIds.put(R.id.dateTv, 1);
        sViewsWithIds.put(R.id.calendarRecycler, 2);
        sViewsWithIds.put(R.id.bannerLayout, 3);
        sViewsWithIds.put(R.id.conditionImg, 4);
        sViewsWithIds.put(R.id.conditionTv, 5);
        sViewsWithIds.put(R.id.chancestv, 6);
        sViewsWithIds.put(R.id.editPeriodBtn, 7);
        sViewsWithIds.put(R.id.homeRecyclerView, 8);
        sViewsWithIds.put(R.id.notesTv, 9);
        sViewsWithIds.put(R.id.forYouTv, 10);
        sViewsWithIds.put(R.id.articlesRecycler, 11);
    }
    /**
     * The root FrameLayout from slot 0, held privately because it is not in the id table.
     */
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are matched to parameters through the table above: slot 11 becomes articlesRecycler,
     * slot 3 bannerLayout and slot 9 notesTv. A local field count of 0 means nothing observable is
     * tracked.
     */
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[11]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[6]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (RecyclerView) bindings[8]
            , (LinearLayout) bindings[9]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the tag and then calling setRootTag replaces the layout marker with a link from
        // the root back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the first scheduled pass sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // One dirty bit is enough. This replaces the all-ones start value with 1, and
        // requestRebind then schedules executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until that scheduled pass clears the flags.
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
        // No fields are observed, so no change notification causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to evaluate. The pass only clears the flags, under the same lock that
        // invalidateAll writes them with.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
