/*
 * RequestManager subclass that makes every builder it hands out a GlideRequestBuilder and keeps
 * its stored default options as AppRequestOptions. as() builds the GlideRequestBuilder directly,
 * and the base convenience methods such as asBitmap, load and downloadOnly go through as(), which
 * is why their casts hold. The default-option methods are synchronized like their base versions
 * and return this manager for chaining.
 */
package com.teltario.ichannel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * @see com.bumptech.glide.RequestManager
 * @see com.teltario.ichannel.GlideRequestBuilder
 *
 * get one GlideRequestBuilder from GlideRequests.
 *
 */
public class GlideRequests extends RequestManager {
    /**
     * Builds a manager bound to the Glide instance, a lifecycle that drives pausing and resuming,
     * the tree node for child managers, and the context.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return (GlideRequests)super.applyDefaultRequestOptions(requestOptions);
    }

    @NonNull
    public synchronized GlideRequests clearOnStop() {
        // Requests started by this manager are cleared when its lifecycle stops.
        return (GlideRequests)super.clearOnStop();
    }

    @NonNull
    public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // Replaces the defaults outright instead of merging them.
        return (GlideRequests)super.setDefaultRequestOptions(requestOptions);
    }

    @NonNull
    public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
        // The listener is added to every request this manager later starts.
        return (GlideRequests)super.addDefaultRequestListener(requestListener);
    }

    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Options that are already AppRequestOptions are stored as they are; any others are copied
        // onto a new AppRequestOptions with apply, so what reaches the base is always that
        // subclass.
        if (toSet instanceof AppRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions((new AppRequestOptions()).apply(toSet));
        }
    }

    @CheckResult
    @NonNull
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // This is the only place these builders are built; every other typed method below reaches
        // it through the base class.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Bitmap> asBitmap() {
        // The cast works because the base method gets its builder from the as() override above.
        return (GlideRequestBuilder)super.asBitmap();
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<GifDrawable> asGif() {
        return (GlideRequestBuilder)super.asGif();
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder)super.asDrawable();
    }

    /**
     * Each load first picks the drawable builder, so the results are typed for Drawable.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return (GlideRequestBuilder)super.load(bitmap);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequestBuilder)super.load(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable String string) {
        return (GlideRequestBuilder)super.load(string);
    }

    @CheckResult
    @Deprecated
    public GlideRequestBuilder<Drawable> load(@Nullable URL url) {
        return (GlideRequestBuilder)super.load(url);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (GlideRequestBuilder)super.load(uri);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable File file) {
        return (GlideRequestBuilder)super.load(file);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable @DrawableRes @RawRes Integer resourceId) {
        return (GlideRequestBuilder)super.load(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable Object model) {
        return (GlideRequestBuilder)super.load(model);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable byte[] model) {
        return (GlideRequestBuilder)super.load(model);
    }

    /**
     * File-typed builder with the download-only options applied, for fetching the data rather than
     * decoding it.
     */
    @CheckResult
    @NonNull
    public GlideRequestBuilder<File> downloadOnly() {
        return (GlideRequestBuilder)super.downloadOnly();
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<File> download(@Nullable Object model) {
        // Same as downloadOnly followed by load of the given model.
        return (GlideRequestBuilder)super.download(model);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<File> asFile() {
        // File-typed builder like downloadOnly, but leaving the manager's defaults in effect.
        return (GlideRequestBuilder)super.asFile();
    }
}
