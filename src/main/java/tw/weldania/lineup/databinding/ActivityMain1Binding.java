/*
 * Holds typed references to the nine views of the activity_main1 layout, whose root is a
 * ScrollView. inflate turns the layout into a view tree, optionally adds it to a parent, and
 * passes it to bind. bind looks up each ID among the root's descendants in a fixed order and
 * builds the instance only if every view is present. The fields are final and set once by the
 * private constructor, so callers can get a binding only through inflate or bind.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tech.velreto.tpdirect.api.TPDCcvForm;
import tech.velreto.tpdirect.api.TPDForm;

import tw.weldania.lineup.R;

public final class ActivityMain1Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final Button getCcvPrimeBTN;

  @NonNull
  public final Button getDeviceIdBTN;

  @NonNull
  public final Button payBTN;

  @NonNull
  public final TextView statusTV;

  @NonNull
  public final TextView tipsTV;

  @NonNull
  public final TextView titleTV;

  /**
   * Typed as TPDForm, so the view with ID tpdCardInputForm must be that class or a subclass;
   * anything else makes bind throw ClassCastException.
   */
  @NonNull
  public final TPDForm tpdCardInputForm;

  @NonNull
  public final TPDCcvForm tpdCcvInputForm;

  private ActivityMain1Binding(@NonNull ScrollView rootView, @NonNull RelativeLayout activityMain,
      @NonNull Button getCcvPrimeBTN, @NonNull Button getDeviceIdBTN, @NonNull Button payBTN,
      @NonNull TextView statusTV, @NonNull TextView tipsTV, @NonNull TextView titleTV,
      @NonNull TPDForm tpdCardInputForm, @NonNull TPDCcvForm tpdCcvInputForm) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.getCcvPrimeBTN = getCcvPrimeBTN;
    this.getDeviceIdBTN = getDeviceIdBTN;
    this.payBTN = payBTN;
    this.statusTV = statusTV;
    this.tipsTV = tipsTV;
    this.titleTV = titleTV;
    this.tpdCardInputForm = tpdCardInputForm;
    this.tpdCcvInputForm = tpdCcvInputForm;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_* attributes are ignored until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root and not the
    // parent; a given parent only supplies layout params, and the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_main1, parent, false);
    // attachToParent true needs a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain1Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.activity_main;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and returns null when no view has the ID.
      RelativeLayout activityMain = ViewBindings.findChildViewById(rootView, id);
      if (activityMain == null) {
        break missingId;
      }

      id = R.id.getCcvPrimeBTN;
      Button getCcvPrimeBTN = ViewBindings.findChildViewById(rootView, id);
      if (getCcvPrimeBTN == null) {
        break missingId;
      }

      id = R.id.getDeviceIdBTN;
      Button getDeviceIdBTN = ViewBindings.findChildViewById(rootView, id);
      if (getDeviceIdBTN == null) {
        break missingId;
      }

      id = R.id.payBTN;
      Button payBTN = ViewBindings.findChildViewById(rootView, id);
      if (payBTN == null) {
        break missingId;
      }

      id = R.id.statusTV;
      TextView statusTV = ViewBindings.findChildViewById(rootView, id);
      if (statusTV == null) {
        break missingId;
      }

      id = R.id.tipsTV;
      TextView tipsTV = ViewBindings.findChildViewById(rootView, id);
      if (tipsTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.tpdCardInputForm;
      TPDForm tpdCardInputForm = ViewBindings.findChildViewById(rootView, id);
      if (tpdCardInputForm == null) {
        break missingId;
      }

      id = R.id.tpdCcvInputForm;
      TPDCcvForm tpdCcvInputForm = ViewBindings.findChildViewById(rootView, id);
      if (tpdCcvInputForm == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all nine lookups succeed, so a wrong root type shows
      // up as ClassCastException and a missing child shows up as the exception below.
      return new ActivityMain1Binding((ScrollView) rootView, activityMain, getCcvPrimeBTN,
          getDeviceIdBTN, payBTN, statusTV, tipsTV, titleTV, tpdCardInputForm, tpdCcvInputForm);
    }
    // Example: if statusTV and titleTV are both absent, the statusTV check breaks first, so the
    // message names tw.weldania.lineup:id/statusTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
