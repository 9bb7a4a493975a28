// Stand-in for Glide's entry point (com.bumptech.glide.Glide.with) under its renamed name: hands on to Glide.
package com.bumptech.glide;

import androidx.fragment.app.Fragment;

import unnamed.GlideRequests;
import unnamed.ImageRequestManager;

public final class a {

    private a() {
    }

    public static ImageRequestManager c(Fragment fragment) {
        return new ImageRequestManager(Glide.with(fragment));
    }

    public static GlideRequests d(Fragment fragment) {
        return new GlideRequests(Glide.with(fragment));
    }
}
