/*
 * Binds the activity_input layout by letting mapBindings collect views into slots from a static id
 * table and then casting those slots into the superclass handles, with slot 0 as the root
 * FrameLayout. No variables or observed fields exist, so the one dirty bit, guarded by the
 * instance lock, is set by invalidateAll and cleared by executeBindings.
 */
package com.garvivo.szbyima.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garvivo.szbyima.R;

public class ActivityInputBindingImpl extends ActivityInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // viewPager takes slot 1 and code_tv slot 4; slots must stay within the size given to
        // mapBindings.
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.banner1, 2);
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.code_tv, 4);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;

    public ActivityInputBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 5 covers the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityInputBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots 3, 2, 4, 1 line up with banner, banner1, codeTv and viewPager in the superclass
        // parameter order.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[4]
            , (ViewPager2) bindings[1]
            );
        this.mboundView0 =
         ((FrameLayout) bindings[0] );
        // Drops the root's view tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);

        setRootTag(root);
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
                // True from construction until the first executeBindings, since the constructor
                // sets the bit.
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
