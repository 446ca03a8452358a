/*
 * The mapper that the data-binding compiler generates for an app, and that DataBindingUtil loads
 * by this name. It creates the binding class for each data-binding layout of the app.
 */
package androidx.databinding;

import android.view.View;

import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.R;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.databinding.ActivityScreenshotsBindingImpl;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.databinding.ItemDocTypesBindingImpl;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.databinding.ItemScreenshotsBindingImpl;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.databinding.ItemsFileViewBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.item_doc_types) {
            return new ItemDocTypesBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_screenshots) {
            return new ActivityScreenshotsBindingImpl(component, view);
        } else if (layoutId == R.layout.item_screenshots) {
            return new ItemScreenshotsBindingImpl(component, view);
        } else if (layoutId == R.layout.items_file_view) {
            return new ItemsFileViewBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // none of the app's layouts has a merge root
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        switch (tag == null ? "" : tag) {
            case "layout/item_doc_types_0":
                return R.layout.item_doc_types;
            case "layout/activity_screenshots_0":
                return R.layout.activity_screenshots;
            case "layout/item_screenshots_0":
                return R.layout.item_screenshots;
            case "layout/items_file_view_0":
                return R.layout.items_file_view;
            default:
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // the layouts declare no variables; 0 is the library's "_all"
        return localId == 0 ? "_all" : null;
    }
}
