/*
 * Gives typed access to the views of the activity_screenshots layout: a banner, a progress bar, a
 * file list, a swipe-to-refresh container and a no-result label. Callers get an instance in one of
 * two ways: inflate the layout through an inflate overload, or wrap an already inflated root with
 * bind. Both paths end in the data binding library, which creates the concrete subclass and fills
 * these final fields. The shorter overloads only add the default binding component before they
 * delegate, so every path resolves R.layout.activity_screenshots the same way.
 */
package com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.R;
import com.zipoapps.ads.PhShimmerBannerAdView;

public abstract class ActivityScreenshotsBinding extends ViewDataBinding {

    public final PhShimmerBannerAdView banner;

    public final ProgressBar progressBar;

    public final RecyclerView rvFileList;

    public final SwipeRefreshLayout swipeRefresh;

    public final TextView tvNoResult;

    /**
     * Stores the views that the subclass found in the layout. The component, the root and the
     * field count pass to the base class unchanged.
     */
    public ActivityScreenshotsBinding(Object _bindingComponent, View _root, int _localFieldCount, PhShimmerBannerAdView banner,
            ProgressBar progressBar, RecyclerView rvFileList, SwipeRefreshLayout swipeRefresh, TextView tvNoResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.progressBar = progressBar;
        this.rvFileList = rvFileList;
        this.swipeRefresh = swipeRefresh;
        this.tvNoResult = tvNoResult;
    }

    @NonNull

    public static ActivityScreenshotsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML have no container to produce
        // layout params. Use the three-argument overload when the view will be added to a parent.
        return ActivityScreenshotsBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull

    public static ActivityScreenshotsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ActivityScreenshotsBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated

    public static ActivityScreenshotsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Both component-taking inflate paths end here. With attachToRoot true, the inflated view
        // is added to root and the result still wraps the layout's own root.
        return ViewDataBinding.<ActivityScreenshotsBinding>inflateInternal(inflater, R.layout.activity_screenshots, root, attachToRoot, component);
    }

    @Deprecated

    public static ActivityScreenshotsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root is detached.
        return ViewDataBinding.<ActivityScreenshotsBinding>inflateInternal(inflater, R.layout.activity_screenshots, null, false, component);
    }

    public static ActivityScreenshotsBinding bind(@NonNull View view) {
        return ActivityScreenshotsBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated

    public static ActivityScreenshotsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only holds when view is the root of activity_screenshots, because the library
        // looks up the binding by that layout id.
        return (ActivityScreenshotsBinding)bind(component, view, R.layout.activity_screenshots);
    }
}
