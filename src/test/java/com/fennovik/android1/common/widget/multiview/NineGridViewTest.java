/*
 * Builds a grid with a given number of pictures and a cap, lays it out 900 pixels wide with
 * unlimited height, and infers the column count and cell widths from where the child views land.
 */
package com.fennovik.android1.common.widget.multiview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The picture grid of posts: how many cells, in how many columns. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NineGridViewTest {

    /**
     * Only thumbnailUrl is set, and each picture gets a distinct one; layout happens here so the
     * children already have positions when the assertions read them.
     */
    private NineGridView grid(int pictures, int maxSize) {
        List<ImageInfo> images = new ArrayList<>();
        for (int i = 0; i < pictures; i++) {
            ImageInfo info = new ImageInfo();
            info.thumbnailUrl = "http://127.0.0.1/" + i + ".png";
            images.add(info);
        }
        NineGridView grid = new NineGridView(RuntimeEnvironment.getApplication());
        grid.setMaxSize(maxSize);
        grid.setAdapter(new NineGridViewClickAdapter(grid.getContext(), images));
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        grid.layout(0, 0, 900, grid.getMeasuredHeight());
        return grid;
    }

    @Test
    public void fourPicturesMakeTwoByTwo() {
        NineGridView grid = grid(4, 9);
        // Children 0 and 1 share a row and children 0 and 2 share a column, so four pictures lay
        // out two per row.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
        assertEquals(grid.getChildAt(0).getLeft(), grid.getChildAt(2).getLeft());
    }

    @Test
    public void fivePicturesFillRowsOfThree() {
        NineGridView grid = grid(5, 9);
        // With five pictures, child 2 is still on the first row and child 3 starts the second, so
        // each row holds three.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(2).getTop());
        assertEquals(grid.getChildAt(0).getLeft(), grid.getChildAt(3).getLeft());
    }

    @Test
    public void picturesBeyondTheMaximumAreLeftOut() {
        assertEquals(9, grid(12, 9).getChildCount());
        // The cap wins over the picture count: 12 pictures with a cap of 9 give 9 cells, and 5
        // with a cap of 3 give 3.
        assertEquals(3, grid(5, 3).getChildCount());
    }

    @Test
    public void onePictureIsTwoCellsWide() {
        NineGridView single = grid(1, 9);
        NineGridView three = grid(3, 9);
        // The lone picture ends where the second of three cells ends, so it spans two cells.
        assertEquals(three.getChildAt(1).getRight(), single.getChildAt(0).getRight());
    }
}
