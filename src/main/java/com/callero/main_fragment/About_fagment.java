/*
 * Inflates fragment_about against the container without attaching it, because the fragment manager
 * adds the returned view itself; the fragment keeps no state and handles no input.
 */
package com.callero.main_fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callero.R;

/**
 * The About tab: a few lines about the app.
 */
public class About_fagment extends Fragment {

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }
}
