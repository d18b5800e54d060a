/*
 * Binds the regist_activity layout, whose root is a PercentFrameLayout, to sixteen typed views.
 * These are buttons, a birthday field, frame and linear layouts, a gender radio group with its
 * buttons, and text views. Both inflate overloads end in bind, which is the only caller of the
 * private constructor. An instance therefore exists only after every lookup has succeeded, and
 * each public field is non-null and never reassigned.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

public final class RegistActivityBinding implements ViewBinding {
  @NonNull
  private final PercentFrameLayout rootView;

  @NonNull
  public final Button butConfirm;

  @NonNull
  public final Button butPrivacy;

  @NonNull
  public final Button butTermsOfUse;

  @NonNull
  public final EditText etBirthday;

  @NonNull
  public final FrameLayout flBaseFrame;

  @NonNull
  public final FrameLayout flBaseLayer;

  @NonNull
  public final LinearLayout llBirthLayout;

  @NonNull
  public final LinearLayout llConfirmLayout;

  @NonNull
  public final LinearLayout llEtcLayout;

  @NonNull
  public final RadioButton rbGenderFemale;

  @NonNull
  public final RadioButton rbGenderMale;

  @NonNull
  public final RadioGroup rgGenderGroup;

  @NonNull
  public final TextView tvBirthHint;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvSplitLine;

  @NonNull
  public final TextView tvTitle;

  private RegistActivityBinding(@NonNull PercentFrameLayout rootView, @NonNull Button butConfirm,
      @NonNull Button butPrivacy, @NonNull Button butTermsOfUse, @NonNull EditText etBirthday,
      @NonNull FrameLayout flBaseFrame, @NonNull FrameLayout flBaseLayer,
      @NonNull LinearLayout llBirthLayout, @NonNull LinearLayout llConfirmLayout,
      @NonNull LinearLayout llEtcLayout, @NonNull RadioButton rbGenderFemale,
      @NonNull RadioButton rbGenderMale, @NonNull RadioGroup rgGenderGroup,
      @NonNull TextView tvBirthHint, @NonNull TextView tvGender, @NonNull TextView tvSplitLine,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.butConfirm = butConfirm;
    this.butPrivacy = butPrivacy;
    this.butTermsOfUse = butTermsOfUse;
    this.etBirthday = etBirthday;
    this.flBaseFrame = flBaseFrame;
    this.flBaseLayer = flBaseLayer;
    this.llBirthLayout = llBirthLayout;
    this.llConfirmLayout = llConfirmLayout;
    this.llEtcLayout = llEtcLayout;
    this.rbGenderFemale = rbGenderFemale;
    this.rbGenderMale = rbGenderMale;
    this.rgGenderGroup = rgGenderGroup;
    this.tvBirthHint = tvBirthHint;
    this.tvGender = tvGender;
    this.tvSplitLine = tvSplitLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public PercentFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a ViewGroup and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's root rather than parent,
    // and bind needs that root. Attaching, when asked for, is done by hand on the next lines. A
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.regist_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a lookup returns null the break leaves id equal to
    // the missing view's id. Lookups run in field order from but_confirm to tv_title, and those
    // after the missing one are skipped.
    missingId: {
      id = R.id.but_confirm;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, so the root's own id is never matched.
      Button butConfirm = ViewBindings.findChildViewById(rootView, id);
      if (butConfirm == null) {
        break missingId;
      }

      id = R.id.but_privacy;
      Button butPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (butPrivacy == null) {
        break missingId;
      }

      id = R.id.but_termsOfUse;
      Button butTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (butTermsOfUse == null) {
        break missingId;
      }

      id = R.id.et_birthday;
      EditText etBirthday = ViewBindings.findChildViewById(rootView, id);
      if (etBirthday == null) {
        break missingId;
      }

      id = R.id.fl_base_frame;
      FrameLayout flBaseFrame = ViewBindings.findChildViewById(rootView, id);
      if (flBaseFrame == null) {
        break missingId;
      }

      id = R.id.fl_base_layer;
      FrameLayout flBaseLayer = ViewBindings.findChildViewById(rootView, id);
      if (flBaseLayer == null) {
        break missingId;
      }

      id = R.id.ll_birth_layout;
      LinearLayout llBirthLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBirthLayout == null) {
        break missingId;
      }

      id = R.id.ll_confirm_layout;
      LinearLayout llConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (llConfirmLayout == null) {
        break missingId;
      }

      id = R.id.ll_etc_layout;
      LinearLayout llEtcLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEtcLayout == null) {
        break missingId;
      }

      id = R.id.rb_gender_female;
      RadioButton rbGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbGenderFemale == null) {
        break missingId;
      }

      id = R.id.rb_gender_male;
      RadioButton rbGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (rbGenderMale == null) {
        break missingId;
      }

      id = R.id.rg_gender_group;
      RadioGroup rgGenderGroup = ViewBindings.findChildViewById(rootView, id);
      if (rgGenderGroup == null) {
        break missingId;
      }

      id = R.id.tv_birth_hint;
      TextView tvBirthHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthHint == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_split_line;
      TextView tvSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitLine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a
      // PercentFrameLayout, even after all sixteen lookups have passed.
      return new RegistActivityBinding((PercentFrameLayout) rootView, butConfirm, butPrivacy,
          butTermsOfUse, etBirthday, flBaseFrame, flBaseLayer, llBirthLayout, llConfirmLayout,
          llEtcLayout, rbGenderFemale, rbGenderMale, rgGenderGroup, tvBirthHint, tvGender,
          tvSplitLine, tvTitle);
    }
    // For example, if et_birthday is missing, the first three buttons are found, the break leaves
    // id at R.id.et_birthday, and getResourceName turns it into the "package:id/et_birthday" form
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
