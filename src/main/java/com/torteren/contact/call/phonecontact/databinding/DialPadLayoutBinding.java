/*
 * Exposes the views of the dial pad layout as typed, non-null fields so callers can reach each key
 * without looking it up themselves. inflate adds the layout's views under a caller-supplied parent
 * and then hands that parent to bind, so the parent, not a view from the layout, becomes the
 * binding's root. bind looks up sixteen required views by id in a fixed order inside rootView and
 * stops at the first one that is absent, turning its id into a readable resource name for the
 * exception. Instances come only from bind, so every field is set once and never changes.
 */
package com.torteren.contact.call.phonecontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torteren.contact.call.phonecontact.R;
import com.torteren.contact.call.phonecontact.presentation.commons.views.DialPadButtonView;

public final class DialPadLayoutBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate this is the parent container passed in, so
   * getRoot hands back that container.
   */
  @NonNull
  private final View rootView;

  /**
   * The ten digit keys are typed as DialPadButtonView, while the asterisk, delete, hash, make-call
   * and empty slots are exposed only as FrameLayout.
   */
  @NonNull
  public final FrameLayout buttonAsterisk;

  @NonNull
  public final FrameLayout buttonDel;

  @NonNull
  public final DialPadButtonView buttonEight;

  @NonNull
  public final DialPadButtonView buttonFive;

  @NonNull
  public final DialPadButtonView buttonFour;

  @NonNull
  public final FrameLayout buttonHash;

  @NonNull
  public final FrameLayout buttonMakeCall;

  @NonNull
  public final DialPadButtonView buttonNine;

  @NonNull
  public final DialPadButtonView buttonOne;

  @NonNull
  public final DialPadButtonView buttonSeven;

  @NonNull
  public final DialPadButtonView buttonSix;

  @NonNull
  public final DialPadButtonView buttonThree;

  @NonNull
  public final DialPadButtonView buttonTwo;

  @NonNull
  public final DialPadButtonView buttonZero;

  @NonNull
  public final FrameLayout emptyButton;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies the lookup in bind.
   */
  @NonNull
  public final View spacer;

  /**
   * Private so that bind is the only way to build an instance, which is why each field can be
   * declared non-null.
   */
  private DialPadLayoutBinding(@NonNull View rootView, @NonNull FrameLayout buttonAsterisk,
      @NonNull FrameLayout buttonDel, @NonNull DialPadButtonView buttonEight,
      @NonNull DialPadButtonView buttonFive, @NonNull DialPadButtonView buttonFour,
      @NonNull FrameLayout buttonHash, @NonNull FrameLayout buttonMakeCall,
      @NonNull DialPadButtonView buttonNine, @NonNull DialPadButtonView buttonOne,
      @NonNull DialPadButtonView buttonSeven, @NonNull DialPadButtonView buttonSix,
      @NonNull DialPadButtonView buttonThree, @NonNull DialPadButtonView buttonTwo,
      @NonNull DialPadButtonView buttonZero, @NonNull FrameLayout emptyButton,
      @NonNull View spacer) {
    this.rootView = rootView;
    this.buttonAsterisk = buttonAsterisk;
    this.buttonDel = buttonDel;
    this.buttonEight = buttonEight;
    this.buttonFive = buttonFive;
    this.buttonFour = buttonFour;
    this.buttonHash = buttonHash;
    this.buttonMakeCall = buttonMakeCall;
    this.buttonNine = buttonNine;
    this.buttonOne = buttonOne;
    this.buttonSeven = buttonSeven;
    this.buttonSix = buttonSix;
    this.buttonThree = buttonThree;
    this.buttonTwo = buttonTwo;
    this.buttonZero = buttonZero;
    this.emptyButton = emptyButton;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, there is no attach flag: the views are always attached to parent,
   * and the result is bound over parent.
   */
  @NonNull
  public static DialPadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails with the message "parent" before any inflation, because parent
    // serves both as the attach target and as the root passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form of LayoutInflater.inflate attaches the inflated views to a non-null
    // root, so they become children of parent here.
    inflater.inflate(R.layout.dial_pad_layout, parent);
    return DialPadLayoutBinding.bind(parent);
  }

  /**
   * Succeeds only if all sixteen ids are found under rootView; otherwise it throws
   * NullPointerException naming the first id that is absent.
   */
  @NonNull
  public static DialPadLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Every successful lookup falls through to the next one; a null result leaves the block with
    // id still holding the value that failed.
    missingId: {
      // The order of these lookups decides which id is reported when several are absent: if both
      // buttonDel and spacer are missing, only buttonDel is named.
      id = R.id.buttonAsterisk;
      FrameLayout buttonAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (buttonAsterisk == null) {
        break missingId;
      }

      id = R.id.buttonDel;
      FrameLayout buttonDel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDel == null) {
        break missingId;
      }

      id = R.id.buttonEight;
      DialPadButtonView buttonEight = ViewBindings.findChildViewById(rootView, id);
      if (buttonEight == null) {
        break missingId;
      }

      id = R.id.buttonFive;
      DialPadButtonView buttonFive = ViewBindings.findChildViewById(rootView, id);
      if (buttonFive == null) {
        break missingId;
      }

      id = R.id.buttonFour;
      DialPadButtonView buttonFour = ViewBindings.findChildViewById(rootView, id);
      if (buttonFour == null) {
        break missingId;
      }

      id = R.id.buttonHash;
      FrameLayout buttonHash = ViewBindings.findChildViewById(rootView, id);
      if (buttonHash == null) {
        break missingId;
      }

      id = R.id.buttonMakeCall;
      FrameLayout buttonMakeCall = ViewBindings.findChildViewById(rootView, id);
      if (buttonMakeCall == null) {
        break missingId;
      }

      id = R.id.buttonNine;
      DialPadButtonView buttonNine = ViewBindings.findChildViewById(rootView, id);
      if (buttonNine == null) {
        break missingId;
      }

      id = R.id.buttonOne;
      DialPadButtonView buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.buttonSeven;
      DialPadButtonView buttonSeven = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeven == null) {
        break missingId;
      }

      id = R.id.buttonSix;
      DialPadButtonView buttonSix = ViewBindings.findChildViewById(rootView, id);
      if (buttonSix == null) {
        break missingId;
      }

      id = R.id.buttonThree;
      DialPadButtonView buttonThree = ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = R.id.buttonTwo;
      DialPadButtonView buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.buttonZero;
      DialPadButtonView buttonZero = ViewBindings.findChildViewById(rootView, id);
      if (buttonZero == null) {
        break missingId;
      }

      id = R.id.emptyButton;
      FrameLayout emptyButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyButton == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // Reached only after every lookup has returned a non-null view, so the constructor never
      // receives null.
      return new DialPadLayoutBinding(rootView, buttonAsterisk, buttonDel, buttonEight, buttonFive,
          buttonFour, buttonHash, buttonMakeCall, buttonNine, buttonOne, buttonSeven, buttonSix,
          buttonThree, buttonTwo, buttonZero, emptyButton, spacer);
    }
    // getResourceName turns the integer id into a "package:id/name" string, so a missing
    // buttonHash gives a message ending in ":id/buttonHash".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
