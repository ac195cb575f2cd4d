// View binding for res/layout/fragment_phone_input.xml, written as the generated one looks.
// PhoneInputFragment looks the views up itself and calls the constructor.
package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FragmentPhoneInputBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final EditText remoteM3uUrlEditText;

  public FragmentPhoneInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull ImageView logo,
      @NonNull EditText remoteM3uUrlEditText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.logo = logo;
    this.remoteM3uUrlEditText = remoteM3uUrlEditText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
