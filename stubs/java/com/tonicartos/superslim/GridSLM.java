// Stand-in for com.tonicartos.superslim.GridSLM, not the real library; written from the app's calls
// (MealsFragment): only the id of the grid section layout, which LayoutManager understands.
package com.tonicartos.superslim;

public final class GridSLM {

    public static final int ID = 2;

    private GridSLM() {
    }
}
