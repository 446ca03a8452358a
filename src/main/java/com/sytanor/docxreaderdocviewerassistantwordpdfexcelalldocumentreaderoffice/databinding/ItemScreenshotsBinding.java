/*
 * Typed holder for the item_screenshots layout, exposing the image view and the RelativeLayout
 * that contains it. An instance is made by inflating the layout or by binding an existing root.
 * The shorter overloads only add the default binding component, then pass
 * R.layout.item_screenshots to the library. Callers reach the views through the two final fields
 * instead of looking them up by id.
 */
package com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.R;

public abstract class ItemScreenshotsBinding extends ViewDataBinding {

    public final ImageView ivImage;

    public final RelativeLayout rlMain;

    /**
     * Takes ivImage before rlMain. The subclass must pass its array slots in this parameter order,
     * not in slot order.
     */
    public ItemScreenshotsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivImage,
            RelativeLayout rlMain) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.rlMain = rlMain;
    }

    @NonNull

    public static ItemScreenshotsBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemScreenshotsBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull

    public static ItemScreenshotsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When inflating a row for a list, pass the parent with attachToRoot false, so the root's
        // layout params are built from that parent.
        return ItemScreenshotsBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated

    public static ItemScreenshotsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // All component-taking inflate paths meet here with the same layout id.
        return ViewDataBinding.<ItemScreenshotsBinding>inflateInternal(inflater, R.layout.item_screenshots, root, attachToRoot, component);
    }

    @Deprecated

    public static ItemScreenshotsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false leaves the returned root detached, and its XML layout
        // attributes go unused.
        return ViewDataBinding.<ItemScreenshotsBinding>inflateInternal(inflater, R.layout.item_screenshots, null, false, component);
    }

    public static ItemScreenshotsBinding bind(@NonNull View view) {
        return ItemScreenshotsBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated

    public static ItemScreenshotsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of item_screenshots.
        return (ItemScreenshotsBinding)bind(component, view, R.layout.item_screenshots);
    }
}
