// View binding for res/layout/fragment_detailed_category_phone.xml, written as the generated one
// looks.
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentDetailedCategoryBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView detailsGridView;

  private FragmentDetailedCategoryBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView detailsGridView) {
    this.rootView = rootView;
    this.detailsGridView = detailsGridView;
  }

  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailedCategoryBinding bind(@NonNull View rootView) {
    // The root is the grid itself, as in generated bindings of a single-view layout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    RecyclerView detailsGridView = (RecyclerView) rootView;
    return new FragmentDetailedCategoryBinding(detailsGridView, detailsGridView);
  }
}
