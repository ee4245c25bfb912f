// Stand-in for the app's own FlycoTabLayout build (the served one, io.github.h07000223:flycoTabLayout, has titles
// only): a tab that makes its own view.
package com.flyco.tablayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface TabItem {
    View createView(Context context, ViewGroup container);
}
