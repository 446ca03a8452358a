/*
 * Typed holder for the items_file_view layout, exposing a file name label, an image and the
 * RelativeLayout around them. Callers either inflate the layout or bind an existing root. Each
 * shorter overload only adds the default binding component and delegates, so every path passes
 * R.layout.items_file_view to the library. The library then builds the concrete subclass, which
 * fills the three final fields.
 */
package com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.R;

public abstract class ItemsFileViewBinding extends ViewDataBinding {

    public final ImageView ivImage;

    public final RelativeLayout rlMain;

    public final TextView tvFileName;

    /**
     * Parameter order is ivImage, rlMain, tvFileName. The subclass must match this order rather
     * than the order of its array slots.
     */
    public ItemsFileViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivImage,
            RelativeLayout rlMain, TextView tvFileName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.rlMain = rlMain;
        this.tvFileName = tvFileName;
    }

    @NonNull

    public static ItemsFileViewBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemsFileViewBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull

    public static ItemsFileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // For list rows, pass the parent with attachToRoot false, so the root's layout params come
        // from that parent while the container adds the view itself.
        return ItemsFileViewBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated

    public static ItemsFileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Every component-taking inflate path ends here with the same layout id.
        return ViewDataBinding.<ItemsFileViewBinding>inflateInternal(inflater, R.layout.items_file_view, root, attachToRoot, component);
    }

    @Deprecated

    public static ItemsFileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false returns a detached root whose layout attributes are not
        // applied.
        return ViewDataBinding.<ItemsFileViewBinding>inflateInternal(inflater, R.layout.items_file_view, null, false, component);
    }

    public static ItemsFileViewBinding bind(@NonNull View view) {
        return ItemsFileViewBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated

    public static ItemsFileViewBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of items_file_view for the cast to this type to hold.
        return (ItemsFileViewBinding)bind(component, view, R.layout.items_file_view);
    }
}
