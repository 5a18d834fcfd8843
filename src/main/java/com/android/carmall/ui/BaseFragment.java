package com.android.carmall.ui;

import android.support.v4.app.Fragment;

/**
 * A tab's fragment. The host calls getData each time the tab is shown, so the tab can load its list.
 */
public class BaseFragment extends Fragment {

    public void getData() {
    }
}
