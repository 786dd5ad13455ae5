/*
 * Checks the data binding setup by inflating layouts through DataBindingUtil with an activity's
 * themed inflater. One test walks the layout folder, keeps the files tagged for binding, and
 * checks three things: each binding's class name, each binding's link to its root view, and the
 * total count of bound layouts. Another test checks the fields of one screen's binding, including
 * the bindings of its included layouts. The last test checks how a bind request treats a view
 * whose tag does not fit the requested layout.
 */
package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

import databinding.LeaveRequestFragmentBinding;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    // An activity's inflater, as the screens have: it also inflates the fragments a layout declares.
    private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(Robolectric.buildActivity(FragmentActivity.class).setup().get(), R.style.AppTheme));

    @Test
    public void inflatesEveryBoundLayoutIntoTheBindingNamedForIt() throws Exception {
        int bound = 0;
        // The path is relative to the working directory, so the test expects to run from the
        // module folder.
        for (File file : new File("src/main/res/layout").listFiles()) {
            String name = file.getName().replace(".xml", "");
            // Only files whose text holds the quoted tag layout/<name>_0 count as bound layouts;
            // the rest are skipped.
            if (!new String(Files.readAllBytes(file.toPath())).contains("\"layout/" + name + "_0\"")) {
                continue;
            }
            int layoutId = R.layout.class.getField(name).getInt(null);
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
            assertNotNull(name, binding);
            // Compares lowercased names without underscores: leave_request_fragment gives
            // leaverequestfragmentbinding, and so does LeaveRequestFragmentBindingImpl once Impl
            // is dropped.
            assertEquals(name, name.replace("_", "") + "binding", binding.getClass().getSimpleName().replace("Impl", "").toLowerCase());
            assertSame(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
            bound++;
        }
        // Pins the exact number of bound layouts, so adding or removing one means changing this
        // count.
        assertEquals(590, bound);
    }

    @Test
    public void aScreenBindingHoldsTheViewsOfItsLayout() {
        ViewGroup parent = new FrameLayout(inflater.getContext());
        LeaveRequestFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.leave_request_fragment, parent, true);
        assertSame(parent.getChildAt(0), binding.getRoot());
        assertSame(binding.getRoot().findViewById(R.id.btnSubmit), binding.btnSubmit);
        // Included layouts get their own bindings, one for each include of the same layout.
        assertSame(binding.getRoot().findViewById(R.id.layoutStartDate), binding.layoutStartDate.getRoot());
        assertSame(binding.getRoot().findViewById(R.id.layoutEndDate), binding.layoutEndDate.getRoot());
        // tvDate is looked up inside the end-date include's root, so it must be that include's
        // field and not the start date's.
        assertSame(binding.layoutEndDate.getRoot().findViewById(R.id.tvDate), binding.layoutEndDate.tvDate);
    }

    @Test
    public void aViewTaggedForAnotherLayoutIsRejected() {
        View view = inflater.inflate(R.layout.daily_claim_fragment, null, false);
        // The view is inflated without binding and then tagged with a _1 suffix. Binding it as
        // daily_claim_fragment throws, and binding it as menu_list_item yields null.
        view.setTag("layout/daily_claim_fragment_1");
        assertThrows(IllegalArgumentException.class, () -> DataBindingUtil.bind(null, view, R.layout.daily_claim_fragment));
        assertNull(DataBindingUtil.bind(null, view, R.layout.menu_list_item));
    }
}
