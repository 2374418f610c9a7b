/*
 * Concrete binding for fragment_blogs. At construction it walks the inflated view tree once and
 * collects the fifteen id-bearing views plus the root into an array, then hands the fifteen to the
 * parent's fields. The layout binds no variables or observables, so the dirty-flag methods only
 * record that a rebind was requested, and executeBindings only clears that record. Order matters
 * in construction: first mapBindings, then the parent constructor, then tagging the root, and last
 * invalidateAll, which schedules the first, empty binding pass.
 */
package com.garvivo.szbyima.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivo.szbyima.R;

public class FragmentBlogsBindingImpl extends FragmentBlogsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include tags are bound, so no included layouts are described.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the bindings array. Slots run from 1 to 15, and slot 0
        // is kept for the root, which has no entry in this table.
        sViewsWithIds.put(R.id.horizontalScroll, 1);
        sViewsWithIds.put(R.id.discoverBtn, 2);
        sViewsWithIds.put(R.id.faXianIv, 3);
        sViewsWithIds.put(R.id.faXianTv, 4);
        sViewsWithIds.put(R.id.savedBtn, 5);
        sViewsWithIds.put(R.id.xiHuanIv, 6);
        sViewsWithIds.put(R.id.xiHuanTv, 7);
        sViewsWithIds.put(R.id.recentBtn, 8);
        sViewsWithIds.put(R.id.zuiJinIv, 9);
        sViewsWithIds.put(R.id.zuiJinTv, 10);
        sViewsWithIds.put(R.id.discoverRecycler, 11);
        sViewsWithIds.put(R.id.othersContentArea, 12);
        sViewsWithIds.put(R.id.forYouTv, 13);
        sViewsWithIds.put(R.id.horizontalRecyclerView, 14);
        sViewsWithIds.put(R.id.verticalRecyclerView, 15);
    }
    /**
     * The root LinearLayout, taken from slot 0. It is not in the id table, so the parent class
     * exposes no field for it.
     */
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * The count 16 is the array size: fifteen id slots plus slot 0 for the root. An id that is
     * absent from the tree leaves its slot null.
     */
    public FragmentBlogsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The id table decides which slot feeds which parameter: horizontalScroll sits in slot 1 and
     * becomes the parent's horizontalScroll field. A local field count of 0 means no observable
     * fields are tracked.
     */
    private FragmentBlogsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[11]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[13]
            , (RecyclerView) bindings[14]
            , (HorizontalScrollView) bindings[1]
            , (NestedScrollView) bindings[12]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[15]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag replaces the layout marker with a
        // link back to this binding, so the root can later be resolved to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This must come after every field is assigned, so that the scheduled pass sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A single dirty bit is enough, so the flag is set to 1 rather than combined. During
        // construction this replaces the all-ones start value. The lock orders this write against
        // executeBindings clearing the flag.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction until the scheduled executeBindings resets the flags to
        // 0. There are no child bindings to check.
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
        // No fields are observed, so no change notification ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a pass only clears the flags, which makes
        // hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
