/*
 * Typed holder for the item_doc_types layout, exposing its image view and title text. Instances
 * come either from an inflate overload or from bind on an existing root. The shorter overloads
 * only supply the default binding component, then delegate to the library's inflateInternal or
 * bind with R.layout.item_doc_types.
 */
package com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.R;

public abstract class ItemDocTypesBinding extends ViewDataBinding {

    public final ImageView ivDoc;

    public final TextView tvTitle;

    /**
     * ivDoc and tvTitle are filled from the subclass's view lookup. The base class receives the
     * component, the root and the field count unchanged.
     */
    public ItemDocTypesBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivDoc,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDoc = ivDoc;
        this.tvTitle = tvTitle;
    }

    @NonNull

    public static ItemDocTypesBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemDocTypesBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull

    public static ItemDocTypesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // For list rows, pass the parent with attachToRoot false. The root then gets layout params
        // from the parent while the container still adds it.
        return ItemDocTypesBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated

    public static ItemDocTypesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Every component-taking inflate path resolves here with the same layout id.
        return ViewDataBinding.<ItemDocTypesBinding>inflateInternal(inflater, R.layout.item_doc_types, root, attachToRoot, component);
    }

    @Deprecated

    public static ItemDocTypesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false returns a detached view whose root layout attributes are not
        // applied.
        return ViewDataBinding.<ItemDocTypesBinding>inflateInternal(inflater, R.layout.item_doc_types, null, false, component);
    }

    public static ItemDocTypesBinding bind(@NonNull View view) {
        return ItemDocTypesBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated

    public static ItemDocTypesBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of item_doc_types for the cast to this type to hold.
        return (ItemDocTypesBinding)bind(component, view, R.layout.item_doc_types);
    }
}
