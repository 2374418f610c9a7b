/*
 * Builds the settings screen binding by mapping nineteen view ids to fixed slots, resolving the
 * inflated views into those slots, and handing them to the parent binding's constructor. No layout
 * variables or observable fields are bound, so the rebind cycle tracks a single dirty bit.
 * Construction calls invalidateAll, which marks the binding dirty and requests a rebind.
 * executeBindings later clears the flag without touching any view.
 */
package com.garvivo.szbyima.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvivo.szbyima.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    /**
     * Null because the layout has no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array; slot 0 is left for the root
        // LinearLayout, which is why mapBindings is asked for 20 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.versionTv, 1);
        sViewsWithIds.put(R.id.periodLengthTv, 2);
        sViewsWithIds.put(R.id.cycleLengthTv, 3);
        sViewsWithIds.put(R.id.lutealPhaseTv, 4);
        sViewsWithIds.put(R.id.recalculateBtn, 5);
        sViewsWithIds.put(R.id.adLayout, 6);
        sViewsWithIds.put(R.id.pingJiaLayout, 7);
        sViewsWithIds.put(R.id.yinSiLayout, 8);
        sViewsWithIds.put(R.id.xieYiLayout, 9);
        sViewsWithIds.put(R.id.sdkListLayout, 10);
        sViewsWithIds.put(R.id.collectListLayout, 11);
        sViewsWithIds.put(R.id.fanKuiLayout, 12);
        sViewsWithIds.put(R.id.switchIv, 13);
        sViewsWithIds.put(R.id.themesSetting, 14);
        sViewsWithIds.put(R.id.themesRecycler, 15);
        sViewsWithIds.put(R.id.rateUsBtn, 16);
        sViewsWithIds.put(R.id.shareUsBtn, 17);
        sViewsWithIds.put(R.id.privacyPolicyBtn, 18);
        sViewsWithIds.put(R.id.beiAnHaoTV, 19);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 20-element array, so a view whose
        // id appears in sViewsWithIds lands at that index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the parent constructor's parameter order, not slot order: slot 6
        // (the FrameLayout for adLayout) goes first and slot 1 (versionTv) near the end.
        // Reordering these arguments would put views into the wrong fields or fail the casts.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag left on the root, then setRootTag records this binding on the root view
        // so it can be found from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty flag used; any nonzero value makes hasPendingBindings
                // report true until executeBindings runs.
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
        // No layout variables exist, so every id is reported as handled and the value is
        // discarded.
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
            // There is nothing to push to views; clearing the flags is what ends the pending
            // state.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor
     * reaches invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
