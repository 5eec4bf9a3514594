package com.dranorio.jiayouzan.fragment;

import android.support.v4.app.Fragment;

/**
 * Adds nothing to Fragment, so it creates no view and shows nothing.
 */
public class wodeFragment extends Fragment {

}
