// View binding for res/layout/group_items.xml, written as the generated one looks.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.drasavan.liveiptv.R;

public final class GroupItemsBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView categoriesListView;

  /**
   * Both fields hold the same ListView, because the layout's root is the list.
   */
  private GroupItemsBinding(@NonNull ListView rootView, @NonNull ListView categoriesListView) {
    this.rootView = rootView;
    this.categoriesListView = categoriesListView;
  }

  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching it, and it is added by hand afterwards so that bind
    // gets the inflated root. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.group_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupItemsBinding bind(@NonNull View rootView) {
    // The root is the list itself, as in generated bindings of a single-view layout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a ListView fails here with ClassCastException.
    ListView categoriesListView = (ListView) rootView;
    return new GroupItemsBinding(categoriesListView, categoriesListView);
  }
}
