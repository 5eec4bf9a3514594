/*
 * Turns Glide's two request callbacks for string models into the simpler onFail and onSuccess
 * hooks. Subclasses see only the error with its model, or the loaded drawable.
 */
package com.dranorio.jiayouzan.glide;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public abstract class GlideRequestListener implements RequestListener<String, GlideDrawable> {

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        // Whatever onFail returns goes straight back to Glide. Returning true tells Glide the
        // failure is handled, so the target's own error handling is skipped.
        return onFail(e, model);
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // The target and cache flags are dropped, so onSuccess cannot tell a memory-cache hit from
        // a fresh load.
        return onSuccess(resource);
    }

    protected abstract boolean onFail(Exception e, String model);

    protected abstract boolean onSuccess(GlideDrawable resource);
}
