/*
 * Checks under Robolectric that each listed data-binding class inflates its layout through its
 * static inflate method and that bind on the root returns that same binding. It also checks that
 * every public View field holds a distinct view inside that root, whose id name camel-cases to the
 * field's name. A second check covers inflating into a parent. Each binding is reached the same
 * way by reflection, so covering another binding means only adding its class to the list.
 */
package com.garvivo.szbyima.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.garvivo.szbyima.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

/**
 * Each binding inflates its layout and hands out, under each field, the view of that id.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    private static final Class<?>[] BINDINGS = {
            ActivityArticlesBinding.class, ActivityDiaryNotesPreviewBinding.class, ActivityEditPeriodBinding.class,
            ActivityInputBinding.class, FragmentBlogsBinding.class, FragmentCalendarBinding.class,
            FragmentCategoryBlogsBinding.class, FragmentHomeBinding.class, FragmentSettingsBinding.class};

    @Test
    public void everyBindingHandsOutTheViewsOfItsLayout() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before any inflation, since the inflater resolves theme attributes from
        // the activity's theme.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = activity.getLayoutInflater();
        for (Class<?> type : BINDINGS) {
            // The receiver is null because inflate is static; an exception thrown inside it
            // arrives wrapped in an InvocationTargetException.
            ViewDataBinding binding = (ViewDataBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            View root = binding.getRoot();
            assertNotNull(type.getSimpleName(), root);
            assertSame("bind finds the same binding again", binding, type.getMethod("bind", View.class).invoke(null, root));
            Set<View> views = new HashSet<>();
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isPublic(field.getModifiers()) || !View.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                String name = type.getSimpleName() + "." + field.getName();
                View view = (View) field.get(binding);
                assertNotNull(name, view);
                // HashSet.add returns false for a view already collected, so two fields holding
                // one view fail here.
                assertTrue(name, views.add(view));
                // For example, a view whose id name is ad_layout must sit in a field named
                // adLayout.
                assertEquals(name, field.getName(), camelCase(activity.getResources().getResourceEntryName(view.getId())));
                // Looking the id up from this root shows the field's view belongs to this inflated
                // tree.
                assertSame(name + " is in the layout", view, root.findViewById(view.getId()));
            }
        }

        // Inflated into a parent, the binding holds the layout's root, not the parent.
        FrameLayout parent = new FrameLayout(activity);
        // With attachToParent true, the layout's root is added as a child of parent.
        FragmentCalendarBinding calendar = FragmentCalendarBinding.inflate(inflater, parent, true);
        assertSame(parent, calendar.getRoot().getParent());
        assertSame(calendar.adLayout, parent.findViewById(R.id.adLayout));
    }

    /** The field name data binding gives an id: code_tv -> codeTv. */
    private static String camelCase(String id) {
        StringBuilder name = new StringBuilder();
        for (String part : id.split("_")) {
            // Tracing code_tv gives the parts code and tv: the first is appended as it is and each
            // later part has its first letter raised, giving codeTv.
            name.append(name.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        return name.toString();
    }
}
