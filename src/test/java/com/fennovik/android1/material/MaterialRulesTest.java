package com.fennovik.android1.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.fennovik.testing.BaseStartApp;

import com.fennovik.android1.information.R;
import com.fennovik.android1.material.entity.MaterialLabel;
import com.fennovik.android1.material.entity.MaterialLabelCreator;
import com.fennovik.android1.material.model.entity.MaterialConfigUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rules the lists and the detail show by: the result marks (win, loss, push; none before the
 * match or when cancelled) and the expert labels (platform label for codes above 0, otherwise the
 * level label).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseStartApp.class)
public class MaterialRulesTest {

    @Test
    public void resultMarks() {
        assertEquals(R.drawable.z_eg, MaterialConfigUtil.getProphecyResultIcon("2"));
        assertEquals(R.drawable.z_ep, MaterialConfigUtil.getProphecyResultIcon("7"));
        assertEquals(R.drawable.z_e5, MaterialConfigUtil.getProphecyResultIcon("5"));
        assertEquals(0, MaterialConfigUtil.getProphecyResultIcon("6"));
        assertEquals(0, MaterialConfigUtil.getProphecyResultIcon(null));
    }

    @Test
    public void labels() {
        assertNull(MaterialLabelCreator.platform("0"));
        assertEquals("平台大咖", MaterialLabelCreator.platform("1").getName());
        MaterialLabel level = MaterialLabelCreator.level("3");
        assertNotNull(level);
        assertEquals("资深专家", level.getName());
        assertNull(MaterialLabelCreator.level(""));
    }
}
